/*
 * Handles sign-up by phone number. The code button asks the server to send a captcha, and the save
 * button sends a RegisterUser request; each first checks that its required fields are not blank.
 * User input goes through escapeJson before it is placed into the hand-built request text. After
 * the captcha reply, a started countdown disables the button, and a background thread lowers
 * countdown once a second and posts to handler. handler shows the remaining seconds and re-enables
 * the button once the count leaves 1 to 59. countdown is the state shared by getValidateSuccess,
 * the timer thread and handler.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.net.GetValidateCodeNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.RegisterNetHelper;
import com.ixletec.car.net.parser.CommonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	Button saveBtn;
	EditText telEdt;
	TextView validateCodeBtn;
	EditText validateEdt;
	EditText newPasswordEdt;
	EditText userNameEdt;
	int sex = 0;
	EditText et_invite_code;
	int hasCarCard = 0;
	/**
	 * Seconds left before another code may be requested. A wait starts at 60, and a value of 0 or
	 * below lets the button work again.
	 */
	int countdown = 0;
	String cityId="";
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_register;
	}

	@Override
	protected void initPageView() {
		saveBtn = (Button) findViewById(R.id.saveBtn);
		telEdt = (EditText) findViewById(R.id.telEdt);
		validateCodeBtn = (TextView) findViewById(R.id.validateCodeBtn);
		validateEdt = (EditText) findViewById(R.id.validateEdt);
		newPasswordEdt = (EditText) findViewById(R.id.newPasswordEdt);
		userNameEdt = (EditText) findViewById(R.id.userNameEdt);
		et_invite_code = (EditText) findViewById(R.id.et_invite_code);
	}

	@Override
	protected void initPageViewListener() {
		saveBtn.setOnClickListener(this);
		validateCodeBtn.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.validateCodeBtn:
			// Only blankness of the phone field is checked before a code is requested.
			if ("".equals(telEdt.getText().toString().trim())) {
				Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT)
						.show();
			} else {
				getValidateCode();
			}
			break;
		case R.id.saveBtn:
			// The fields are checked in the order phone, captcha, password, and only the first
			// blank one is reported. The invite code may be left blank.
			if (telEdt.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT)
						.show();
			} else if (validateEdt.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT)
						.show();
			} else if (newPasswordEdt.getText().toString().trim().equals("")) {
				Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT)
						.show();
			}
			else {
				register();
			}

			break;
		}
	}

	// Escapes text placed inside a single-quoted JSON string value
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again. For example, a'b becomes a\'b and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	public void getValidateCode() {
		showLoadingDialog("获取中...");
		String inputData="{'ActionName':'GetCaptcha','Pars':{"
				+"'PhoneNum':'"+escapeJson(telEdt.getText().toString())+"'"
			+"}}";
		requestNetData(new GetValidateCodeNetHelper(
				NetHeaderHelper.getInstance(), this, inputData));
	}

	public void register() {
		showLoadingDialog("加载中...");
		String inviteCode = et_invite_code.getText().toString().trim();
		String inputData="{'ActionName':'RegisterUser','Pars':{"
				+"'UserInfo':{"
				+"'USERTITLE':'"+escapeJson(telEdt.getText().toString().trim())+"',"
				+"'USERNAME':'小蛙',"
				+"'USERPASSWORD':'"+escapeJson(newPasswordEdt.getText().toString().trim())+"',"
				+"'SMSTEL':'"+escapeJson(telEdt.getText().toString().trim())+"'"
				+"},"
				+"'Captcha':'"+escapeJson(validateEdt.getText().toString().trim())+"',"
				+ "'Code':'"+escapeJson(inviteCode)+"'"
				+"}}";
		requestNetData(new RegisterNetHelper(NetHeaderHelper.getInstance(), this, inputData));
	}

	private Handler	handler	= new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					// A tick with countdown 5 shows "05 " and one with 42 shows "42 ". At 0 or -1
					// the else branch restores the button. 60 would also fall to the else branch,
					// but the thread decrements before its first message, so the first tick sees
					// 59.
					if (countdown > 0 && countdown < 60) {
						if (countdown > 0 && countdown < 10) {
							validateCodeBtn.setText("0" + countdown + " ");
						} else {
							validateCodeBtn.setText(countdown + " ");
						}
					} else {
						validateCodeBtn.setClickable(true);
						validateCodeBtn.setText(" 免费获取 ");
						validateCodeBtn.setBackgroundResource(R.drawable.reg_code_bg);
					}
				break;
			}
			return false;
		}
	});

	public void startTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a background thread and sends one tick per second. Starting from 60, it
				// sends 61 ticks, ending with countdown at -1, so the loop stops.
				while (countdown >= 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					countdown--;
					// handler was created together with the activity on the main thread, so its
					// callback, which changes the button, runs there and not on this thread.
					handler.sendEmptyMessage(1000);
				}
			}
		}).start();
	}

	// 获取验证码成功的回调
	public void getValidateSuccess(CommonParser parser) {
		dismissLoadingDialog();
		// On success the 60-second wait starts and the button cannot be tapped during it.
		if (parser.bean.Result) {
			validateCodeBtn.setClickable(false);
			countdown = 60;
			validateCodeBtn.setText(countdown + " ");
			validateCodeBtn.setBackgroundResource(R.drawable.reg_code_bg2);
			startTimer();
		} else {
			// This one exact server message starts the same wait as success. Any other error text
			// is shown as a toast and leaves the button usable.
			if ("用户接口异常，请稍后再试！".equals(parser.bean.ErrMessage)) {
				validateCodeBtn.setClickable(false);
				countdown = 60;
				validateCodeBtn.setText(countdown + " ");
				validateCodeBtn.setBackgroundResource(R.drawable.reg_code_bg2);
				startTimer();
			} else {
				Toast.makeText(RegisterActivity.this, parser.bean.ErrMessage,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * For messages with what 1, it reads Result from the GetCaptchaResult object in msg.obj's text
	 * and toasts ErrMessage when Result is false.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String str=msg.obj.toString();
				try {
					JSONObject captchaResult=new JSONObject(str).optJSONObject("GetCaptchaResult");
					boolean result = captchaResult.optBoolean("Result");
					System.out.println(result+"----------");
					if(!result){
						String errorStr = captchaResult.optString("ErrMessage");
						System.out.println(errorStr+"----------");
						// An empty or whitespace-only error shows no toast.
						if(!"".equals(errorStr.trim())){
							Toast.makeText(RegisterActivity.this, errorStr, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
	MyHandler myHandler=new MyHandler();
}

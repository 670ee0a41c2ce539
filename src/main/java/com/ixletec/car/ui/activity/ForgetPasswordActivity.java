/*
 * Resets a password through a phone verification code. Tapping the code button with a phone number
 * sends GetSetPasswordCaptcha. getValidateSuccess then disables the button and starts a 60-second
 * countdown: a background thread decrements countdown each second and posts message 1000 to a
 * handler built on the activity's thread, which redraws the label and re-enables the button at the
 * end. Save checks that all four fields are filled and that the passwords match before sending
 * SetPassword.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.net.GetValidateCodeNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.RegisterNetHelper;
import com.ixletec.car.net.parser.CommonParser;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
	ImageView backBtn;
	Button saveBtn;
	EditText telEdt,validateEdt,newPasswordEdt,samePasswordEdt;
	TextView validateCodeBtn;
	
	int sex = 0;
	int hasCarCard = 0;
	int countdown = 0;
	String cityId = "";
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected void initPageView() {
		backBtn = (ImageView) findViewById(R.id.backBtn);
		saveBtn = (Button) findViewById(R.id.saveBtn);
		telEdt = (EditText) findViewById(R.id.telEdt);
		validateCodeBtn = (TextView) findViewById(R.id.validateCodeBtn);
		validateEdt = (EditText) findViewById(R.id.validateEdt);
		newPasswordEdt = (EditText) findViewById(R.id.newPasswordEdt);
		samePasswordEdt = (EditText) findViewById(R.id.samePasswordEdt);
	}

	@Override
	protected void initPageViewListener() {
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		validateCodeBtn.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.validateCodeBtn:
			// Only a blank number is rejected; the format is not checked here.
			if("".equals(telEdt.getText().toString().trim())){
				showSimpleAlertDialog("请输入手机号码");
				return;
			}
			showLoadingDialog("获取中...");
			getValidateCode();
			break;
		case R.id.saveBtn:
			if (telEdt.getText().toString().trim().equals("")) {
				showSimpleAlertDialog("请输入手机号码");
				return;
			}

			if (validateEdt.getText().toString().trim().equals("")) {
				showSimpleAlertDialog("请输入验证码");
				return;
			}

			if (newPasswordEdt.getText().toString().trim().equals("")) {
				showSimpleAlertDialog("请输入新密码");
				return;
			}
			if (samePasswordEdt.getText().toString().trim().equals("")) {
				showSimpleAlertDialog("请重复新密码");
				return;
			}

			// Only the repeated password is trimmed, so a new password "abc " with a repeat of
			// "abc " fails, because "abc" is compared with "abc ".
			if (!samePasswordEdt.getText().toString().trim()
					.equals(newPasswordEdt.getText().toString())) {
				showSimpleAlertDialog("新密码和重复密码输入不一致");
				return;
			}
			setNewPassword();
			break;
		}
	}
	
	/**
	 * 获取验证码
	 */
	public void getValidateCode(){
		// The phone number is escaped with quoteValue before it is placed in the single-quoted
		// body.
		String inputData = "{'ActionName':'GetSetPasswordCaptcha','Pars':{'PhoneNum':'"+quoteValue(telEdt.getText().toString())+"'}}";
		requestNetData(new GetValidateCodeNetHelper(NetHeaderHelper.getInstance(), this, inputData));
	}
	
	/**
	 * 设置新密码
	 */	
	public void setNewPassword() {
		showLoadingDialog("加载中...");
		// The phone number, password and code are each escaped before being joined into the body.
		String inputData = "{'ActionName':'SetPassword','Pars':" + 
				"{'PhoneNum':'"+quoteValue(telEdt.getText().toString())+"'," +
					"'Pwd':'"+quoteValue(newPasswordEdt.getText().toString())+"'," +
					"'Captcha':'"+quoteValue(validateEdt.getText().toString())+"'," +
				"}} ";
		requestNetData(new RegisterNetHelper(NetHeaderHelper.getInstance(), this, inputData));
	}
	
	private static String quoteValue(String value) {
		// Doubles backslashes before escaping quotes, so a'b\ becomes a\'b\\.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == 1000){
				// Values 1 to 59 show the count, with one digit padded (7 becomes "07 "); 0 or
				// below restores the label, the click and the background.
				if(countdown > 0 && countdown < 60){
					if(countdown > 0 && countdown < 10){
						validateCodeBtn.setText("0"+countdown+" ");
					}else{
						validateCodeBtn.setText(countdown+" ");
					}
				}else{
					validateCodeBtn.setText(" 验证码 ");
					validateCodeBtn.setClickable(true);
					validateCodeBtn.setBackgroundResource(R.drawable.reg_code_bg);
				}
			}
			return false;
		}
	});
	
	public void startTimer(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// After countdown reaches 0 the loop sleeps once more and sends a final message at
				// -1, so the label is restored twice, at 0 and at -1, before the thread ends.
				while(countdown >= 0){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					countdown --;
					handler.sendEmptyMessage(1000);
				}
			}
		}).start();
	}
	
	public void getValidateSuccess(CommonParser parser){
		dismissLoadingDialog();
		// The button is disabled here and re-enabled only by the handler once the count runs out.
		validateCodeBtn.setClickable(false);
		// Set before the thread starts, so the first tick decrements it to 59.
		countdown = 60;
		validateCodeBtn.setText(countdown+" ");
		validateCodeBtn.setBackgroundResource(R.drawable.reg_code_bg2);
		startTimer();
	}
}

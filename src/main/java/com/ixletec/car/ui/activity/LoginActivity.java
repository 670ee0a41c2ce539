/*
 * Handles sign-in. On start it launches AssistService; if a login is already stored, it refreshes
 * the user info, signs in to the EaseMob chat service and goes straight to HomeActivity. Otherwise
 * the form checks that both fields are filled, and login() sends a UserLogin request.
 * requestSuccess then either saves the returned user and opens HomeActivity, or shows the server's
 * error text. The register and forgotten-password controls only open their own activities.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.main.base.AbsInitApplication;
import com.main.base.BaseActivity;
import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.GetUserInfoNetHelper;
import com.ixletec.car.net.LoginNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.parser.UserInfoParser;
import com.ixletec.car.service.AssistService;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	EditText userNameEdt;
	EditText passwordEdt;
	Button loginBtn;
	Button registerBtn;
	LinearLayout forgetLayout;
	TextView versioncode;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_login;
	}
	@Override
	protected void initPageView() {
		userNameEdt = (EditText) findViewById(R.id.userNameEdt);
		passwordEdt = (EditText) findViewById(R.id.passwordEdt);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		registerBtn = (Button) findViewById(R.id.registerBtn);
		forgetLayout = (LinearLayout) findViewById(R.id.forgetLayout);
		versioncode = (TextView) findViewById(R.id.versioncode);
	}

	@Override
	protected void initPageViewListener() {
		loginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order, so an empty user name is reported before an empty
				// password, and no request is sent while either field is empty.
				if(userNameEdt.getText().toString().equals("")){
				
					showSimpleAlertDialog("请输入账户名/手机号");
					
				}else if(passwordEdt.getText().toString().equals("")){
					
					showSimpleAlertDialog("请输入密码");
					
				}else{
				   login();
				}
			}
		});
		registerBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
			}
		});
		forgetLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this,ForgetPasswordActivity.class));
			}
		});
		versioncode.setText("软件版本1.8.6");
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent bootStartIntent = new Intent(LoginActivity.this,
				AssistService.class);
		startService(bootStartIntent);//后台服务
		boolean islogin  = UserInfoUtils.getInstance(this).isLogin();
		// A shared application flag, reset each time this screen starts.
		AbsInitApplication.isFinish = false;
		if(islogin){
			String inData = "{'ActionName':'GetNewUserInfo','Pars':{'Uid':'"+UserInfoUtils.getInstance(this).getUserId()+"'}}";
			requestNetData(new GetUserInfoNetHelper(NetHeaderHelper.getInstance(), this, inData));
			loginHX( UserInfoUtils.getInstance(this).getUserId());//环信登录
			// The user-info request starts before this line, and home opens without waiting for
			// its reply.
			startActivity(new Intent(LoginActivity.this,HomeActivity.class));
			finish();
		}
	}
	public void login() {
		showLoadingDialog("正在登陆...");
		// JSONObject.quote wraps each value in double quotes and escapes quotes and backslashes,
		// so input cannot end the string early; only the user name is trimmed.
		String inputData = "{'ActionName':'UserLogin','Pars':{'UserName':"+JSONObject.quote(userNameEdt.getText().toString().trim())+",'Pwd':"+JSONObject.quote(passwordEdt.getText().toString())+"}}";
		requestNetData(new LoginNetHelper(NetHeaderHelper.getInstance(), LoginActivity.this, inputData));
	}

	public void requestSuccess(UserInfoParser infoParser) {
		
		// Result picks the branch. On success the global login flag is set, the returned bean is
		// stored and home opens; on failure the flag is cleared and ErrMessage is shown. finish()
		// only marks the activity to close, so the steps after it still run.
		if (infoParser.bean.Result) {
			Constant.isLogin = true;
			LoginActivity.this.finish();
			UserInfoUtils.getInstance(LoginActivity.this).saveUserInfo(infoParser.bean);
			loginHX( infoParser.bean.USERID);//环信登录
			Toast.makeText(LoginActivity.this, infoParser.bean.Message, Toast.LENGTH_SHORT).show();
			startActivity(new Intent(LoginActivity.this,HomeActivity.class));
			
		} else {
			Constant.isLogin = false;
			Toast.makeText(LoginActivity.this, infoParser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
			
		}
	}
	/**
	 * 环信登录
	 */
	private void  loginHX(String userId){
		// No chat login is tried without a user id; both the stored-login path and a fresh login
		// come through here.
		if (userId == null || "".equals(userId)) {
			return;
		}
		 // The chat login is asynchronous, and its success callback only writes log lines.
		 EMChatManager.getInstance().login(userId,"CHAT_PASSWORD_PLACEHOLDER",new EMCallBack() {//回调
	          @Override
	          public void onSuccess() {
	             Log.e("LoginActivity", "环信登录成功");
	              System.out.println("登录成功");
	             
	          }
	          @Override
	          public void onProgress(int progress, String status) {
	         
	          }
	          @Override
	          public void onError(int code, String error) {

	          }
	      });
	}
	
}

/*
 * Splash screen: process turns on the debug flag and sends a RetrieveLastestVersion request
 * through requestNetData. When intentHome is called, it reads the "isShow" flag from the
 * "wellcome" preferences. One second later it opens LoginActivity if the flag is set, or
 * ViewFipperActivity if not, and then closes the splash.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.main.base.AbsInitApplication;
import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.RetrieveLastestVersionNetHelper;

public class WelcoActivity extends BaseActivity {
	boolean isShow;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wellcome;
	}

	@Override
	protected void initPageView() {

	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		AbsInitApplication.isDebug=true;
		String initData = "{'ActionName':'RetrieveLastestVersion','Pars':'1'}";
		RetrieveLastestVersionNetHelper retrieveHelper = new RetrieveLastestVersionNetHelper(
				NetHeaderHelper.getInstance(), this, initData);
		requestNetData(retrieveHelper);
	}

	public void intentHome(){
		SharedPreferences sp = getSharedPreferences("wellcome",MODE_PRIVATE);
		// With no stored flag the default is false, so the ViewFipperActivity path is taken.
		isShow = sp.getBoolean("isShow", false);
		Handler handler = new Handler();
		handler.postDelayed(new splashhandler(), 1000);
	}

	class splashhandler implements Runnable {
		@Override
		public void run() {
			Intent intent = new Intent();
			if(isShow){
				intent.setClass(WelcoActivity.this, LoginActivity.class);
				startActivity(intent);
			}else{
				intent.setClass(WelcoActivity.this, ViewFipperActivity.class);
				startActivity(intent);
			}
			// Finishing removes the splash from the back stack, so pressing Back on the next
			// screen does not return here.
			finish();
		}
	}
}

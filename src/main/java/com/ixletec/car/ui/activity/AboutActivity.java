/*
 * Screen showing the app version from Constant.APP_VERSION, with a back bar that closes it. It
 * fills BaseActivity's hooks for layout id, view lookup, listeners and processing.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.common.Constant;

/**
 * 
 * ClassName: AboutActivity <br/>
 * Function: 关于我们 <br/>
 * 
 */
public class AboutActivity extends BaseActivity {

	private LinearLayout backLin;
	private TextView versioncode;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_about;
	}

	@Override
	protected void initPageView() {
		// initPageViewListener and process use these fields, so they rely on this hook running
		// first.
		backLin = (LinearLayout) findViewById(R.id.backLin);
		versioncode = (TextView) findViewById(R.id.versioncode);
	}

	@Override
	protected void initPageViewListener() {
		backLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The text is set once when the screen is processed.
		versioncode.setText("版本号：" + Constant.APP_VERSION);
	}
}

/*
 * Help page built on BaseActivity's hooks: it supplies the layout, looks up the back bar, makes a
 * tap on it close the page, and loads nothing at run time.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.main.base.BaseActivity;
import com.ixletec.car.R;

/**
 * 
 * ClassName: HelpActivity <br/>
 * Function: 帮助信息 <br/>
 * 
 */
public class HelpActivity extends BaseActivity {

	private LinearLayout backLin;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_help;
	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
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
	}
}

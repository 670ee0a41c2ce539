/*
 * Shows the activity_banner1 layout and, once the base class calls process, wires its single
 * button so that a tap opens UserInfoActivity. The view and listener hooks are left empty.
 */
package com.ixletec.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.main.base.BaseActivity;
import com.ixletec.car.ui.activity.UserInfoActivity;

public class Banner1Activity extends BaseActivity {

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_banner1;
	}

	@Override
	protected void initPageView() {
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		/**
		 * 立即认证
		 */
		Button btn_lijirenzheng = (Button) findViewById(R.id.btn_lijirenzheng);
		btn_lijirenzheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Banner1Activity.this,
						UserInfoActivity.class);
				// No extras go into the intent, and this screen stays on the back stack beneath
				// the new one.
				startActivity(intent);
			}
		});
	}

}

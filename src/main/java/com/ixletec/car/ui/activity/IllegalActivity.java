/*
 * Shows a query form with four text fields above a list. The back control closes the activity, and
 * the query button fills the list through query(). process does nothing, so the list stays empty
 * until the first query.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.IllegalAdapter;
import com.ixletec.car.bean.IllegalBean;

import java.util.ArrayList;

public class IllegalActivity extends BaseActivity implements OnClickListener {
	
	ListView lv_illegal_list; 
	LinearLayout backLin;
	Button bt_query;
	EditText et_car_bumber,et_car_jia_number,et_driver_number,et_city;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	@Override
	protected void initPageView() {
		lv_illegal_list = (ListView) findViewById(R.id.lv_illegal_list);
		backLin = (LinearLayout) findViewById(R.id.backLin);
		bt_query = (Button) findViewById(R.id.bt_query);
		et_car_bumber = (EditText) findViewById(R.id.et_car_bumber);
		et_car_jia_number = (EditText) findViewById(R.id.et_car_jia_number);
		et_driver_number = (EditText) findViewById(R.id.et_driver_number);
		et_city = (EditText) findViewById(R.id.et_city);
		
	}

	@Override
	protected void initPageViewListener() {
		// Only these two views get click handlers, and both lead to onClick below.
		backLin.setOnClickListener(this);
		bt_query.setOnClickListener(this);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_illegal;
	}

	@Override
	public void onClick(View v) {
		// Both registered listeners are this activity, so the view id picks the action; any other
		// id is ignored.
		switch(v.getId()){
		case R.id.backLin :
			finish();
			break;
		case R.id.bt_query :
			query();
			break;
		default:
				break;
		}
	}
	/**
	 * Builds a list of five IllegalBean entries and attaches a new IllegalAdapter to the ListView.
	 * Each query replaces the previous adapter, so earlier results are not kept or appended to.
	 */
	private void query() {
		String carNumber = et_car_bumber.getText().toString();
		String carNum = et_car_jia_number.getText().toString();
		String driverNum = et_driver_number.getText().toString();
		String city = et_city.getText().toString();
		ArrayList<IllegalBean> list = new ArrayList<IllegalBean>();
		list.add(new IllegalBean("沪NCG456", "于2016年1月25号 19:20:00高速公路上骑、轧车行道 分界线的、G2沪宁线1116.2K、罚款200元、扣6分", "2015-09-05"));
		list.add(new IllegalBean("沪NCG456", "于2016年1月25号 19:20:00高速公路上骑、轧车行道 分界线的、G2沪宁线1116.2K、罚款200元、扣6分", "2015-09-05"));
		list.add(new IllegalBean("沪NCG456", "于2016年1月25号 19:20:00高速公路上骑、轧车行道 分界线的、G2沪宁线1116.2K、罚款200元、扣6分", "2015-09-05"));
		list.add(new IllegalBean("沪NCG456", "于2016年1月25号 19:20:00高速公路上骑、轧车行道 分界线的、G2沪宁线1116.2K、罚款200元、扣6分", "2015-09-05"));
		list.add(new IllegalBean("沪NCG456", "于2016年1月25号 19:20:00高速公路上骑、轧车行道 分界线的、G2沪宁线1116.2K、罚款200元、扣6分", "2015-09-05"));
		
		IllegalAdapter adapter = new IllegalAdapter(list, IllegalActivity.this);
		lv_illegal_list.setAdapter(adapter);
		
	} 

}

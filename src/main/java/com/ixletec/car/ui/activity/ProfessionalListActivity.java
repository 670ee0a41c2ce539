/*
 * Lets the user pick an occupation from a list fetched from the server, and hands the choice back
 * through the static Constant.professionalBean before closing. process sends the GetPosition
 * request behind a loading dialog. requestSuccess keeps the reply and fills the list with each
 * entry's DIC_TEXT in reply order, so a row position is also an index into bean.beans.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ListAdapter;
import com.ixletec.car.bean.ProfessionalListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetProfessionalNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

/**
 * 职位列表
 */
public class ProfessionalListActivity extends BaseActivity {

	LinearLayout leftLayout;//返回键
	ImageView rightBtn;//右键
	TextView titleTxt;//中间标题
	ListView list;//列表数据
	
	String provinceId;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		// The request goes out only when an intent is present.
		if(getIntent()!=null){
			provinceId=getIntent().getStringExtra("provinceId");
			String initData="{'ActionName':'GetPosition','Pars':{}}";
			showLoadingDialog("加载中...");
			requestNetData(new GetProfessionalNetHelper(NetHeaderHelper.getInstance(), this, initData));
		}
	}

	@Override
	protected void initPageView() {
		leftLayout=(LinearLayout)findViewById(R.id.leftLayout);
		rightBtn=(ImageView)findViewById(R.id.rightBtn);
		titleTxt=(TextView)findViewById(R.id.titleTxt);
		list=(ListView)findViewById(R.id.list);
		titleTxt.setText("职业");
	}

	@Override
	protected void initPageViewListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps before a non-empty reply do nothing; after one, the caller reads the choice
				// from Constant.
				if(bean!=null&&bean.beans!=null&&bean.beans.size()>0){
					Constant.professionalBean=bean.beans.get(position);
					finish();
				}
			}
		});
		leftLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_list;
	}

	ProfessionalListBean bean;
	public void requestSuccess(ProfessionalListBean bean) {
		dismissLoadingDialog();
		// A null or empty reply closes the dialog but leaves the list empty and bean unchanged.
		if(bean!=null&&bean.beans!=null&&bean.beans.size()>0){
			this.bean=bean;
			String[] lists=new String[bean.beans.size()];
			for (int i = 0; i < bean.beans.size(); i++) {
				lists[i]=bean.beans.get(i).DIC_TEXT;
			}
			list.setAdapter(new ListAdapter(this, lists));
		}
	}
}

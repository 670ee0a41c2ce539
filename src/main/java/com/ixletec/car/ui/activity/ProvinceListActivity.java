/*
 * Lets the user pick a province from a list fetched with the GetProvince request, and hands the
 * choice back through the static Constant.provinceBean before closing. requestSuccess fills the
 * rows with each entry's province name in reply order, so a tapped row position indexes bean.beans
 * directly. No loading dialog is shown while the request runs.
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
import com.ixletec.car.bean.ProvinceListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetProvinceListNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

/**
 * 省份列表
 */
public class ProvinceListActivity extends BaseActivity {

	LinearLayout leftLayout;//返回键
	ImageView rightBtn;//右键
	TextView titleTxt;//中间标题
	ListView list;//列表数据
	
	@Override
	protected void process(Bundle savedInstanceState) {
		String initData="{'ActionName':'GetProvince','Pars':{}}";
		requestNetData(new GetProvinceListNetHelper(NetHeaderHelper.getInstance(), this, initData));
	}

	@Override
	protected void initPageView() {
		leftLayout=(LinearLayout)findViewById(R.id.leftLayout);
		rightBtn=(ImageView)findViewById(R.id.rightBtn);
		titleTxt=(TextView)findViewById(R.id.titleTxt);
		list=(ListView)findViewById(R.id.list);
		titleTxt.setText("省份");
	}

	@Override
	protected void initPageViewListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps before a non-empty reply arrives are ignored.
				if(bean!=null&&bean.beans!=null&&bean.beans.size()>0){
					Constant.provinceBean=bean.beans.get(position);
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
	
	ProvinceListBean bean;
	public void requestSuccess(ProvinceListBean bean) {
		// A null or empty reply leaves the list empty and bean unchanged.
		if(bean!=null&&bean.beans!=null&&bean.beans.size()>0){
			this.bean=bean;
			String[] lists=new String[bean.beans.size()];
			for (int i = 0; i < bean.beans.size(); i++) {
				lists[i]=bean.beans.get(i).province;
			}
			list.setAdapter(new ListAdapter(this, lists));
		}
	}

}

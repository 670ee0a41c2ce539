/*
 * Shows the current user's exchange history. On start it shows a loading dialog and sends a
 * GetExChangeList request carrying the stored user id. requestSuccess receives the parsed list and
 * builds the list adapter only when the list has at least one entry. exchangeData sends an
 * ExchangeProduct request for a product id, and exchangeSuccess saves exchangeBean to the local
 * FinalDb when it is not null.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ExchangeHistoryListAdapter;
import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.bean.ExChangeHistoryBean;
import com.ixletec.car.bean.ExChangeHistoryListBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.ExchangeHistoryListNetHelper;
import com.ixletec.car.net.ExchangeNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

public class ExchangeHistoryActivity extends BaseActivity{
	ListView listView;
	LinearLayout backLin;
	ArrayList<ExChangeHistoryBean> beans;
	ExChangeBean exchangeBean;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_exchange_history;
	}

	@Override
	protected void initPageView() {
		listView = (ListView) findViewById(R.id.listView);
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
		loadData();
	}
	
	/**
	 * 加载数据
	 */
	public void loadData(){
		showLoadingDialog("加载中...");
		// The body is a single-quoted JSON-like string; for user id 42 it reads
		// {'ActionName':'GetExChangeList','Pars':{'Uid':'42'}}.
		String inData = "{'ActionName':'GetExChangeList','Pars':{'Uid':'"+UserInfoUtils.getInstance(this).getUserId()+"'}}";
		requestNetData(new ExchangeHistoryListNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	/**
	 * 兑换商品
	 */
	public void exchangeData(int id){
		showLoadingDialog("加载中...");
		String inData = "{'ActionName':'ExchangeProduct','Pars':{'Uid':'"+UserInfoUtils.getInstance(this).getUserId()+"','Epid':'"+id+"'}}";
		requestNetData(new ExchangeNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	public void requestSuccess(ExChangeHistoryListBean bean){
		// The dialog is dismissed before any checks, so it also closes when the result holds
		// nothing to show.
		dismissLoadingDialog();
		// A null or empty result leaves beans and any earlier adapter unchanged.
		if(bean != null){
			if(bean.beans != null && bean.beans.size() > 0){
				beans = bean.beans;
				listView.setAdapter(new ExchangeHistoryListAdapter(this, bean.beans));
			}
		}
	}
	
	/**
	 * 兑换成功
	 */
	public void exchangeSuccess(){
		dismissLoadingDialog();
		// exchangeBean 为空时不保存
		if(exchangeBean != null){
			// Creates a FinalDb handle for this context and inserts the bean as a row.
			FinalDb db = FinalDb.create(this);
			db.save(exchangeBean);
		}
	}
}

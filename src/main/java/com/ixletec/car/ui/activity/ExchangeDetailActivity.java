/*
 * Shows the details of one exchangeable prize and can send an exchange request for it. The prize
 * passed in the changeBean extra supplies only the id for the GetExchangePD request.
 * requestSuccess then replaces that prize with the fetched one and fills the description, the
 * image and both titles. exchangeData sends ExchangeProduct with the current user id and the given
 * prize id.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.ExchangeDetailsNetHelper;
import com.ixletec.car.net.ExchangeNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

import net.tsz.afinal.FinalBitmap;

/**
 * 兑换详情
 *
 */
public class ExchangeDetailActivity extends BaseActivity  {
	LinearLayout backLin;
	ImageView cardImageView;
	TextView describleTv;
	TextView titleTv;
	/**
	 * Starts as the intent's prize and is replaced by each detail result, including a null one.
	 */
	ExChangeBean changeBean;// 兑换详情bean对象
	TextView titleTxt;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_exchangedetails;
	}

	

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		describleTv = (TextView) findViewById(R.id.describleTv);
		cardImageView = (ImageView) findViewById(R.id.cardImageView);
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTxt = (TextView)findViewById(R.id.titleTxt);
	}

	@Override
	protected void initPageViewListener() {

		backLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ExchangeDetailActivity.this.finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The extra must be present, since its id is read straight away for the request.
		changeBean = (ExChangeBean) getIntent().getSerializableExtra(
				"changeBean");
		
		showLoadingDialog("加载中...");
		String inData = "{'ActionName':'GetExchangePD','Pars':{'Epid':'"+changeBean.id+"'}}";
		requestNetData(new ExchangeDetailsNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	/**
	 * 兑换功能
	 */
	public void exchangeData(int id) {
		showLoadingDialog("加载中...");
		// Both ids are placed inside quotes, so user 5 and prize 9 give 'Uid':'5','Epid':'9'.
		String inData = "{'ActionName':'ExchangeProduct','Pars':{'Uid':'"+UserInfoUtils.getInstance(this).getUserId()+"','Epid':'"+id+"'}}";
		requestNetData(new ExchangeNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	public void requestSuccess(ExChangeBean bean) {
		changeBean = bean;
		// A null result leaves the views as they were, but changeBean has already been set to
		// null.
		if (changeBean != null) {
			describleTv.setText(changeBean.PrizeDesc);
			FinalBitmap finalBitMap =FinalBitmap.create(this);
			// The image address is the fixed prize prefix joined with the PrizeImg path from the
			// result.
			finalBitMap.display(cardImageView, Constant.prize_image_httpUrl+changeBean.PrizeImg);
			titleTv.setText(changeBean.PrizeName);
			titleTxt.setText(changeBean.PrizeName);
		}
	}

}

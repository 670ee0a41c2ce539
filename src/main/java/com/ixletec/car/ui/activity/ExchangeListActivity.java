/*
 * Lists the prizes that can be exchanged and runs the exchange flow. process loads the prize list
 * with GetPrize and fills the header from the cached user: name, avatar and VIP badge.
 * requestSuccess installs the adapter and keeps beans, and a tapped row opens
 * ExchangeDetailActivity with that bean. exchangeData stores the product id and queries the user's
 * exchange total with CountDh. querySuccess then either asks for an 18-character ID number before
 * exchanging or exchanges at once. The id field carries the product from exchangeData to exchange,
 * so exchange only sends the right product after exchangeData has run.
 */
package com.ixletec.car.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ExchangeListaAdapter;
import com.ixletec.car.bean.CommonBean;
import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.bean.ExChangeListBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.ExchangeListNetHelper;
import com.ixletec.car.net.ExchangeNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.QueryUserExchangeSumNetHelper;
import com.ixletec.car.net.UpdateIdCardNetHelper;
import com.ixletec.car.view.CircularImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExchangeListActivity extends BaseActivity{
	ListView listView;
	LinearLayout backLin;
	CircularImage headImg;
	ImageView iv_vip;
	TextView tv_name;
	ArrayList<ExChangeBean> beans;
	ExChangeBean exchangeBean;
	UserInfoBean bean;
	Dialog dialog;
	int id;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_exchange;
	}

	@Override
	protected void initPageView() {
		listView = (ListView) findViewById(R.id.listView);
		backLin = (LinearLayout) findViewById(R.id.backLin);
		((TextView)findViewById(R.id.scoreTv1)).setText(" 积分:"+UserInfoUtils.getInstance(this).getUserInfo().POINT+" ");
		iv_vip = (ImageView) findViewById(R.id.scoreTv);
		tv_name = (TextView) findViewById(R.id.tv_name);
		headImg = (CircularImage) findViewById(R.id.headImg);
	}

	@Override
	protected void initPageViewListener() {
		backLin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// position indexes beans, the same list handed to the adapter in requestSuccess,
				// so rows and beans line up.
				exchangeBean = beans.get(position);
				// putExtra takes the bean as a Serializable or Parcelable extra, so ExChangeBean
				// must be one of those.
				intent.putExtra("changeBean", exchangeBean);
				intent.setClass(ExchangeListActivity.this, ExchangeDetailActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		loadData();
		// The bean field holds the cached user; exchangeData and updateIdCard later read USERID
		// from it.
		bean = UserInfoUtils.getInstance(this).getUserInfo();
		// The badge stays only when PINTVALUE is exactly "1.2"; any other value, including null,
		// hides it.
		if(!"1.2".equals(bean.PINTVALUE)){
			iv_vip.setVisibility(View.GONE);
		}
		tv_name.setText(bean.USERNAME);
		// With an empty URL the layout's own image stays; if Picasso fails to load a URL, it shows
		// exchange_head_pic.
		if(!TextUtils.isEmpty(bean.HEADERURL)){
			Picasso.with(this).load(bean.HEADERURL).error(R.drawable.exchange_head_pic).into(headImg);
		}
	}
	
	/**
	 * 加载数据
	 */
	public void loadData(){
		showLoadingDialog("加载中...");
		String inData = "{'ActionName':'GetPrize','Pars':{}}";
		requestNetData(new ExchangeListNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	/**
	 * 兑换商品
	 */
	public void exchangeData(int id){
		// Kept in the field because exchange() needs it after the CountDh reply comes back.
		this.id = id;
		showLoadingDialog("加载中...");
		// For user id 7 this sends {'ActionName':'CountDh','Pars':{'UserID':'7'}}.
		String inData = "{'ActionName':'CountDh','Pars':{'UserID':'"+bean.USERID+"'}}";
		requestNetData(new QueryUserExchangeSumNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	
	/**
	 * The parameter shadows the bean field, so inside this method bean is the prize list result,
	 * not the user.
	 */
	public void requestSuccess(ExChangeListBean bean){
		dismissLoadingDialog();
		if(bean != null){
			if(bean.beans != null && bean.beans.size() > 0){
				beans = bean.beans;
				listView.setAdapter(new ExchangeListaAdapter(this, bean.beans));
			}
		}
	}
	
	
	private void showIdCardDialog() {
		dialog = new Dialog(ExchangeListActivity.this, R.style.Custom_Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_exchange_idcard, null);
		// Declared final so the confirm listener can read the typed text.
		final EditText et_idcard = (EditText) view.findViewById(R.id.et_idcard);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String idcardNo = et_idcard.getText().toString();
				// Only the length is checked; for example 17 characters shows the toast and keeps
				// the dialog open.
				if (TextUtils.isEmpty(idcardNo) || idcardNo.length() != 18) {
					Toast.makeText(ExchangeListActivity.this, "身份证号码有误！", Toast.LENGTH_SHORT).show();
				} else {
					// Both the exchange and the ID update requests are sent, in that order, before
					// the dialog closes.
					showLoadingDialog("加载中...");
					exchange();
					updateIdCard(idcardNo);
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * 获取当前兑换商品累计金额回调数据
	 * @param commonBean
	 */
	public void querySuccess(CommonBean commonBean) {
		// Only a Message equal to the literal here opens the ID dialog. Any other message
		// exchanges right away and leaves the loading dialog showing.
		if (commonBean.Message.equals("ture")) {
			// The loading dialog is closed first so the ID dialog can take input.
			dismissLoadingDialog();
			showIdCardDialog();
		} else {
			exchange();
		}
	}
	
	
	/**
	 * 兑换
	 */
	public void exchange(){
		// For user 7 and stored id 3 the Pars are {'Uid':'7','Epid':'3'}.
		String inData = "{'ActionName':'ExchangeProduct','Pars':{'Uid':'"+UserInfoUtils.getInstance(this).getUserId()+"','Epid':'"+id+"'}}";
		requestNetData(new ExchangeNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	/**
	 * 修改身份证号
	 * @param idcardNo
	 */
	protected void updateIdCard(String idcardNo) {
		// Only the typed ID number is passed through quoteValue; the user id is inserted as
		// stored.
		String inData = "{'ActionName':'upCarId','Pars':{'uid':'" + bean.USERID + "','upCarId':'"+ quoteValue(idcardNo) + "'}}";
		requestNetData(new UpdateIdCardNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	
	private static String quoteValue(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again; a'b\ becomes a\'b\\.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}

/*
 * Lists news items for the logged-in user. process builds a NewsEvent2List request that carries
 * the user's id and passes it to requestNetData. When requestSuccess receives a NewsBeanList, its
 * entries are appended to mDatas and shown through a new knowledgeAdapter.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.NewsBean;
import com.ixletec.car.bean.NewsBeanList;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.NewsNetHelper;
import com.ixletec.car.wjjtools.adapter.adapterDemo.CommonAdapter;
import com.ixletec.car.wjjtools.adapter.bean.knodledgeBean;
import com.ixletec.car.wjjtools.adapter.knowledgeAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeActivity extends BaseActivity {
	LinearLayout backLin;
	ListView listView;
	
	@Override
	protected int initPageLayoutID() {
		
		return R.layout.activity_knowledge;
	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		listView = (ListView) findViewById(R.id.knowledgelistviw);
	}

	@Override
	protected void initPageViewListener() {
		backLin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private List<NewsBean> mDatas = new ArrayList<NewsBean>();
	private CommonAdapter<knodledgeBean> mAdapter; 
	@Override
	protected void process(Bundle savedInstanceState) {
		
		// Needs stored user info, because the request body is built from its USERID field.
		UserInfoBean bean = UserInfoUtils.getInstance(this).getUserInfo();
		// The id is inserted as-is between single quotes in the request text.
		String inData = "{'ActionName':'NewsEvent2List','Pars':{'uid': '"+bean.USERID+"'}}";
		requestNetData(new NewsNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	public void requestSuccess(NewsBeanList bean) {
		// mDatas is never cleared, so a second success appends its items after the first ones, and
		// the new adapter shows both.
		mDatas.addAll(bean.beans);
		knowledgeAdapter adapter = new knowledgeAdapter(this, mDatas);
		listView.setAdapter(adapter);
	}
}

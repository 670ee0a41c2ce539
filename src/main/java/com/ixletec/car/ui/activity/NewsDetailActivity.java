/*
 * Shows one news item. The "newsID" intent extra and the user ID go into a GetNews request sent
 * through NewsNetHelper. When the parsed list comes back, its first entry fills the title bar and
 * the web view. A loading dialog covers the page from the request until the reply is handled.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.NewsBean;
import com.ixletec.car.bean.NewsBeanList;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.NewsNetHelper;

/**
 * 
 * ClassName: NewsDetailActivity <br/>
 * Function: 资讯详情 <br/>
 * 
 */
public class NewsDetailActivity extends BaseActivity {

	private LinearLayout backLin;
	private TextView tv_newsTitle;
	private WebView wv_newsDetail;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_news_detail;
	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		tv_newsTitle = (TextView) findViewById(R.id.tv_newsTitle);
		wv_newsDetail = (WebView) findViewById(R.id.wv_newsDetail);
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
		String newsID = getIntent().getStringExtra("newsID");
		showLoadingDialog("加载中...");
		// The request text uses single quotes; for example, newsID "12" and user "u1" give
		// {'ActionName':'GetNews','Pars':{'NewsID':'12','uid':'u1'}}.
		String inData = "{'ActionName':'GetNews','Pars':{'NewsID':'" + newsID + "','uid':'"
				+ UserInfoUtils.getInstance(this).getUserId() + "'}}";
		requestNetData(new NewsNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	/**
	 * 回复里的单条 News 是详情
	 */
	public void requestSuccess(NewsBeanList bean) {
		// The dialog is closed before the check, so a null or empty reply still clears it and
		// leaves the title and page blank.
		dismissLoadingDialog();
		if (bean != null && bean.beans != null && bean.beans.size() > 0) {
			NewsBean news = bean.beans.get(0);
			tv_newsTitle.setText(news.NewsTitle);
			wv_newsDetail.loadDataWithBaseURL(null, news.NewsContent, "text/html", "UTF-8", null);
		}
	}
}

/*
 * Loads event posts, pinned ones first, into two stacked lists, and opens the event detail screen
 * when one is tapped. process shows a loading dialog and sends a SearchPost request for up to 50
 * event posts through SearchPostNetHelper. getActivitySuccess takes the parsed result, dismisses
 * the dialog, splits posts by TopFlag into topList and contentList, and gives each ListView a new
 * HotAdapter. Each tap reads the list behind the tapped view.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.android.tools.CommonHelper;
import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.HotAdapter;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.SearchPostNetHelper;
import com.ixletec.car.net.parser.SearchPostParser;

import java.util.ArrayList;

/**
 * 
 * ClassName: CampaignActivity <br/>
 * Function: 活动列表: 置顶活动在上, 其余在下, 点击进入活动报名 <br/>
 * 
 */
public class CampaignActivity extends BaseActivity {

	private LinearLayout backLin;
	private ListView lv_activity_top;
	private ListView lv_activity_content;
	private TextView tv_noData;
	/**
	 * These lists are cleared and refilled on each result, and each new adapter is built over the
	 * same list object.
	 */
	private ArrayList<PostBean> topList = new ArrayList<PostBean>();
	private ArrayList<PostBean> contentList = new ArrayList<PostBean>();

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_campaign;
	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		lv_activity_top = (ListView) findViewById(R.id.lv_activity_top);
		lv_activity_content = (ListView) findViewById(R.id.lv_activity_content);
		tv_noData = (TextView) findViewById(R.id.tv_noData);
	}

	@Override
	protected void initPageViewListener() {
		backLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_activity_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes topList directly because that list is the one behind this
				// view's adapter.
				openDetail(topList.get(position));
			}
		});
		lv_activity_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(contentList.get(position));
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		showLoadingDialog("加载中...");
		// The request asks for event posts that are not filtered as hot: page 1, up to 50 items,
		// with empty type, subject, VIP and user filters.
		String inData = "{'ActionName':'SearchPost','Pars':{"
				+ "'VipFlag':'','HotFlag':'false','EventFlag':'true','Type':'','Subject':'',"
				+ "'PageIndex':'1','PageSize':'50','UserID':''}}";
		requestNetData(new SearchPostNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	private void openDetail(PostBean bean) {
		Intent intent = new Intent(this, CampaignDetailActivity.class);
		// CampaignDetailActivity receives the post id as "pid" and the subject as "title".
		intent.putExtra("pid", bean.PostID);
		intent.putExtra("title", bean.Subject);
		startActivity(intent);
	}

	/**
	 * 活动列表回调: TopFlag为1的放上面
	 */
	public void getActivitySuccess(SearchPostParser parser) {
		dismissLoadingDialog();
		// Clearing first keeps a repeated callback from adding the posts twice.
		topList.clear();
		contentList.clear();
		if (parser.list != null) {
			for (PostBean bean : parser.list) {
				// Only TopFlag 1 is pinned; any other value, such as 0 or 2, goes to the lower
				// list.
				if (bean.TopFlag == 1) {
					topList.add(bean);
				} else {
					contentList.add(bean);
				}
			}
		}
		// The empty notice depends only on the whole result, so it stays hidden when every post is
		// pinned and the lower list is empty.
		tv_noData.setVisibility(parser.list == null || parser.list.size() == 0 ? View.VISIBLE : View.GONE);
		lv_activity_top.setAdapter(new HotAdapter(this, topList));
		CommonHelper.setListViewHeightBasedOnChildren(lv_activity_top);
		lv_activity_content.setAdapter(new HotAdapter(this, contentList));
		CommonHelper.setListViewHeightBasedOnChildren(lv_activity_content);
	}
}

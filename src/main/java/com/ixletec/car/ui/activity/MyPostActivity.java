/*
 * Lists the posts written by the current user and opens one on tap. process shows a loading dialog
 * and sends a SearchPost request for the first 50 posts matching the user's id. requestSuccess
 * closes the dialog and, only when the result is non-empty, keeps the list and binds it through
 * MyPostAdpter. Tapping a row starts PostDetailActivity with that post's id and subject.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.MyPostAdpter;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.SearchPostNetHelper;
import com.ixletec.car.net.parser.SearchPostParser;

import java.util.ArrayList;

public class MyPostActivity extends BaseActivity {

	ListView lv_mypost;
	ImageView iv_back;
	private ArrayList<PostBean> list;

	@Override
	protected void process(Bundle savedInstanceState) {
		showLoadingDialog("加载中...");
		// Asks for page 1 with a page size of 50, so a user with more posts sees only the first
		// 50. The hot and event flags are false, and the other filters are left empty.
		String inData = "{'ActionName':'SearchPost'," + "'Pars':{'VipFlag':'',"
				+ "'HotFlag':'false'," + "'EventFlag':'false',"
				+ "'Type':''," + "'Subject':'',"
				+ "'PageIndex':'1'," + "'PageSize':'50'," + "'UserID':'"+UserInfoUtils
						.getInstance(this).getUserId()+"'}"
				+ "}";
		requestNetData(new SearchPostNetHelper(NetHeaderHelper.getInstance(),
				this, inData));
	}

	@Override
	protected void initPageView() {
		lv_mypost = (ListView) findViewById(R.id.lv_mypost);
		iv_back = (ImageView) findViewById(R.id.iv_back);

	}

	@Override
	protected void initPageViewListener() {
		lv_mypost.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// list is non-null here: rows exist only after requestSuccess has set both list
				// and the adapter from the same parser.list, so position indexes the matching
				// element.
				Intent i = new Intent(MyPostActivity.this,
						PostDetailActivity.class);
				i.putExtra("pid", list.get(position).PostID);
				i.putExtra("title", list.get(position).Subject);
				startActivity(i);
			}
		});

		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_my_post;
	}

	public void requestSuccess(SearchPostParser parser) {
		dismissLoadingDialog();

		// A null or empty result still closes the dialog but leaves the list view as it was.
		if (parser.list != null && parser.list.size() > 0) {
			list = parser.list;
			MyPostAdpter adapter = new MyPostAdpter(this, parser.list);
			lv_mypost.setAdapter(adapter);
		}
	}

}

/*
 * Lets the user search posts by subject and an optional post type, then open a result. On start,
 * process asks the server for the post types. getPostTypeSuccess stores them in ptList and their
 * display texts in list, which the popup from showSpinWindow shows. Picking a row records its
 * index in position, and search() turns that index into a type code for the SearchPost request.
 * searchPost keeps the results in plist and binds them to the list, whose row clicks open
 * PostDetailActivity with the post's ID and subject.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.HotAdapter;
import com.ixletec.car.adapter.SpinerAdapter;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.PostTypeBean;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.PostTypeHelper;
import com.ixletec.car.net.SearchPostNetHelper;
import com.ixletec.car.net.parser.PostTypeParser;
import com.ixletec.car.net.parser.SearchPostParser;

import java.util.ArrayList;

/**
 * 类描述：搜索模块 <br/>
 * 类名称：SearchActivity<br/>
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Index of the chosen entry in ptList; -1 until a type is chosen, which search() treats as
	 * "no type filter".
	 */
	protected int position = -1;
	/**
	 * Display texts built from ptList in the same order, so row i of the popup names ptList entry
	 * i.
	 */
	ArrayList<String> list;
	/**
	 * Results of the last search. It is the same list the results adapter shows, so the row-click
	 * handler can index it by row position.
	 */
	protected ArrayList<PostBean> plist;
	SpinerAdapter adapter;
	TextView tv_type;
	ListView lv_search_list;
	TextView tv_search;
	RelativeLayout rl_title;
	EditText et_subject;
	private View layoutRight;
	private PopupWindow popRight;
	private ListView menulistRight;
	private ArrayList<PostTypeBean> ptList;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_search;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		loadSpinner();

	}

	@Override
	protected void initPageView() {
		tv_type = (TextView) findViewById(R.id.tv_type);
		lv_search_list = (ListView) findViewById(R.id.lv_search_list);
		tv_search = (TextView) findViewById(R.id.tv_search);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		et_subject = (EditText) findViewById(R.id.et_subject);
	}

	@Override
	protected void initPageViewListener() {
		tv_type.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchActivity.this, PostDetailActivity.class);
				intent.putExtra("pid", plist.get(position).PostID);
				intent.putExtra("title", plist.get(position).Subject);
				startActivity(intent);
			}
		});
	}

	private void loadSpinner() {
		String inData = "{'ActionName':'GetType','Pars':{}}";
		requestNetData(new PostTypeHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	private void showSpinWindow() {
		// Acts as a toggle: tapping the type label while the popup is open closes it. Otherwise a
		// fresh layout, adapter and PopupWindow are built from the current list.
		if (popRight != null && popRight.isShowing()) {
			popRight.dismiss();
		} else {
			layoutRight = getLayoutInflater().inflate(R.layout.spiner_window_layout, null);
			menulistRight = (ListView) layoutRight.findViewById(R.id.listview);
			adapter = new SpinerAdapter(this, list); // 创建adapter
			menulistRight.setAdapter(adapter);
			menulistRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
					tv_type.setText(ptList.get(row).DIC_TEXT);
					// Read later by search(). It stays set after the popup closes, so one choice
					// applies to every later search until another row is picked.
					position = row;
					if (popRight != null && popRight.isShowing()) {
						popRight.dismiss();
					}
				}
			});

			// Width is fixed at 200 pixels; height wraps the rows.
			popRight = new PopupWindow(layoutRight, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
			popRight.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popRight.setAnimationStyle(R.style.PopupAnimation); // 设置加载动画

			popRight.update();
			popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popRight.setTouchable(true);
			popRight.setOutsideTouchable(true);
			popRight.setFocusable(true);
			// getBottom minus getHeight equals the label's top edge, so the drop-down sits a
			// quarter of that below the label. For example, bottom 120 and height 80 give a top of
			// 40 and an offset of 10.
			int topBarHeight = tv_type.getBottom();
			popRight.showAsDropDown(tv_type, 0, (topBarHeight - tv_type.getHeight()) / 4);
			popRight.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Consumes touches outside the popup by closing it; every other touch is
					// passed on.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popRight.dismiss();
						return true;
					}
					return false;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_type:
			showSpinWindow();
			break;
		case R.id.tv_search:
			search();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads ptList with the popup index, so ptList must be loaded before a type is chosen.
	 */
	private void search() {
		String code = "";
		if (position < 0) {
			code = "";
		} else {
			code = ptList.get(position).DIC_CODE + "";
		}
		showLoadingDialog("搜索中...");
		// Asks for page 1 with up to 500 posts, so one request covers the whole result. An empty
		// Type sends no type filter.
		String inData = "{'ActionName':'SearchPost','Pars':{'VipLevel':'','HotFlag':'false','EventFlag':'false','Type':'"
				+ code + "','Subject':'" + et_subject.getText() + "','PageIndex':'1','PageSize':'500','UserID':''}}";
		requestNetData(new SearchPostNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	public void getPostTypeSuccess(PostTypeParser listParser) {
		// A null list leaves ptList and list as they were.
		if (listParser.list != null) {
			ptList = listParser.list;
			list = new ArrayList<String>();
			for (PostTypeBean bean : ptList) {
				list.add(bean.DIC_TEXT);
			}
			SpinerAdapter adapter = new SpinerAdapter(this, list);
			adapter.refreshData(list, 0);
		}
	}

	public void searchPost(SearchPostParser parser) {
		dismissLoadingDialog();
		plist = parser.list;
		HotAdapter adapter = new HotAdapter(this, parser.list);
		lv_search_list.setAdapter(adapter);
	}

}

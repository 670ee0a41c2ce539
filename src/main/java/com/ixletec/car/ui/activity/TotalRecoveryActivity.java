/*
 * Shows the current user's comments grouped by post. process sends a ViewComment request with the
 * stored user ID. requestSuccess splits the returned comments into lists keyed by post ID in
 * datas. showCommentGroups then binds one row per key, and each row fills a tree list with that
 * key's comments.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.TotalRecoverTitleAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.ixletec.car.bean.CommentBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.AllCommentNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.view.MyTreeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class TotalRecoveryActivity extends BaseActivity {
	ListView lv_listview;
	ImageView iv_back;
	/**
	 * Maps a post ID to that post's comments; rebuilt on each response.
	 */
	private HashMap<String, ArrayList<CommentBean>> datas;

	@Override
	protected void process(Bundle savedInstanceState) {
		String uid = UserInfoUtils.getInstance(TotalRecoveryActivity.this).getUserId();
		String inData = "{\"ActionName\":\"ViewComment\",\"Pars\":{\"UserID\":\"" + uid + "\"}}";
		requestNetData(new AllCommentNetHelper(NetHeaderHelper.getInstance(), TotalRecoveryActivity.this, inData));
	}

	@Override
	protected void initPageView() {
		lv_listview = (ListView) findViewById(R.id.lv_listview);
		iv_back = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initPageViewListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_total_recovery;
	}

	private void loadPageData() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			list.add("标题" + i);
		}
		lv_listview.setAdapter(new TotalRecoverTitleAdapter(TotalRecoveryActivity.this, list));
	}

	public void showCommentGroups() {
		ArrayList<String> titles = new ArrayList<String>();
		// Row order follows HashMap key iteration, not the order the server returned.
		for (String string : datas.keySet()) {
			titles.add(string);
		}

		QuickAdapter<String> adapter = new QuickAdapter<String>(TotalRecoveryActivity.this,
				R.layout.activity_main_list_item, titles) {

			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				System.out.println(item + "-------------");
				helper.setText(R.id.tv_title, item);
				MyTreeListView lv_list = (MyTreeListView) helper.getView(R.id.lv_list1);
				// Hands the tree view the post ID together with its comments read back from datas.
				lv_list.setData(item, datas.get(item));
			}

		};
		lv_listview.setAdapter(adapter);

	}

	public void requestSuccess(ArrayList<CommentBean> list) {
		datas = new HashMap<String, ArrayList<CommentBean>>();
		if (list.size() > 0) {

			// 按帖子ID分组评论
			while (list.size() > 0) {

				String pid = list.get(0).PostID;
				ArrayList<CommentBean> listByPid = new ArrayList<CommentBean>();

				for (CommentBean bean : list) {
					if (pid.equals(bean.PostID)) {
						listByPid.add(bean);
					}
				}
				for (CommentBean bean : listByPid) {
					list.remove(bean);
				}
				datas.put(pid + "", listByPid);

			}
		}

		// Runs even for an empty response, which binds an adapter with no rows.
		showCommentGroups();
	}

}

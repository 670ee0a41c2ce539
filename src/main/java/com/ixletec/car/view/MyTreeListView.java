/*
 * Shows a header row inside a ListView that expands and collapses a list of CommentBean rows when
 * tapped. init builds the views once, and setData and onClick then share the bodys list and the
 * isShowing flag. bodys always holds the full data, while the adapter is emptied on collapse and
 * refilled from bodys on expand. After every content change the ListView height is recomputed.
 */
package com.ixletec.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.adapter.MyAdapter;
import com.ixletec.car.bean.CommentBean;
import com.main.android.tools.CommonHelper;

import java.util.ArrayList;

public class MyTreeListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private MyAdapter adapter;
	private ArrayList<CommentBean> bodys;
	private String title;
	private boolean isShowing;
	private View headView;
	private TextView title_text;
	private ListView list;
	private ImageView iv_jian;
	private View view;
	private OnItemClickCallback callback;
	Context context;

	public MyTreeListView(Context context) {
		super(context);
		init(context);
	}

	public MyTreeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyTreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		isShowing = false;
		// Both layouts are inflated without a parent; only the child view is attached to this
		// layout, at the end of init.
		view = this.inflate(context, R.layout.activity_childview, null);
		headView = this.inflate(context, R.layout.list_item_total_recover_title,
				null);
		title_text = (TextView) headView.findViewById(R.id.tv_title);
		iv_jian = (ImageView) headView.findViewById(R.id.iv_jian);
		list = (ListView) view.findViewById(R.id.lv_listview);
		// The header is added before setAdapter, which older ListView versions require. The header
		// then takes position 0, so adapter rows start at position 1 in item clicks.
		list.addHeaderView(headView);
		list.setOnItemClickListener(this);
		// The same list instance is handed to the adapter here and to setDatas later, so bodys
		// must be changed in place rather than reassigned.
		bodys = new ArrayList<CommentBean>();
		adapter = new MyAdapter(context, bodys);
		list.setAdapter(adapter);
		headView.setOnClickListener(this);
		addView(view);
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sets the header text and the rows; while collapsed the rows show up only once the header is
	 * tapped, and while expanded the adapter's copy is replaced at once.
	 */
	public void setData(String title, ArrayList<CommentBean> datas) {
		this.title = title;
		// Clearing and refilling keeps the list instance the adapter was given. A null datas makes
		// addAll throw after the old rows are already cleared.
		bodys.clear();
		bodys.addAll(datas);
		title_text.setText(title);
		if (isShowing)
			adapter.setDatas(bodys);
		adapter.notifyDataSetChanged();
		// This is called after every adapter change so the ListView height follows the current row
		// count, including the header-only collapsed state.
		setListViewHeightBasedOnChildren(list);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		CommonHelper.setListViewHeightBasedOnChildren(listView);
	}

	@Override
	public void onClick(View v) {
		// Collapsing empties only the adapter, not bodys, so the next tap can restore the same
		// rows without calling setData again.
		if (isShowing) {
			// 收缩
			isShowing = false;
			adapter.clear();
			iv_jian.setImageResource(R.drawable.down);
		} else {
			// 展开
			isShowing = true;
			adapter.setDatas(bodys);
			iv_jian.setImageResource(R.drawable.up);
		}
		adapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(list);
	}

	public interface OnItemClickCallback {
		public void callback(String cpId, String deductible);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}

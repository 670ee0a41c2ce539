/*
 * Lists question titles from a String array kept by reference, one recycled row each, with the
 * TextView cached in a ViewHolder. The array length is the row count, and getItem returns the
 * title at that index.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;

/**
 * 已结束问卷的题目列表, 点击查看该题统计
 */
public class QuestionsClosedListAdapter extends BaseAdapter {

	Context context;
	String[] strs;

	public QuestionsClosedListAdapter(Context context, String[] strs) {
		this.context = context;
		this.strs = strs;
	}

	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		return strs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Only a fresh row is inflated; recycled rows keep their holder in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_question_close_item, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinding the title each time keeps recycled rows from showing an earlier question.
		holder.tv_title.setText(strs[position]);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
	}
}

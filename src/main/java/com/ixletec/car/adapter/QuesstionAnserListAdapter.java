/*
 * Shows the QODContent text of each question option in a recycled row. The option list is the
 * caller's own, kept by reference, so the caller's changes show after notifyDataSetChanged. This
 * adapter keeps no selection state.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.QOptionDetailEntitysBean;

import java.util.ArrayList;

/**
 * 题目选项列表; 选中状态由页面改 selectIcon 的背景
 */
public class QuesstionAnserListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Not copied; a null list makes getCount throw.
	 */
	ArrayList<QOptionDetailEntitysBean> list;

	public QuesstionAnserListAdapter(Context context, ArrayList<QOptionDetailEntitysBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row supplies its cached holder, so findViewById runs once per row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_quesstion_anser, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind because recycled rows still hold an earlier option's text.
		holder.tv_title.setText(list.get(position).QODContent);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
	}
}

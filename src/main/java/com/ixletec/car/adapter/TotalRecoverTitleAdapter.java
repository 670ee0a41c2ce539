/*
 * Shows one post title per row from an ArrayList kept by reference, reusing recycled rows. The
 * list size is the row count.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;

import java.util.ArrayList;

/**
 * 我的回复: 帖子标题列表
 */
public class TotalRecoverTitleAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> list;

	public TotalRecoverTitleAdapter(Context context, ArrayList<String> list) {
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
		// list_item's root must be a TextView for the cast below; recycled rows only get new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		((TextView) convertView).setText(list.get(position));
		return convertView;
	}
}

/*
 * Shows one string per row from a fixed array, for picking items such as a province or a brand.
 * The array is kept by reference and its length is the row count.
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
 * 选择列表(省份、城市、职业、品牌、车型、排量): 每行一个名称
 */
public class ListAdapter extends BaseAdapter {

	Context context;
	String[] list;

	public ListAdapter(Context context, String[] list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only its text changes below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		((TextView) convertView).setText(list[position]);
		// The cast above requires list_item's root view to be a TextView.
		return convertView;
	}
}

/*
 * Binds a list of IllegalBean records to rows showing car number, content and date. The adapter
 * keeps the caller's list by reference, so changes the caller makes to it appear after
 * notifyDataSetChanged. Rows are recycled, and a ViewHolder stored in each row's tag caches its
 * three TextViews.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.IllegalBean;

import java.util.ArrayList;

/**
 * 违章记录: 车牌号、日期、违章内容
 */
public class IllegalAdapter extends BaseAdapter {

	/**
	 * This is the caller's list, not a copy; a null list makes getCount throw.
	 */
	ArrayList<IllegalBean> list;
	Context context;

	public IllegalAdapter(ArrayList<IllegalBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		// Only a fresh row needs inflating and lookups; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// row, which the list does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_illegal_item, parent, false);
			holder = new ViewHolder();
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IllegalBean bean = list.get(position);
		holder.tv_car_number.setText(bean.carNo);
		holder.tv_content.setText(bean.content);
		holder.tv_date.setText(bean.date);
		return convertView;
	}

	class ViewHolder {
		TextView tv_car_number;
		TextView tv_content;
		TextView tv_date;
	}
}

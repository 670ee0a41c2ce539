package com.ixletec.car.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.QOptionDetailEntitysBean;
import com.ixletec.car.ui.activity.QuesstionDetaisActivity;

import java.util.ArrayList;

/**
 * One row per option, showing the title from QODContent and an answer field.
 */
public class MultiLineAdapter extends BaseAdapter {
	QuesstionDetaisActivity quesstionDetaisActivity;
	ArrayList<QOptionDetailEntitysBean> beans;

	public MultiLineAdapter(
			QuesstionDetaisActivity quesstionDetaisActivity,
			ArrayList<QOptionDetailEntitysBean> beans) {
		this.quesstionDetaisActivity = quesstionDetaisActivity;
		this.beans = beans;
	}
	@Override
	public int getCount() {
		return beans.size();
	}
	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = quesstionDetaisActivity.getLayoutInflater().inflate(R.layout.mutiline_list_item, parent, false);
			viewHoder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			viewHoder.inputAnswerEdt = (EditText) convertView.findViewById(R.id.inputAnswerEdt);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}

		// Only the title is bound here. Text typed into inputAnswerEdt belongs to the recycled
		// view, not to the position.
		viewHoder.titleTv.setText(beans.get(position).QODContent);
		return convertView;
	}
	class ViewHoder {
		public TextView titleTv;
		public EditText inputAnswerEdt;
	}
}

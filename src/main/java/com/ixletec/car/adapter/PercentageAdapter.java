/*
 * Lists option beans, showing each QODContent title beside a tappable answer field. The adapter
 * keeps no answers itself; a tap passes the row position to the activity's showPercentageDialog.
 */
package com.ixletec.car.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.QOptionDetailEntitysBean;
import com.ixletec.car.ui.activity.QuesstionDetaisActivity;

import java.util.ArrayList;

public class PercentageAdapter extends BaseAdapter {
	QuesstionDetaisActivity quesstionDetaisActivity;
	ArrayList<QOptionDetailEntitysBean> beans;

	public PercentageAdapter(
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = quesstionDetaisActivity.getLayoutInflater().inflate(R.layout.percentage_list_item, parent, false);
			viewHoder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			// inputAnswerEdt is a plain TextView here; the adapter only attaches a click handler
			// to it and never sets its text.
			viewHoder.inputAnswerEdt = (TextView) convertView.findViewById(R.id.inputAnswerEdt);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}

		viewHoder.titleTv.setText(beans.get(position).QODContent);
		
		// The listener is replaced on every bind, so a recycled row reports the position it shows
		// now rather than the one it was created for. position is declared final so the anonymous
		// class can capture it.
		viewHoder.inputAnswerEdt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				quesstionDetaisActivity.showPercentageDialog(position);
			}
		});
		
		return convertView;
	}
	class ViewHoder {
		public TextView titleTv;
		public TextView inputAnswerEdt;
	}
}

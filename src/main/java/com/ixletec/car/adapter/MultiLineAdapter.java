/*
 * Shows one editable answer field per option bean and keeps the typed text in inputMap, keyed by
 * row position, so it survives view recycling. Each created row gets a single TextWatcher, which
 * writes to whichever position the row's holder is bound to at that moment. getView rebinds the
 * holder's position and restores the saved text on every call.
 */
package com.ixletec.car.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.QOptionDetailEntitysBean;
import com.ixletec.car.ui.activity.QuesstionDetaisActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiLineAdapter extends BaseAdapter {
	QuesstionDetaisActivity quesstionDetaisActivity;
	ArrayList<QOptionDetailEntitysBean> beans;
	Map<Integer, String> inputMap = new HashMap<Integer, String>();// 每行输入框的内容，按位置保存，复用行时恢复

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
			// 输入的内容按当前绑定的位置保存
			final ViewHoder boundHoder = viewHoder;
			// Registered only when the view is created; adding it on every bind would stack
			// several watchers on a recycled EditText.
			viewHoder.inputAnswerEdt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// boundHoder.position is read when the text changes, not when the watcher is
					// made, so typing in a recycled row is saved under the row's current position.
					inputMap.put(boundHoder.position, s.toString());
				}
			});
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}

		// The title and the text saved for this position are bound here, so text typed into
		// inputAnswerEdt stays with its option when the view is recycled.
		viewHoder.titleTv.setText(beans.get(position).QODContent);
		// Must be set before setText. setText fires afterTextChanged, which stores the restored
		// text under holder.position, so setting the position afterwards would copy this row's
		// text into the previous row's entry. A position with no saved text yields null, which
		// TextView shows as empty and the watcher then saves as "".
		viewHoder.position = position;
		viewHoder.inputAnswerEdt.setText(inputMap.get(position));
		return convertView;
	}
	class ViewHoder {
		public TextView titleTv;
		public EditText inputAnswerEdt;
		public int position;// 当前绑定的位置
	}
}

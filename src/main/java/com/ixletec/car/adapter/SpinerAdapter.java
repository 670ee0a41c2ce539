/*
 * Shows post-type names in a drop-down. The row at selectItem is drawn in wa_green and every other
 * row in tb_hui. refreshData swaps both the list and the selected index and redraws.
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
import java.util.List;

/**
 * 搜索页帖子类型下拉列表; 当前选中项用绿色显示
 */
public class SpinerAdapter extends BaseAdapter {

	Context context;
	List<String> list;
	/**
	 * Defaults to 0, so the first entry is highlighted until refreshData sets another index. An
	 * index outside the list highlights nothing.
	 */
	int selectItem = 0;

	public SpinerAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 更换数据和选中项
	 */
	public void refreshData(List<String> list, int selectItem) {
		// Keeps the given list by reference, so a null list makes getCount throw.
		this.list = list;
		this.selectItem = selectItem;
		notifyDataSetChanged();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_search, parent, false);
		}
		TextView tv = (TextView) convertView;
		tv.setText(list.get(position));
		// Both colours are set on every bind because a recycled row may still carry the highlight
		// from the row it showed before.
		tv.setTextColor(context.getResources().getColor(position == selectItem ? R.color.wa_green : R.color.tb_hui));
		return convertView;
	}
}

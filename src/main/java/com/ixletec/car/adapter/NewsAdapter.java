/*
 * Binds NewsBean items, taken from the beans list inside a NewsBeanList, to rows showing title and
 * date. The wrapper is kept by reference and beans is read on every call, so either may be changed
 * and shown after notifyDataSetChanged. Rows are recycled with a ViewHolder in each row's tag.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.NewsBean;
import com.ixletec.car.bean.NewsBeanList;

/**
 * 资讯列表: 标题和日期
 */
public class NewsAdapter extends BaseAdapter {

	NewsBeanList list;
	Context context;

	public NewsAdapter(NewsBeanList list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// list and list.beans must both be non-null, or this throws.
		return list.beans.size();
	}

	@Override
	public Object getItem(int position) {
		return list.beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled row brings its holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewsBean bean = list.beans.get(position);
		holder.tv_title.setText(bean.NewsTitle);
		holder.tv_date.setText(bean.NewsDate);
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_date;
	}
}

/*
 * Backs a ListView with a list of NewsBean, showing each item's NewsTitle in a row inflated from
 * knowledgelist_item. Recycled rows are reused through a ViewHolder kept as the view tag.
 */
package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.NewsBean;

import java.util.List;

/**
 * 汽车知识列表, 每行显示新闻标题
 */
public class knowledgeAdapter extends BaseAdapter {

    Context context;
    List<NewsBean> list;

    public knowledgeAdapter(Context context, List<NewsBean> list) {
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
        // The position doubles as the ID, so IDs do not stay tied to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its title view is cached in the tag. A recycled row reuses the
        // cached view, which skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.knowledgelist_item, null);
            vh = new ViewHolder();
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvTitle.setText(list.get(position).NewsTitle);
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
    }
}

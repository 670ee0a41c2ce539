package com.ixletec.car.wjjtools.adapter.adapterDemo;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用Adapter: 持有数据列表, 子类实现 getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected List<T> mDatas;

    public CommonAdapter(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

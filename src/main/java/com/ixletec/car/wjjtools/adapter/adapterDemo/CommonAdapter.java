package com.ixletec.car.wjjtools.adapter.adapterDemo;

import android.widget.BaseAdapter;

/**
 * 通用Adapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
}

/*
 * Adds a footer row and listens to its own scrolling. onScroll keeps the last visible position and
 * the item count; when scrolling stops at the bottom, the footer shows and the listener's onLoad
 * runs. isLoading blocks further calls until the page calls loadComplete.
 */
package com.ixletec.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixletec.car.R;

/**
 * 滑到最后一行时加载更多: 显示底部"加载中...", 调用 ILoadListener.onLoad(),
 * 加载完后由页面调用 loadComplete() 隐藏
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private View footer;
	private int totalItemCount;
	private int lastVisibleItem;
	private boolean isLoading;
	private ILoadListener iLoadListener;

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
		addFooterView(footer);
		setOnScrollListener(this);
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is one past the last visible index, and the footer counts in totalItemCount. For
		// example, first 5 with 5 visible against a total of 10 gives 10 == 10 only when the
		// footer row is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动时最后一行(底部)可见, 且不在加载中
		if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount && !isLoading
				&& iLoadListener != null) {
			isLoading = true;
			footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
			iLoadListener.onLoad();
		}
	}

	/**
	 * 加载完成
	 */
	public void loadComplete() {
		isLoading = false;
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
	}

	public interface ILoadListener {
		void onLoad();
	}
}

/*
 * Adds nothing to ScrollView; it only passes on the constructor used when inflating from layout
 * XML.
 */
package com.ixletec.car.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页和帖子详情的滚动容器; 首页广告条的横向滑动由页面调用
 * requestDisallowInterceptTouchEvent 让给广告条
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

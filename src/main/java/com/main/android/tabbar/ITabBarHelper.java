package com.main.android.tabbar;

import android.widget.ImageView;

import java.util.HashMap;

/**
 * 底部导航栏辅助类接口,需要底部导航条的,需要实现该接口<br>
 */
public interface ITabBarHelper {
	/**
	 * 初始化购物车数量背景图片<br>
	 * 不为空时将自动绘制购物车数量
	 * */
	public int[] initShopCarNumBgs();
	
	/**
	 * 获取底部导航条组件
	 * */
	public HashMap<Integer,TabView> getTabViews();
	
	/**
	 * 初始话底部导航栏的购物车下图标显示控件<br>
	 * 功能可选
	 * */
	public ImageView initShopCarNumView();
}

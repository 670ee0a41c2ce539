/*
 * Lists the three tab-bar operations BaseActivity calls: drawing the cart badge, wiring tab clicks
 * and highlighting the current page's tab.
 */
package com.main.android.tabbar;

import android.widget.ImageView;

public interface ITabBar {
	/**
	 * 绘制底部购物车数量
	 * */
	public void drawShopCarNum(int[] shopcarBgs,ImageView shopcarNumView,int productNum);
	
	/**
	 * 给底部导航按钮添加事件监听
	 * */
	public void OnClickListener();
	
	/**
	 * 根据Activity的类名绘制背景图片(显示点亮的图片)
	 * */
	public void onDrawBottomLightImage();
}

/*
 * Holds one tab's data for TabBar: the clickable view, the activity class it opens, and the
 * drawable ids for its normal and highlighted backgrounds, all fixed at construction.
 */
package com.main.android.tabbar;

import android.view.View;

public class TabView {

	/**
	 * 导航栏点击按钮
	 * */
	protected View mTabView;
	
	/**
	 * 点击后进入的页面类
	 * */
	protected  Class<?> mClass;
	/**
	 * 正常的导航栏图片
	 * */
	protected int normalImage;
	/**
	 * 点亮后的导航栏图片
	 * */
	protected int selectedImage;
	
	
	public TabView(View view , Class<?> cls, int nImage, int sImage){
		
		mTabView = view;
		mClass = cls;
		normalImage = nImage;
		selectedImage = sImage;
	}
	
	public View getTabView(){
		return mTabView;
	}
	
	public int getNormalImage(){
		return normalImage;
	}
	
	public int getSelectedImage(){
		return selectedImage;
	}
	
	public Class<?> getActivity(){
		return mClass;
	}
}

/*
 * Holds the two SharedPreferences names under which BaseActivity stores the cart count.
 */
package com.main.android.tabbar;

/**
 * 底部导航栏辅助类接口,需要底部导航条的,需要实现该接口<br>
 */
public abstract class AbsTabBarHelper implements ITabBarHelper{
	public static final String SHOPCARNUMTABLE = "shopcarNumTable";
	public static String SHOPCARTNUM = "shopcarNum";
	
}

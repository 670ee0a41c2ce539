/*
 * Keeps app-wide settings in static fields read directly elsewhere: isDebug by LogPrinter,
 * LIGHTMODELID by TabBar and BackKeyCount by BaseActivity's double-back exit. Building any
 * subclass instance overwrites CACHE_PATH, errorProcessActivity and isDebug from its hooks; until
 * then the static defaults apply.
 */
package com.main.base;

import android.os.Environment;

public abstract class AbsInitApplication { 

	/**模拟登陆*/
	public static boolean SAMULATION = false;   	
	/**底部导航栏选中项目ID*/
	public static int LIGHTMODELID = 1000;
	/**缓存文件默认存放地址*/
	public static String CACHE_PATH = Environment.getExternalStorageDirectory() + "/yekmobiledata/";
	
	public static String ERROR_INFO = "error_info";
	/**
	 * 是否是调试状态
	 * */
	public static boolean isDebug = false;
	
	/**
	 * 任务并发数目
	 * */
	public static int taskCount = 20;
	
	/**返回键按下次数,用于双击退出*/
	public static int BackKeyCount = 0;
	
	public static boolean isUseActivityManager = true;

	public static boolean isFinish = true;
	
	/**初始化全局配置*/
	public AbsInitApplication(){
		// These hooks run before the subclass's own field initializers, so overrides must not rely
		// on subclass instance fields.
		CACHE_PATH = initCachePath();
		errorProcessActivity =  getErrorProcessActivity();
		isDebug = initIsDebug();
	}
	
	/**异常信息显示类*/
	public static Class<?> errorProcessActivity;
	
	/**初始化缓存文件*/
	public abstract String initCachePath();
	/**全局错误信息处理类*/
	public abstract Class<?> getErrorProcessActivity();
	/**是否是Debug环境*/
	public boolean initIsDebug(){
		return true;
	}
}

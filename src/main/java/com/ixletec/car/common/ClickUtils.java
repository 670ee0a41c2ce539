/*
 * Guards against repeated taps and implements a press-twice-to-confirm pattern, both timed with
 * System.currentTimeMillis against the one static lastClickTime field, so each call affects the
 * next call to either method.
 */
package com.ixletec.car.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 
 * @title : ClickUtils
 * @Description : 防止点击过快 工具类
 * 
 */
public class ClickUtils {

	// 上次点击时间
	public static long lastClickTime;

	// 快速点击间隔时间
	public static long intervalTime = 500;

	/**
	 * 判断是否为快速点击
	 * 间隔时间为500毫秒 
	 * @see {@link #intervalTime}
	 */
	static public boolean isFastClick() {
		return isFastClick(intervalTime);
	}

	/**
	 * 判断是否为快速点击 传入间隔时间
	 * 只有非快速点击才会更新上次点击时间
	 */
	static public boolean isFastClick(long intervalTime) {
		boolean flag = false;

		long currentClickTime = System.currentTimeMillis();
		long timeDuration = currentClickTime - lastClickTime;
		// Example with a 500 ms interval: last 1000, now 1300 gives 300, which is a fast click,
		// and lastClickTime stays 1000. A zero or negative gap counts as not fast and resets the
		// time.
		if (0 < timeDuration && timeDuration < intervalTime) {
			flag = true;
		} else {
			lastClickTime = currentClickTime;
		}

		return flag;
	}

	/**
	 * 
	 * @Title : doubleClickExit
	 * @Description : 双击退出
	 */
	public static void doubleClickExit(final Activity activity,
			CharSequence msg) {

		doubleClick(activity, msg, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	/**
	 * 
	 * @Title : doubleClick
	 * @Description : 双击事件
	 */
	public static void doubleClick(Context activity, CharSequence msg,
			View.OnClickListener lis) {
		// After more than 3000 ms this shows msg and restarts the window. A second call within it
		// runs lis with a null View and leaves lastClickTime unchanged.
		if ((System.currentTimeMillis() - lastClickTime) > 1000 * 3) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			lastClickTime = System.currentTimeMillis();

		} else {
			if (lis != null) {
				lis.onClick(null);
			}
		}
	}

}

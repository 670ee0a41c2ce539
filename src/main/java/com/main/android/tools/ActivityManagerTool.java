package com.main.android.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, the classes of the bottom (tab) activities and the index activity,
 * so that back on a bottom activity returns to the index and exit closes every activity.
 */
public class ActivityManagerTool {

	private static ActivityManagerTool manager;

	/**
	 * 首页Activity
	 * */
	public static Class<?> indexActivity;

	private List<Activity> activityList = new ArrayList<Activity>();

	private List<Class<?>> bottomActivities = new ArrayList<Class<?>>();

	private ActivityManagerTool() {
	}

	/**
	 * Created on first call and kept for the life of the process.
	 */
	public static ActivityManagerTool getActivityManager() {
		if (manager == null) {
			manager = new ActivityManagerTool();
		}
		return manager;
	}

	public void add(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 注册底部导航栏页面类
	 * */
	public void setBottomActivities(Class<?> cls) {
		// A null or already registered class is ignored, so each class appears once.
		if (cls != null && !bottomActivities.contains(cls)) {
			bottomActivities.add(cls);
		}
	}

	public boolean isBottomActivity(Activity activity) {
		return bottomActivities.contains(activity.getClass());
	}

	/**
	 * 返回首页
	 * */
	public void backIndex(Activity activity) {
		if (indexActivity != null) {
			Intent intent = new Intent(activity, indexActivity);
			// With CLEAR_TOP, an existing index instance is reused and everything above it is
			// finished. Without indexActivity, the page only finishes.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	/**
	 * 关闭所有页面
	 * */
	public void exit() {
		// Iterates over a copy so the list can change while activities finish.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}

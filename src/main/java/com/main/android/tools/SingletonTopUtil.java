/*
 * Separate eager singleton of the same shape, whose getActivityList hands out its own shared
 * mutable activity list.
 */
package com.main.android.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SingletonTopUtil {
	private static final SingletonTopUtil singleton = new SingletonTopUtil();
	private List<Activity> activityList = new ArrayList<Activity>();
	
	public List<Activity> getActivityList() {
		return activityList;
	}

	private SingletonTopUtil(){}
	
	public static SingletonTopUtil getInstance(){
		return singleton;
	}
}

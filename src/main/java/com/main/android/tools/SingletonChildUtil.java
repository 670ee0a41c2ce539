/*
 * Eagerly built process-wide singleton holding one mutable activity list; getActivityList returns
 * that list itself, so callers edit it directly.
 */
package com.main.android.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SingletonChildUtil {
	private static SingletonChildUtil singleton = new SingletonChildUtil();
	private List<Activity> activityList = new ArrayList<Activity>();
	
	private SingletonChildUtil(){
	}
	
	public List<Activity> getActivityList() {
		return activityList;
	}
	
	public static SingletonChildUtil getInstance(){
		return singleton;
	}
}

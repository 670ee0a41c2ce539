/*
 * Reads a last-known location once at construction, trying the enabled providers in turn and
 * keeping the first one that has a fix. The getters return its coordinates, or 0 when none was
 * found or permission was missing.
 */
package com.ixletec.car.wjjtools.wjjservice;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 经纬度: 取设备最近一次的位置, 没有位置或没有定位权限时为 0
 */
public class MyTools {

	private Location location;

	public MyTools(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				location = manager.getLastKnownLocation(provider);
				if (location != null) {
					break;
				}
			}
		} catch (SecurityException e) {
			location = null;
		}
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getlongitude() {
		return location == null ? 0 : location.getLongitude();
	}
}

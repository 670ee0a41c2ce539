/*
 * CommonBean subclass listing CityBean rows in beans, which stays null until set.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class CityListBean extends CommonBean{
	public ArrayList<CityBean> beans;
}

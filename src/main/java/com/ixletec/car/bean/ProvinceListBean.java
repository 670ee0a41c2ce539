/*
 * CommonBean subclass carrying ProvinceBean entries, each with nested citys, in beans.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ProvinceListBean extends CommonBean {
	public ArrayList<ProvinceBean> beans;
}

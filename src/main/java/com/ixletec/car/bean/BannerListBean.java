/*
 * Wraps a list of BannerBean items with CommonBean's result fields.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class BannerListBean extends CommonBean{
	public ArrayList<BannerBean> beans;
}

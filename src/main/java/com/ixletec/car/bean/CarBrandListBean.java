/*
 * CommonBean status fields plus a beans list of CarBrandBean entries.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class CarBrandListBean extends CommonBean {
	public ArrayList<CarBrandBean> beans;
}

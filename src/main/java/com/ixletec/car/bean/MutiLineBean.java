/*
 * Pairs a title with its list of QOptionDetailEntitysBean options.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class MutiLineBean {
	public String title;
	public ArrayList<QOptionDetailEntitysBean> qOptionDetailEntitysBean;
}

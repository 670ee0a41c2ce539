/*
 * CommonBean subclass whose beans list holds NewsBean items; the list starts null.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class NewsBeanList extends CommonBean {
	public ArrayList<NewsBean> beans;
}

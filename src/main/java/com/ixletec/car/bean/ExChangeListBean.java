/*
 * CommonBean subclass carrying ExChangeBean prizes in beans; the list starts null.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ExChangeListBean extends CommonBean{

	public ArrayList<ExChangeBean> beans;
}

/*
 * Serializable CommonBean subclass whose private beans list has no accessor here.
 */
package com.ixletec.car.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBackListBean extends CommonBean implements Serializable {

	private ArrayList<UserBackBean> beans;

}

/*
 * Result wrapper whose beans list holds CarModelBean entries, null until assigned.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class CarModelListBean extends CommonBean{
	public ArrayList<CarModelBean> beans;
}

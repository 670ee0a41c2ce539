/*
 * Carries CarOutPut rows in beans alongside CommonBean's Result and error messages.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class CarOutPutListBean extends CommonBean{
	public ArrayList<CarOutPut> beans;
}

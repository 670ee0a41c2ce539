/*
 * CommonBean subclass carrying QuestionBean entries in beans; the list starts null.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class QuestionListBean extends CommonBean {
	public ArrayList<QuestionBean> beans;
}

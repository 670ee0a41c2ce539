/*
 * Title and date pair set by its constructor, plus CommonBean status fields.
 */
package com.ixletec.car.bean;

public class ActivityBean extends CommonBean {
	public String title;
	public String date;

	public ActivityBean(String title, String date) {
		super();
		this.title = title;
		this.date = date;
	}

}

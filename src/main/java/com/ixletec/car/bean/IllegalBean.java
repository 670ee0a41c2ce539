/*
 * carNo, content and date strings set by the constructor, alongside CommonBean's result fields.
 */
package com.ixletec.car.bean;

public class IllegalBean extends CommonBean {
	public String carNo;
	public String content;
	public String date;

	public IllegalBean(String carNo, String content, String date) {
		super();
		this.carNo = carNo;
		this.content = content;
		this.date = date;
	}

}

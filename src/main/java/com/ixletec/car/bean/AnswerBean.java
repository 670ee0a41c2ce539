/*
 * Plain holder for a key string, subjectid string and sortID integer.
 */
package com.ixletec.car.bean;

public class AnswerBean {
	public String key;
	public String subjectid;
	public int sortID;

}

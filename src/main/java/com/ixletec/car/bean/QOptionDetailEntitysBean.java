package com.ixletec.car.bean;

/**
 * One option; QOID links it to its question.
 */
public class QOptionDetailEntitysBean {
	public int QODID;// 编号
	public String QODContent;// 选项内容
	public String QODNum; // 选项文字号
	public int QOID;// 问题ID
}

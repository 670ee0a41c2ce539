/*
 * One option's QODContent text and its counted total in QODCountNum.
 */
package com.ixletec.car.bean;

public class StatisticsEntitysBean {
	public String QODContent;// 统计问题内容
	public int QODCountNum;// 数量
}

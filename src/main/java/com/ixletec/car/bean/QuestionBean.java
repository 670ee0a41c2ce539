package com.ixletec.car.bean;

import java.io.Serializable;

/**
 * Serializable for passing between screens; the dates are yyyyMMdd strings.
 */
public class QuestionBean implements Serializable {
	public String QID; // 问卷ID
	public String QTitle;// 问卷标题
	public String QDesc;// 问卷说明
	public String QUnit; // 问卷回报单位
	public int QPoint; // 问卷回报积分
	public String QStartTime; // 问卷开始时间yyyyMMdd
	public String QEndTime;// 问卷结束时间yyyyMMdd
	public String QCreateTime; // 创建时间yyyyMMdd
	public int QStatus;// 状态(0: 争对全部用户，1: 车主，2: 厂商)
	public String QCategory;// 问卷类型(1:车辆客户问卷,2:车主满意度调查问卷)
	/**
	 * Total question count, used as the full length of the questionnaire.
	 */
	public int QMaxCount;// 问卷总题目数量
	public String QByTime;
}

package com.ixletec.car.bean;

/**
 * Subject entry; the range bounds are strings.
 */
public class SubjectEntitysBean {
	/*
	 * SubjectTitle 题型标题 String SubjectID 题型编号 int QID 问卷ID int QOID 问题ID int
	 * SubjectType 题型类型(1:单选，2多选，3:简答，4:文本，4:数字，5:范围) String RangeMin 范围题目问题答案下线
	 * String RangeMax 范围题目问题答案上线 String
	 */
	public String SubjectTitle;
	public int SubjectID;
	public int QID;
	public int QOID;
	public String SubjectType;
	public String RangeMin;
	public String RangeMax;
}

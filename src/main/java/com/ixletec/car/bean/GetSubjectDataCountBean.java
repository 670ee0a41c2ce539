/*
 * Subject title and type, with counts as a StatisticsEntitysBean list and as the StatisticsEntitys
 * string.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class GetSubjectDataCountBean extends CommonBean {
	public String SubjectTitle;
	public ArrayList<StatisticsEntitysBean> statisticsEntitysBean;
	public String StatisticsEntitys;
	public String SubjectType;
}

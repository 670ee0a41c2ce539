/*
 * Question detail response holding three lists: option details, subject entities and
 * SubjectLogicBean entries. Each list is null until assigned.
 */
package com.ixletec.car.bean;

import com.ixletec.car.wjjtools.adapter.bean.SubjectLogicBean;

import java.util.ArrayList;

public class QuesstionDetaislBean extends CommonBean {
	public ArrayList<QOptionDetailEntitysBean> qOptionDetailEntitysBeans;
	public ArrayList<SubjectEntitysBean> subjectEntitysBeans;
	public ArrayList<SubjectLogicBean> subjectLogicEntitysBeans;
}

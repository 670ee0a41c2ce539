/*
 * Groups AnswerBean answers for qid with start time, sort position and question total.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ISEQAnswerBean extends CommonBean {
	public int qid;
	public ArrayList<AnswerBean> answers;
	public String QStartTime;
	public int sortPosition;
	public int totalQuesstionCount;
}

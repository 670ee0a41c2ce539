/*
 * Public-field holder for one jump rule; QODID is a String here, unlike the int QODID of
 * QuestionOptionDetailBean.
 */
package com.ixletec.car.wjjtools.adapter.bean;

public class SubjectLogicBean {
    public int LogicID;
    public int SubjectID;
    public int NextSubjectId;
    public int LenMax;
    public int LenMin;
    public String LogicType;
    public String QODID;
}

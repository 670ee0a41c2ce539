/*
 * Public-field holder for one answer option; adapters show QODContent as its text.
 */
package com.ixletec.car.wjjtools.adapter.bean;

public class QuestionOptionDetailBean {
    public int QOID;
    public int QODID;
    public String QODNum;
    public String QODContent;
}

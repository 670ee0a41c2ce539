/*
 * Public-field holder for an option group; its two integer id lists start empty rather than null.
 */
package com.ixletec.car.wjjtools.adapter.bean;

import java.util.ArrayList;

public class QuestionOptionsBean {
    public int QOID;
    public String QOType;
    public String QODesc;
    public String QOTitle;
    public String QOCategory;
    public ArrayList<Integer> detailIdList = new ArrayList<>();
    public ArrayList<Integer> matrixDetailList = new ArrayList<>();

}

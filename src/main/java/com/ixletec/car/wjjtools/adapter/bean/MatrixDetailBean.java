/*
 * Plain public-field holder for one matrix row; MatrixCheckAdapter reads its QOHDContent as the
 * row text.
 */
package com.ixletec.car.wjjtools.adapter.bean;

public class MatrixDetailBean {
    public int QOHDID;
    public int QOID;
    public String QOHDContent;
    public String QOHDNum;
    public int QOHDRangeMax;
    public int QOHDRangeMin;
    public String QOHDRule;
    public String QOHDVlaue;
}

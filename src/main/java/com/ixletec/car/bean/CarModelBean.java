/*
 * Pairs a model's id and name with its brand's id and name.
 */
package com.ixletec.car.bean;

public class CarModelBean {
	public String ModelID;
	public String ModelName;
	public String BrandID;
	public String BrandName;
}

/*
 * Holds a brand's BrandID, BrandName and BrandIco, all as strings.
 */
package com.ixletec.car.bean;

public class CarBrandBean {
	public String BrandID;
	public String BrandName;
	public String BrandIco;
}

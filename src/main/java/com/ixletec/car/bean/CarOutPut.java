/*
 * Links a brand id and a model id to one volume id and value.
 */
package com.ixletec.car.bean;

public class CarOutPut {

	public String BrandId;// 品牌ID
	public String ModelId;// 车型ID
	public String VolumeId;
	public String VolumeValue;
}

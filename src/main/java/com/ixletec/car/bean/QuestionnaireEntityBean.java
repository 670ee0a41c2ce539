/*
 * Same three brand strings as CarBrandBean, but without CommonBean status fields.
 */
package com.ixletec.car.bean;

public class QuestionnaireEntityBean {

	public String BrandID;// 品牌ID
	public String BrandName;// 品牌名称
	public String BrandIco;// 品牌图标
}

package com.ixletec.car.bean;

/**
 * Dictionary entry; unlike PostTypeBean, DIC_CODE is a string.
 */
public class ProfessionalBean {
	/*
	 * DIC_CODE数字编码 DIC_TEXT 字典标签 DICNAME 字典名称 DIC_VALID 字典备注
	 */

	public String DIC_TEXT;
	public String DIC_CODE;
	public String DICNAME;
	public String DIC_VALID;
}

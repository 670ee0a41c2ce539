package com.ixletec.car.bean;

/**
 * Dictionary entry; DIC_CODE is an int here.
 */
public class PostTypeBean extends CommonBean{
	/*
	 * DIC_CODE数字编码 DIC_TEXT 字典标签 DICNAME 字典名称 DIC_VALID 字典备注 Remark 是否有效(0-无效)
	 */

	public String Remark;
	public String DIC_TEXT;
	public int DIC_CODE;
	public String DICNAME;
	public String DIC_VALID;
}

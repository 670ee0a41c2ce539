/*
 * Serializable news item whose type and date are held as strings, so callers must parse them.
 */
package com.ixletec.car.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {
	public String NewsContent;// 新闻正文
	public String NewsType;// 新闻类型[0-优惠新闻;1-业内新闻]
	public String NewsTitle; // 新闻标题
	public String NewsDate; // 新闻日期(yyyyMMdd)
	public String NewsID; // 新闻ID

}

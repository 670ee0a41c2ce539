package com.ixletec.car.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @title : TimeUtils
 * @Description : 时间格式化工具类
 * 
 */
public class TimeUtils {

	/**
	 * 按格式转换时间, 例如 "yyyy/MM/dd HH:mm:ss"
	 */
	public static String formatDateStr(Date date, String pattern) {
		// This formats in the device's default locale and time zone. A new formatter is made on
		// each call.
		return new SimpleDateFormat(pattern).format(date);
	}
}

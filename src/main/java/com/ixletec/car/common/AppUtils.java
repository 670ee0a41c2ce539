/*
 * Reads a whole file into a String through Tools.InputStreamToString, and returns null when any
 * IOException occurs.
 */
package com.ixletec.car.common;

import com.main.android.tools.Tools;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 
 * @title : AppUtils
 * @Description : 文件读取工具类
 * 
 */
public class AppUtils {

	/**
	 * 读取文件内容(UTF-8), 读取失败返回null
	 */
	public static String readFileToString(String path) {
		try {
			return Tools.InputStreamToString(new FileInputStream(path));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Keeps the picked image paths in one static map that any screen can read or change, and remove()
 * empties it.
 */
package com.example.testpic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已选的图片, 以文件路径为键 (值也是路径), 按选择的先后排列
 */
public class Bimp {

	public static Map<String, String> map = new LinkedHashMap<String, String>();

	public static void remove() {
		map.clear();
	}
}

package com.main.android.parse;

import java.io.File;

/**
 * 数据模型需要实现的接口
 */
public interface DefaultJSONData {
	/**
	 * 
	 * parse 将json数据转换成对应需要的解析实体model的时候调用的方法
	 * 
	 * @param jsonData 解析数据
	 */
	public Object parse(String jsonData);
	/**
	 * 
	 * parse 解析文件中的数据
	 * 
	 * @param file 解析数据
	 */
	public Object parse(File file);
}

package com.main.android.parse;

import java.io.File;

/**
 * 
 * <p>
 * 1,此为解析动作所有实现类都需要实现的接口 {@link ParserInterface} <br>
 * 解析方式都必须实现此基类 {@link ParserFactory#createParser(int)} <br>
 * 2,进行解析的函数都必须实现此接口 {@link ParserInterface#parse(String, Object)} <br>
 * 或{@link ParserInterface#parse(File, Object)}
 */
public interface ParserInterface {
	/**
	 * 
	 * 解析方式{@link ParserFactory#PARSER_TYPE_JSON}实现类__JSON
	 * 
	 * @param jsonData  json字符串
	 * @param object   数据模型对象
	 * */
	public Object parse(String jsonData, Object object);

	/**
	 * 
	 * 方法过载 _file
	 * 
	 * @param file  文件路径
	 * @param parser 数据模型对象
	 * */
	public Object parse(File file, Object parser);

}

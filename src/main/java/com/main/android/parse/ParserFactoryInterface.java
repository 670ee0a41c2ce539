package com.main.android.parse;

/**
 * 
 * 此为解析工厂的所有实现类都需要实现的接口 {@link ParserFactory}
 */
public interface ParserFactoryInterface {
	/**
	 * 
	 * createParser 创建对应解析的动作
	 * 
	 * @param parseType
	 *            动作类型必须为ParserFactory提供的标识 构建不同类型的解析动作
	 * */
	public ParserInterface createParser(int parseType);
}

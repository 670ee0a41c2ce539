/*
 * Maps a parser type constant to a new parser object on each call: 100 gives JSONParser, 101 gives
 * XMLParser and 102 gives AutoJSONParser.
 */
package com.main.android.parse;

/**
 * <p>
 * ParserFactory解析工厂提供创建不同的解析动作<br>
 * {@link ParserFactory#createParser(int)}来创建不同的解析
 */
public class ParserFactory implements ParserFactoryInterface {
	/** json 的解析方法结果存储在实现{@link DefaultJSONData}的接口中 */
	public static final int PARSER_TYPE_JSON = 100;

	/**
	 * XML parsing gives its results through the SAX DefaultHandler passed as the model object, not
	 * through a return value.
	 */
	public static final int PARSER_TYPE_XML = 101;
	/**自动注入对象 比默认的json多了些自动删选功能。数值型自动转换成String类型，支持map装myModel  注意不支持二维数组 */
	public static final int PARSE_AUTO_JSON = 102;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.main.android.parse.ParserFactoryInterface#createParser(int)
	 */
	@Override
	public ParserInterface createParser(int parseType) {
		if (parseType == PARSER_TYPE_JSON) {
			return new JSONParser();
		} else if (parseType == PARSER_TYPE_XML) {
			return new XMLParser();
		} else if (parseType == PARSE_AUTO_JSON) {
			return new AutoJSONParser();
		} else {
			// An unrecognised type falls back to JSONParser instead of failing, so a wrong
			// constant still returns a usable parser.
			return new JSONParser();
		}
	}

}

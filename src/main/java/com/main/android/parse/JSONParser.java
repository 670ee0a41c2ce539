/*
 * Hands JSON text to a model that implements DefaultJSONData and lets the model's own parse method
 * fill itself. The File overload reads the whole file into one string and then sends it through a
 * new JSON parser's string overload, so both paths end in the same checks.
 */
package com.main.android.parse;

import com.main.android.tools.LogPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * <p>
 * 把JSON数据交给实现{@link DefaultJSONData}的数据模型解析
 */
public class JSONParser implements ParserInterface {

	@Override
	public Object parse(String inputSting, Object object) {
		if (object == null) {
			LogPrinter.debugError("解析器不能为空");
			return null;
		} else if (inputSting == null) {
			LogPrinter.debugError("网络请求到的json数据为空");
			return null;
		} else if (object instanceof DefaultJSONData) {
			((DefaultJSONData) object).parse(inputSting);
			return object;
		} else {
			LogPrinter.debugError("请传入正确的解析数据模型，必须实现引擎中的DefaultJSONData");
			return null;
		}
	}

	@Override
	public Object parse(File file, Object parser) {
		if (parser == null) {
			LogPrinter.debugError("解析器不能为空");
			return null;
		} else {
			Object obj = null;
			String jsonResult = "";
			 InputStreamReader isr = null;
			 // This runs before the try, so a null file throws NullPointerException, while a file
			 // that does not exist returns null.
			 if(file.exists()==false){
				 return null;
			 }
			  try {
			    isr = new InputStreamReader(file.toURI().toURL().openStream());
				ParserInterface mParser = new ParserFactory().createParser(ParserFactory.PARSER_TYPE_JSON);
			    BufferedReader bufferedReader = new BufferedReader(isr);  
			    StringBuffer stringBuffer = new StringBuffer();  
			    String  line  = "";  
			    // readLine drops line terminators and the lines are joined with no separator, so
			    // the whole file becomes a single line of text.
			    while ((line = bufferedReader.readLine()) != null) {  
			    	stringBuffer.append(line);  
			    }   
			   bufferedReader.close();
			   jsonResult = stringBuffer.toString();
			   // Passing through the string overload applies its checks again, so a model that is
			   // not a DefaultJSONData yields null there too.
			   obj = mParser.parse(jsonResult, parser);
			   } catch (Exception e) {
				    e.printStackTrace();
			   } 
			
			if (jsonResult == null) {
				LogPrinter.debugError("网络请求到的json数据为空");
				return null;
			}

			if (parser instanceof DefaultJSONData) {
				 
			} else {
				return null;
			}
			return obj;
		}
	}

}

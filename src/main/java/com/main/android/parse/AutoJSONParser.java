/*
 * Parses a JSON string in two stages. JSONData2HashMap first turns it into nested HashMaps, Object
 * arrays and Strings. Object2Model then copies those values by reflection into the fields of the
 * given model that have the same names.
 */
package com.main.android.parse;

import com.main.android.exception.NotHashMapException;
import com.main.android.parse.auto.JSONData2HashMap;
import com.main.android.parse.auto.Object2Model;

import java.io.File;

/**
 * <p>
 * 先把JSON字符串转换成Map或数组，再自动映射到传入的数据模型
 */
public class AutoJSONParser implements ParserInterface {

	@Override
	public Object parse(String inputSting, Object object) {
		JSONData2HashMap factory = new JSONData2HashMap();
		Object mapData = factory.parse(inputSting);
		
		Object2Model o2m = new Object2Model();
		Object data = null;
		try {
			// An empty or null string leaves mapData null, so object2Model throws
			// NotHashMapException; the trace is printed and null is returned.
			data = o2m.object2Model(object,mapData);
		} catch (NotHashMapException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public Object parse(File file, Object object) {
		return null;
	}
}

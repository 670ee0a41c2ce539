package com.main.android.parse.auto;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 把JSON字符串转换成HashMap或Object[]，其中的值都转换成String
 */
public class JSONData2HashMap implements IJSONData2HashMap {

	/**
	 * 解析JSON字符串，以"["开头的转换成Object[]，其他转换成HashMap
	 * 
	 * @param json
	 * */
	public Object parse(String json) {
		Object obj = null;
		if (json != null && !"".equals(json)) {
			// Only the first character is checked, so text with whitespace before '[' goes to the
			// object branch.
			if (json.startsWith("[")) {
				try {
					JSONArray array = new JSONArray(json);
					int len = array.length();
					Object objs[] = new Object[len];
					// obj is set before the loop, so the array that is returned has exactly
					// array.length() slots.
					obj = objs;
					for (int i = 0; i < len; i++)
						objs[i] = decompile(array.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				JSONObject json_ = null;
				HashMap<String, Object> jsonMap = new HashMap<String, Object>();
				try {
					json_ = new JSONObject(json);
					Iterator<String> keys = json_.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						Object data = json_.get(key);
						jsonMap.put(key, decompile(data));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				obj = jsonMap;
			}
		} else
			Log.e("error", "json字符串为空");
		return obj;
	}

	/**
	 * 以UTF-8读取流中的JSON字符串再解析
	 * 
	 * @param stream
	 * */
	public Object parse(InputStream stream) {
		try {
			// The stream is decoded as UTF-8, and its lines are joined with no separator before
			// being parsed as one string.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new BufferedInputStream(stream),"UTF-8"));
			String line = null;
			StringBuffer buff = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				buff.append(line);
			}
			reader.close();
			return parse(buff.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A read failure prints a trace and returns null.
		return null;
	}

	/**
	 * 递归调用
	 * 
	 * @param obj
	 * 
	 * */
	private Object decompile(Object obj) {
		// Recursion follows the JSON nesting: arrays and objects are rebuilt element by element,
		// and anything else goes to the final branch.
		Object objs = null;
		if (obj instanceof JSONArray) { // 数组
			int _len = ((JSONArray) obj).length();
			Object _objs[] = new Object[_len];
			objs = _objs;
			for (int i = 0; i < _len; i++)
				try {
					_objs[i] = decompile(((JSONArray) obj).get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		} else if (obj instanceof JSONObject) { // Map
			HashMap<String, Object> jsonMap = new HashMap<String, Object>();
			JSONObject json_obj = null;
			try {
				json_obj = (JSONObject) obj;
				Iterator<String> keys = json_obj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					Object data = json_obj.get(key);
					jsonMap.put(key, decompile(data));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			objs = jsonMap;
		} else {
			// Scalars become their string form: the number 12 becomes "12", true becomes "true",
			// and JSONObject.NULL becomes "null".
			objs = String.valueOf(obj);
		}
		return objs;
	}

}

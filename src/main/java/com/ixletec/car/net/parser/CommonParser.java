/*
 * Reads only the common status fields of a reply (success flag, message and error texts) into a
 * CommonBean, ignores any other keys, and keeps the result in the public bean field as well as
 * returning it.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CommonBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser implements DefaultJSONData {

	public CommonBean bean;

	@Override
	public Object parse(String json) {
		bean = new CommonBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrMessage = jObject.optString("ErrMessage"); 
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");
			} catch (JSONException e) {
				// On invalid JSON no field is set, and the bean is still returned.
				e.printStackTrace();
			}
		}
		return bean;
	}

	@Override
	public Object parse(File file) {
		return null;
	}

}

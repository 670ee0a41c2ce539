/*
 * Parses a city list reply into a CityListBean. The common status fields come from the top-level
 * object, then one CityBean is built per "CityEntity" element with its id, city id and name. The
 * bean is rebuilt on each call, kept in the public bean field and returned.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CityBean;
import com.ixletec.car.bean.CityListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser implements DefaultJSONData {

	public CityListBean bean;

	@Override
	public Object parse(String json) {
		bean = new CityListBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");

				// A missing array leaves beans unset while the status fields remain.
				JSONArray array = jObject.optJSONArray("CityEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<CityBean> bs = new ArrayList<CityBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						CityBean cityBean = new CityBean();
						cityBean.id = object.optString("id");
						cityBean.cityID = object.optString("cityID");
						cityBean.city = object.optString("city");
						bs.add(cityBean);
					}
					bean.beans = bs;
				}
			} catch (JSONException e) {
				// Malformed JSON is only logged, and the bean built so far is still returned.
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

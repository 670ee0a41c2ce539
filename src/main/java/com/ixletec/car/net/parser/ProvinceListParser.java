/*
 * Turns a province-list response into a ProvinceListBean. It copies the status and error fields
 * and maps each entry of the "ProvinceEntity" array to a ProvinceBean with an id, province ID and
 * name.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.ProvinceBean;
import com.ixletec.car.bean.ProvinceListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceListParser implements DefaultJSONData {

	public ProvinceListBean bean;

	@Override
	public Object parse(String jsonData) {
		// A fresh bean on each call, so null or malformed input returns a bean with only defaults.
		bean = new ProvinceListBean();
		if (jsonData != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				bean.Result = jsonObject.optBoolean("Result");
				bean.Message = jsonObject.optString("Message");
				bean.InputAndOutPut = jsonObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jsonObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jsonObject.optString("ErrSysTrackMessage");

				JSONArray array = jsonObject.optJSONArray("ProvinceEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<ProvinceBean> beans = new ArrayList<ProvinceBean>();
					for (int i = 0; i < length; i++) {
						// optJSONObject gives null for a non-object element, and the next line
						// would then fail on it.
						JSONObject jsonObject2 = array.optJSONObject(i);
						ProvinceBean provinceBean = new ProvinceBean();
						provinceBean.id = jsonObject2.optString("id");
						provinceBean.provinceID = jsonObject2.optString("provinceID");
						provinceBean.province = jsonObject2.optString("province");
						beans.add(provinceBean);
					}

					// Assigned only when the array exists; otherwise beans keeps the default of
					// ProvinceListBean.
					this.bean.beans = beans;
				}
			} catch (JSONException e) {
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

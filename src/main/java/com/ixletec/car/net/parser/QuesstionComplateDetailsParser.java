/*
 * Turns a response into a CarBrandListBean. It copies the status and error fields. It then maps
 * each entry of the "CityEntity" array to a CarBrandBean with a brand ID, name and icon. The class
 * name and the array key do not describe brand data, but the mapping works as written.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CarBrandBean;
import com.ixletec.car.bean.CarBrandListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuesstionComplateDetailsParser implements
		DefaultJSONData {
	public CarBrandListBean bean;

	@Override
	public Object parse(String jsonData) {
		// A fresh bean on each call, so null or malformed input returns a bean with only defaults.
		bean = new CarBrandListBean();
		if (jsonData != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				bean.Result = jsonObject.optBoolean("Result");
				bean.Message = jsonObject.optString("Message");
				bean.InputAndOutPut = jsonObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jsonObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jsonObject
						.optString("ErrSysTrackMessage");
				
				// The brand entries are read from the array under the "CityEntity" key. A missing
				// array leaves beans at its default.
				JSONArray array = jsonObject.optJSONArray("CityEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<CarBrandBean> beans = new ArrayList<CarBrandBean>();
					for (int i = 0; i < length; i++) {
							JSONObject jsonObject2 = array.optJSONObject(i);
							CarBrandBean carBrandBean = new CarBrandBean();
							carBrandBean.BrandID = jsonObject2.optString("BrandID");
							carBrandBean.BrandName = jsonObject2.optString("BrandName");
							carBrandBean.BrandIco = jsonObject2.optString("BrandIco");
							beans.add(carBrandBean);
					}
					
					// The list keeps the order of the JSON array.
					bean.beans = beans;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * File input is not handled; this overload always returns null.
	 */
	@Override
	public Object parse(File file) {
		return null;
	}
}

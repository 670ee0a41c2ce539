/*
 * Converts a car brand list reply into a CarBrandListBean. The shared status fields (Result,
 * Message and the error texts) come from the top-level object, and each "CarBrandEntity" element
 * becomes a CarBrandBean. Each call replaces the public bean field with the result and also
 * returns it.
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

public class CarBrandListParser implements DefaultJSONData {

	/** 品牌列表数据 */
	public CarBrandListBean bean;

	@Override
	public Object parse(String json) {
		bean = new CarBrandListBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");

				// Without this array the status fields are still filled and beans stays unset.
				JSONArray array = jObject.optJSONArray("CarBrandEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<CarBrandBean> bs = new ArrayList<CarBrandBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						CarBrandBean brandBean = new CarBrandBean();
						// 品牌编号
						brandBean.BrandID = object.optString("BrandID");
						// 品牌名称
						brandBean.BrandName = object.optString("BrandName");
						// 品牌Logo
						brandBean.BrandIco = object.optString("BrandIco");
						bs.add(brandBean);
					}
					bean.beans = bs;
				}
			} catch (JSONException e) {
				// Invalid JSON leaves the bean empty or partly filled rather than failing the
				// call.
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

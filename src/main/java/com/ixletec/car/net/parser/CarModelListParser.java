/*
 * Converts a car model list reply into a CarModelListBean. It copies the common status fields from
 * the top-level object and turns each "CarModelEntity" element into a CarModelBean that carries
 * both the brand and the model id and name. Each call replaces the public bean field with a new
 * result, which is also returned.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CarModelBean;
import com.ixletec.car.bean.CarModelListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModelListParser implements DefaultJSONData {

	/** 车辆型号结果数据 */
	public CarModelListBean bean;

	@Override
	public Object parse(String json) {
		bean = new CarModelListBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");

				// If the key is missing or not an array, only the status fields are set.
				JSONArray array = jObject.optJSONArray("CarModelEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<CarModelBean> bs = new ArrayList<CarModelBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						CarModelBean carModelBean = new CarModelBean();
						// 品牌编号
						carModelBean.BrandID = object.optString("BrandID");
						// 品牌名称
						carModelBean.BrandName = object.optString("BrandName");
						// 车辆型号编号
						carModelBean.ModelID = object.optString("ModelID");
						// 车辆型号名称
						carModelBean.ModelName = object.optString("ModelName");
						bs.add(carModelBean);
					}
					bean.beans = bs;
				}
			} catch (JSONException e) {
				// Parsing errors are only printed, and the caller still gets the partly filled
				// bean.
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

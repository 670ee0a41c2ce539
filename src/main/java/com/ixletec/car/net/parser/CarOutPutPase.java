/*
 * Reads a car volume list reply. The common status fields go into a CarOutPutListBean, and each
 * "CarVolumeEntity" element becomes a CarOutPut with model, brand and volume ids plus the volume
 * name. The results are left in the public beans field, which callers read after parse returns.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CarOutPut;
import com.ixletec.car.bean.CarOutPutListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarOutPutPase implements DefaultJSONData {

	/** 返回车辆排量列表数据 */
	public CarOutPutListBean beans;

	@Override
	public Object parse(String json) {
		// The field is replaced before parsing, so a null input or a failed parse leaves a fresh
		// empty bean in it.
		beans = new CarOutPutListBean();
		try {
			if (json != null) {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				beans.Result = jObject.optBoolean("Result");
				beans.Message = jObject.optString("Message");
				beans.InputAndOutPut = jObject.optString("InputAndOutPut");
				beans.ErrSysMessage = jObject.optString("ErrSysMessage");
				beans.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");

				// 车辆排量列表
				JSONArray array = jObject.optJSONArray("CarVolumeEntity");
				if (array != null) {
					int length = array.length();
					ArrayList<CarOutPut> bean = new ArrayList<CarOutPut>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						// JSON keys ending in "ID" map onto fields ending in "Id", and
						// "VolumeName" fills VolumeValue.
						CarOutPut caroutput = new CarOutPut();
						// 车辆型号编号
						caroutput.ModelId = object.optString("ModelID");
						// 汽车品牌编号
						caroutput.BrandId = object.optString("BrandID");
						// 排量编号
						caroutput.VolumeId = object.optString("VolumeID");
						// 排量
						caroutput.VolumeValue = object.optString("VolumeName");
						bean.add(caroutput);
					}
					beans.beans = bean;
				}

			}
			return null;
		} catch (Exception e) {
			return null;
		}

	}

	@Override
	public Object parse(File file) {
		return null;
	}

}

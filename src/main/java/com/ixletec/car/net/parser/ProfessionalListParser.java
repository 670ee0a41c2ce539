/*
 * Turns a position-dictionary response into a ProfessionalListBean. It copies the status and error
 * fields. It then maps each entry of the "ISE_GetPositionEntity" array to a ProfessionalBean
 * holding the dictionary name, code, text and validity.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.ProfessionalBean;
import com.ixletec.car.bean.ProfessionalListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionalListParser implements DefaultJSONData {
	
	public ProfessionalListBean bean;

	@Override
	public Object parse(String jsonData) {
		// A fresh bean on each call, so null or malformed input returns a bean with only defaults.
		bean = new ProfessionalListBean();
		if (jsonData!=null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				bean.Result = jsonObject.optBoolean("Result");
				bean.Message = jsonObject.optString("Message");
				bean.InputAndOutPut = jsonObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jsonObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jsonObject.optString("ErrSysTrackMessage");
				
				JSONArray array = jsonObject.optJSONArray("ISE_GetPositionEntity");
				if (array!=null) {
					int length = array.length();
					ArrayList<ProfessionalBean> beans = new ArrayList<ProfessionalBean>();
					for (int i=0;i<length;i++) {
						JSONObject jsonObject2 = array.optJSONObject(i);
						// This local shadows the field of the same name, which is why the list is
						// stored through this.bean below.
						ProfessionalBean bean = new ProfessionalBean();
						bean.DICNAME = jsonObject2.optString("DICNAME");
						bean.DIC_CODE = jsonObject2.optString("DIC_CODE");
						bean.DIC_TEXT = jsonObject2.optString("DIC_TEXT");
						bean.DIC_VALID = jsonObject2.optString("DIC_VALID");
						beans.add(bean);
					}

					// If the array is missing, beans keeps whatever default ProfessionalListBean
					// gives it.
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

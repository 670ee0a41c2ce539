/*
 * Reads the "DICDATAEntitys" array of a dictionary response into a list of PostTypeBean. Each bean
 * holds a code, text, validity flag, name and remark.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.PostTypeBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTypeParser implements DefaultJSONData {
	public ArrayList<PostTypeBean> list;

	@Override
	public Object parse(String jsonData) {
		// A new list is made on each call, so null input yields an empty list.
		list = new ArrayList<PostTypeBean>();
		if (jsonData != null) {
			try {
				JSONObject object = new JSONObject(jsonData);
				
				// getJSONArray throws when the key is missing or not an array, and the catch then
				// returns the still empty list.
				JSONArray array = object.getJSONArray("DICDATAEntitys");
				if (array != null) {
					PostTypeBean bean ;
					for (int i = 0; i < array.length(); i++) {
						
						 bean = new PostTypeBean();
						
						// The same element is fetched again for each field, and a non-object
						// element throws JSONException, ending the loop with the items parsed so
						// far.
						bean.DIC_CODE = ((JSONObject)array.get(i)).optInt("DIC_CODE");
						bean.DIC_TEXT = ((JSONObject)array.get(i)).optString("DIC_TEXT");
						bean.DIC_VALID =((JSONObject)array.get(i)).optString("DIC_VALID");
						bean.DICNAME = ((JSONObject)array.get(i)).optString("DICNAME");
						bean.Remark = ((JSONObject)array.get(i)).optString("Remark");
						list.add(bean);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public Object parse(File file) {
		return null;
	}

}

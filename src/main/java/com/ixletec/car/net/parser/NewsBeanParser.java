/*
 * Turns a news response into a NewsBeanList. It copies the status and error fields and builds a
 * NewsBean for each entry of the "NewsList" array. A single "News" entry, sent as a JSON string,
 * takes precedence. When that entry is non-blank, it replaces any list built from the array.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.NewsBean;
import com.ixletec.car.bean.NewsBeanList;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsBeanParser implements DefaultJSONData {

	public NewsBeanList bean;

	@Override
	public Object parse(String jsonData) {
		// For null input no new list is created, so the method returns whatever the field already
		// holds: null on a fresh parser, or the previous result on a reused one.
		if (jsonData != null) {
			bean = new NewsBeanList();
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				bean.Result = jsonObject.optBoolean("Result");
				bean.Message = jsonObject.optString("Message");
				bean.InputAndOutPut = jsonObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jsonObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jsonObject
						.optString("ErrSysTrackMessage");
				bean.ErrMessage = jsonObject.optString("ErrMessage");
				// If "NewsList" is missing, beans keeps the default that NewsBeanList gives it.
				JSONArray array = jsonObject.optJSONArray("NewsList");
				if (array != null) {
					int length = array.length();
					ArrayList<NewsBean> beans = new ArrayList<NewsBean>();
					for (int i = 0; i < length; i++) {
						JSONObject json = array.optJSONObject(i);
						NewsBean newsBean = new NewsBean();
						newsBean.NewsID = json.optString("NewsID");
						newsBean.NewsTitle = json.optString("NewsTitle");
						newsBean.NewsContent = json.optString("NewsContent");
						newsBean.NewsType = json.optString("NewsType");
						newsBean.NewsDate = json.optString("NewsDate");
						beans.add(newsBean);
					}
					bean.beans = beans;
				}
				
				// a single "News" entry replaces the list
				String inputJson = jsonObject.optString("News");
				// optString yields "" for a missing key, so only a non-blank value is parsed again
				// as JSON. For example, a response with five NewsList items plus a News entry ends
				// with a list of one.
				if (inputJson!=null && !"".equals(inputJson.trim())) {
					
					 JSONObject json = new JSONObject(inputJson);
					 if (json!=null) {
						 NewsBean newsBean = new NewsBean();
							newsBean.NewsID = json.optString("NewsID");
							newsBean.NewsTitle = json.optString("NewsTitle");
							newsBean.NewsContent = json.optString("NewsContent");
							newsBean.NewsType = json.optString("NewsType");
							newsBean.NewsDate = json.optString("NewsDate");
							bean.beans = new ArrayList<NewsBean>();
							bean.beans.add(newsBean);
					}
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

/*
 * Reads a top-level JSON array of banner entries, each with title, description, link and picture,
 * into a BannerListBean that is kept in the public bean field and returned.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.BannerBean;
import com.ixletec.car.bean.BannerListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerParser implements DefaultJSONData {

	public BannerListBean bean;

	@Override
	public Object parse(String json) {
		bean = new BannerListBean();
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				if (array != null) {
					int length = array.length();
					ArrayList<BannerBean> list = new ArrayList<BannerBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						BannerBean bb = new BannerBean();
						// getString throws when a key is missing, so one incomplete entry ends the
						// whole loop and leaves bean.beans unset, and the catch below absorbs it.
						bb.title = object.getString("title");
						bb.des = object.getString("des");
						bb.url = object.getString("url");
						bb.pic = object.getString("pic");
						list.add(bb);
					}
					bean.beans = list;
				}
			} catch (Exception e) {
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

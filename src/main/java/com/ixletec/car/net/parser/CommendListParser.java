/*
 * Reads the "COMMENTEntitys" array of a reply into a list of CommentBean, one per comment, with
 * ids, content, date, reply target and image links. parse hands the per-item work to
 * parserCommendList, which can also be called directly with an array that is already parsed.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CommentBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommendListParser implements DefaultJSONData {

	public ArrayList<CommentBean> bean;

	@Override
	public Object parse(String json) {
		bean = new ArrayList<CommentBean>();
		if (json != null) {
			try {
				JSONObject resultObject = new JSONObject(json);
				// If the key is missing, parserCommendList gets null and returns an empty list.
				bean = parserCommendList(resultObject.optJSONArray("COMMENTEntitys"));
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

	/**
	 * Always returns a list, never null. The keys "Content", "Img" and "HeaderUrl" map to content,
	 * image and headImg.
	 */
	public ArrayList<CommentBean> parserCommendList(JSONArray array) {
		ArrayList<CommentBean> list = new ArrayList<CommentBean>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				CommentBean beanTemp = new CommentBean();
				JSONObject json = array.optJSONObject(i);
				beanTemp.CommentID = json.optInt("CommentID");
				beanTemp.PostID = json.optString("PostID");
				beanTemp.UserID = json.optString("UserID");
				beanTemp.content = json.optString("Content");
				beanTemp.CreateDate = json.optString("CreateDate");
				beanTemp.ReplyCommentID = json.optInt("ReplyCommentID");
				beanTemp.image = json.optString("Img");
				beanTemp.headImg = json.optString("HeaderUrl");
				list.add(beanTemp);
			}
		}
		return list;
	}
}

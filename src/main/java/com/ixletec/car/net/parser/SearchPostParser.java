/*
 * Builds a list of PostBean from the POSTEntitys array of a search response, filling a placeholder
 * index into ImgUrls for posts that have no images. parserCommendList separately turns a comment
 * array into CommentBean objects. Unlike a status bean, parse(String) returns a plain ArrayList.
 * Both list and temp are instance state that lasts between calls.
 */
package com.ixletec.car.net.parser;

import android.text.TextUtils;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.CommentBean;
import com.ixletec.car.bean.PostBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPostParser implements DefaultJSONData {

	public ArrayList<PostBean> list;
	/**
	 * Holds the next placeholder index, from 0 to 3; it is kept across parse calls, so a second
	 * search continues the cycle where the first one stopped.
	 */
	int temp = 0;

	@Override
	public Object parse(String jsonData) {
		JSONObject obj;
		if (jsonData != null) {
			try {
				// The list is replaced only for non-null input; with null input, the previous
				// call's list is returned, or null before any call.
				list = new ArrayList<PostBean>();
				obj = new JSONObject(jsonData);
				JSONArray arr = obj.optJSONArray("POSTEntitys");
				JSONObject object;
				PostBean bean;
				// A missing POSTEntitys array or a non-object element throws inside the loop; the
				// broad catch keeps the posts already added, so a partial list is returned.
				for (int i = 0; i < arr.length(); i++) {
					bean = new PostBean();
					object = arr.getJSONObject(i);
					bean.PostID = object.optInt("PostID");
					bean.UserID = object.optString("UserID");
					bean.Type = object.optInt("Type");
					bean.Label = object.optString("Label");
					bean.TopFlag = object.optInt("TopFlag");
					bean.Subject = object.optString("Subject");
					bean.Content = object.optString("Content");
					bean.GoodCommentID = object.optInt("GoodCommentID");
					bean.Point = object.optInt("Point");
					bean.ViewTimes = object.optInt("ViewTimes");
					bean.CheckStatus = object.optInt("CheckStatus");
					bean.OpenStatus = object.optInt("OpenStatus");
					bean.CreateDate = object.optString("CreateDate");
					bean.UpdateDate = object.optString("UpdateDate");
					bean.VipFlag = object.optInt("VipFlag");
					// CommentTimes is read as a string, not a number.
					bean.CommentTimes = object.optString("CommentTimes");
					bean.ImgUrls = object.optString("ImgUrls");
					// Without images, cycle through placeholder indices 0..3
					if (TextUtils.isEmpty(bean.ImgUrls)
							|| "null".equals(bean.ImgUrls)) {
						// optString yields the text "null" for a JSON null, hence the second
						// check. Example: with temp at 2, three imageless posts get "2", "3", "0",
						// and temp ends at 1.
						bean.ImgUrls = temp + "";
						temp += 1;
						if (temp > 3) {
							temp = 0;
						}
					}
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	@Override
	public Object parse(File file) {
		return null;
	}

	/**
	 * Null input gives an empty list, not null. The Content key fills the lowercase content field,
	 * and PostID is read as a string, unlike the int PostID of posts.
	 */
	public ArrayList<CommentBean> parserCommendList(JSONArray jsonArray) {
		ArrayList<CommentBean> list = new ArrayList<CommentBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.optJSONObject(i);
				CommentBean cbean = new CommentBean();
				cbean.CommentID = json.optInt("CommentID");
				cbean.PostID = json.optString("PostID");
				cbean.UserID = json.optString("UserID");
				cbean.content = json.optString("Content");
				cbean.CreateDate = json.optString("CreateDate");
				cbean.ReplyCommentID = json.optInt("ReplyCommentID");
				list.add(cbean);
			}
		}
		return list;
	}
}

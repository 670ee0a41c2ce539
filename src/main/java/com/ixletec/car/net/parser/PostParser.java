/*
 * Turns a single-post response into a PostBean together with its comments. The post fields come
 * from the "POSTEntity" object. The comments come from the "COMMENTEntitys" array through
 * parserCommendList. Like state and like count are read from the InputAndOutPut field, which is
 * parsed again as its own JSON text.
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

public class PostParser implements DefaultJSONData {

	public PostBean bean;
	@Override
	public Object parse(String jsonData) {
		// A new bean is made on every call, so null input returns an empty bean.
		bean = new PostBean();
		if (jsonData != null) {
			try {
				JSONObject json = new JSONObject(jsonData);
				bean.Result = json.optBoolean("Result");
				bean.Message = json.optString("Message");
				bean.InputAndOutPut = json.optString("InputAndOutPut");
				bean.ErrSysMessage = json.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = json.optString("ErrSysTrackMessage");
				
				JSONObject object = json.optJSONObject("POSTEntity");
				bean.PostID =(object.optInt("PostID"));
				bean.UserID =(object.optString("UserID"));
				bean.Type =(object.optInt("Type"));
				bean.Label =(object.optString("Label"));
				bean.TopFlag =(object.optInt("TopFlag"));
				bean.Subject =(object.optString("Subject"));
				bean.Content =(object.optString("Content"));
				bean.GoodCommentID =(object.optInt("GoodCommentID"));
				bean.Point =(object.optInt("Point"));
				bean.ViewTimes =(object.optInt("ViewTimes"));
				bean.CheckStatus =(object.optInt("CheckStatus"));
				bean.OpenStatus =(object.optInt("OpenStatus"));
				bean.CreateDate =(object.optString("CreateDate"));
				bean.UpdateDate =(object.optString("UpdateDate"));
				bean.VipFlag =(object.optInt("VipFlag"));
				bean.CommentTimes =(object.optString("CommentTimes"));
				
				JSONArray array = json.optJSONArray("COMMENTEntitys");
				// parserCommendList returns an empty list for a missing array, never null.
				bean.clist = parserCommendList(array);
				
				// InputAndOutPut carries a nested JSON string. Here it supplies isFa and fcount,
				// and it is only parsed when non-empty.
				String dzJsonStr = bean.InputAndOutPut;
				if(!TextUtils.isEmpty(dzJsonStr)){
					JSONObject dzJson = new JSONObject(dzJsonStr);
					if(dzJson != null){
						bean.isFa = dzJson.optBoolean("isFa");
						bean.fcount = dzJson.optInt("fcount");
					}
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
	
	/**
	 * Maps each comment object to a CommentBean, keeping array order. The JSON key "Content" goes
	 * to the field content, and "Img" goes to image.
	 */
	public ArrayList<CommentBean> parserCommendList(JSONArray optJSONArray)
	{
		ArrayList<CommentBean> list = new ArrayList<CommentBean>();
		if(optJSONArray != null){
			for(int i = 0;i < optJSONArray.length();i++){
				CommentBean bean = new CommentBean();
				JSONObject json = optJSONArray.optJSONObject(i);
				bean.CommentID = json.optInt("CommentID");
				bean.PostID = json.optString("PostID");
				bean.UserID = json.optString("UserID");
				bean.content = json.optString("Content");
				bean.CreateDate = json.optString("CreateDate");
				bean.ReplyCommentID = json.optInt("ReplyCommentID");
				bean.image=json.optString("Img");
				//获取评论用户的头像
				bean.headImg = json.optString("HeaderUrl");
				
				
				list.add(bean);
			}
		}
		return list;
	}
}

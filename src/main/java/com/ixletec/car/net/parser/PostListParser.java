/*
 * Turns a forum post-list response into a PostListBean. It copies the status and user summary
 * fields and the post and comment totals. It then fills five post categories (top, recommended,
 * exclusive, VIP and all) from their arrays, all through one shared item parser. Posts without
 * images get a rotating placeholder index. That index comes from a counter that lives as long as
 * the parser instance does.
 */
package com.ixletec.car.net.parser;

import android.text.TextUtils;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.PostListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostListParser implements DefaultJSONData {
	public PostListBean bean;
	/**
	 * Placeholder counter for imageless posts, cycling 0..3. It is not reset per parse, so it runs
	 * on across categories and across calls on the same instance.
	 */
	int temp = 0;
	@Override
	public Object parse(String jsonData) {
		bean = new PostListBean();
		if (jsonData != null) {
			try {
				JSONObject json = new JSONObject(jsonData);
				bean.Result = json.optBoolean("Result");
				bean.Message = json.optString("Message");
				bean.InputAndOutPut = json.optString("InputAndOutPut");
				bean.ErrSysMessage = json.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = json.optString("ErrSysTrackMessage");

				bean.UserName = json.optString("UserName");
				bean.IsVip = json.optBoolean("IsVip");
				bean.IsIdentification = json.optBoolean("IsIdentification");
				
				bean.TotlePost = json.optInt("TotlePost");
				bean.TotleComment = json.optInt("TotleComment");
				
				// One scratch list is reused and replaced with a new one after each category is
				// copied, so each category receives only its own posts.
				ArrayList<PostBean> list = new ArrayList<PostBean>();
				JSONArray TopArray  = json.optJSONArray("TopPOSTEntitys");
				
				if(TopArray != null)
				{
					JSONObject jsonO ;
					for(int i = 0;i < TopArray.length();i++)
					{
						// get throws for a bad index, and the cast fails if an element is not an
						// object. The catch of Exception below then ends parsing, keeping the
						// categories filled so far.
						jsonO = (JSONObject)TopArray.get(i);
						
						PostBean b = parserPostArray(jsonO);
						list.add(b);
					}
					bean.TopPOSTEntitys.addAll(list);
					list = new ArrayList<PostBean>();
				}
				JSONArray RecommendArray  = json.optJSONArray("RecommendPostEntitys");
				if(RecommendArray != null)
				{
					JSONObject jsonO ; 
					for(int i = 0;i < RecommendArray.length();i++)
					{
						jsonO = (JSONObject)RecommendArray.get(i);
						
						PostBean b = parserPostArray(jsonO);
						list.add(b);
					}
					bean.RecommendPostEntitys.addAll(list);
					list = new ArrayList<PostBean>();
				}
				
				JSONArray ExclusiveArray  = json.optJSONArray("ExclusivePostEntitys");
				if(ExclusiveArray != null)
				{
					JSONObject jsonO ; 
					for(int i = 0;i < ExclusiveArray.length();i++)
					{
						jsonO = (JSONObject)ExclusiveArray.get(i);
						
						PostBean b = parserPostArray(jsonO);
						list.add(b);
					}
					bean.ExclusivePostEntitys.addAll(list);
					list = new ArrayList<PostBean>();
				}
				
				JSONArray VipArray  = json.optJSONArray("VipPostEntitys");
				if(VipArray != null)
				{
					JSONObject jsonO ; 
					for(int i = 0;i < VipArray.length();i++)
					{
						jsonO = (JSONObject)VipArray.get(i);
						
						PostBean b = parserPostArray(jsonO);
						list.add(b);
					}
					bean.VipPostEntitys.addAll(list);
					list = new ArrayList<PostBean>();
				}
				JSONArray AllArray  = json.optJSONArray("AllPostEntitys");
				if(AllArray != null)
				{
					JSONObject jsonO ; 
					for(int i = 0;i < AllArray.length();i++)
					{
						jsonO = (JSONObject)AllArray.get(i);
						
						PostBean b = parserPostArray(jsonO);
						list.add(b);
					}
					bean.AllPostEntitys.addAll(list);
					list = new ArrayList<PostBean>();
				}
				
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Builds one PostBean from a post object with defaults for missing keys. It may advance the
	 * shared placeholder counter.
	 */
	private PostBean parserPostArray(JSONObject jsonO)
	{
		
		PostBean b = new PostBean();
		b.PostID =(jsonO.optInt("PostID"));
		b.UserID =(jsonO.optString("UserID"));
		b.Type =(jsonO.optInt("Type"));
		b.Label =(jsonO.optString("Label"));
		b.TopFlag =(jsonO.optInt("TopFlag"));
		b.Subject =(jsonO.optString("Subject"));
		b.Content =(jsonO.optString("Content"));
		b.GoodCommentID =(jsonO.optInt("GoodCommentID"));
		b.Point =(jsonO.optInt("Point"));
		b.ViewTimes =(jsonO.optInt("ViewTimes"));
		b.CheckStatus =(jsonO.optInt("CheckStatus"));
		b.OpenStatus =(jsonO.optInt("OpenStatus"));
		b.CreateDate =(jsonO.optString("CreateDate"));
		b.UpdateDate =(jsonO.optString("UpdateDate"));
		b.VipFlag =(jsonO.optInt("VipFlag"));
		b.CommentTimes =(jsonO.optString("CommentTimes"));
		b.ImgUrls = (jsonO.optString("ImgUrls"));
		
		// no image: cycle a placeholder index 0..3
		if(TextUtils.isEmpty(b.ImgUrls) || "null".equals(b.ImgUrls)){
			b.ImgUrls = temp+"";
			temp++;
			
			if(temp > 3){
				temp = 0;
			}
		}
		
		return b;
	}
	
	/**
	 * File input is not handled; this overload always returns null.
	 */
	@Override
	public Object parse(File file) {
		return null;
	}

}

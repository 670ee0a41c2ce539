/*
 * Post listing response with IsVip, IsIdentification, user name and post and comment totals,
 * followed by five PostBean lists. Each list is created empty when the bean is built, so these
 * lists are non-null until reassigned.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class PostListBean extends CommonBean {
	public boolean IsVip;
	public boolean IsIdentification;
	public String UserName;
	public int TotlePost;
	public int TotleComment;
	public ArrayList<PostBean> TopPOSTEntitys = new ArrayList<PostBean>();// 置顶帖子

	public ArrayList<PostBean> RecommendPostEntitys = new ArrayList<PostBean>(); // 推荐帖子

	public ArrayList<PostBean> ExclusivePostEntitys = new ArrayList<PostBean>(); // 独家问答

	public ArrayList<PostBean> VipPostEntitys = new ArrayList<PostBean>();// VIP帖子

	public ArrayList<PostBean> AllPostEntitys = new ArrayList<PostBean>(); // 全部帖子
}

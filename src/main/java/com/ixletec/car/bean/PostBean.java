package com.ixletec.car.bean;

import java.util.ArrayList;

/**
 * Post record; the flags are ints where 1 means set.
 */
public class PostBean extends CommonBean {

	public int PostID;// 帖子ID
	public String Subject; // 主题
	public String Content;// 内容
	public String UserID;// 发帖人
	public String CreateDate;// 创建时间
	public String UpdateDate;// 更新时间
	public int Type;// 帖子类型(分享、技术交流、提问等)
	public int TopFlag; // 是否置顶(1-是)
	public int VipFlag;// 是否VIP帖(1-是)
	public int Point; // 积分
	public int GoodCommentID;// 最佳评论
	public int ViewTimes;// 浏览次数
	public int OpenStatus; // 是否查看全文(1-是)
	public String Label;// 标签
	public String ImgUrls;// 上传图片地址
	public int CheckStatus;// 审核状态(0-未审核;1-审核通过;2-审核未通过)
	/**
	 * CommentTimes is a string while the other counters are ints.
	 */
	public String CommentTimes;// 评论次数
	/**
	 * Starts as an empty list, so code reading clist never sees null unless it is replaced.
	 */
	public ArrayList<CommentBean> clist = new ArrayList<CommentBean>();// 评论实体
	public boolean isFa;
	/**
	 * Defaults to 1 when no other value is assigned.
	 */
	public int itemType = 1;
	public int fcount;
}

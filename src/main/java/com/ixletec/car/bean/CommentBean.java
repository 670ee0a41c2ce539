/*
 * Comment on a post with author, time, text and the ReplyCommentID it answers, plus headImg,
 * username and image strings.
 */
package com.ixletec.car.bean;

public class CommentBean extends CommonBean {
	public int CommentID;// 流水号
	public String PostID;// 帖子ID
	public String UserID; // 评论人
	public String CreateDate;// 评论时间
	public String content;// 评论内容
	public int ReplyCommentID;// 被回复人
	public String headImg;
	public String username;
	public String image;
}

// Replacement for the app's backend, for the tests and the start command: post_handler.ashx
// (forum, comments, likes, campaigns and sign-ups, share points) and news_handler.ashx.
// A post's VipFlag is its forum category (0 ordinary, 1 推荐, 2 专属, 3 VIP); EventFlag 1 makes it a campaign.
package stubserver;

import static stubserver.State.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Posts {
	private final State s;
	List<JSONObject> posts, comments, news;
	private JSONArray types;
	private final Set<String> awards = new HashSet<>(); // "uid:Q101" / "uid:T3": share points given

	Posts(State s) {
		this.s = s;
	}

	void load(JSONObject seed) throws Exception {
		posts = list(seed.getJSONArray("posts"));
		JSONObject f = seed.optJSONObject("fillerPosts"); // 凑够分页用的普通帖子
		for (int n = 1; f != null && n <= f.getInt("count"); n++)
			posts.add(o("PostID", f.getInt("firstID") + n - 1, "UserID", f.get("UserID"), "Type", (n % f.getInt("types")) + 1,
					"Subject", String.format(f.getString("Subject"), n), "Content", f.get("Content"), "VipFlag", n % 4,
					"ViewTimes", n, "CreateDate", LocalDateTime.parse(f.getString("CreateDate")).minusHours(n).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))));
		for (JSONObject p : posts) {
			if (!p.has("likes")) p.put("likes", new JSONArray());
			if (!p.has("enrolls")) p.put("enrolls", new JSONArray());
		}
		comments = list(seed.getJSONArray("comments"));
		news = list(seed.getJSONArray("news"));
		types = seed.getJSONArray("postTypes");
		awards.clear();
	}

	private JSONObject post(String id) {
		for (JSONObject p : posts) if (p.optString("PostID").equals(id)) return p;
		return null;
	}

	private static boolean has(JSONArray a, String v) {
		for (int i = 0; i < a.length(); i++) if (a.optString(i).equals(v)) return true;
		return false;
	}

	private int commentCount(String pid) {
		int n = 0;
		for (JSONObject c : comments) if (c.optString("PostID").equals(pid)) n++;
		return n;
	}

	/** A post as the parsers read it; UserID carries the author's name (the screens show it as 发帖人). */
	private JSONObject out(JSONObject p) {
		String date = p.optString("CreateDate");
		return o("PostID", p.optInt("PostID"), "UserID", s.users.name(p.optString("UserID")), "Type", p.optInt("Type"),
				"Label", p.optString("Label"), "TopFlag", p.optInt("TopFlag"), "Subject", p.optString("Subject"),
				"Content", p.optString("Content"), "GoodCommentID", 0, "Point", 0, "ViewTimes", p.optInt("ViewTimes"),
				"CheckStatus", 1, "OpenStatus", 1, "CreateDate", date, "UpdateDate", p.optString("UpdateDate", date),
				"VipFlag", p.optInt("VipFlag"), "CommentTimes", String.valueOf(commentCount(p.optString("PostID"))),
				"ImgUrls", s.absList(p.optString("ImgUrls")));
	}

	private JSONObject commentOut(JSONObject c) throws Exception {
		JSONObject u = s.users.user(c.optString("UserID"));
		return o("CommentID", c.optInt("CommentID"), "PostID", c.optString("PostID"), "UserID", s.users.name(c.optString("UserID")),
				"Content", c.optString("Content"), "CreateDate", c.optString("CreateDate"), "ReplyCommentID", c.optInt("ReplyCommentID"),
				"Img", s.absList(c.optString("Img")), "HeaderUrl", u == null ? "" : s.abs(u.optString("HEADERURL")));
	}

	private JSONArray outs(List<JSONObject> l, int from, int size) {
		JSONArray a = new JSONArray();
		for (int i = Math.max(from, 0); i < l.size() && i < from + size; i++) a.put(out(l.get(i)));
		return a;
	}

	/** Posts matching SearchPost's filters, newest first (hot: most viewed first). */
	private List<JSONObject> select(JSONObject p) {
		String level = str(p, "VipLevel").isEmpty() ? str(p, "VipFlag") : str(p, "VipLevel");
		boolean event = "true".equalsIgnoreCase(str(p, "EventFlag")), hot = "true".equalsIgnoreCase(str(p, "HotFlag"));
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject x : posts) {
			if ((x.optInt("EventFlag") == 1) != event) continue;
			if (!level.isEmpty() && !level.equals("0") && !level.equals(x.optString("VipFlag"))) continue;
			if (!str(p, "Type").isEmpty() && !str(p, "Type").equals(x.optString("Type"))) continue;
			if (!str(p, "Subject").isEmpty() && !x.optString("Subject").contains(str(p, "Subject"))) continue;
			if (!str(p, "UserID").isEmpty() && !str(p, "UserID").equals(x.optString("UserID"))) continue;
			r.add(x);
		}
		r.sort(hot ? Comparator.comparingInt((JSONObject x) -> -x.optInt("ViewTimes"))
				: Comparator.comparing((JSONObject x) -> x.optString("CreateDate")).reversed());
		return r;
	}

	private static int num(JSONObject p, String k, int def) {
		String v = str(p, k);
		return v.matches("\\d+") ? Integer.parseInt(v) : def;
	}

	Object act(String a, JSONObject p) throws Exception {
		switch (a) {
			case "ListPost": {
				JSONObject u = s.users.user(str(p, "UserID"));
				List<JSONObject> all = select(new JSONObject()), top = new ArrayList<>();
				List<List<JSONObject>> byFlag = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
				for (JSONObject x : all) {
					if (x.optInt("TopFlag") == 1) top.add(x);
					byFlag.get(Math.max(0, Math.min(3, x.optInt("VipFlag")))).add(x);
				}
				int size = num(p, "PageSize", 10);
				return ok("").put("UserName", u == null ? "" : u.optString("USERNAME"))
						.put("IsVip", u != null && "1.2".equals(u.optString("PINTVALUE")))
						.put("IsIdentification", u != null && "1".equals(u.optString("VERIFIED")))
						.put("TotlePost", all.size()).put("TotleComment", comments.size())
						.put("TopPOSTEntitys", outs(top, 0, num(p, "TopSize", 1)))
						.put("RecommendPostEntitys", outs(byFlag.get(1), 0, size)).put("ExclusivePostEntitys", outs(byFlag.get(2), 0, size))
						.put("VipPostEntitys", outs(byFlag.get(3), 0, size)).put("AllPostEntitys", outs(all, 0, size));
			}
			case "SearchPost": {
				int size = num(p, "PageSize", 10), page = Math.max(1, num(p, "PageIndex", 1));
				List<JSONObject> r = select(p);
				s.log("  " + r.size() + " posts match, page " + page + " of size " + size);
				return ok("").put("POSTEntitys", outs(r, (page - 1) * size, size));
			}
			case "ViewPost": {
				JSONObject x = post(str(p, "PostID"));
				if (x == null) return err("帖子不存在");
				x.put("ViewTimes", x.optInt("ViewTimes") + 1);
				JSONArray cs = new JSONArray();
				for (JSONObject c : comments) if (c.optString("PostID").equals(x.optString("PostID"))) cs.put(commentOut(c));
				JSONArray likes = x.getJSONArray("likes");
				JSONObject fa = o("isFa", has(likes, str(p, "UserID")), "fcount", likes.length());
				return ok("").put("POSTEntity", out(x)).put("COMMENTEntitys", cs).put("InputAndOutPut", fa.toString());
			}
			case "Fabulous": {
				JSONObject x = post(str(p, "postid")), u = s.users.user(str(p, "UserID"));
				if (x == null || u == null) return err("帖子或用户不存在");
				if (has(x.getJSONArray("likes"), str(p, "UserID"))) return err("您已经赞过了");
				x.getJSONArray("likes").put(str(p, "UserID"));
				s.log("  like: post " + str(p, "postid") + " by user " + str(p, "UserID") + " (" + x.getJSONArray("likes").length() + " likes)");
				return ok("点赞成功");
			}
			case "NewComment": {
				JSONObject x = post(str(p, "PostID"));
				if (x == null || s.users.user(str(p, "UserID")) == null) return err("帖子或用户不存在");
				if (str(p, "Content").isEmpty() && str(p, "Img").isEmpty()) return err("请输入评论内容");
				int id = 0;
				for (JSONObject c : comments) id = Math.max(id, c.optInt("CommentID"));
				comments.add(o("CommentID", id + 1, "PostID", x.optString("PostID"), "UserID", str(p, "UserID"),
						"Content", p.optString("Content"), "CreateDate", now(), "ReplyCommentID", num(p, "ReplyCommentID", 0), "Img", str(p, "Img")));
				s.log("  comment " + (id + 1) + " on post " + x.optString("PostID") + " by user " + str(p, "UserID"));
				return ok("评论成功");
			}
			case "NewPost": {
				if (s.users.user(str(p, "UserID")) == null) return err("用户不存在");
				if (str(p, "Subject").isEmpty() || str(p, "Content").isEmpty()) return err("标题和内容为必填项");
				int id = 0;
				for (JSONObject x : posts) id = Math.max(id, x.optInt("PostID"));
				posts.add(o("PostID", id + 1, "UserID", str(p, "UserID"), "Type", num(p, "Type", 1), "Label", str(p, "Label"),
						"Subject", str(p, "Subject"), "Content", p.optString("Content"), "ImgUrls", str(p, "ImgUrls"),
						"CreateDate", now(), "likes", new JSONArray(), "enrolls", new JSONArray()));
				s.log("  new post " + (id + 1) + " by user " + str(p, "UserID") + ": " + str(p, "Subject"));
				return ok("发帖成功");
			}
			case "Enroll": {
				JSONObject x = post(str(p, "PostID"));
				if (x == null || x.optInt("EventFlag") != 1) return err("活动不存在");
				for (JSONObject e : list(x.getJSONArray("enrolls")))
					if (e.optString("UserID").equals(str(p, "UserID"))) return err("您已经报过名了");
				x.getJSONArray("enrolls").put(o("UserID", str(p, "UserID"), "UserName", str(p, "UserName"), "Phone", str(p, "Phone"), "Time", now()));
				s.log("  sign-up: campaign " + str(p, "PostID") + " by user " + str(p, "UserID") + " (" + str(p, "UserName") + ", " + str(p, "Phone") + ")");
				return ok("报名成功");
			}
			case "AddPoint": { // 'Q<qid>' / 'T<pid>'：分享积分每人一次；数字：活动分享的积分
				JSONObject u = s.users.user(str(p, "UserID"));
				String what = str(p, "Point");
				if (u == null) return err("用户不存在");
				int n = what.matches("\\d+") ? Integer.parseInt(what) : s.config.optInt("sharePoints");
				if (!what.matches("\\d+|[QT]\\d+")) return err("参数错误");
				if (!what.matches("\\d+") && !awards.add(u.optString("USERID") + ":" + what)) return err("您已经获得过这次分享的积分");
				s.users.addPoints(u, n);
				s.log("  share points: user " + u.optString("USERID") + " +" + n + " for " + what + " (now " + u.optInt("POINT") + ")");
				return ok("分享成功，获得" + n + "积分！");
			}
			case "GetType": {
				JSONArray r = new JSONArray();
				for (int i = 0; i < types.length(); i++)
					r.put(o("DIC_CODE", types.getJSONArray(i).getInt(0), "DIC_TEXT", types.getJSONArray(i).getString(1),
							"DIC_VALID", "1", "DICNAME", "POSTTYPE", "Remark", ""));
				return ok("").put("DICDATAEntitys", r);
			}
			case "ViewComment": {
				JSONArray r = new JSONArray();
				for (int i = comments.size() - 1; i >= 0; i--)
					if (comments.get(i).optString("UserID").equals(str(p, "UserID"))) r.put(commentOut(comments.get(i)));
				return ok("").put("COMMENTEntitys", r);
			}
			case "NewsEventList":
			case "NewsEvent2List": {
				List<JSONObject> l = new ArrayList<>();
				for (JSONObject n : news) if (n.optString("NewsType").equals(a.equals("NewsEventList") ? "1" : "2")) l.add(n);
				l.sort(Comparator.comparing((JSONObject n) -> n.optString("NewsDate")).reversed());
				return ok("").put("NewsList", array(l));
			}
			case "GetNews": // 新闻详情（NewsDetailActivity）：单条 News
				for (JSONObject n : news) if (n.optString("NewsID").equals(str(p, "NewsID"))) return ok("").put("News", n);
				return err("新闻不存在");
			default:
				return null;
		}
	}

	/** The page behind a shared post link (Constant.post_shard). */
	String sharePage(String pid) {
		JSONObject x = post(pid);
		return x == null ? "<html><body>帖子不存在</body></html>"
				: "<html><head><meta charset=\"utf-8\"><title>" + x.optString("Subject") + "</title></head><body><h3>"
						+ x.optString("Subject") + "</h3>" + x.optString("Content") + "</body></html>";
	}
}

/*
 * Exercises the forum tab as logged-in user 2 through the Console. forum() logs in and opens the
 * forum list. post() then opens the list's second row. commentWithPictures attaches two pictures
 * through the app's own picker before sending. Checks read both the printed screen and the lines
 * the replacement server prints after [server], so counts of posts, likes, comments and points
 * depend on the server's seed data, which is reset before each test.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixletec.car.Console;

import org.junit.Test;

/** Jobs 16–23: the forum tab, a post, likes, comments with pictures, sharing, writing, search, my posts and replies. */
public class ForumTest extends AppTest {

	/**
	 * Two pictures from the app's resources, given to the picker as files; the paths are relative
	 * to the working directory of the test run.
	 */
	private static final String PIC1 = "src/main/res/drawable/welcome_01.png", PIC2 = "src/main/res/drawable/welcome_02.png";

	/** User 2 (VIP) logged in, on the 车主说 tab. */
	private Console forum() {
		Console c = new Console();
		c.run("tap 跳过");
		c.run("type userNameEdt 13800000002");
		c.run("type passwordEdt 123456");
		c.run("tap loginBtn");
		c.run("tap 知道了");
		// The tab must send a ListPost request as user 2, which shows that the login carried over.
		expect(c.run("tap txt_tb"), "[server] ListPost (user 2)");
		return c;
	}

	/** Post 2 open, from the forum list. */
	private Console post() {
		Console c = forum();
		// Row 1 sits below the pinned notice in row 0 and holds post 2, as the like and share
		// checks confirm.
		expect(c.run("item lv_content 1"), "== PostDetailActivity", "[server] ViewPost (user 2)");
		return c;
	}

	/** A comment with two pictures picked in the app's picker, on the open post. */
	private String commentWithPictures(Console c, String text) {
		// Both picks happen before the picker opens, so its grid lists two pictures with none
		// chosen yet, shown as 完成(0).
		c.run("pick " + PIC1);
		c.run("pick " + PIC2);
		expect(c.run("tap iv_add_comment_img"), "== TestPicActivity", "gridview GridView (2 rows)", "完成(0)");
		c.run("item gridview 0");
		// Choosing both rows raises the count to 2; bt returns them to the post as a two-row
		// preview grid.
		expect(c.run("item gridview 1"), "完成(2)");
		expect(c.run("tap bt"), "== PostDetailActivity", "gv_snt GridView (2 rows)");
		c.run("type et_comment " + text);
		return c.run("tap bt_send");
	}

	private static int count(String s, String part) {
		// A split with limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces:
		// splitting "a,b," on "," gives [a, b, ""], and 3 - 1 = 2. The part is quoted, so
		// characters like [ match literally.
		return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void overviewCategoriesAndLoadMore() {
		Console c = forum();
		// c.screen() is the list already shown; the tap's output is appended so both can be
		// searched at once. The pinned row 0 lists every category.
		expect(c.screen() + c.run("tap rl_all"), "tv_username TextView \"王车主\"", "iv_vip ImageView", "总帖数  29", "总回复  4人次",
				"[0] 【置顶】车友论坛发帖须知 | 2016-04-01 09:00:00 | 全部 | 推荐 | 专属 | VIP", "[1] 新车磨合期的五个注意事项",
				"LoadListView (12 rows)");
		expect(c.run("tap rl_recommend"), "LoadListView (9 rows)", "[1] 新车磨合期的五个注意事项");
		// The exclusive tab shows its warning toast yet still lists its post in row 1.
		expect(c.run("tap rl_exclusive"), "!! toast: 很抱歉，这里只有专属用户才能查看哦~", "[1] 小保养自己做，省钱又放心");
		// Loading more on that tab repeats the warning and sends no SearchPost request.
		String s = expect(c.run("swipe lv_content up"), "!! toast: 很抱歉，这里只有专属用户才能查看哦~");
		assertFalse(s.contains("SearchPost"));
		c.run("swipe lv_content down");
		expect(c.run("tap rl_all"), "LoadListView (12 rows)");
		// 每页 10 条：翻到第 2、3 页，第 4 页已没有帖子
		expect(c.run("swipe lv_content up"), "29 posts match, page 2 of size 10", "LoadListView (22 rows)");
		expect(c.run("swipe lv_content up"), "page 3 of size 10", "LoadListView (31 rows)", "[20] 车友闲聊第15帖");
		// Page 4 is still requested, but the count stays at 31 and the last row is [29].
		expect(c.run("swipe lv_content up"), "page 4 of size 10", "LoadListView (31 rows)", "[29] 车友闲聊第24帖");
	}

	@Test
	public void readAPostAndLikeItOnce() {
		Console c = post();
		expect(c.screen(), "titleTxt TextView \"新车磨合期的五个注意事项\"", "发帖人：李师傅", "tv_date TextView \"2016-04-28\"",
				"wv_post_content WebView \"1. 避免急加速急刹车", "tv_dz_count TextView \"2\"",
				"[0] 王车主 | 1天前 | 很实用，感谢分享！", "[1] 车友会小秘书 | 1天前 | 已加入推荐。");
		// The count goes from 2 to 3 on the server and on screen, and the label turns to 已赞.
		expect(c.run("tap ll_dz_bg"), "[server]   like: post 2 by user 2 (3 likes)", "tv_dz_count TextView \"3\"",
				"tv_dz_status TextView \"已赞\"", "!! toast: 点赞成功");
		// Neither a second tap nor a tap after reopening may print Fabulous; reopening also shows
		// that the count of 3 was kept.
		assertFalse(c.run("tap ll_dz_bg").contains("Fabulous"));
		c.run("back");
		expect(c.run("item lv_content 1"), "tv_dz_count TextView \"3\"");
		assertFalse(c.run("tap ll_dz_bg").contains("Fabulous"));
	}

	@Test
	public void commentWithPicturesFromThePicker() {
		Console c = post();
		// An empty comment is stopped on screen, with no NewComment request and no dialog.
		String s = expect(c.run("tap bt_send"), "!! toast: 请输入评论内容");
		assertFalse(s.contains("NewComment") || s.contains("-- dialog"));
		// The new comment lands as row 2, after the two shown before.
		s = expect(commentWithPictures(c, "好文，配图"), "[server]   comment 5 on post 2 by user 2", "!! toast: 评论成功",
				"[2] 王车主 | ", "| 好文，配图 |");
		// Each picture is uploaded in its own request, so two pictures must give exactly two
		// upload lines.
		assertEquals(2, count(s, "[server] upload post picture"));
		// Tapping the comment's second picture opens it full screen on page 2 of 2.
		expect(c.run("item gv_img 1"), "== FullImageActivity", "viewflipper ViewFlipper (page 2 of 2)");
	}

	@Test
	public void shareAPostForPointsOnce() {
		Console c = post();
		// Sharing leaves the app with a SEND intent carrying the title and a link with postid=2.
		expect(c.run("tap ll_wx_friend"), ">> to another app: android.intent.action.SEND", "新车磨合期的五个注意事项",
				"sharepost_handler.ashx?postid=2");
		// Points are granted when the user returns: 1200 + 5 = 1205.
		expect(c.run("back"), "== PostDetailActivity", "[server]   share points: user 2 +5 for T2 (now 1205)",
				"!! toast: 分享成功，获得5积分！");
		expect(c.run("tap ll_wx_friends"), ">> to another app: android.intent.action.SEND");
		// The second share still calls AddPoint, but the server grants nothing and no toast
		// appears.
		String s = expect(c.run("back"), "[server] AddPoint (user 2)");
		assertFalse(s.contains("share points") || s.contains("toast"));
	}

	@Test
	public void writeAPostWithPictures() {
		Console c = forum();
		// The spinner is filled with four types from the server's GetType.
		expect(c.run("tap tv_create_tie"), "== FatieActivity", "[server] GetType", "sp_type Spinner (4 rows)", "[0] 用车心得");
		expect(c.run("item sp_type 2"), "[2] 自驾游记");
		// Title and content are both required; with either one missing, the same toast appears and
		// no NewPost is sent.
		expect(c.run("tap bt_submit"), "!! toast: 标题和内容为必填项");
		c.run("type et_title 周末去千岛湖");
		String s = expect(c.run("tap bt_submit"), "!! toast: 标题和内容为必填项");
		assertFalse(s.contains("NewPost"));
		// Grid row 0 is the add cell: it asks another app for an image, and pick answers with a
		// file, so the grid grows by one.
		expect(c.run("item gv_image_list 0"), ">> to another app: android.intent.action.GET_CONTENT (image/*)");
		expect(c.run("pick " + PIC1), "== FatieActivity", "gv_image_list GridView (2 rows)");
		c.run("item gv_image_list 1");
		expect(c.run("pick " + PIC2), "gv_image_list GridView (3 rows)");
		// Deleting one picture leaves one picture plus the add cell, so exactly one upload is
		// expected.
		expect(c.run("tap iv_delete"), "gv_image_list GridView (2 rows)");
		c.run("type et_icon 自驾");
		c.run("type et_content 湖边路况很好，推荐一游");
		// The new post is number 125, and sending it returns to HomeActivity.
		s = expect(c.run("tap bt_submit"), "[server]   new post 125 by user 2: 周末去千岛湖", "!! toast: 发帖成功", "== HomeActivity");
		assertEquals(1, count(s, "[server] upload post picture"));
		// My posts lists it first, dated 今天.
		expect(c.run("tap tv_tie_sum"), "== MyPostActivity", "[0] 今天 | 周末去千岛湖");
		expect(c.run("item lv_mypost 0"), "titleTxt TextView \"周末去千岛湖\"", "发帖人：王车主", "湖边路况很好，推荐一游");
	}

	@Test
	public void searchByTypeAndKeyword() {
		Console c = forum();
		expect(c.run("tap iv_search"), "== SearchActivity", "[server] GetType", "tv_type TextView \"全部\"");
		c.run("type et_subject 自驾");
		// With type 全部, the keyword 自驾 matches one post.
		expect(c.run("tap tv_search"), "1 posts match", "lv_search_list ListView (1 rows)", "[0] 川藏线自驾十日记");
		expect(c.run("tap tv_type"), "-- popup", "[3] 灌水闲聊");
		// listview is the popup's list; row 1 sets the type to 维修保养, under which 自驾 matches
		// nothing.
		expect(c.run("item listview 1"), "tv_type TextView \"维修保养\"");
		expect(c.run("tap tv_search"), "0 posts match", "lv_search_list ListView (0 rows)");
		c.run("type et_subject 保养");
		expect(c.run("tap tv_search"), "1 posts match", "[0] 小保养自己做，省钱又放心");
		expect(c.run("item lv_search_list 0"), "== PostDetailActivity", "titleTxt TextView \"小保养自己做，省钱又放心\"");
		// 第一个类型也只搜该类型的帖子
		c.run("back");
		c.run("tap tv_type");
		expect(c.run("item listview 0"), "tv_type TextView \"用车心得\"");
		c.run("type et_subject 车");
		// Under 用车心得, the keyword 车 matches 8 posts.
		expect(c.run("tap tv_search"), "8 posts match", "[1] 冬天早上热车要多久？");
	}

	@Test
	public void myPosts() {
		Console c = forum();
		// The list comes from a SearchPost request for user 2 and holds user 2's two posts.
		expect(c.run("tap tv_tie_sum"), "== MyPostActivity", "[server] SearchPost (user 2)", "lv_mypost ListView (2 rows)",
				"川藏线自驾十日记", "冬天早上热车要多久？");
		expect(c.run("item lv_mypost 1"), "== PostDetailActivity", "titleTxt TextView \"冬天早上热车要多久？\"", "发帖人：王车主");
	}

	@Test
	public void myRepliesByPostWithPicturesFullScreen() {
		Console c = post();
		commentWithPictures(c, "两张图");
		c.run("back");
		// Replies are grouped by post, with rows for posts 2 and 3, and the comment made earlier
		// in this test counts under post 2.
		expect(c.run("tap tv_commend_sum"), "== TotalRecoveryActivity", "[server] ViewComment (user 2)", "lv_listview ListView (2 rows)",
				"[0] 2 |", "[1] 3 |");
		// Tapping the text 2 shows the replies on post 2, where the new comment 两张图 sits beside
		// the seeded one.
		expect(c.run("tap 2"), "[0] 2 | 王车主 | ", "| 两张图 | 王车主 | 1天前 | 很实用，感谢分享！ |");
		expect(c.run("item gv_img 0"), "== FullImageActivity", "(page 1 of 2)");
		// Swipes page through the comment's two pictures and back.
		expect(c.run("swipe viewflipper left"), "(page 2 of 2)");
		expect(c.run("swipe viewflipper right"), "(page 1 of 2)");
	}
}

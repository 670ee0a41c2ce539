/*
 * Covers the home and Me tabs and the background services through one Console kept in the field c,
 * so the helpers and the tests share a single app session. logIn creates the Console on first use,
 * skips the welcome pages and logs in with 123456. home also closes the level dialog shown to
 * users with points. Where the printed screen is not enough, tests reach into views and
 * Robolectric shadows. The banner gallery's private position and adapter fields are read through
 * ReflectionHelpers. Avatar sizes come from the drawable's bitmap. Notifications and loaded pages
 * come from the NotificationManager and WebView shadows.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Adapter;
import android.widget.ImageView;
import android.webkit.WebView;

import com.ixletec.car.Console;
import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 6–9, 26, 29, 30, the clear-cache half of 31, 32, 33: the home and Me tabs and the services. */
public class HomeTest extends AppTest {

	private static final String PICTURE = "src/main/res/drawable/welcome_01.png"; // 36×64

	/**
	 * JUnit builds a new test instance for each test method, so c starts null in every test.
	 */
	private Console c;

	private String logIn(String phone) {
		if (c == null) {
			c = new Console();
		}
		// Expects a fresh start at the welcome pages, so each test logs in once.
		c.run("tap 跳过");
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt 123456");
		return c.run("tap loginBtn");
	}

	/** Logs in a user with a level and closes the level dialog. */
	private String home(String phone) {
		String s = logIn(phone);
		c.run("tap 知道了");
		return s;
	}

	private int banner() {
		// The gallery's private position field holds the index of the banner now shown.
		return (Integer) ReflectionHelpers.getField(c.find("bannerGallery"), "position");
	}

	private int pictureHeight(String id) {
		// Returns the bitmap height in pixels; the avatar checks expect 64, the height of the
		// picked file.
		return ((BitmapDrawable) ((ImageView) c.find(id)).getDrawable()).getBitmap().getHeight();
	}

	@Test
	public void fourTabsSwitchAndBackTwiceLeaves() {
		home("13800000003");
		expect(c.run("tap txt_tb"), "txt_tb TextView \"车主说\" [selected]", "tv_create_tie");
		expect(c.run("tap txt_cs"), "txt_cs TextView \"资讯\" [selected]", "tv_knowledge");
		expect(c.run("tap txt_wd"), "txt_wd TextView \"我的\" [selected]", "bt_login_out");
		expect(c.run("tap txt_index"), "txt_index TextView \"首页\" [selected]", "sign ImageView");
		// Back on the home tab warns first and exits on the second press.
		expect(c.run("back"), "== HomeActivity", "!! toast: 再按一次退出程序");
		expect(c.run("back"), "(the app has exited");
	}

	@Test
	public void tabsSurviveTheActivityBeingRecreated() {
		home("13800000003");
		c.run("tap txt_tb");
		c.run("tap txt_wd");
		// Reaches the console's private activity stack to recreate the top activity, as a
		// configuration change would.
		List<ActivityController<?>> stack = ReflectionHelpers.getField(c, "stack");
		stack.get(stack.size() - 1).recreate(); // a rotation
		String s = expect(c.run("tap 知道了"), "== HomeActivity", "sign ImageView"); // the home tab's level dialog again
		// After recreation the home tab is shown again, not the Me tab that was selected.
		assertFalse(s.contains("bt_login_out") || s.contains("tv_create_tie"));
		// Tab switching still works on the recreated activity, and each tab shows only its own
		// views.
		s = expect(c.run("tap txt_tb"), "tv_create_tie");
		assertFalse(s.contains("sign ImageView"));
		expect(c.run("tap txt_wd"), "bt_login_out");
	}

	@Test
	public void bannersShowTurnAndOpenTheirPages() {
		expect(home("13800000003"), "[server] GetBanner");
		// The server supplies three banners.
		assertEquals(3, ((Adapter) ReflectionHelpers.getField(c.find("bannerGallery"), "adapter")).getCount());
		int before = banner();
		// Waiting 6 s lets the automatic turn happen, so the shown index changes.
		c.run("wait 6");
		assertNotEquals(before, banner());
		// Indexed by banner position: banner 0 opens HttpActivity, 1 opens Banner1Activity and 2
		// opens WaPreciousActivity.
		String[] pages = { "HttpActivity", "Banner1Activity", "WaPreciousActivity" };
		Set<Integer> seen = new HashSet<>();
		// Swipes at most six times, stopping once all three banners have been opened.
		for (int i = 0; i < 6 && seen.size() < 3; i++) {
			c.run("swipe bannerGallery left"); // the next turn by itself is 5 s away
			int at = banner();
			seen.add(at);
			expect(c.run("tap bannerGallery"), "== " + pages[at]);
			if (at == 0) {
				// Banner 0's web page must have loaded a URL ending in /page/club.html.
				assertTrue(shadowOf((WebView) c.find("wv_httpUrl")).getLastLoadedUrl().endsWith("/page/club.html"));
			} else if (at == 1) {
				// Banner 1's page has a button leading to UserInfoActivity.
				expect(c.run("tap btn_lijirenzheng"), "== UserInfoActivity");
			}
			expect(c.run("back"), "== HomeActivity");
		}
		assertEquals(3, seen.size());
	}

	@Test
	public void signInOnceADay() {
		home("13800000002");
		// First sign-in of the day: 1200 + 5 = 1205, with a streak of 1.
		expect(c.run("tap sign"), "[server]   sign-in: user 2 +5 points (streak 1, now 1205)", "签到成功，获得5个积分！");
		c.run("tap 知道了");
		// The sign button's image switches to the signed drawable.
		assertEquals(R.drawable.signed, shadowOf(((ImageView) c.find("sign")).getDrawable()).getCreatedFromResId());
		// the screen still lets it through: the server refuses
		expect(c.run("tap sign"), "[server] Sign (user 2)", "!! toast: 您今天已经签过到了");
		// The Me tab shows the new total.
		expect(c.run("tap txt_wd"), "tv_qinbi TextView \"1205\"");
		c.run("tap txt_index");
		c.run("tap ll_asset");
		c.run("back");
		// back on the screen, it knows by itself
		String s = expect(c.run("tap sign"), "!! toast: 您今天已经签过到了");
		// This time the refusal comes without a Sign request.
		assertFalse(s.contains("[server] Sign"));
	}

	@Test
	public void firstUseProfileDialogIsCheckedAndKeptByTheServer() {
		// User 1 has no profile yet, so login opens the 完善资料 dialog.
		expect(logIn("13800000001"), "完善资料", "et_name");
		// The nickname is checked first, then the birthday.
		expect(c.run("tap btn_sure"), "!! toast: 昵称不能为空!");
		c.run("type et_name 阿'强");
		expect(c.run("tap btn_sure"), "!! toast: 请选择出生年月日!");
		c.run("tap tv_sex_girl");
		c.run("tap tv_birthday");
		// OK accepts the date picker's preset date.
		c.run("tap OK");
		expect(c.run("tap btn_sure"), "[server] UpdateUserInfo (user 1)", "profile updated: user 1");
		expect(c.run("tap txt_wd"), "tv_username TextView \"阿'强\"");
		c.run("back");
		c.run("back");
		// After exit and restart the dialog does not come back, because the server kept the
		// profile.
		String s = expect(c.run("start"), "[server] GetNewUserInfo", "== HomeActivity");
		assertFalse(s.contains("完善资料"));
	}

	@Test
	public void levelDialogShowsThePoints() {
		// The level dialog quotes user 2's 1200 points, and its button leads to
		// WaPreciousActivity.
		expect(logIn("13800000002"), "亲爱的蛙友，您有1200积分，赶紧去答题凑满积分换礼吧！");
		expect(c.run("tap btn_going"), "== WaPreciousActivity");
	}

	@Test
	public void meTabShowsTheServersFiguresAndANewAvatar() {
		home("13800000002");
		c.run("tap txt_tb");
		// Opening Me fetches the exchange list; user 2 shows the VIP mark, 1200 points and 1
		// exchange.
		expect(c.run("tap txt_wd"), "[server] GetExChangeList (user 2)", "tv_username TextView \"王车主\"", "vip_xz ImageView",
				"tv_qinbi TextView \"1200\"", "tv_exchange TextView \"1\"");
		c.run("tap iv_head_img");
		// The album way: the first pick answers PICK and a crop request follows; the second pick
		// answers the crop, which uploads the picture and sets it as the avatar.
		expect(c.run("tap 相册"), "android.intent.action.PICK");
		expect(c.run("pick " + PICTURE), "com.android.camera.action.CROP");
		expect(c.run("pick " + PICTURE), "[server] upload head picture", "[server]   avatar set: user 2 http://", "!! toast: 更新成功！");
		assertEquals(64, pictureHeight("iv_head_img"));
		// MyBroadcastReceiver must have logged, and the forum tab's headImg must show the same
		// 64-pixel picture.
		assertFalse(ShadowLog.getLogsForTag("MyBroadcastReceiver").isEmpty());
		c.run("tap txt_tb");
		assertEquals(64, pictureHeight("headImg"));
		// the camera way
		c.run("tap txt_wd");
		c.run("tap iv_head_img");
		expect(c.run("tap 拍照"), "android.media.action.IMAGE_CAPTURE");
		// The camera way: the first pick answers IMAGE_CAPTURE and the second answers the crop;
		// this upload goes through upHeaderUrl.
		c.run("pick " + PICTURE);
		expect(c.run("pick " + PICTURE), "[server] upHeaderUrl (user 2)", "!! toast: 更新成功！");
	}

	@Test
	public void meTabWithoutLevelHasNoVipMark() {
		logIn("13800000001");
		// Closes user 1's profile dialog without filling it in.
		c.run("tap close");
		String s = expect(c.run("tap txt_wd"), "tv_username TextView \"小蛙\"", "tv_exchange TextView \"0\"");
		// With no level there is no VIP mark, and exchanges are 0.
		assertFalse(s.contains("vip_xz"));
	}

	@Test
	public void feedbackIsCheckedThenStored() {
		home("13800000003");
		c.run("tap txt_wd");
		c.run("tap rl_feedback");
		// Empty feedback is refused on screen, with no server request.
		String s = expect(c.run("tap bt_submitUserBack"), "!! toast: 请输入反馈内容", "== UserBackActivity");
		assertFalse(s.contains("[server]"));
		c.run("type et_userBackDes 希望增加'违章'查询");
		// The quotes in the text must reach the server unchanged; success returns to HomeActivity.
		expect(c.run("tap bt_submitUserBack"), "[server]   feedback from user 3: 希望增加'违章'查询", "!! toast: 反馈成功", "== HomeActivity");
	}

	@Test
	public void helpAndAboutOpen() {
		home("13800000003");
		c.run("tap txt_wd");
		expect(c.run("tap rl_help"), "== HelpActivity", "签到");
		c.run("back");
		expect(c.run("tap rl_about"), "== AboutActivity", "版本号：1.8.6");
	}

	@Test
	public void clearCacheDropsTheSavedQuestionnaireProgress() {
		home("13800000002");
		// Starting a questionnaire and leaving it with 确定退出 saves progress, so reopening the row
		// goes straight to QuestionMain.
		c.run("item lv_Incomplete_question 0");
		c.run("tap startBtn");
		c.run("back");
		c.run("tap 确定退出");
		expect(c.run("item lv_Incomplete_question 0"), "== QuestionMain");
		c.run("back");
		c.run("tap 确定退出");
		c.run("tap txt_wd");
		expect(c.run("tap rl_clear"), "!! toast: 清空缓存完成！");
		c.run("tap txt_index");
		// After the cache is cleared, the same row starts over at its welcome page.
		expect(c.run("item lv_Incomplete_question 0"), "== QuesstionDetaisWellcomeActivity");
	}

	@Test
	public void notificationFromTheServersPageOpensHome() {
		// The notification service starts at login; waiting 11 s lets it read the server's page
		// and post notification 1.
		String s = expect(home("13800000003"), "(service started: notificationService)") + c.run("wait 11");
		expect(s, "[server] notification page read (54 chars)", "!! notification 1: 微信关注示例车友会获取更多汽车资讯");
		NotificationManager nm = (NotificationManager) c.app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		// The notification's pending intent targets HomeActivity.
		assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void noNotificationForAnEmptyPage() {
		// An empty page from the server must produce no notification.
		Console.server().setNotification("");
		String s = home("13800000003") + c.run("wait 11");
		expect(s, "[server] notification page read (empty)");
		assertFalse(s.contains("!! notification"));
	}

	@Test
	public void assistServiceStartsWithTheAppAndKeepsRunning() {
		c = new Console();
		// AssistService starts as soon as the Console starts the app, before any login.
		expect(c.screen(), "(service started: AssistService)");
		String s = home("13800000003") + c.run("tap txt_wd") + c.run("tap rl_about") + c.run("back");
		// Logging in and moving between screens prints nothing more about the service.
		assertFalse(s.contains("AssistService"));
	}
}

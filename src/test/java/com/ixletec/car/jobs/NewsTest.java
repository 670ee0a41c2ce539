/*
 * Tests the news tab and the campaigns as logged-in users through a Console. logIn skips the
 * welcome pages, logs in with 123456 and closes the level dialog. page reads the HTML last handed
 * to a WebView through its Robolectric shadow, so detail bodies can be compared exactly. Server
 * lines after [server] show which requests were made and what the server recorded. Campaign
 * sign-ups are checked for one user and then for a second user on the same Console.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixletec.car.Console;

import org.junit.Test;

/** Jobs 24 and 25: the news tab and its detail page; campaigns, signing up, sharing. */
public class NewsTest extends AppTest {

	private Console logIn(String phone) {
		Console c = new Console();
		c.run("tap 跳过");
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt 123456");
		c.run("tap loginBtn");
		c.run("tap 知道了");
		return c;
	}

	private static String page(Console c, String id) {
		// Only content given to loadDataWithBaseURL is seen here, not a URL loaded another way.
		return shadowOf((WebView) c.find(id)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void knowledgeAndEventListsOpenTheirNews() {
		Console c = logIn("13800000002");
		// The knowledge list loads three rows from NewsEvent2List.
		expect(c.run("tap txt_cs"), "[server] NewsEvent2List", "lv_knowledge_list ListView (3 rows)", "[0] 轮胎气压多少合适？");
		expect(c.run("item lv_knowledge_list 1"), "[server] GetNews", "== NewsDetailActivity", "tv_newsTitle TextView \"雨天行车注意事项\"");
		// The body is compared whole: the server's HTML reaches the WebView unchanged.
		assertEquals("<p>降低车速，加大车距，开启近光灯。</p>", page(c, "wv_newsDetail"));
		c.run("back");
		// The event list loads two rows, each dated.
		expect(c.run("tap tv_Event"), "[server] NewsEventList", "lv_Event_list ListView (2 rows)", "[0] 本周末车友会线下聚会 | 2016-04-29");
		expect(c.run("item lv_Event_list 0"), "== NewsDetailActivity", "tv_newsTitle TextView \"本周末车友会线下聚会\"");
	}

	@Test
	public void campaignsSignUpAndShareForPoints() {
		Console c = logIn("13800000002");
		// lv_activity_top holds the top campaign and lv_activity_content the rest.
		expect(c.run("tap ll_activity"), "== CampaignActivity", "[0] 五一车友自驾游报名", "lv_activity_content ListView (1 rows)",
				"[0] 爱车免费检测活动");
		// Campaign details come through ViewPost, the same request the forum uses for posts.
		expect(c.run("item lv_activity_top 0"), "[server] ViewPost", "== CampaignDetailActivity", "titleTxt TextView \"五一车友自驾游报名\"");
		assertEquals("<p>5月1日早8点集合，目的地千岛湖，限30人，欢迎报名！</p>", page(c, "wv_post_content"));
		c.run("tap bt_sign_in");
		c.run("type et_name 王车主");
		// Name and phone are both needed; with one missing, the dialog stays open and no request
		// is sent.
		String s = expect(c.run("tap tv_know"), "!! toast: 请填写全部信息", "et_name EditText");
		assertFalse(s.contains("[server]"));
		c.run("type et_tel 13800000002");
		// A successful sign-up closes the dialog.
		s = expect(c.run("tap tv_know"), "[server]   sign-up: campaign 6 by user 2 (王车主, 13800000002)", "!! toast: 报名成功");
		assertFalse(s.contains("-- dialog"));
		expect(c.run("tap ll_wx_friend"), ">> to another app: android.intent.action.SEND", "五一车友自驾游报名");
		// Sharing a campaign gives 2 points: 1200 + 2 = 1202.
		expect(c.run("back"), "== CampaignDetailActivity", "[server]   share points: user 2 +2 for 2 (now 1202)",
				"!! toast: 分享成功，获得2积分！");
	}

	@Test
	public void signingUpIsOncePerUser() {
		Console c = logIn("13800000002");
		c.run("tap ll_activity");
		c.run("item lv_activity_content 0");
		// The same user signs up twice; the server receives Enroll both times but refuses the
		// second.
		for (String toast : new String[] {"报名成功", "您已经报过名了"}) {
			c.run("tap bt_sign_in");
			c.run("type et_name 王车主");
			c.run("type et_tel 13800000002");
			expect(c.run("tap tv_know"), "[server] Enroll (user 2)", "!! toast: " + toast);
		}
		// After the refusal the dialog stays open and has to be closed.
		expect(c.screen(), "-- dialog", "tv_know");
		c.run("tap close");
		c.run("back");
		c.run("back");
		c.run("tap txt_wd");
		// Logging out returns to login, where user 3 logs in on the same Console.
		c.run("tap bt_login_out");
		c.run("type userNameEdt 13800000003");
		c.run("type passwordEdt 123456");
		c.run("tap loginBtn");
		c.run("tap 知道了");
		c.run("tap ll_activity");
		c.run("item lv_activity_content 0");
		c.run("tap bt_sign_in");
		c.run("type et_name 李车主");
		c.run("type et_tel 13800000003");
		// A second user can still sign up for campaign 7, so the limit applies per user.
		expect(c.run("tap tv_know"), "[server]   sign-up: campaign 7 by user 3", "!! toast: 报名成功");
	}
}

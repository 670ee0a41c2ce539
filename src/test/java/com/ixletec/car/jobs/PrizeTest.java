/*
 * Drives the app through a Console as scripted taps and typed text, then checks its printed
 * output, including the server's log lines, for the prize list, a prize's detail, the exchange
 * with its ID-number step, the exchange history and its cards. Each test signs a seeded user in
 * with logIn and opens the prize list through ll_exchange. exchangeWithTheIdStep expects that list
 * on screen and leaves the user on HomeActivity.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.ixletec.car.Console;

import org.junit.Test;

/** Jobs 14 and 15: prizes, exchange (with the ID step), the exchange history and its cards. */
public class PrizeTest extends AppTest {

	/**
	 * Skips the guide, signs in with the shared password and dismisses the notice after login, so
	 * the returned console shows the home screen.
	 */
	private Console logIn(String phone) {
		Console c = new Console();
		c.run("tap 跳过");
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt 123456");
		c.run("tap loginBtn");
		c.run("tap 知道了");
		return c;
	}

	/** User 2 (1200 points, no ID number) exchanges the first prize, 50元加油卡 for 500 points. */
	private void exchangeWithTheIdStep(Console c) {
		// With no ID number on file, the server's CountDh check leads to the ID prompt instead of
		// an exchange.
		expect(c.run("tap exchangeBtn"), "[server] CountDh (user 2)", "请填写身份证号码");
		// Seventeen digits, one short of the eighteen typed below, so the app refuses the number
		// with a toast and keeps the prompt open.
		c.run("type et_idcard 11010119900101123");
		String s = expect(c.run("tap tv_sure"), "!! toast: 身份证号码有误！", "请填写身份证号码");
		// The refused number must not reach the server, so no server line may appear in that
		// output.
		assertFalse(s.contains("[server]"));
		c.run("type et_idcard 110101199001011234");
		// The valid number sends both the exchange (1200 − 500 leaves 700) and the saving of the
		// ID number.
		expect(c.run("tap tv_sure"), "[server]   exchange 2: user 2 prize 1 -500 points (now 700)",
				"[server]   ID number saved: user 2", "申请已提交，在兑换记录模块等待审核结果和卡密");
		expect(c.run("tap 确定"), "== HomeActivity");
	}

	@Test
	public void prizeListDetailAndExchange() {
		Console c = logIn("13800000002");
		// The list shows the user's name and points and each prize with its cost. Row [2] shows
		// there are at least three rows.
		expect(c.run("tap ll_exchange"), "[server] GetPrize", "== ExchangeListActivity", "tv_name TextView \"王车主\"",
				"积分:1200", "[0] 50元加油卡 | 所需积分： | 500 | 兑换", "[2] 10元话费充值卡 | 所需积分： | 100 | 兑换");
		// the server's picture (upload/Prize/prize.png, 32 px high) in place of the placeholder (24 px)
		assertEquals(32, ((ImageView) c.find("imageView")).getDrawable().getIntrinsicHeight());
		// Row 1 opens the second prize, whose detail the server sends through GetExchangePD.
		expect(c.run("item listView 1"), "[server] GetExchangePD", "== ExchangeDetailActivity",
				"titleTv TextView \"200元购物卡\"", "describleTv TextView \"200元电商购物卡一张，积分满2000可兑换。\"");
		c.run("back");
		exchangeWithTheIdStep(c);
		// the ID number is on file now: the next exchange goes at once
		c.run("tap ll_exchange");
		// A second exchange of the same 500-point prize takes 700 down to 200, with no ID prompt
		// this time.
		expect(c.run("tap exchangeBtn"), "[server]   exchanged so far: 60.0\n", "exchange 3: user 2 prize 1 -500 points (now 200)");
	}

	@Test
	public void historyShowsTheCardOnceIssuedAndTheMeTabCounts() {
		Console c = logIn("13800000002");
		c.run("tap ll_exchange");
		exchangeWithTheIdStep(c);
		expect(c.run("tap txt_wd"), "tv_exchange TextView \"2\""); // the seed's one and this one
		// The new exchange heads the history as 审核中 (under review), while the seeded exchange
		// already offers 查看.
		expect(c.run("tap ll_my_exchange"), "== ExchangeHistoryActivity", "[0] 50元加油卡 | 所需积分： | 500 | 审核中",
				"[1] 10元话费充值卡 | 所需积分： | 100 | 查看");
		// Tapping the pending entry stays on the history screen, because no card has been issued
		// yet.
		expect(c.run("tap 审核中"), "== ExchangeHistoryActivity");
		// Has the test server issue cards for pending exchanges. Its result must be 1, the
		// exchange made above.
		assertEquals(1, Console.server().issueCards());
		c.run("back");
		// Reopening the history reloads it, so the issued card turns the row's action into 查看.
		expect(c.run("tap ll_my_exchange"), "[0] 50元加油卡 | 所需积分： | 500 | 查看");
		expect(c.run("tap 查看"), "-- dialog", "tv_cardid TextView \"9001000000000101\"", "tv_pwd TextView \"583921\"");
		expect(c.run("tap 一键复制"), "!! toast: 复制成功");
		ClipboardManager clip = (ClipboardManager) c.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy button puts the card number, not the password, on the system clipboard.
		assertEquals("9001000000000101", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aUserWithAnIdNumberIsNotAskedAndTooFewPointsAreRefused() {
		Console c = logIn("13800000003"); // 300 points, ID number on file
		c.run("tap ll_exchange");
		// With an ID number on file the request goes straight on to ExchangeProduct, which refuses
		// 300 points against the 500 needed.
		String s = expect(c.run("tap exchangeBtn"), "[server] CountDh (user 3)", "[server] ExchangeProduct (user 3)",
				"积分不足，兑换需要500积分", "== ExchangeListActivity");
		assertFalse(s.contains("请填写身份证号码") || s.contains("waiting for a card"));
		expect(c.run("tap 确定"), "== ExchangeListActivity");
	}
}

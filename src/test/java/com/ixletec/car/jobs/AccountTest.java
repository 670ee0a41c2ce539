/*
 * Drives the account screens through a Console the way a user would: each test starts at the login
 * screen, types into fields by id, taps buttons and checks the printed screen with expect. The
 * helpers chain together. captcha asks for an SMS code and reads it back from the replacement
 * server, since the code never appears on screen. login fills both fields and returns the screen
 * after the tap. The server is reset before every test, so the seeded phones 13800000001 and
 * 13800000002 start with password 123456, and PHONE starts unregistered.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertFalse;

import com.ixletec.car.Console;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 3, 4, 5 and the log-out half of 31: register, log in, log in by itself, reset the password, log out. */
public class AccountTest extends AppTest {

	/**
	 * No seeded user owns this number, so registering it succeeds once per test;
	 * registerChecksItsFieldsAndTheCode then relies on it being taken.
	 */
	private static final String PHONE = "13912345678";

	private Console atLogin() {
		Console c = new Console();
		// Tapping the skip label leaves the welcome pages, and every test here expects to land on
		// LoginActivity.
		expect(c.run("tap 跳过"), "== LoginActivity");
		return c;
	}

	/**
	 * The phone must be typed before the tap, and the button must start its 60-second countdown;
	 * the code is then read from the server's record of the last SMS sent to that phone.
	 */
	private String captcha(Console c, String phone) {
		c.run("type telEdt " + phone);
		expect(c.run("tap validateCodeBtn"), "[server] SMS to " + phone + ": ", "validateCodeBtn TextView \"60");
		return Console.server().lastCaptcha(phone);
	}

	/**
	 * Retypes both fields every time, so a failed login can be followed by another on the same
	 * screen.
	 */
	private String login(Console c, String phone, String password) {
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt " + password);
		return c.run("tap loginBtn");
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() {
		Console c = atLogin();
		c.run("tap registerBtn");
		String code = captcha(c, PHONE);
		c.run("type validateEdt " + code);
		// The quote in the password checks that it survives the trip to the server and back
		// through login.
		c.run("type newPasswordEdt abc'123");
		c.run("type et_invite_code QW0001");
		expect(c.run("tap saveBtn"), "[server] RegisterUser (" + PHONE + ")", "== LoginActivity", "!! toast: 注册成功");
		expect(login(c, PHONE, "abc'123"), "== HomeActivity", "!! toast: 登录成功");
	}

	@Test
	public void registerChecksItsFieldsAndTheCode() {
		Console c = atLogin();
		c.run("tap registerBtn");
		// Checks run in order: no phone, a phone already registered, no code, no password; each
		// toast stops the request.
		expect(c.run("tap validateCodeBtn"), "!! toast: 请输入手机号码");
		c.run("type telEdt 13800000001");
		expect(c.run("tap validateCodeBtn"), "!! toast: 该手机号已注册");
		expect(c.run("tap saveBtn"), "!! toast: 请输入验证码");
		c.run("type validateEdt 123456");
		expect(c.run("tap saveBtn"), "!! toast: 请输入密码");
		String code = captcha(c, PHONE);
		c.run("type newPasswordEdt abc123");
		// Picks a code sure to differ from the real one: if the server happened to send 123456,
		// then 654321 is typed.
		c.run("type validateEdt " + (code.equals("123456") ? "654321" : "123456"));
		expect(c.run("tap saveBtn"), "!! toast: 验证码错误", "== RegisterActivity");
		c.run("type validateEdt " + code);
		expect(c.run("tap saveBtn"), "== LoginActivity");
		// the phone is taken now
		c.run("tap registerBtn");
		c.run("type telEdt " + PHONE);
		// This reuses the spent code, but the refusal checked is the taken phone.
		c.run("type validateEdt " + code);
		c.run("type newPasswordEdt abc123");
		expect(c.run("tap saveBtn"), "== RegisterActivity", "!! toast: 该手机号已注册");
	}

	@Test
	public void logInSignsInToChatAndTheNextStartLogsInByItself() {
		Console c = atLogin();
		// Login with empty fields shows a prompt containing 请输入, which must be dismissed with 确定.
		expect(c.run("tap loginBtn"), "请输入");
		c.run("tap 确定");
		expect(login(c, "13800000001", "wrong"), "== LoginActivity", "!! toast: 用户名或密码错误");
		expect(login(c, "13800000001", "123456"), "[server] UserLogin (13800000001)", "== HomeActivity");
		// 密码不留在本机
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).contains("USERPASSWORD"));
		// Login also signs in to chat, which must have logged under the EMChatManager tag.
		assertFalse(ShadowLog.getLogsForTag("EMChatManager").isEmpty());
		// Closes the dialog shown over the home screen, so that back reaches the activity.
		c.run("tap close");
		// The first back only warns; the second exits the app.
		expect(c.run("back"), "!! toast: 再按一次退出程序");
		expect(c.run("back"), "(the app has exited");
		// A restart after exit logs in with no password typed, fetching the user with
		// GetNewUserInfo.
		expect(c.run("start"), "[server] GetNewUserInfo", "== HomeActivity");
	}

	@Test
	public void resetThePasswordWithACode() {
		Console c = atLogin();
		c.run("tap forgetLayout");
		String code = captcha(c, "13800000001");
		c.run("type validateEdt " + code);
		c.run("type newPasswordEdt newpass1");
		c.run("type samePasswordEdt newpass2");
		// The mismatch is caught on screen with no request sent; the message must be dismissed
		// with 确定.
		expect(c.run("tap saveBtn"), "== ForgetPasswordActivity", "新密码和重复密码输入不一致");
		c.run("tap 确定");
		c.run("type samePasswordEdt newpass1");
		expect(c.run("tap saveBtn"), "[server] SetPassword", "== LoginActivity");
		// the code is used once
		c.run("tap forgetLayout");
		// The screen opens fresh, so the phone is typed again; the old code is refused because the
		// server spends a code on use.
		c.run("type telEdt 13800000001");
		c.run("type validateEdt " + code);
		c.run("type newPasswordEdt other123");
		c.run("type samePasswordEdt other123");
		expect(c.run("tap saveBtn"), "== ForgetPasswordActivity", "!! toast: 验证码错误");
		c.run("tap backBtn");
		// The old password now fails and the new one works.
		expect(login(c, "13800000001", "123456"), "!! toast: 用户名或密码错误");
		expect(login(c, "13800000001", "newpass1"), "== HomeActivity");
	}

	@Test
	public void logOutGoesBackToLoginAndTheNextStartAsksAgain() {
		Console c = atLogin();
		// User 2 has points, so login shows a dialog with 1200 points, closed with 知道了.
		expect(login(c, "13800000002", "123456"), "1200积分");
		c.run("tap 知道了");
		c.run("tap txt_wd");
		expect(c.run("tap bt_login_out"), "== LoginActivity");
		c.run("back");
		c.run("back");
		// Unlike the auto login after exit in logInSignsInToChatAndTheNextStartLogsInByItself, a
		// logout followed by exit leaves the next start at login.
		expect(c.run("start"), "== LoginActivity");
	}
}

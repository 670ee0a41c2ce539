/*
 * Tests the launch path with the Console. The splash asks the server for the latest version, and
 * then the five-page guide leads to login. If the server reports a newer version, an update dialog
 * either downloads the package through SoftwareService and hands it to the installer, or is
 * cancelled and goes on to the guide. Console.server().setVersion is called before the Console is
 * created so that the splash sees the new version.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixletec.car.Console;

import java.io.File;

import org.junit.Test;

/** Jobs 1 and 2: the splash asks for the version; the guide; the update. */
public class StartTest extends AppTest {

	@Test
	public void firstRunShowsTheGuideThenLogin() {
		Console c = new Console();
		expect(c.screen(), "[server] RetrieveLastestVersion", "== ViewFipperActivity", "(page 1 of 5)", "跳过");
		// Three left swipes reach page 4, and the start button appears on none of those pages.
		for (int i = 0; i < 3; i++) {
			assertFalse(c.run("swipe viewflipper left").contains("startBtn"));
		}
		expect(c.run("swipe viewflipper left"), "startBtn Button \"立即体验\"");
		// Going back a page shows 跳过 again.
		expect(c.run("swipe viewflipper right"), "跳过");
		c.run("swipe viewflipper left");
		expect(c.run("tap startBtn"), "== LoginActivity", "loginBtn");
		// 启动页不留在下面：登录页返回即退出应用
		expect(c.run("back"), "(the app has exited");
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		Console.server().setVersion("1.9.0");
		Console c = new Console();
		expect(c.screen(), "有新版本是否更新？");
		String s = expect(c.run("tap 确定"), "(service started: SoftwareService)", "!! notification 100:",
				">> to another app: android.intent.action.VIEW file:", "application/vnd.android.package-archive");
		String path = s.substring(s.indexOf("file://") + 7, s.indexOf(".apk") + 4);
		// The downloaded file must be as long as the one the test server hands out.
		assertEquals(new File("stubs/server/files/download/update.apk").length(), new File(path).length());
		// Returning from the installer lands on the guide.
		expect(c.run("back"), "== ViewFipperActivity");
	}

	@Test
	public void cancelledUpdateGoesOnToTheGuide() {
		Console.server().setVersion("1.9.0");
		Console c = new Console();
		String s = expect(c.run("tap 取消"), "== ViewFipperActivity");
		// Cancelling must not start the download service.
		assertFalse(s.contains("SoftwareService"));
	}
}

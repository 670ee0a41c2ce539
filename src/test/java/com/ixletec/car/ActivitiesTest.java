/*
 * Logs in through the Console driver, then opens every activity listed in the manifest, one by
 * one, with Robolectric. Each activity gets one intent that carries every extra any of them reads,
 * so an activity that needs a question, a prize, ids, a title, a page URL or a photo list finds
 * it. The test fails on an unexpected number of activities and on any activity that is destroyed
 * after it is set up and the main looper has run.
 */
package com.ixletec.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.bean.QuestionBean;
import com.ixletec.car.common.UserInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest can be created, with the extras its callers pass, by a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	@Test
	public void everyActivityOfTheManifestOpens() throws Exception {
		// Resets the shared stub server to its seed data, so the login and the pages below see
		// known records.
		Console.server().reset();
		Console c = new Console();
		// Taps the view whose visible text is this string, because it has no id that the console
		// can name.
		c.run("tap 跳过");
		c.run("type userNameEdt 13800000002");
		c.run("type passwordEdt 123456");
		// The login stores the user info that EditUserInfoActivity reads back below as its "bean"
		// extra.
		c.run("tap loginBtn");
		QuestionBean questionnaire = new QuestionBean();
		questionnaire.QID = "102";
		questionnaire.QTitle = "用车习惯小调查";
		ExChangeBean prize = new ExChangeBean();
		prize.id = 1;
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.ixletec.car", PackageManager.GET_ACTIVITIES).activities;
		// Pins the manifest's activity count, so an activity added without extras for this loop
		// makes the test fail.
		assertEquals(41, activities.length);
		for (ActivityInfo info : activities) {
			// EditUserInfoActivity reads a user-info bean under "bean"; every other activity reads
			// a questionnaire there.
			Intent intent = new Intent().setClassName("com.ixletec.car", info.name)
					.putExtra("bean", info.name.endsWith("EditUserInfoActivity")
							? UserInfoUtils.getInstance(c.app()).getUserInfo() : questionnaire)
					.putExtra("changeBean", prize).putExtra("qid", "102").putExtra("subjectid", 31)
					.putExtra("pid", 2).putExtra("title", "帖子").putExtra("newsID", "3").putExtra("url", Console.server().baseUrl() + "/page/club.html")
					.putExtra("provinceId", "1").putExtra("brandID", "1").putExtra("modelID", "1").putExtra("position", 0)
					.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(Console.server().baseUrl() + "/img/photo.png")));
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
			// setup drives create, start, post-create and resume, as a launch would.
			Activity a = Robolectric.buildActivity(cls, intent).setup().get();
			// Runs the work the activity posted while it started, so failures in that work also
			// show up before the check.
			shadowOf(Looper.getMainLooper()).idle();
			// The activity's class name is the failure message, so a failing run names the
			// activity.
			assertFalse(info.name, a.isDestroyed());
		}
	}
}

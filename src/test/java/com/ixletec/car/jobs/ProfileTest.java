/*
 * Tests viewing and editing the signed-in user's profile by scripting the Console and matching the
 * printed screen and server lines. profileOf signs in and opens UserInfoActivity. Tapping saveBtn
 * there opens EditUserInfoActivity, and tapping saveBtn in the editor saves and returns, so the
 * tests alternate the two. The helpers build expected TextView lines (tv), set a birth year in the
 * date dialog (date), and feed a picture file through the chooser and crop (picture). picture
 * returns the stored file name so the test can fetch the file back from the server after saving.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixletec.car.Console;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Jobs 27 and 28: view my profile and pull to refresh; edit it with the pickers and pictures, save. */
public class ProfileTest extends AppTest {

	/**
	 * Prefix of the bundled pictures. picture() and the final byte check append a number and .png,
	 * giving welcome_01.png for n = 1.
	 */
	private static final String PIC = "src/main/res/drawable/welcome_0";

	/** Logs in and opens 我的资料 from the Me tab. */
	private Console profileOf(String phone) {
		Console c = new Console();
		c.run("tap 跳过");
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt 123456");
		String s = c.run("tap loginBtn");
		// The notice shown after login differs by user, so the button to tap is chosen from the
		// login output.
		c.run(s.contains("知道了") ? "tap 知道了" : "tap close");
		c.run("tap txt_wd");
		expect(c.run("tap rl_personal_data"), "[server] GetNewUserInfo", "== UserInfoActivity");
		return c;
	}

	/**
	 * Builds a screen line such as sexTxt TextView "男" from ("sexTxt", "男"). It must match the
	 * console's format exactly to be found.
	 */
	private static String tv(String id, String text) {
		return id + " TextView \"" + text + "\"";
	}

	/** Picks a picture for a slot by camera or gallery and answers the crop; returns the uploaded name. */
	private String picture(Console c, String slot, String source, int n) {
		c.run("tap " + slot);
		// The chosen source starts an activity for a picture, and the console then waits for one.
		expect(c.run("tap " + source), "(waiting for a picture");
		// The first pick answers the camera or gallery and leads on to the system crop intent.
		expect(c.run("pick " + PIC + n + ".png"), "com.android.camera.action.CROP");
		// The second pick answers the crop. The upload line it produces names the stored file,
		// which is captured as group 1. The pattern accepts any phone number that starts with the
		// seeded prefix.
		Matcher m = Pattern.compile("\\[server\\] upload (\\S+) .* for phoneNo=1380000000").matcher(c.run("pick " + PIC + n + ".png"));
		assertTrue(m.find());
		return m.group(1);
	}

	/**
	 * Opens the date dialog on that row and changes only the year field, from the current year to
	 * the given one. Month and day stay at today's, which is why the expected birthdays are built
	 * from today's date.
	 */
	private void date(Console c, String row, int year) {
		c.run("tap " + row);
		c.run("type " + LocalDate.now().getYear() + " " + year);
		c.run("tap OK");
	}

	@Test
	public void viewMyProfileAndPullToRefresh() {
		Console c = profileOf("13800000002");
		// The expected age is worked out from the seeded birthday at run time, so the check holds
		// on any day.
		String age = String.valueOf(Period.between(LocalDate.of(1985, 6, 15), LocalDate.now()).getYears());
		expect(c.screen(), tv("userNameTxt", "王车主"), tv("tv_myCode", "QW0002"), tv("sexTxt", "男"),
				tv("birthdayTxt", "1985-06-15"), tv("tv_age", age), tv("tv_star", "双子座"), tv("tv_blood_type", "A型"),
				tv("carCardTxt", "是"), tv("hasCarTxt", "是"), tv("buyCarTimeTxt", "2014-05-01"), tv("carBrandTxt", "大众"),
				tv("carTypeTxt", "朗逸"), tv("tx_car_output", "1.6L"), tv("carPriceTxt", "12.5"),
				tv("carCardNumTxt", "LSVAB4182E2123456"), tv("carNumTxt", "苏A12345"), tv("professionTv", "企业管理者"),
				tv("tv_car_color", "白"), tv("familyIncomeTxt", "RMB 9,000-9,999元"),
				tv("tv_personal_income", "RMB 5,000-5,999元"), tv("tv_marital_status", "已婚"), tv("tv_vip_status", "通过"),
				tv("provinceTxt", "江苏省"), tv("cityTxt", "南京市"));
		// Pulling the content down shows the refreshing header. The reload only arrives after the
		// wait below.
		expect(c.run("swipe contentLayout down"), "正在刷新...");
		expect(c.run("wait 2"), "[server] GetNewUserInfo (user 2)", "下拉可以刷新", tv("userNameTxt", "王车主"));
	}

	@Test
	public void editEveryFieldWithPickersAndPicturesThenSave() throws Exception {
		Console c = profileOf("13800000001");
		// The first saveBtn on the profile opens the editor, filled with the current name.
		expect(c.run("tap saveBtn"), "== EditUserInfoActivity", "userNameEdt EditText \"小蛙\"");
		// The apostrophe must come back unchanged in the saved name.
		c.run("type userNameEdt 李'四");
		c.run("tap sexLayout");
		c.run("tap 女");
		date(c, "birthdayLayout", 1992);
		// 再次打开日期框直接确定：日期不变
		LocalDate today = LocalDate.now();
		c.run("tap birthdayLayout");
		// Here the date shows without zero padding. After saving it reads back padded, as the
		// final check expects.
		expect(c.run("tap OK"), tv("birthdayTxt", "1992-" + today.getMonthValue() + "-" + today.getDayOfMonth()));
		expect(c.run("tap provinceLayout"), "[server] GetProvince");
		// Row 1 of the province list is 江苏省. The city list below is loaded for that province.
		expect(c.run("item list 1"), tv("provinceTxt", "江苏省"));
		expect(c.run("tap cityLayout"), "[server] GetCity");
		expect(c.run("item list 1"), tv("cityTxt", "苏州市"));
		expect(c.run("tap professionLinLayout"), "[server] GetPosition", tv("titleTxt", "职业"));
		// Row 4 of the professions is the 自由职业 that the saved profile shows.
		c.run("item list 4");
		c.run("tap tv_blood_type");
		c.run("tap AB型");
		c.run("tap tv_marital_status");
		c.run("tap 未婚");
		c.run("tap tv_personal_income");
		c.run("tap RMB 5,000-5,999元");
		c.run("tap familyIncomeEdt");
		c.run("tap RMB 3,000-3,999元");
		c.run("tap carCardLayout");
		// Answering 是 for the licence brings up its picture button, carCarBtn.
		expect(c.run("tap 是"), "carCarBtn");
		// Index i holds the upload of picture i + 1. Pictures 1, 3 and 4 go in now, and slot 1
		// (picture 2, the driving licence) is filled after the car fields are set.
		String[] pics = {picture(c, "carCarBtn", "拍照", 1), null, picture(c, "rl_idCard_image", "相册", 3),
				picture(c, "iv_car_img_btn", "拍照", 4)};
		c.run("tap hasCarLayout");
		c.run("tap 是");
		expect(c.run("tap carBrandLayout"), "[server] GetCarBrandList");
		// Brand row 2, model row 0 and volume row 1 give 比亚迪, 秦 and 1.5T. Each list is fetched
		// only after the choice before it.
		c.run("item list 2");
		expect(c.run("tap carTypeLayout"), "[server] GetCarModelList");
		c.run("item list 0");
		expect(c.run("tap rl_car_output"), "[server] GetCarVolumeList");
		expect(c.run("item list 1"), tv("carBrandTxt", "比亚迪"), tv("carTypeTxt", "秦"), tv("tx_car_output", "1.5T"));
		pics[1] = picture(c, "drivingLicenseBtn", "相册", 2);
		c.run("type carNumEdt 苏E88888");
		c.run("type carCardNumEdt LVVDB11B0ED000001");
		c.run("type carPriceEdt 8.9");
		c.run("tap tv_car_color");
		// After dialog row 6 the colour is typed by hand into et_car_color.
		c.run("item dialog 6");
		c.run("type et_car_color 香槟");
		// Saving returns to the profile, which must show every edited value and the picture status
		// rows.
		expect(c.run("tap saveBtn"), "[server] UpdateUserInfo (user 1)", "!! toast: 资料修改成功", "== UserInfoActivity",
				tv("userNameTxt", "李'四"), tv("sexTxt", "女"), tv("birthdayTxt", String.format("1992-%02d-%02d", today.getMonthValue(), today.getDayOfMonth())), tv("tv_blood_type", "AB型"),
				tv("provinceTxt", "江苏省"), tv("cityTxt", "苏州市"), tv("professionTv", "自由职业"),
				tv("tv_marital_status", "未婚"), tv("tv_personal_income", "RMB 5,000-5,999元"),
				tv("familyIncomeTxt", "RMB 3,000-3,999元"), tv("carCardTxt", "是"), tv("tv_jz_status", "已上传"),
				tv("tv_driver_status", "已上传"), tv("tv_idcard_status", "已上传"), tv("tv_car_img", "已添加"),
				tv("hasCarTxt", "是"), tv("carBrandTxt", "比亚迪"), tv("carTypeTxt", "秦"), tv("tx_car_output", "1.5T"),
				tv("carNumTxt", "苏E88888"), tv("carCardNumTxt", "LVVDB11B0ED000001"), tv("carPriceTxt", "8.9"),
				tv("tv_car_color", "香槟"));
		// the server keeps the pictures
		for (int i = 0; i < 4; i++) {
			// Each stored file, fetched over HTTP from the server's upload folder, must equal the
			// local picture byte for byte. pics[i] pairs with welcome_0(i + 1).
			try (InputStream in = new URL(Console.server().baseUrl() + "/upload/user/" + pics[i]).openStream()) {
				assertArrayEquals(Files.readAllBytes(new File(PIC + (i + 1) + ".png").toPath()), in.readAllBytes());
			}
		}
	}

	@Test
	public void pickersGoInOrderAndSavingChecksTheFields() {
		Console c = profileOf("13800000001");
		// Collects every step's output so the end can check that no refused save sent
		// UpdateUserInfo.
		StringBuilder all = new StringBuilder();
		c.run("tap saveBtn");
		// Typing no text empties the name, so the first save is refused for it.
		c.run("type userNameEdt");
		// Each pair is a command and text its output must contain. An empty string only runs the
		// step, and "date" stands for setting the birth year. The steps fill the fields in the
		// order the save checks them, and each dependent picker is tried before its parent has a
		// value.
		String[][] steps = {
				{"tap saveBtn", "请输入名称"}, {"type userNameEdt 李四", ""}, {"tap saveBtn", "请填写生日"}, {"date", ""},
				{"tap saveBtn", "请选择所在省份"}, {"tap cityLayout", "请先选择省份"}, {"tap provinceLayout", "省份"},
				{"item list 0", "北京市"}, {"tap saveBtn", "请选择所在城市"}, {"tap cityLayout", "北京市"}, {"item list 0", ""},
				{"tap saveBtn", "请选择职业"}, {"tap professionLinLayout", "企业职员"}, {"item list 0", ""},
				{"tap hasCarLayout", "是否有车"}, {"tap 是", ""}, {"tap saveBtn", "!! toast: 请选择车辆品牌"},
				{"tap carTypeLayout", "请先选择汽车品牌"}, {"tap rl_car_output", "请先选择汽车型号"},
				{"tap carBrandLayout", "大众"}, {"item list 0", ""}, {"tap saveBtn", "!! toast: 请选择车辆型号"},
				{"tap rl_car_output", "请先选择汽车型号"}, {"tap carTypeLayout", "朗逸"}, {"item list 0", ""},
				{"tap saveBtn", "!! toast: 请选择排量"}, {"tap rl_car_output", "1.4T"}, {"item list 0", tv("tx_car_output", "1.6L")},
				// a new brand clears the model and the volume
				{"tap carBrandLayout", "丰田"}, {"item list 1", "carTypeTxt TextView\n"}, {"tap saveBtn", "!! toast: 请选择车辆型号"},
		};
		for (String[] step : steps) {
			if (step[0].equals("date")) {
				date(c, "birthdayLayout", 1992);
				continue;
			}
			String s = expect(c.run(step[0]), step[1]);
			all.append(s);
			// Refusals shown in a 温馨提示 dialog must be dismissed before the next step. Toasts need
			// no answer.
			if (s.contains("温馨提示")) {
				c.run("tap 确定");
			}
		}
		assertFalse(all.toString().contains("UpdateUserInfo"));
		// After the new brand, a model and a volume are picked again so the save finally goes
		// through.
		c.run("tap carTypeLayout");
		c.run("item list 0");
		c.run("tap rl_car_output");
		c.run("item list 0");
		expect(c.run("tap saveBtn"), "[server] UpdateUserInfo (user 1)", tv("carBrandTxt", "丰田"), tv("carTypeTxt", "卡罗拉"));
	}

	@Test
	public void savedValuesReadBackAndTheSwitchesKeepTheirBlocks() {
		Console c = profileOf("13800000002");
		// Fields that a save without edits must leave as seeded.
		String[] kept = {tv("sexTxt", "男"), tv("birthdayTxt", "1985-06-15"), tv("tv_blood_type", "A型"),
				tv("carBrandTxt", "大众"), tv("carTypeTxt", "朗逸"), tv("tx_car_output", "1.6L"), tv("carPriceTxt", "12.5"),
				tv("carNumTxt", "苏A12345"), tv("professionTv", "企业管理者"), tv("tv_car_color", "白"),
				tv("familyIncomeTxt", "RMB 9,000-9,999元"), tv("tv_personal_income", "RMB 5,000-5,999元"),
				tv("tv_marital_status", "已婚"), tv("cityTxt", "南京市")};
		c.run("tap saveBtn");
		// Opens the editor and saves at once. expect hands back the output it matched, so the kept
		// values are checked against that same screen.
		expect(expect(c.run("tap saveBtn"), "[server] UpdateUserInfo (user 2)", "== UserInfoActivity"), kept);
		// no licence: its block goes, the car's stays
		c.run("tap saveBtn");
		c.run("tap carCardLayout");
		// Answering 否 removes the licence picture block from the editor at once.
		assertFalse(c.run("tap 否").contains("carCarImgLayout"));
		String s = expect(c.run("tap saveBtn"), "[server] UpdateUserInfo (user 2)", tv("carCardTxt", "否"), tv("carBrandTxt", "大众"));
		assertFalse(s.contains("tv_jz_status"));
		// Reopening the editor after that save still shows no licence block, while the car fields
		// remain.
		s = expect(c.run("tap saveBtn"), tv("carCardTxt", "否"), tv("hasCarTxt", "是"), tv("carBrandTxt", "大众"));
		assertFalse(s.contains("carCarImgLayout"));
		// the licence again: its row comes back
		c.run("tap carCardLayout");
		c.run("tap 是");
		// Set to 是 again, the saved profile shows the licence status row again.
		expect(c.run("tap saveBtn"), tv("carCardTxt", "是"), "tv_jz_status");
		c.run("tap saveBtn");
		// no car: its block goes
		c.run("tap hasCarLayout");
		assertFalse(c.run("tap 否").contains("carBrandLayout"));
		s = expect(c.run("tap saveBtn"), "[server] UpdateUserInfo (user 2)", tv("hasCarTxt", "否"));
		// With 否 for the car, the saved profile drops the car brand row as well.
		assertFalse(s.contains("carBrandTxt"));
	}
}

/*
 * Tests questionnaires end to end by scripting the Console: the pending and done lists, answering
 * each subject type with its checks, going back to the previous subject, logic jumps, pausing and
 * resuming, submitting for points, sharing, and choice statistics. login signs in a seeded user.
 * start opens the first pending questionnaire of a list through its intro page and any overlay.
 * refused taps NextBtn and expects a toast, so a test can check each rule before it gives a valid
 * answer. Submissions are checked against the server's stored-answers line, a JSON map from
 * subject id to answer.
 */
package com.ixletec.car.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixletec.car.Console;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10 to 13: questionnaire lists, answering (checks, previous, logic, pause and resume, submit), sharing, statistics. */
public class QuestionnaireTest extends AppTest {

	/**
	 * Titles of questionnaires 101 and 102 as the lists show them.
	 */
	private static final String Q101 = "车主用车综合调查", Q102 = "用车习惯小调查";

	private Console login(String phone) {
		Console c = new Console();
		c.run("tap 跳过");
		c.run("type userNameEdt " + phone);
		c.run("type passwordEdt 123456");
		c.run("tap loginBtn");
		// User 1's login is followed by a dialog closed with close; the other users get a notice
		// closed with 知道了.
		c.run(phone.endsWith("1") ? "tap close" : "tap 知道了");
		return c;
	}

	/** Opens the first pending questionnaire of that list (home tab or assets) through its intro page. */
	private String start(Console c, String list) {
		// Opens row 0. The intro's btn_know shows only for some questionnaires, so it is tapped
		// only when present.
		String s = c.run("item " + list + " 0");
		if (s.contains("btn_know")) {
			c.run("tap btn_know");
		}
		s = c.run("tap startBtn");
		// If the first subject is covered by a framelayout overlay, tapping it clears the overlay,
		// and that output is returned instead.
		return s.contains("framelayout") ? c.run("tap framelayout") : s;
	}

	private static String title(String t) {
		// Leaves off the closing quote so that only the start of a title has to match.
		return "quesstionTitle TextView \"" + t;
	}

	private static void refused(Console c, String toast) {
		expect(c.run("tap NextBtn"), "!! toast: " + toast);
	}

	/** 列表重新绑定各行（如软键盘改变列表大小时） */
	private static String rebind(Console c) {
		((BaseAdapter) ((ListView) c.find("AnswerListView")).getAdapter()).notifyDataSetChanged();
		// notifyDataSetChanged rebinds the rows as a keyboard resize would. The wait lets the list
		// redraw and returns the screen.
		return c.run("wait 1");
	}

	@Test
	public void pendingOnHomeAndInAssetsDoneInAssets() {
		Console c = login("13800000002");
		// User 2 has already done 102, so home lists only 101 as pending.
		String home = expect(c.screen(), "lv_Incomplete_question ListView (1 rows)", "[0] " + Q101);
		assertFalse(home.contains(Q102));
		expect(c.run("tap ll_asset"), "[server] RetrieveQuestionnaires (user 2)", "== WaPreciousActivity",
				"lv_wquestion_list ListView (1 rows)", "[0] " + Q101);
		expect(c.run("tap tv_yiwc"), "[server] RetrieveMyQuestionnaires (user 2)", "lv_yquestion_list ListView (1 rows)", "[0] " + Q102);
	}

	@Test
	public void answerAndSubmitForPoints() {
		Console c = login("13800000001");
		// For user 1, row 1 of the home list is questionnaire 102.
		expect(c.run("item lv_Incomplete_question 1"), "== QuesstionDetaisWellcomeActivity", "两道单选题", "完善资料");
		c.run("tap btn_know");
		expect(c.run("tap startBtn"), "[server] RetrieveQuestionnaire (user 1)", "== QuestionMain", title("您平时多久洗一次车？"),
				"[0] 每周", "framelayout");
		c.run("tap framelayout");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("您更喜欢哪种加油付款方式？"), "NextBtn Button \"提交答卷\"");
		c.run("tap cbCheckBox#1");
		// Two answers give 10 points from 0. The JSON maps subjects 31 and 32 to answers 312 and
		// 322, the second choice of each.
		expect(c.run("tap NextBtn"), "[server]   answers stored: questionnaire 102 by user 1, 2 answers, +10 points (now 10): "
				+ "{\"31\":\"312\",\"32\":\"322\"}", "== QuestionMain", "-- dialog", "提交成功，获得10积分！");
		// After the submit, home reloads with one pending row, and 102 is no longer in it.
		String s = expect(c.run("tap 确定"), "== HomeActivity", "lv_Incomplete_question ListView (1 rows)");
		assertFalse(s.contains(Q102));
		c.run("tap ll_asset");
		expect(c.run("tap tv_yiwc"), "lv_yquestion_list ListView (1 rows)", "[0] " + Q102);
	}

	@Test
	public void shareGivesPointsOncePerUser() {
		Console c = login("13800000002");
		start(c, "lv_Incomplete_question");
		expect(c.run("tap rightBtn"), "-- popup", "微信好友");
		expect(c.run("tap ll_shard_friend"), ">> to another app: android.intent.action.SEND", "注册邀请码：QW0002");
		// Coming back from the share target completes the share: 5 points take 1200 to 1205, and a
		// toast confirms it.
		expect(c.run("back"), "[server]   share points: user 2 +5 for Q101 (now 1205)", "!! toast: 分享成功，获得5积分！", "== QuestionMain");
		c.run("tap rightBtn");
		c.run("tap ll_shard_friend");
		// A second share still calls AddPoint, but the server grants nothing and the app shows no
		// toast.
		String s = expect(c.run("back"), "[server] AddPoint (user 2)", "== QuestionMain");
		assertFalse(s.contains("share points") || s.contains("!! toast"));
	}

	@Test
	public void statisticsOfAChoiceSubject() {
		Console c = login("13800000002");
		c.run("tap ll_asset");
		c.run("tap tv_yiwc");
		expect(c.run("item lv_yquestion_list 0"), "== QusetionClosedListActivity", "[0] 您平时多久洗一次车？", "[1] 您更喜欢哪种加油付款方式？");
		// Subject 31 has three stored answers, counted per choice as 2, 1 and 0.
		expect(c.run("item list 0"), "== QusetionDetailsForClosedActivity", "statistics of subject 31 over 3 answers: 每周 2, 每月 1, 很少洗 0",
				"question_title TextView \"您平时多久洗一次车？\"", "[0] 每周", "[1] 每月", "[2] 很少洗");
		// 图表：各项占比（总数为各项之和）
		ViewGroup chart = (ViewGroup) c.find("quesstionImgLayout");
		// Each share is its count over the sum 3: 2/3 shows as 67, 1/3 as 33, and 0 stays 0. The
		// zero tolerance demands exactly these values from the chart view's arrPer field.
		assertArrayEquals(new float[] {67, 33, 0}, ReflectionHelpers.getField(chart.getChildAt(0), "arrPer"), 0);
	}

	/** Questionnaire 101 holds one subject of each type: each refuses a wrong answer, then takes a right one. */
	@Test
	public void everyTypeRefusesAWrongAnswerThenTakesARightOne() {
		Console c = login("13800000002");
		c.run("tap ll_asset");
		expect(start(c, "lv_wquestion_list"), title("您目前是否拥有汽车？"));
		refused(c, "请选择一个答案");
		c.run("tap cbCheckBox#0");
		expect(c.run("tap NextBtn"), title("您家里的车是哪些品牌？"));
		refused(c, "至少选择1个选项");
		c.run("tap cbCheckBox#0");
		c.run("tap cbCheckBox#1");
		c.run("tap cbCheckBox#2");
		// Three ticks go over this subject's limit of two.
		refused(c, "最多选择2个选项");
		c.run("tap cbCheckBox#2");
		rebind(c); // 重新绑定后已选的项仍选中
		expect(c.run("tap NextBtn"), title("请简单描述"));
		c.run("type editAnswer 好车");
		// Two characters fall short of the five required.
		refused(c, "最少输入5个字");
		c.run("type editAnswer 省油又安全的车");
		expect(c.run("tap NextBtn"), title("听这段引擎声"), "tv_start_voice TextView \"开始播放\"");
		expect(c.run("tap tv_start_voice"), "tv_start_voice TextView \"暂停播放\"");
		// 上一题：回到填空题重新作答
		expect(c.run("tap UpBtn"), title("请简单描述"));
		c.run("type editAnswer 空间大的家用车");
		// Moving on again from the text subject returns to the voice subject, reset to 开始播放.
		expect(c.run("tap NextBtn"), "tv_start_voice TextView \"开始播放\"");
		refused(c, "请选择一个答案");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("看完这段广告"), "tv_start_video TextView \"开始观看\"");
		c.run("tap tv_start_video");
		refused(c, "请选择一个答案");
		c.run("tap cbCheckBox#0");
		expect(c.run("tap NextBtn"), title("请为您的爱车打分"), "满意 | 一般 | 不满意 | 外观");
		c.run("tap radioButton1#0");
		// Answering one row of the matrix is not enough. Each row needs a choice.
		refused(c, "您有一项未选择答案");
		c.run("tap radioButton3#1");
		expect(c.run("tap NextBtn"), title("下列场合您通常怎样出行？"));
		c.run("tap checkBox1");
		refused(c, "您有一项未选择答案");
		c.run("tap checkBox12");
		c.run("tap checkBox13");
		expect(c.run("tap NextBtn"), title("请分别写下您对以下品牌的印象"));
		c.run("type askformoreedittext#0 皮实耐用");
		c.run("type askformoreedittext#2 性价比高");
		// Only the first and third inputs are filled, so the second is reported empty.
		refused(c, "第2个输入框为空");
		c.run("type askformoreedittext#0 皮实耐用");
		c.run("type askformoreedittext#1 省油可靠");
		c.run("type askformoreedittext#2 性价比高");
		expect(c.run("tap NextBtn"), title("请按重要程度给以下因素排序"));
		c.run("tap cbCheckBox#2");
		c.run("tap cbCheckBox#0");
		// Tapping options 2 and then 0 records that order, shown after rebinding as 安全→价格→. Two of
		// the three options are refused.
		expect(rebind(c), "sortTextView TextView \"您的选项顺序是 : 安全→价格→\"");
		refused(c, "必须编排3个项");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("您喜欢图中这款车的颜色吗？"), "imageListView ImageView [image]");
		refused(c, "请选择一个答案");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("图中哪些配置是您需要的？"));
		c.run("tap cbCheckBox#0");
		c.run("tap cbCheckBox#1");
		c.run("tap cbCheckBox#2");
		refused(c, "最多选择2个选项");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("给图中的车起个名字"));
		c.run("type editAnswer 小");
		refused(c, "最少输入2个字");
		c.run("type editAnswer 小白");
		expect(c.run("tap NextBtn"), title("每月用车开销中各项的占比"), "NextBtn Button \"提交答卷\"");
		c.run("type percentageedittext#0 50");
		c.run("type percentageedittext#1 30");
		refused(c, "第3个输入框为空");
		c.run("type percentageedittext#2 30");
		// 50 + 30 + 30 makes 110. Changing the last value to 20 brings the total to 100.
		refused(c, "您输入的总和不等于100%");
		c.run("type percentageedittext#2 20");
		// Thirteen answers for subjects 11 to 23 add 50 points, taking 1200 to 1250. Subject 19
		// keeps the tap order 193,191,192, and the matrix answers pair each row with the column
		// ids chosen.
		expect(c.run("tap NextBtn"), "answers stored: questionnaire 101 by user 2, 13 answers, +50 points (now 1250): {\"11\":\"111\","
				+ "\"12\":\"121,122\",\"13\":\"空间大的家用车\",\"14\":\"142\",\"15\":\"151\",\"16\":\"(161:161),(162:163)\","
				+ "\"17\":\"(171:171),(172:172),(172:173)\",\"18\":\"皮实耐用,省油可靠,性价比高\",\"19\":\"193,191,192\",\"20\":\"202\","
				+ "\"21\":\"211,213\",\"22\":\"小白\",\"23\":\"50,30,20\"}", "提交成功，获得50积分！");
		// 最后一份未完成问卷提交后，重新加载的列表为空
		expect(c.run("tap 确定"), "== WaPreciousActivity");
		// The pending tab reloads empty.
		expect(c.run("tap tv_weiwc"), "lv_wquestion_list ListView (0 rows)");
		expect(c.run("back"), "== HomeActivity", "lv_Incomplete_question ListView (0 rows)");
		// 统计：选择题计入刚提交的答卷，其他题型没有统计
		c.run("tap ll_asset");
		c.run("tap tv_yiwc");
		expect(c.run("item lv_yquestion_list 0"), "== QusetionClosedListActivity", "[2] 请简单描述");
		// Subject 11 now counts 2 answers: the seeded one and the one just submitted, both 有.
		expect(c.run("item list 0"), "statistics of subject 11 over 2 answers: 有 2, 没有 0");
		c.run("back");
		// Row 2 is the text subject, which offers no statistics.
		expect(c.run("item list 2"), "== QusetionClosedListActivity", "该题暂不支持统计");
	}

	@Test
	public void logicJumpSkipsAndAPausedQuestionnaireResumes() {
		Console c = login("13800000001");
		start(c, "lv_Incomplete_question");
		c.run("tap cbCheckBox#1");
		expect(c.run("tap NextBtn"), title("请简单描述")); // “没有”跳过第2题
		expect(c.run("tap UpBtn"), title("您目前是否拥有汽车？"));
		c.run("tap cbCheckBox#1");
		// Answering 没有 again after going back skips subject 12 once more.
		expect(c.run("tap NextBtn"), title("请简单描述"));
		c.run("type editAnswer 省油又'安全'的车");
		c.run("tap NextBtn");
		c.run("tap cbCheckBox#0");
		c.run("tap NextBtn");
		c.run("tap cbCheckBox#1");
		c.run("tap NextBtn");
		c.run("tap radioButton1#0");
		c.run("tap radioButton2#1");
		c.run("tap NextBtn");
		c.run("tap checkBox1");
		c.run("tap checkBox12");
		expect(c.run("tap NextBtn"), title("请分别写下您对以下品牌的印象"));
		// Going back in the middle of a questionnaire asks for confirmation, and 继续答题 keeps the
		// current subject.
		expect(c.run("back"), "确定要中断答题吗");
		expect(c.run("tap 继续答题"), title("请分别写下您对以下品牌的印象"));
		c.run("back");
		expect(c.run("tap 确定退出"), "== HomeActivity", "[0] " + Q101);
		// 再次打开：直接从中断的题目继续
		expect(c.run("item lv_Incomplete_question 0"), "== QuestionMain", title("请分别写下您对以下品牌的印象"));
		c.run("type askformoreedittext#0 皮实耐用");
		c.run("type askformoreedittext#1 省油可靠");
		c.run("type askformoreedittext#2 性价比高");
		c.run("tap NextBtn");
		c.run("tap cbCheckBox#0");
		c.run("tap cbCheckBox#1");
		c.run("tap cbCheckBox#2");
		c.run("tap NextBtn");
		c.run("tap cbCheckBox#2"); // 没有文字的选项
		c.run("tap NextBtn");
		c.run("back");
		c.run("tap 确定退出");
		// The second pause came after the picture subject without text, so answering resumes at
		// the next subject.
		expect(c.run("item lv_Incomplete_question 0"), title("图中哪些配置是您需要的？"));
		for (String a : new String[] {"tap cbCheckBox#0", "tap NextBtn", "type editAnswer 小白",
				"tap NextBtn", "type percentageedittext#0 60", "type percentageedittext#1 30", "type percentageedittext#2 10"}) {
			c.run(a);
		}
		// Only 12 answers are stored, because subject 12 was skipped. The points go from 0 to 50,
		// and the text answer keeps its quotes.
		expect(c.run("tap NextBtn"), "answers stored: questionnaire 101 by user 1, 12 answers, +50 points (now 50): {\"11\":\"112\","
				+ "\"13\":\"省油又'安全'的车\",\"14\":\"141\",\"15\":\"152\",\"16\":\"(161:161),(162:162)\",\"17\":\"(171:171),(172:172)\","
				+ "\"18\":\"皮实耐用,省油可靠,性价比高\",\"19\":\"191,192,193\",\"20\":\"203\",\"21\":\"211\",\"22\":\"小白\","
				+ "\"23\":\"60,30,10\"}", "提交成功，获得50积分！");
	}
}

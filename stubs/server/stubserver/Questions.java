// Replacement for the app's backend, for the tests and the start command: questionnaire_handler.ashx
// (lists, one questionnaire with subjects/options/logic, submissions, statistics).
// Ids are derived from the seed: a subject's option group QOID = SubjectID, its options'
// QODID = SubjectID*10+n and its matrix rows' QOHDID = SubjectID*10+n (n from 1).
package stubserver;

import static stubserver.State.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Questions {
	private final State s;
	List<JSONObject> questionnaires, submissions;
	private static final List<String> CHOICE = Arrays.asList("001", "002", "008", "009", "016", "017", "018");

	Questions(State s) {
		this.s = s;
	}

	void load(JSONObject seed) throws Exception {
		questionnaires = list(seed.getJSONArray("questionnaires"));
		submissions = list(seed.getJSONArray("submissions"));
	}

	private JSONObject find(String qid) {
		for (JSONObject q : questionnaires) if (q.optString("QID").equals(qid)) return q;
		return null;
	}

	private JSONObject submission(String qid, String uid) {
		for (JSONObject a : submissions) if (a.optString("QID").equals(qid) && a.optString("UserID").equals(uid)) return a;
		return null;
	}

	private boolean open(JSONObject q) {
		String now = now();
		int count = 0;
		for (JSONObject a : submissions) if (a.optString("QID").equals(q.optString("QID"))) count++;
		return q.optInt("QStatus") == 1 && now.compareTo(q.optString("QStartTime")) >= 0
				&& now.compareTo(q.optString("QEndTime")) <= 0 && (q.optInt("QMaxCount") == 0 || count < q.optInt("QMaxCount"));
	}

	private static JSONObject summary(JSONObject q) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] {"QID", "QTitle", "QUnit", "QByTime", "QCategory", "QStartTime", "QEndTime", "QPoint",
				"QStatus", "QDesc", "QCreateTime", "QMaxCount"}) o.put(k, q.opt(k) == null ? "" : q.get(k));
		return o;
	}

	private static JSONArray arr(JSONObject sub, String key) {
		JSONArray a = sub.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	Object act(String a, JSONObject p) throws Exception {
		switch (a) {
			case "RetrieveQuestionnaires":
			case "RetrieveMyQuestionnaires": {
				String uid = str(p, "UserID");
				JSONArray r = new JSONArray();
				if (a.equals("RetrieveQuestionnaires")) {
					for (JSONObject q : questionnaires) if (open(q) && submission(q.optString("QID"), uid) == null) r.put(summary(q));
				} else {
					for (int i = submissions.size() - 1; i >= 0; i--)
						if (submissions.get(i).optString("UserID").equals(uid))
							r.put(summary(find(submissions.get(i).optString("QID"))));
				}
				return ok("").put("QuestionnaireEntitys", r);
			}
			case "RetrieveQuestionnaire":
				return questionnaire(str(p, "QID"), str(p, "UserID"));
			case "SubmitISEQAnswer": {
				JSONObject in = p.optJSONObject("ISEQAnswer");
				if (in == null) return err("答卷数据不完整");
				String qid = str(in, "qid"), uid = str(in, "uid");
				JSONObject q = find(qid), u = s.users.user(uid);
				if (q == null || u == null) return err("问卷或用户不存在");
				if (submission(qid, uid) != null) return err("您已经提交过该问卷");
				if (!open(q)) return err("该问卷已结束");
				JSONObject answers = new JSONObject();
				for (JSONObject ans : list(in.optJSONArray("Answers"))) answers.put(str(ans, "subjectid"), ans.optString("key"));
				boolean scored = !"false".equalsIgnoreCase(str(p, "IsScored"));
				submissions.add(o("QID", q.get("QID"), "UserID", uid, "Time", now(), "QStartTime", str(in, "QStartTime"),
						"Scored", scored, "Answers", answers));
				int points = scored ? q.optInt("QPoint") : 0;
				s.users.addPoints(u, points);
				s.log("  answers stored: questionnaire " + qid + " by user " + uid + ", " + answers.length() + " answers, +"
						+ points + " points (now " + u.optInt("POINT") + "): " + answers);
				return ok(scored ? "提交成功，获得" + points + "积分！" : "提交成功，感谢您的参与！");
			}
			case "GetSubjectDataCount":
				return count(str(p, "QID"), str(p, "SubjectID"));
			default:
				return null;
		}
	}

	private JSONObject questionnaire(String qid, String uid) throws Exception {
		JSONObject q = find(qid);
		if (q == null) return err("问卷不存在");
		JSONObject head = summary(q);
		head.put("IsAnswered", submission(qid, uid) != null);
		JSONArray subjects = new JSONArray(), options = new JSONArray(), details = new JSONArray(), logic = new JSONArray(),
				rows = new JSONArray();
		List<JSONObject> subs = list(q.getJSONArray("subjects"));
		for (int i = 0; i < subs.size(); i++) {
			JSONObject sub = subs.get(i);
			int sid = sub.getInt("SubjectID");
			JSONArray opts = arr(sub, "options"), rws = arr(sub, "rows");
			int qoid = opts.length() + rws.length() > 0 ? sid : 0;
			subjects.put(o("QID", q.get("QID"), "SubjectID", sid, "SortID", i + 1, "SubjectType", sub.getString("SubjectType"),
					"SubjectTitle", sub.getString("SubjectTitle"), "RangeMin", sub.optInt("RangeMin"), "RangeMax", sub.optInt("RangeMax"),
					"OptionMax", sub.optInt("OptionMax"), "QOID", qoid, "MediaUrl", s.abs(sub.optString("MediaUrl"))));
			if (qoid == 0) continue;
			StringBuilder dIds = new StringBuilder(), rIds = new StringBuilder();
			for (int n = 1; n <= opts.length(); n++) {
				details.put(o("QODID", sid * 10 + n, "QODContent", opts.getString(n - 1), "QOID", qoid, "QODNum", String.valueOf(n)));
				dIds.append(n > 1 ? "," : "").append(sid * 10 + n);
			}
			for (int n = 1; n <= rws.length(); n++) {
				rows.put(o("QOHDID", sid * 10 + n, "QOHDContent", rws.getString(n - 1), "QOHDVlaue", String.valueOf(n),
						"QOHDNum", String.valueOf(n), "QOHDRule", "", "QOID", qoid, "QOHDRangeMin", 0, "QOHDRangeMax", 0));
				rIds.append(n > 1 ? "," : "").append(sid * 10 + n);
			}
			options.put(o("QOID", qoid, "QOTitle", sub.getString("SubjectTitle"), "QODesc", "", "QOType", sub.getString("SubjectType"),
					"QOCategory", "", "QODID", dIds.toString(), "QOHDID", rIds.toString()));
			for (JSONObject l : list(sub.optJSONArray("logic")))
				logic.put(o("LogicID", logic.length() + 1, "SubjectID", sid, "QODID", String.valueOf(sid * 10 + l.getInt("option")),
						"LogicType", l.getString("type"), "NextSubjectID", l.optInt("next"), "LenMin", 0, "LenMax", 0));
		}
		return ok("").put("QuestionnaireEntity", head).put("SubjectEntitys", subjects).put("QOptionEntitys", options)
				.put("QOptionDetailEntitys", details).put("SubjectLogicEntitys", logic).put("QHOptionDetailEntitys", rows);
	}

	/** Statistics of one subject over every stored submission. */
	private JSONObject count(String qid, String sid) throws Exception {
		JSONObject q = find(qid), sub = null;
		if (q != null) for (JSONObject x : list(q.getJSONArray("subjects"))) if (x.optString("SubjectID").equals(sid)) sub = x;
		if (sub == null) return err("题目不存在");
		String type = sub.getString("SubjectType");
		int id = sub.getInt("SubjectID");
		JSONArray opts = arr(sub, "options"), rows = arr(sub, "rows"), stats = new JSONArray();
		List<String> keys = new ArrayList<>();
		for (JSONObject a : submissions)
			if (a.optString("QID").equals(qid) && a.getJSONObject("Answers").has(sid)) keys.add(a.getJSONObject("Answers").getString(sid));
		boolean matrix = type.equals("011") || type.equals("012");
		for (int r = 1; matrix && r <= rows.length(); r++) // 矩阵：每行每列一项
			for (int n = 1; n <= opts.length(); n++) {
				int c = 0;
				for (String k : keys) if (k.contains("(" + (id * 10 + r) + ":" + (id * 10 + n) + ")")) c++;
				stats.put(o("QODContent", rows.getString(r - 1) + "：" + opts.getString(n - 1), "QODCountNum", c));
			}
		for (int n = 1; n <= opts.length(); n++) {
			if (CHOICE.contains(type)) {
				int c = 0;
				for (String k : keys) if (Arrays.asList(k.split(",")).contains(String.valueOf(id * 10 + n))) c++;
				stats.put(o("QODContent", opts.getString(n - 1), "QODCountNum", c));
			} else if (type.equals("020")) { // 百分比：各项的平均百分比
				int sum = 0;
				for (String k : keys) {
					String[] v = k.split(",");
					if (v.length >= n && v[n - 1].trim().matches("\\d+")) sum += Integer.parseInt(v[n - 1].trim());
				}
				stats.put(o("QODContent", opts.getString(n - 1), "QODCountNum", keys.isEmpty() ? 0 : sum / keys.size()));
			}
		}
		StringBuilder l = new StringBuilder();
		for (int i = 0; i < stats.length(); i++)
			l.append(i > 0 ? ", " : "").append(stats.getJSONObject(i).getString("QODContent")).append(' ').append(stats.getJSONObject(i).getInt("QODCountNum"));
		s.log("  statistics of subject " + sid + " over " + keys.size() + " answers: " + l);
		return ok("").put("SubjectType", type).put("SubjectTitle", sub.getString("SubjectTitle")).put("StatisticsEntitys", stats);
	}
}

// Replacement for the app's backend, for the tests and the start command: the server's state
// (loaded from seed.json), the shared helpers, and the dispatch of an inData request to its action.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class State {
	final StubServer srv;
	final Users users = new Users(this);
	final Questions questions = new Questions(this);
	final Posts posts = new Posts(this);
	final Prizes prizes = new Prizes(this);
	JSONObject version, config;
	String notification;
	final Map<String, String> lastCaptcha = new HashMap<>();

	State(StubServer srv) {
		this.srv = srv;
	}

	void load(String seedText) throws Exception {
		JSONObject seed = new JSONObject(seedText);
		version = seed.getJSONObject("version");
		String v = System.getProperty("stub.version");
		if (v != null && !v.isEmpty()) put(version, "Version", v);
		config = seed.getJSONObject("config");
		notification = seed.optString("notification");
		lastCaptcha.clear();
		users.load(seed);
		questions.load(seed);
		posts.load(seed);
		prizes.load(seed);
	}

	/** One inData request → the answer's text. Never throws: errors are Result:false. */
	String act(String handler, String in) {
		JSONObject req;
		String action;
		try {
			req = new JSONObject(dropTrailingCommas(in));
			action = req.getString("ActionName").trim();
		} catch (Exception e) {
			log(handler + ": unreadable request " + (in == null ? "(no inData)" : in));
			return err("请求数据格式错误").toString();
		}
		Object pars = req.opt("Pars");
		JSONObject p = pars instanceof JSONObject ? (JSONObject) pars : new JSONObject();
		log(action + who(p));
		try {
			Object r = users.act(action, p);
			if (r == null) r = questions.act(action, p);
			if (r == null) r = posts.act(action, p);
			if (r == null) r = prizes.act(action, p);
			if (r == null) {
				log("  unknown action " + action);
				return err("未知的操作：" + action).toString();
			}
			return r.toString();
		} catch (Exception e) {
			e.printStackTrace();
			log("  failed: " + e);
			return err("服务器内部错误").toString();
		}
	}

	/** The app's bodies may end an object or array with a comma ({'Captcha':1,}); org.json rejects that. */
	static String dropTrailingCommas(String t) {
		StringBuilder b = new StringBuilder();
		char quote = 0;
		for (int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			if (quote != 0) {
				if (c == '\\' && i + 1 < t.length()) b.append(c).append(t.charAt(++i));
				else b.append(c);
				if (c == quote) quote = 0;
				continue;
			}
			if (c == '\'' || c == '"') quote = c;
			if (c == ',') {
				int j = i + 1;
				while (j < t.length() && Character.isWhitespace(t.charAt(j))) j++;
				if (j < t.length() && (t.charAt(j) == '}' || t.charAt(j) == ']')) continue;
			}
			b.append(c);
		}
		return b.toString();
	}

	/** " (user 2)" for the log, from the user id or phone the request names. */
	private String who(JSONObject p) {
		for (String k : new String[] {"uid", "userid", "USERID"}) {
			String id = find(p, k);
			if (id != null && !id.isEmpty()) return " (user " + id + ")";
		}
		String phone = find(p, "PhoneNum");
		if (phone == null) phone = find(p, "USERTITLE");
		if (phone == null) phone = find(p, "UserName");
		return phone == null || phone.isEmpty() ? "" : " (" + phone + ")";
	}

	private static String find(JSONObject p, String key) {
		for (Iterator<String> it = p.keys(); it.hasNext(); ) {
			String k = it.next();
			Object v = p.opt(k);
			if (k.equalsIgnoreCase(key) && !(v instanceof JSONObject)) return p.optString(k);
			if (v instanceof JSONObject) {
				String r = find((JSONObject) v, key);
				if (r != null) return r;
			}
		}
		return null;
	}

	void log(String line) {
		srv.log(line);
	}

	// ---- JSON helpers (org.json's put throws a checked exception) ----

	static JSONObject put(JSONObject o, String k, Object v) {
		try {
			return o.put(k, v == null ? "" : v);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject ok(String message) {
		return o("Result", true, "Message", message, "ErrMessage", "", "ErrSysMessage", "",
				"ErrSysTrackMessage", "", "InputAndOutPut", "");
	}

	static JSONObject err(String message) {
		return o("Result", false, "Message", "", "ErrMessage", message, "ErrSysMessage", "",
				"ErrSysTrackMessage", "", "InputAndOutPut", "");
	}

	static JSONObject copy(JSONObject o) throws JSONException {
		return new JSONObject(o.toString());
	}

	static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	static JSONArray array(List<JSONObject> l) {
		JSONArray a = new JSONArray();
		for (JSONObject o : l) a.put(o);
		return a;
	}

	/** A text parameter: trimmed, and the text "null" (what the app sends for a null) as "". */
	static String str(JSONObject p, String k) {
		String v = p.optString(k).trim();
		return "null".equals(v) ? "" : v;
	}

	// ---- dates ----

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	private static final Pattern DATE = Pattern.compile(
			"(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?.*");

	/** "2024-3-5", "1990-01-01 00:00:00", "1990/1/1" → "yyyy-MM-ddTHH:mm:ss"; "" stays "". */
	static String normDate(String v) {
		Matcher m = DATE.matcher(v == null ? "" : v.trim());
		if (!m.matches()) return v == null || "null".equals(v.trim()) ? "" : v.trim();
		int[] n = new int[6];
		for (int i = 0; i < 6; i++) n[i] = m.group(i + 1) == null ? 0 : Integer.parseInt(m.group(i + 1));
		return String.format("%04d-%02d-%02dT%02d:%02d:%02d", n[0], n[1], n[2], n[3], n[4], n[5]);
	}

	/** Age in years and star sign (星座) from a birthday, "" when there is none. */
	static String[] ageAndStar(String birthday) {
		Matcher m = DATE.matcher(birthday == null ? "" : birthday);
		if (!m.matches()) return new String[] {"", ""};
		int y = Integer.parseInt(m.group(1)), mo = Integer.parseInt(m.group(2)), d = Integer.parseInt(m.group(3));
		Calendar c = Calendar.getInstance();
		int age = c.get(Calendar.YEAR) - y;
		if (c.get(Calendar.MONTH) + 1 < mo || (c.get(Calendar.MONTH) + 1 == mo && c.get(Calendar.DAY_OF_MONTH) < d)) age--;
		int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
		int i = d < edge[mo - 1] ? mo - 1 : mo;
		String star = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯".substring(i * 2, i * 2 + 2) + "座";
		return new String[] {String.valueOf(age), star};
	}

	// ---- addresses ----

	/** A seed path "/files/x.png" becomes an absolute URL on this server; full URLs stay. */
	String abs(String url) {
		return url == null || !url.startsWith("/") ? (url == null ? "" : url) : srv.baseUrl() + url;
	}

	String absList(String csv) {
		if (csv == null || csv.isEmpty()) return "";
		StringBuilder b = new StringBuilder();
		for (String u : csv.split(",")) {
			if (u.trim().isEmpty()) continue;
			if (b.length() > 0) b.append(',');
			b.append(abs(u.trim()));
		}
		return b.toString();
	}

	/** The bare file name of a name or URL ("http://h/upload/user/a.png" → "a.png"), safe for a path. */
	static String fileName(String v) {
		String n = v == null ? "" : v.trim();
		n = n.substring(n.lastIndexOf('/') + 1);
		n = n.replaceAll("[^A-Za-z0-9._-]", "_");
		return n.equals("null") || n.replace(".", "").isEmpty() ? "" : n;
	}
}

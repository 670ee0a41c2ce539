// Replacement for the app's backend, for the tests and the start command: user_handler.ashx
// (version, accounts, captchas, sign-in, profile, banners, dictionaries) and feedback_handler.ashx.
package stubserver;

import static stubserver.State.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Users {
	private final State s;
	List<JSONObject> users, feedback;
	private JSONObject template;
	private JSONArray banners, provinces, positions, brands;
	private final Map<String, String> captchas = new HashMap<>(); // "reg:phone" / "pwd:phone" → code
	private final Random random = new Random();

	private static final List<String> IMAGES = Arrays.asList("USERCARIDIMGURL", "DrivingCertificateImgUrl",
			"DriverLicenseImgUrl", "UserAndCarImgUrl");
	private static final List<String> KEEP_IF_EMPTY = Arrays.asList("USERNAME", "CARBRAND", "CARTYPE", "DISPLACEMENT");
	private static final List<String> INTS = Arrays.asList("SEX", "HASCAR", "HASDRIVINGLICENSE");

	Users(State s) {
		this.s = s;
	}

	void load(JSONObject seed) throws Exception {
		template = seed.getJSONObject("userTemplate");
		users = new ArrayList<>();
		for (JSONObject u : list(seed.getJSONArray("users"))) {
			JSONObject full = copy(template);
			for (Iterator<String> it = u.keys(); it.hasNext(); ) {
				String k = it.next();
				full.put(k, u.get(k));
			}
			users.add(full);
		}
		feedback = new ArrayList<>();
		captchas.clear();
		banners = seed.getJSONArray("banners");
		provinces = seed.getJSONArray("provinces");
		positions = seed.getJSONArray("positions");
		brands = seed.getJSONArray("brands");
	}

	JSONObject user(String id) {
		for (JSONObject u : users) if (u.optString("USERID").equals(id)) return u;
		return null;
	}

	private JSONObject byPhone(String phone) {
		for (JSONObject u : users)
			if (u.optString("USERTITLE").equals(phone) || u.optString("SMSTEL").equals(phone)) return u;
		return null;
	}

	String name(String uid) {
		JSONObject u = user(uid);
		return u == null ? "" : u.optString("USERNAME");
	}

	void addPoints(JSONObject u, int n) throws Exception {
		u.put("POINT", u.optInt("POINT") + n);
	}

	/** The user as the parsers read it: stored fields plus names for the codes and absolute image URLs. */
	JSONObject out(JSONObject u) throws Exception {
		JSONObject o = copy(u);
		for (String f : IMAGES) {
			String v = u.optString(f);
			o.put(f, v.isEmpty() || v.startsWith("http") ? v : v.startsWith("/") ? s.abs(v) : s.srv.baseUrl() + "/upload/user/" + v);
		}
		o.put("HEADERURL", s.abs(u.optString("HEADERURL")));
		String city = u.optString("CITY"), cityName = "", prov = "", provName = "";
		for (JSONObject p : list(provinces))
			for (int i = 0; i < p.getJSONArray("cities").length(); i++) {
				JSONArray c = p.getJSONArray("cities").getJSONArray(i);
				if (c.getString(0).equals(city)) {
					cityName = c.getString(1);
					prov = p.getString("provinceID");
					provName = p.getString("province");
				}
			}
		put(o, "CityName", cityName);
		put(o, "Province", prov);
		put(o, "ProvinceName", provName);
		String posName = "";
		for (int i = 0; i < positions.length(); i++)
			if (positions.getJSONArray(i).getString(0).equals(u.optString("POSITION"))) posName = positions.getJSONArray(i).getString(1);
		o.put("PositionName", posName);
		String brandName = "", modelName = "";
		for (JSONObject b : list(brands)) {
			if (b.optString("BrandID").equals(u.optString("CARBRAND"))) brandName = b.getString("BrandName");
			for (JSONObject m : list(b.getJSONArray("models")))
				if (m.optString("ModelID").equals(u.optString("CARTYPE"))) modelName = m.getString("ModelName");
		}
		o.put("CarBrandName", brandName);
		o.put("CarTypeName", modelName);
		o.put("SexName", new String[] {"未知", "男", "女"}[Math.max(0, Math.min(2, u.optInt("SEX")))]);
		if (u.optString("UserCarColor").isEmpty()) o.put("UserCarColor", JSONObject.NULL); // 没有颜色：null（编辑页把 "" 当作自填的颜色）
		return o;
	}

	/** Envelope + the user under key (UserEntity / User) + top-level Age and Star. */
	private JSONObject answer(String message, JSONObject u, String key) throws Exception {
		String[] as = ageAndStar(u.optString("BIRTHDAY"));
		return ok(message).put(key, out(u)).put("Age", as[0]).put("Star", as[1]);
	}

	Object act(String a, JSONObject p) throws Exception {
		switch (a) {
			case "RetrieveLastestVersion": {
				JSONObject v = copy(s.version);
				v.put("DownloadUrl", s.abs(v.optString("DownloadUrl")));
				return ok("").put("APPVersionEntity", v);
			}
			case "UserLogin": {
				JSONObject u = byPhone(str(p, "UserName"));
				if (u == null || !u.optString("USERPASSWORD").equals(p.optString("Pwd"))) return err("用户名或密码错误");
				if (u.optInt("DISABLED") == 1) return err("该账号已被禁用");
				s.log("  login: user " + u.optString("USERID"));
				return answer("登录成功", u, "UserEntity");
			}
			case "GetNewUserInfo": {
				JSONObject u = user(str(p, "Uid"));
				return u == null ? err("用户不存在") : answer("", u, "User");
			}
			case "GetCaptcha":
			case "GetSetPasswordCaptcha": {
				String phone = str(p, "PhoneNum");
				boolean reg = a.equals("GetCaptcha");
				if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号码");
				if (reg && byPhone(phone) != null) return err("该手机号已注册");
				if (!reg && byPhone(phone) == null) return err("该手机号未注册");
				String code = String.valueOf(100000 + random.nextInt(900000));
				captchas.put((reg ? "reg:" : "pwd:") + phone, code);
				s.lastCaptcha.put(phone, code);
				s.log("SMS to " + phone + ": " + code);
				return ok("验证码已发送，请注意查收");
			}
			case "RegisterUser": {
				JSONObject info = p.optJSONObject("UserInfo");
				if (info == null) return err("注册信息不完整");
				String phone = str(info, "USERTITLE"), pwd = info.optString("USERPASSWORD"), code = str(p, "Code");
				if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号码");
				if (byPhone(phone) != null) return err("该手机号已注册");
				if (pwd.isEmpty()) return err("请输入密码");
				JSONObject inviter = null;
				for (JSONObject u : users) if (!code.isEmpty() && u.optString("CODE").equalsIgnoreCase(code)) inviter = u;
				if (!code.isEmpty() && inviter == null) return err("邀请码不存在");
				if (!useCaptcha("reg:" + phone, str(p, "Captcha"))) return err("验证码错误");
				int id = 0;
				for (JSONObject u : users) id = Math.max(id, u.optInt("USERID"));
				id++;
				JSONObject u = copy(template);
				u.put("USERID", String.valueOf(id)).put("USERTITLE", phone).put("SMSTEL", phone)
						.put("USERPASSWORD", pwd).put("CODE", String.format("QW%04d", id));
				if (!str(info, "USERNAME").isEmpty()) u.put("USERNAME", str(info, "USERNAME"));
				users.add(u);
				s.log("  registered: user " + id + " phone " + phone);
				if (inviter != null) {
					int n = s.config.optInt("invitePoints");
					u.put("INVITER", inviter.optString("USERID"));
					addPoints(inviter, n);
					s.log("  invite code " + code + ": user " + inviter.optString("USERID") + " +" + n + " points");
				}
				return answer("注册成功", u, "UserEntity");
			}
			case "SetPassword": {
				String phone = str(p, "PhoneNum"), pwd = p.optString("Pwd");
				JSONObject u = byPhone(phone);
				if (u == null) return err("该手机号未注册");
				if (pwd.isEmpty()) return err("请输入新密码");
				if (!useCaptcha("pwd:" + phone, str(p, "Captcha"))) return err("验证码错误");
				u.put("USERPASSWORD", pwd);
				s.log("  password changed: user " + u.optString("USERID"));
				return answer("密码设置成功", u, "UserEntity");
			}
			case "UpdateUserInfo": {
				JSONObject info = p.optJSONObject("UserInfo");
				JSONObject u = info == null ? null : user(str(info, "USERID"));
				if (u == null) return err("用户不存在");
				for (Iterator<String> it = info.keys(); it.hasNext(); ) {
					String k = it.next(), v = str(info, k), key = k.equals("duty") ? "DUTY" : k;
					if (k.equals("USERID") || (KEEP_IF_EMPTY.contains(k) && v.isEmpty())) continue;
					if (IMAGES.contains(k)) u.put(key, fileName(v));
					else if (k.equals("BIRTHDAY") || k.equals("BUYCARDATE")) u.put(key, normDate(v));
					else if (INTS.contains(k)) u.put(key, v.matches("-?\\d+") ? Integer.parseInt(v) : 0);
					else u.put(key, v);
				}
				u.put("UPDATESTATE", 1);
				s.log("  profile updated: user " + u.optString("USERID"));
				return answer("资料修改成功", u, "UserEntity");
			}
			case "Sign": {
				JSONObject u = user(str(p, "uid"));
				if (u == null) return err("用户不存在");
				String last = u.optString("SIGNDATETIME");
				LocalDate today = LocalDate.now();
				if (last.startsWith(today.toString())) return err("您今天已经签过到了");
				int streak = last.startsWith(today.minusDays(1).toString()) ? u.optInt("SIGNCONTINUITY") + 1 : 1;
				int gift = u.optInt("SIGNLASTGIFT");
				addPoints(u, gift);
				u.put("SIGNCONTINUITY", streak).put("SIGNDATETIME", now().replace('T', ' '));
				s.log("  sign-in: user " + u.optString("USERID") + " +" + gift + " points (streak " + streak + ", now " + u.optInt("POINT") + ")");
				return answer("签到成功，获得" + gift + "个积分！", u, "UserEntity");
			}
			case "GetBanner": {
				JSONArray r = new JSONArray();
				for (JSONObject b : list(banners))
					r.put(o("title", b.optString("title"), "des", b.optString("des"), "url", s.abs(b.optString("url")),
							"pic", s.abs(b.optString("pic"))));
				return r;
			}
			case "upHeaderUrl": {
				JSONObject u = user(str(p, "uid"));
				if (u == null) return err("用户不存在");
				u.put("HEADERURL", str(p, "url"));
				s.log("  avatar set: user " + u.optString("USERID") + " " + str(p, "url"));
				return ok("头像更新成功");
			}
			case "upCarId": {
				JSONObject u = user(str(p, "uid"));
				if (u == null) return err("用户不存在");
				u.put("IDCARD", str(p, "upCarId"));
				s.log("  ID number saved: user " + u.optString("USERID"));
				return ok("身份证号已保存");
			}
			case "GetCarBrandList": {
				JSONArray r = new JSONArray();
				for (JSONObject b : list(brands))
					r.put(o("BrandID", b.get("BrandID"), "BrandName", b.get("BrandName"), "BrandIco", s.abs(b.optString("BrandIco"))));
				return ok("").put("CarBrandEntity", r);
			}
			case "GetCarModelList":
			case "GetCarVolumeList": {
				boolean models = a.equals("GetCarModelList");
				JSONArray r = new JSONArray();
				for (JSONObject b : list(brands))
					for (JSONObject m : list(b.getJSONArray("models"))) {
						if (models && b.optString("BrandID").equals(str(p, "BrandId")))
							r.put(o("BrandID", b.get("BrandID"), "BrandName", b.get("BrandName"), "ModelID", m.get("ModelID"),
									"ModelName", m.get("ModelName")));
						if (!models && m.optString("ModelID").equals(str(p, "ModelID")))
							for (int i = 0; i < m.getJSONArray("volumes").length(); i++)
								r.put(o("ModelID", m.get("ModelID"), "BrandID", b.get("BrandID"),
										"VolumeID", m.getInt("ModelID") * 10 + i + 1, "VolumeName", m.getJSONArray("volumes").get(i)));
					}
				return ok("").put(models ? "CarModelEntity" : "CarVolumeEntity", r);
			}
			case "GetProvince":
			case "GetCity": {
				boolean cities = a.equals("GetCity");
				JSONArray r = new JSONArray();
				for (int i = 0; i < provinces.length(); i++) {
					JSONObject pr = provinces.getJSONObject(i);
					if (!cities) r.put(o("id", String.valueOf(i + 1), "provinceID", pr.get("provinceID"), "province", pr.get("province")));
					else if (pr.optString("provinceID").equals(str(p, "ProvinceId")))
						for (int j = 0; j < pr.getJSONArray("cities").length(); j++) {
							JSONArray c = pr.getJSONArray("cities").getJSONArray(j);
							r.put(o("id", String.valueOf(j + 1), "cityID", c.get(0), "city", c.get(1)));
						}
				}
				return ok("").put(cities ? "CityEntity" : "ProvinceEntity", r);
			}
			case "GetPosition": {
				JSONArray r = new JSONArray();
				for (int i = 0; i < positions.length(); i++)
					r.put(o("DICNAME", "POSITION", "DIC_CODE", positions.getJSONArray(i).get(0),
							"DIC_TEXT", positions.getJSONArray(i).get(1), "DIC_VALID", "1"));
				return ok("").put("ISE_GetPositionEntity", r);
			}
			case "SubmitISEFeedback": {
				JSONObject f = p.optJSONObject("ISEFeedback");
				if (f == null || str(f, "content").isEmpty()) return err("请输入反馈内容");
				feedback.add(o("uid", str(f, "uid"), "content", str(f, "content"), "time", now()));
				s.log("  feedback from user " + str(f, "uid") + ": " + str(f, "content"));
				return ok("反馈成功，感谢您的宝贵意见");
			}
			default:
				return null;
		}
	}

	/** A captcha is good once: the last one sent to that phone for that purpose. */
	private boolean useCaptcha(String key, String given) {
		String code = captchas.get(key);
		if (code == null || !code.equals(given)) return false;
		captchas.remove(key);
		return true;
	}
}

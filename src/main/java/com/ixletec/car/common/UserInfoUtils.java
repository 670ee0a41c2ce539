/*
 * Persists the logged-in user's profile in the private SharedPreferences file named user and
 * rebuilds it on demand. getInstance must run before any other method, because it sets the static
 * preferences field that the instance methods read. Every call reassigns that field from the given
 * context while keeping one shared instance. saveUserInfo writes the profile together with the
 * isLogin flag, getUserInfo and getUserId read values back with empty or zero defaults, and
 * clearUserInfo wipes the file.
 */
package com.ixletec.car.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixletec.car.bean.UserInfoBean;

/**
 * @Title : UserInfoUtils
 * @Description : 用户信息工具类
 *
 */
public class UserInfoUtils {
	/**
	 * This field is static rather than per-instance, so it stays null until getInstance first
	 * runs, and every later getInstance call replaces it.
	 */
	static SharedPreferences preferences;
	static UserInfoUtils userInfoUtils;

	/**
	 * The Context is used only to open the preferences file. Any Context of the same app reaches
	 * the same user file because the name and mode are fixed.
	 */
	public static UserInfoUtils getInstance(Context activity) {
		preferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		if (userInfoUtils == null) {
			userInfoUtils = new UserInfoUtils();
		}
		return userInfoUtils;
	}

	public void saveUserInfo(UserInfoBean user) {
		// A null user writes nothing, leaving any previously saved profile and the isLogin flag as
		// they were.
		if (user != null && !"".equals(user)) {
			// The user is marked as logged in within the same edit as the profile. Any stored
			// USERPASSWORD is removed, so getUserInfo then returns an empty password. The key "
			// SEX" keeps its leading space exactly as getUserInfo reads it. commit writes
			// synchronously on the calling thread.
			preferences.edit()
					.putBoolean("isLogin", true)
					.putString("USERID", user.USERID)
					.putString("USERTITLE", user.USERTITLE)
					.putString("USERNAME", user.USERNAME)
					.remove("USERPASSWORD")
					.putString("UNITID", user.UNITID)
					.putString("DUTY", user.DUTY)

					.putString("NATION", user.NATION)
					.putString("IDCARD", user.IDCARD)
					.putString("NATIVEPLACE", user.NATIVEPLACE)
					.putString("EDUCATION", user.EDUCATION)
					.putString("ADDRESS", user.ADDRESS)
					.putString("TEMPADDRESS", user.TEMPADDRESS)
					.putString("CONTACT", user.CONTACT)
					.putString("SMSTEL", user.SMSTEL)
					.putString("USERDES", user.USERDES)
					.putString("BIRTHDAY", user.BIRTHDAY)
					.putInt("DISABLED", user.DISABLED)
					.putInt("CANEDITPASSWORD", user.CANEDITPASSWORD)
					.putInt("USERTYPE", user.USERTYPE)
					.putInt(" SEX", user.SEX)
					.putString("MARITAL", user.MARITAL)
					.putString("CITY", user.CITY)
					.putString("PROFESSION", user.PROFESSION)
					.putString("POSITION", user.POSITION)
					.putString("PERSONALINCOME", user.PERSONALINCOME)
					.putInt("POINT", user.POINT)
					.putString("FAMILYINCOME", user.FAMILYINCOME)
					.putString("VERIFIED", user.VERIFIED)
					.putString("BIRTHDAY", user.BIRTHDAY)
					.putString("ProvinceName", user.ProvinceName)
					.putString("Province", user.Province)
					.putString("CityName", user.CityName)
					.putString("CITY", user.CITY)
					.putString("CarBrandName", user.CarBrandName)
					.putInt("HASDRIVINGLICENSE", user.HASDRIVINGLICENSE)
					.putInt("HASCAR", user.HASCAR)
					.putString("BUYCARDATE", user.BUYCARDATE)
					.putString("CarBrandName", user.CarBrandName)
					.putString("CarTypeName", user.CarTypeName)
					.putString("NetCarPrice", user.NetCarPrice)
					.putString("PLATENUMBERS", user.PLATENUMBERS)
					.putString("VINCODE", user.VINCODE)
					.putString("PositionName", user.PositionName)
					.putString("POSITION", user.POSITION)
					.putString("FAMILYINCOME", user.FAMILYINCOME)
					.putString("DriverLicenseImgUrl", user.DriverLicenseImgUrl)
					.putString("DrivingCertificateImgUrl", user.DrivingCertificateImgUrl)
					.putInt("signcontinuity",user.SIGNCONTINUITY)
					.putInt("signlastgift", user.SIGNLASTGIFT)
					.putString("signdatetime", user.SIGNDATETIME)
					.putString("code",user.CODE)
					.putString("idCardImageUrl", user.idCardImageUrl)
					.putString("volumeName", user.volumeName)
					.putString("PINTVALUE", user.PINTVALUE)
					.putInt("UPDATESTATE", user.UPDATESTATE)
					.putString("UserAndCarImgUrl", user.UserAndCarImgUrl)
					.putString("UserCarColor", user.UserCarColor)
					.putString("HEADERURL", user.HEADERURL)

					.commit();
		}
	}

	/**
	 * A fresh bean is built on each call. Any key never saved, as before the first save or after
	 * clearUserInfo, yields an empty string or 0, so callers see empty values rather than null.
	 */
	public UserInfoBean getUserInfo() {
		UserInfoBean users = new UserInfoBean();

		users.USERID = preferences.getString("USERID", "");
		users.USERTITLE = preferences.getString("USERTITLE", "");
		users.USERNAME = preferences.getString("USERNAME", "");
		// saveUserInfo removes this key, so after a save this reads back as an empty string.
		users.USERPASSWORD = preferences.getString("USERPASSWORD", "");
		users.UNITID = preferences.getString("UNITID", "");

		users.DUTY = preferences.getString("DUTY", "");
		users.NATION = preferences.getString("NATION", "");
		users.IDCARD = preferences.getString("IDCARD", "");
		users.NATIVEPLACE = preferences.getString("NATIVEPLACE", "");
		users.EDUCATION = preferences.getString("EDUCATION", "");

		users.ADDRESS = preferences.getString("ADDRESS", "");
		users.TEMPADDRESS = preferences.getString("TEMPADDRESS", "");
		users.CONTACT = preferences.getString("CONTACT", "");
		users.SMSTEL = preferences.getString("SMSTEL", "");
		users.USERDES = preferences.getString("USERDES", "");

		users.BIRTHDAY = preferences.getString("BIRTHDAY", "");
		users.CANEDITPASSWORD = preferences.getInt("CANEDITPASSWORD", 0);
		users.USERTYPE = preferences.getInt("USERTYPE", 0);
		// The key keeps its leading space so that it matches the one saveUserInfo writes.
		users.SEX = preferences.getInt(" SEX", 0);
		users.MARITAL = preferences.getString("MARITAL", "");

		users.CITY = preferences.getString("CITY", "");
		users.PROFESSION = preferences.getString("PROFESSION", "");
		users.POSITION = preferences.getString("POSITION", "");
		users.PERSONALINCOME = preferences.getString("PERSONALINCOME", "");
		users.POINT = preferences.getInt("POINT", 0);

		users.FAMILYINCOME = preferences.getString("FAMILYINCOME", "");
		users.VERIFIED = preferences.getString("VERIFIED", "");
		users.BIRTHDAY = preferences.getString("BIRTHDAY", "");
		users.ProvinceName = preferences.getString("ProvinceName", "");
		users.Province = preferences.getString("Province", "");

		users.CityName = preferences.getString("CityName", "");
		users.CITY = preferences.getString("CITY", "");
		users.CarBrandName = preferences.getString("CarBrandName", "");
		users.HASDRIVINGLICENSE = preferences.getInt("HASDRIVINGLICENSE", 0);
		users.HASCAR = preferences.getInt("HASCAR", 0);

		users.BUYCARDATE = preferences.getString("BUYCARDATE", "");
		users.CarBrandName = preferences.getString("CarBrandName", "");
		users.CarTypeName = preferences.getString("CarTypeName", "");
		users.PLATENUMBERS = preferences.getString("PLATENUMBERS", "");
		users.VINCODE = preferences.getString("VINCODE", "");

		users.PositionName = preferences.getString("PositionName", "");
		users.POSITION = preferences.getString("POSITION", "");
		users.FAMILYINCOME = preferences.getString("FAMILYINCOME", "");
		users.DriverLicenseImgUrl = preferences.getString("DriverLicenseImgUrl", "");
		users.DrivingCertificateImgUrl = preferences.getString("DrivingCertificateImgUrl", "");

		users.idCardImageUrl = preferences.getString("idCardImageUrl", "");

		users.SIGNCONTINUITY = preferences.getInt("signcontinuity", 0);
		users.SIGNLASTGIFT = preferences.getInt("signlastgift", 0);
		users.SIGNDATETIME = preferences.getString("signdatetime", "");
		users.CODE = preferences.getString("code", "");

		users.volumeName = preferences.getString("volumeName", "");
		users.PINTVALUE = preferences.getString("PINTVALUE", "");
		users.UPDATESTATE = preferences.getInt("UPDATESTATE", 0);
		users.UserAndCarImgUrl = preferences.getString("UserAndCarImgUrl", "");
		users.UserCarColor = preferences.getString("UserCarColor", "");

		users.HEADERURL = preferences.getString("HEADERURL", "");

		return users;

	}

	/**
	 * Reads the single key without building the whole bean and returns an empty string when no
	 * user is saved.
	 */
	public String getUserId() {
		return preferences.getString("USERID", "");
	}

	/**
	 * Returns false when the flag was never saved, so a fresh install counts as logged out until
	 * saveUserInfo runs.
	 */
	public boolean isLogin() {
		return preferences.getBoolean("isLogin", false);
	}

	/**
	 * The first commit removes every key, including the profile. The second writes an explicit
	 * false, which isLogin would also return for a missing key, so afterwards the file holds only
	 * that flag.
	 */
	public void clearUserInfo() {
		preferences.edit().clear().commit();
		preferences.edit().putBoolean("isLogin", false).commit();
	}

}

/*
 * Turns the user-info JSON response into a UserInfoBean. The top-level status and error fields and
 * the Age and Star values are copied first. The profile, car, sign-in and image fields then come
 * from the nested "User" object. Every read uses the lenient opt getters, so missing keys leave
 * defaults instead of failing. The bean is kept in the public field and also returned. Reading
 * from a File is not supported.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.UserInfoBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoParser implements DefaultJSONData {
	public UserInfoBean bean;

	@Override
	public Object parse(String jsonData) {
		// A fresh bean is made on every call, so even a null input returns an empty bean rather
		// than null or the previous result.
		bean = new UserInfoBean();
		if (jsonData != null) {
			try {
				// Malformed text throws here, before any field is set, so the catch block returns
				// a bean that holds only default values.
				JSONObject jsonObject = new JSONObject(jsonData);
				// The opt getters never throw on a missing key: a string becomes "", an int 0 and
				// a boolean false, so absent fields cannot be told apart from real empty or zero
				// values.
				bean.Result = jsonObject.optBoolean("Result");
				bean.Message = jsonObject.optString("Message");
				bean.InputAndOutPut = jsonObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jsonObject.optString("ErrSysMessage");
				bean.ErrMessage = jsonObject.optString("ErrMessage");
				bean.ErrSysTrackMessage = jsonObject
						.optString("ErrSysTrackMessage");
				// Age and Star are read from the top-level object, not from the nested User object
				// like the profile fields below.
				bean.age = jsonObject.optString("Age");
				bean.star = jsonObject.optString("Star");
				// optJSONObject gives null when "User" is absent or is not an object; then only
				// the top-level fields above are filled.
				JSONObject object = jsonObject.optJSONObject("User");
				if (object != null) {
					bean.USERID = object.optString("USERID");
					bean.USERTITLE = object.optString("USERTITLE");
					bean.USERNAME = object.optString("USERNAME");
					bean.USERPASSWORD = object.optString("USERPASSWORD");
					bean.UNITID = object.optString("UNITID");
					bean.SMSTEL = object.optString("SMSTEL");
					bean.BIRTHDAY = object.optString("BIRTHDAY");
					bean.DISABLED = object.optInt("DISABLED");
					bean.DUTY = object.optString("DUTY");
					bean.SEX = object.optInt("SEX");
					bean.CITY = object.optString("CITY");
					bean.PROFESSION = object.optString("PROFESSION");
					bean.POSITION = object.optString("POSITION");
					bean.FAMILYINCOME = object.optString("FAMILYINCOME");
					
					
					bean.POINT = object.optInt("POINT");
					
					bean.CAROWNER = object.optString("CAROWNER");
					bean.BUYCAR = object.optString("BUYCAR");
					bean.PLANTIME = object.optString("PLANTIME");
					bean.CARCOUNT = object.optString("CARCOUNT");
					bean.CARBRAND = object.optString("CARBRAND");
					bean.CarBrandName = object.optString("CarBrandName");
					bean.DISPLACEMENT = object.optString("DISPLACEMENT");
					bean.DRIVERSLICENSEIMG = object
							.optString("DRIVERSLICENSEIMG");
					bean.DRIVINGLICENSE = object.optString("DRIVINGLICENSE");
					bean.PLATENUMBERS = object.optString("PLATENUMBERS");
					bean.VINCODE = object.optString("VINCODE");
					bean.CARTYPE = object.optString("CARTYPE");
					bean.CarTypeName = object.optString("CarTypeName");
					bean.BUYCARDATE = object.optString("BUYCARDATE");
					bean.HASCAR = object.optInt("HASCAR");
					bean.HASDRIVINGLICENSE = object
							.optInt("HASDRIVINGLICENSE");
					bean.NetCarPrice = object.optString("NetCarPrice");
					bean.DriverLicenseImgUrl = object
							.optString("DriverLicenseImgUrl");
					bean.DrivingCertificateImgUrl = object
							.optString("DrivingCertificateImgUrl");
					
					bean.SexName = object.optString("SexName");
					bean.CityName = object.optString("CityName");
					bean.Province = object.optString("Province");
					bean.ProvinceName = object.optString("ProvinceName");
					bean.ProfessionName = object.optString("ProfessionName");
					bean.PositionName = object.optString("PositionName");
					bean.volumeName = object.optString("DISPLACEMENT");
					bean.CODE = object.optString("CODE");
					bean.SIGNLASTGIFT = object.optInt("SIGNLASTGIFT");
					bean.SIGNDATETIME = object.optString("SIGNDATETIME");
					bean.SIGNCONTINUITY = object.optInt("SIGNCONTINUITY");
					// The JSON key differs from the field name, so renaming either side needs
					// care.
					bean.idCardImageUrl = object.optString("USERCARIDIMGURL");
					
					bean.UPDATESTATE= object.optInt("UPDATESTATE");
					bean.PINTVALUE=  object.optString("PINTVALUE");
					bean.UserAndCarImgUrl = object.optString("UserAndCarImgUrl");
					bean.UserCarColor = object.optString("UserCarColor");
					bean.MARITAL = object.optString("MARITAL");
					bean.PERSONALINCOME = object.optString("PERSONALINCOME");
					bean.USERTYPE = object.optInt("USERTYPE");
					bean.HEADERURL = object.optString("HEADERURL");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}


	/**
	 * File input is not handled; this overload always returns null.
	 */
	@Override
	public Object parse(File file) {
		return null;
	}

}

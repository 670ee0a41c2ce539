/*
 * Holds a user's profile as public fields, covering account, identity documents, contact, income,
 * car details, sign-in streak and points. Named fields for province, city, car brand and type,
 * position, profession and sex follow, along with several image URLs. Flag values such as SEX,
 * HASCAR and DISABLED are ints, while VERIFIED and ISLOCK are strings. Java serialization covers
 * these fields but not CommonBean's, since CommonBean is not Serializable, so those inherited
 * fields come back at their defaults.
 */
package com.ixletec.car.bean;

import java.io.Serializable;

public class UserInfoBean extends CommonBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps older serialized forms readable as long as field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	public String USERID;
	public String USERNAME;
	public String USERPASSWORD;
	public int USERTYPE;
	public String MARITAL;
	public int SEX;
	public String USERTITLE;
	public String VERIFIED;//是否验证：0-没有；1-已验证
	public String TEMPADDRESS;
	public String IDCARD;
	public String IDCARDIMG;
	public String POSITION;
	public String EDUCATION;
	public String FAMILYINCOME;
	public String SAFEQUESTION;//安全问题：0-您的初中同学姓名等
	public String SAFEANSWER;
	public int DISABLED;
	public String PINTVALUE;
	public int HASCAR;
	public String ADDRESS;
	public String CODE;
	public String CONTACT;
	public String DUTY;
	public int GROUPID;
	public String PROFESSION;
	public String PERSONALINCOME;
	public String BUYCAR;
	public String NATION;
	public String SMSTEL;
	public int HASDRIVINGLICENSE;
	public String USERDES;
	public String EXP;
	public String BIRTHDAY;
	public String REGTIME;
	public String REGIP;
	public String HEADERURL;
	public int POINT;
	public String AMOUNT;
	public String UNITID;
	public String QQNUMBER;
	public String AVASTAR;
	public String CARBRAND;
	public String CARTYPE;
	public String VEHIDETYPE;
	public String DISPLACEMENT;
	public String DRIVINGLICENSE;
	public String VINCODE;
	public String PLATENUMBERS;
	public String PLANTIME;
	public String SIGNDATETIME;
	public int SIGNCONTINUITY;
	public int SIGNLASTGIFT;
	public String BUYCARDATE;
	public String EMAIL;
	public String REARIMG;
	public String DRIVERSLICENSEIMG;

	public String CARCOUNT;
	public int CANEDITPASSWORD;
	public String CAROWNER;
	
	public int UPDATESTATE;
	public String NATIVEPLACE;
	public String ISLOCK;
	/**
	 * Province and province are separate fields, so mapping by exact field name fills only the one
	 * whose case matches the key.
	 */
	public String Province;
	public String province;
	public String CITY;
	
	//扩展字段
	public String ProvinceName;
	public String CityName;
	public String CarBrandName;
	public String CarTypeName;
	public String PositionName;
	public String ProfessionName;
	public String SexName;
	
	public String age;
	public String DriverLicenseImgUrl;//行驶证图片URL
	public String DrivingCertificateImgUrl;//驾驶证图片URL
	public String star;//星座
	public String idCardImageUrl;//身份证图片
	public  String NetCarPrice;
	public  String volumeName;
	public String UserAndCarImgUrl;//人车图片URL
	public  String  UserCarColor;
	
}

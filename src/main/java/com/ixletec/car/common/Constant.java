/*
 * Holds app-wide configuration and state as public static fields: server endpoint URLs, temporary
 * image paths, the app version, a car colour list, and mutable login and selection objects that
 * any class can read or overwrite. The endpoint URLs are concatenated from ip and ipimg once, when
 * the class initializes. The car.ip and car.ipimg system properties therefore take effect only if
 * they are set before Constant is first used.
 */
package com.ixletec.car.common;

import android.os.Environment;

import com.ixletec.car.bean.CarBrandBean;
import com.ixletec.car.bean.CarModelBean;
import com.ixletec.car.bean.CarOutPut;
import com.ixletec.car.bean.CityBean;
import com.ixletec.car.bean.ProfessionalBean;
import com.ixletec.car.bean.ProvinceBean;

/**	
 * 
 * @Description 配置信息	
 */
public class Constant {

	public final static String BROADCAST_ACTION="com.ixletec.car";
	/**
	 * These are plain static fields, so their values last only as long as the process and are
	 * shared by every caller.
	 */
	public static boolean isLogin = false;
	public static int HOME_PAGE_ID = 1000;
	/**
	 * These selection objects start null, so readers must handle null until some caller assigns
	 * them.
	 */
	public static CarOutPut carOutPut;
	public static ProvinceBean provinceBean;
	public static CityBean cityBean;
	public static ProfessionalBean professionalBean;
	public static CarBrandBean carBrandBean;
	public static CarModelBean carModelBean;
	
	/**
	 * @Description 服务器地址; the system property car.ip points it at another server
	 */
	private static String ip = System.getProperty("car.ip", "http://survey.example:8087");
	/**
	 * @Description 图片ip地址; the system property car.ipimg points it at another server
	 */
	private static String ipimg = System.getProperty("car.ipimg", "http://survey.example:8084");
	/**
	 * 上传图片
	 */
	public static String upload_image_httpUrl = ip + "/handler/handler/ImgUp.ashx";
	/** 用户接口 */
	public static String user_httpUrl = ip + "/handler/user_handler.ashx";
	/** 问卷接口 */
	public static String question_httpUrl = ip + "/handler/questionnaire_handler.ashx";
	/** 获取问卷信息 */
	public static String question_detail = ip + "/handler/questionnaire_handler.ashx?";
	/** 奖品管理 */
	public static String prize_httpUrl = ip + "/handler/prize_handler.ashx?";
	/** 奖品图片  */
	public static String prize_image_httpUrl = ipimg + "/upload/Prize/";
	/** 意见反馈 */
	public static String user_back_httpurl = ip + "/handler/feedback_handler.ashx";
	/** 通知新闻 */
	public static String news_httpurl = ip + "/handler/news_handler.ashx";
	/** 获取验证码 */
	public static String msg_httpurl = ip + "/QuestionnaireService/GetCaptcha/";
	/** 上传车主说内容 */
	public static String post_httpurl = ip + "/handler/post_handler.ashx";
	/** 上传车主说 图片 */
	public static String post_image_up = ip + "/handler/PostImgUp.ashx";
	/** 上传头像 */
	public static String HeadPortImgUp = ip + "/handler/HeadPortImgUp.ashx";

	/**
	 * 临时图片路径
	 */
	public static String TMP_OUTPUT_JPG = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/tmp_output.jpg";

	/**
	 * Like TMP_OUTPUT_JPG, this path is resolved from the external storage directory once at class
	 * initialization, so a later change of that directory is not reflected.
	 */
	public static String TMP_OUTPUT_CORP_JPG = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/tmp_output_corp.jpg";
	/**
	 * APP版本
	 */
	public final static String APP_VERSION="1.8.6";
	/**
	 * 微信分享
	 */
	public static String wx_shard_img = ipimg + "/upload/img/banner/share.png";

	/**
	 * 分享帖子地址
	 */
	public static String post_shard = ip + "/handler/sharepost_handler.ashx?postid=";
	/**
	 * 分享
	 */
	public static String shard_file = "shard";
	/**
	 * 通知
	 */
	public static String notificationUrl = ipimg + "/QuestionnaireService/RetrieveNotificationByfCode/001.html";
	/**
	 * 车的颜色
	 */
	public static String[] carColos={"黑", "白", "灰", "红", "蓝", "黄","其他"};

	/**
	 * This is mutable like isLogin and starts false in each new process.
	 */
	public static boolean isVIP = false;
}

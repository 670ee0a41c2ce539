/*
 * Runs a profile edit screen that fills its form from a UserInfoBean passed as the "bean" extra,
 * lets the user change values, and sends them back as a single update request. Fields are changed
 * through single-choice dialogs, a shared date picker, separate list screens and photo
 * pick-and-crop. Those list screens exchange selections through static fields on Constant, which
 * onResume copies into the form on every resume after the first. Each photo goes through a crop
 * step before setPicToUserView loads it and uploadImage posts it. The flag field decides which
 * image slot receives it, and fileName links the cropped file to its upload name. On save, display
 * texts are mapped to numeric codes and assembled into the request body that requestNetData sends.
 */
package com.ixletec.car.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.main.android.tools.Tools;
import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.CameraUtils;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.UpdateUserInfoNetHelper;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

import net.tsz.afinal.FinalBitmap;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

	ScrollView scrollView;

	LinearLayout backLin;
	LinearLayout saveBtn;
	RelativeLayout userNameLayout;
	EditText userNameEdt;
	RelativeLayout sexLayout;
	TextView sexTxt;
	RelativeLayout birthdayLayout;
	TextView birthdayTxt;
	RelativeLayout provinceLayout;
	TextView provinceTxt;
	RelativeLayout cityLayout;
	TextView cityTxt;
	RelativeLayout hasCarCardLayout;
	TextView hasCarCardTxt;
	RelativeLayout hasCarLayout;
	TextView hasCarTxt;
	RelativeLayout buyCarTimeLayout;
	TextView buyCarTimeTxt;
	RelativeLayout carBrandLayout;
	TextView carBrandTxt;
	RelativeLayout carTypeLayout;
	TextView carTypeTxt;
	RelativeLayout carPriceLayout;
	RelativeLayout carCardNumLayout;
	RelativeLayout carNumLayout;
	RelativeLayout familyIncomeLayout;
	TextView familyIncomeEdt;
	// 编辑区相关
	EditText carNumEdt;
	EditText carCardNumEdt;
	EditText carPriceEdt;
	RelativeLayout carCarImgLayout;
	ImageView carCarImg;
	TextView carCarBtn;
	RelativeLayout drivingLicenseLayout;
	ImageView drivingLicenseImg;
	TextView drivingLicenseBtn;
	LinearLayout professionLinLayout;
	TextView professionTv;

	LinearLayout carCardImageLinLayout;
	LinearLayout carInfoLayout;

	/**
	 * Profile loaded from the intent. getUserInfoSuccess writes normalized empty strings back into
	 * it, and the upload and crop paths read SMSTEL and USERID from it.
	 */
	UserInfoBean bean;
	String proinceId;
	/**
	 * Sent as CITY. It starts from bean.CITY and is replaced in onResume whenever
	 * Constant.cityBean is set.
	 */
	String cityId;

	boolean isEdit = false;

	/**
	 * Set as a pair with isEditBuyCarTime before the picker opens. The date listener checks only
	 * isEditBuyCarTime, so a false value routes the date to birthdayTxt.
	 */
	boolean isEditBirthday = false;
	boolean isEditBuyCarTime = false;

	/**
	 * Image slot for the next cropped photo. 0 is carCarImg (DriverLicenseImgUrl), 1 is
	 * drivingLicenseImg (DrivingCertificateImgUrl), 2 is iv_idCard_image and 3 is iv_car_img. It
	 * is set before CameraUtils.getPic and read in setPicToUserView.
	 */
	int flag = 0;
	/**
	 * carTypeId and carBrandId are sent as CARTYPE and CARBRAND. Choosing a new brand empties
	 * carTypeId so a model from the old brand is not kept.
	 */
	String carTypeId = "";
	String carBrandId = "";

	FinalBitmap finalBitMap;

	/**
	 * The first onResume leaves the form as filled from the bean. Later resumes, such as returning
	 * from a list screen, copy any selections present on Constant.
	 */
	boolean isFirst = true;

	/**
	 * The mYear/mMonth/mDay trio holds the last picked date and seeds the picker. The mCurrent
	 * trio holds the date captured once in process and is the upper bound the listener accepts.
	 * Months are 0-based as Calendar gives them.
	 */
	private int mYear, mCurrentYear;
	private int mMonth, mCurrentMonth;
	private int mDay, mCurrentDay;
	/**
	 * onActivityResult switches on CHOOSE_PICTURE, CROP and CROP_PICTURE.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CROP = 2;
	private static final int CROP_PICTURE = 3;
	private static final int SCALE = 5;
	private RelativeLayout rl_carOutPut;
	/**
	 * Built from SMSTEL, USERID and the current millisecond time. The cropped file is this name
	 * plus .png under DCIM. It is emptied once an upload starts.
	 */
	String fileName;// 图片名字
	String idCardImageUrl;//身份证图片地址
	String DriverLicenseImgUrl;//驾驶证
	String DrivingCertificateImgUrl;//行驶证
	TextView tx_car_out;
	EditText et_car_color;
	TextView tv_blood_type;
	RelativeLayout rl_idCard_image;
	ImageView iv_idCard_image;
	TextView iv_car_img_btn;
	private ImageView iv_car_img;
	/**
	 * volumeValue is sent as DISPLACEMENT. Both volume fields are cleared whenever the brand or
	 * the model is picked again.
	 */
	String volumeID = "";
	String volumeValue = "";
	TextView tv_marital_status; // 婚姻情况
	TextView tv_personal_income; // 个人收入
	TextView tv_car_color; // 车辆颜色
	/**
	 * Income code = array index + 1 for the 18 ranges, so index 8 gives code 9. getIncomeCode's
	 * case labels must match these texts character for character, including the dash in the third
	 * entry. The final "拒答" entry has no case there and so yields 99.
	 */
	String[] money_group = { "RMB 2999元及以下", "RMB 3,000-3,999元", "RMB 4,000–4,999元",
			"RMB 5,000-5,999元", "RMB 6,000-6,999元", "RMB 7,000-7,999元",
			"RMB 8,000-8,999元", "RMB 9,000-9,999元", "RMB 10,000-10,999元",
			"RMB 11,000-11,999元", "RMB 12,000-12,999元", "RMB 13,000-13,999元",
			"RMB 14,000-14,999元", "RMB 15,000-19,999元", "RMB 20,000-29,999元",
			"RMB 30,000-39,999元", "RMB 40,000-49,999元", "RMB 50,000及以上", "拒答" };

	/**
	 * In saveUserInfo the codes are indexes 0 to 3. "其他" has no case there, so it goes out as the
	 * default 9, and getUserInfoSuccess turns code 9 back into "其他".
	 */
	String[] marital_status = { "未婚", "已婚", "离异", "丧偶", "其他" };

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_userinfo_edit;
	}

	@Override
	protected void initPageView() {
		// Created before any view is bound. getUserInfoSuccess uses it to show remote images from
		// the bean's full URLs.
		finalBitMap = FinalBitmap.create(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		backLin = (LinearLayout) findViewById(R.id.backLin);
		saveBtn = (LinearLayout) findViewById(R.id.saveBtn);
		userNameLayout = (RelativeLayout) findViewById(R.id.userNameLayout);
		userNameEdt = (EditText) findViewById(R.id.userNameEdt);
		sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
		sexTxt = (TextView) findViewById(R.id.sexTxt);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthdayLayout);
		birthdayTxt = (TextView) findViewById(R.id.birthdayTxt);
		provinceLayout = (RelativeLayout) findViewById(R.id.provinceLayout);
		provinceTxt = (TextView) findViewById(R.id.provinceTxt);
		cityLayout = (RelativeLayout) findViewById(R.id.cityLayout);
		cityTxt = (TextView) findViewById(R.id.cityTxt);
		hasCarCardLayout = (RelativeLayout) findViewById(R.id.carCardLayout);
		hasCarCardTxt = (TextView) findViewById(R.id.carCardTxt);
		hasCarLayout = (RelativeLayout) findViewById(R.id.hasCarLayout);
		hasCarTxt = (TextView) findViewById(R.id.hasCarTxt);
		buyCarTimeLayout = (RelativeLayout) findViewById(R.id.buyCarTimeLayout);
		buyCarTimeTxt = (TextView) findViewById(R.id.buyCarTimeTxt);
		carBrandLayout = (RelativeLayout) findViewById(R.id.carBrandLayout);
		carBrandTxt = (TextView) findViewById(R.id.carBrandTxt);
		carTypeLayout = (RelativeLayout) findViewById(R.id.carTypeLayout);
		carTypeTxt = (TextView) findViewById(R.id.carTypeTxt);
		carPriceLayout = (RelativeLayout) findViewById(R.id.carPriceLayout);
		carCardNumLayout = (RelativeLayout) findViewById(R.id.carCardNumLayout);
		carNumLayout = (RelativeLayout) findViewById(R.id.carNumLayout);
		familyIncomeLayout = (RelativeLayout) findViewById(R.id.familyIncomeLayout);
		carCarImgLayout = (RelativeLayout) findViewById(R.id.carCarImgLayout);
		carCarImg = (ImageView) findViewById(R.id.carCarImg);
		carCarBtn = (TextView) findViewById(R.id.carCarBtn);
		drivingLicenseLayout = (RelativeLayout) findViewById(R.id.drivingLicenseLayout);
		drivingLicenseImg = (ImageView) findViewById(R.id.drivingLicenseImg);

		familyIncomeEdt = (TextView) findViewById(R.id.familyIncomeEdt);
		carNumEdt = (EditText) findViewById(R.id.carNumEdt);
		carCardNumEdt = (EditText) findViewById(R.id.carCardNumEdt);
		carPriceEdt = (EditText) findViewById(R.id.carPriceEdt);

		professionLinLayout = (LinearLayout) findViewById(R.id.professionLinLayout);
		professionTv = (TextView) findViewById(R.id.professionsTv);

		drivingLicenseBtn = (TextView) findViewById(R.id.drivingLicenseBtn);

		carCardImageLinLayout = (LinearLayout) findViewById(R.id.carCardImageLinLayout);
		carInfoLayout = (LinearLayout) findViewById(R.id.carInfoLayout);

		rl_idCard_image = (RelativeLayout) findViewById(R.id.rl_idCard_image);
		iv_idCard_image = (ImageView) findViewById(R.id.iv_idCard_image);
		iv_car_img_btn = (TextView) findViewById(R.id.iv_car_img_btn);
		// tx_car_out shows the chosen displacement text. rl_carOutPut opens the displacement list.
		tx_car_out = (TextView) findViewById(R.id.tx_car_output);
		rl_carOutPut = (RelativeLayout) findViewById(R.id.rl_car_output);
		iv_car_img = (ImageView) findViewById(R.id.iv_car_img);
		et_car_color = (EditText) findViewById(R.id.et_car_color);
		tv_blood_type = (TextView) findViewById(R.id.tv_blood_type);
		tv_personal_income = (TextView) findViewById(R.id.tv_personal_income);
		tv_marital_status = (TextView) findViewById(R.id.tv_marital_status);
		tv_car_color = (TextView) findViewById(R.id.tv_car_color);
	}

	@Override
	protected void initPageViewListener() {
		// Every listener is this activity, so each tap is dispatched by view id in onClick.
		iv_car_img_btn.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		hasCarLayout.setOnClickListener(this);
		buyCarTimeLayout.setOnClickListener(this);
		carBrandLayout.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);
		carPriceLayout.setOnClickListener(this);
		carCardNumLayout.setOnClickListener(this);
		carNumLayout.setOnClickListener(this);
		familyIncomeLayout.setOnClickListener(this);
		carCarBtn.setOnClickListener(this);
		drivingLicenseBtn.setOnClickListener(this);
		carCarImgLayout.setOnClickListener(this);
		drivingLicenseLayout.setOnClickListener(this);
		backLin.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		hasCarCardLayout.setOnClickListener(this);
		professionLinLayout.setOnClickListener(this);
		rl_idCard_image.setOnClickListener(this);
		rl_carOutPut.setOnClickListener(this);
		iv_car_img.setOnClickListener(this);
		tv_blood_type.setOnClickListener(this);
		familyIncomeEdt.setOnClickListener(this);
		tv_personal_income.setOnClickListener(this);
		tv_marital_status.setOnClickListener(this);
		tv_car_color.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		// getUserInfoSuccess dereferences bean at once, so the "bean" extra must be present. It
		// also writes into views, so they must already be bound.
		if (getIntent() != null) {
			bean = (UserInfoBean) getIntent().getSerializableExtra("bean");
			getUserInfoSuccess();
		}
		// Today's date is copied into both the picker seed and the mCurrent bound. setDateTime
		// then reads Calendar again into the seed only.
		final Calendar c = Calendar.getInstance();

		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mCurrentYear = mYear;
		mCurrentMonth = mMonth;
		mCurrentDay = mDay;
		setDateTime();
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent per tap; only the cases that start a list screen fill and use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.backLin:
			finish();
			break;
		// Required fields are checked in this order, and the first empty one stops with a dialog.
		// Car fields are checked afterwards inside saveUserInfo.
		case R.id.saveBtn:
			// 判断
			if (userNameEdt.getText().toString().equals("")) {
				showSimpleAlertDialog("请输入名称");
				return;
			}
			if (birthdayTxt.getText().toString().equals("")) {
				showSimpleAlertDialog("请填写生日");
				return;
			}
			if (provinceTxt.getText().toString().equals("")) {
				showSimpleAlertDialog("请选择所在省份");
				return;
			}
			if (cityTxt.getText().toString().equals("")) {
				showSimpleAlertDialog("请选择所在城市");
				return;
			}
			if (professionTv.getText().toString().equals("")) {
				showSimpleAlertDialog("请选择职业");
				return;
			}
			saveUserInfo();
			break;
		case R.id.iv_car_img_btn:
			flag = 3;
			CameraUtils.getPic(this);
			break;
		case R.id.iv_car_img:
			flag = 3;
			CameraUtils.getPic(this);
			break;
		case R.id.sexLayout:
			// Preselects index 0 only when the text is exactly "男". Any other text, including
			// "未知", preselects index 1. radioDialog gets the TextView, and saveUserInfo reads the
			// choice back from that view's text.
			radioDialog(sexTxt, "选择性别", new String[] { "男", "女" },
					sexTxt.getText().toString().equals("男") ? 0 : 1, new OnItemSelected() {

						@Override
						public void itemSelected(int position) {
						}
					});

			break;
		case R.id.birthdayLayout:
			// The picker opens on the last picked date, or today's before any pick.
			isEditBirthday = true;
			isEditBuyCarTime = false;
			new DatePickerDialog(EditUserInfoActivity.this, mDateSetListener,
					mYear, mMonth, mDay).show();
			break;
		case R.id.provinceLayout:
			intent.setClass(this, ProvinceListActivity.class);
			startActivity(intent);
			break;
		case R.id.cityLayout:
			// The city list needs a province id, which comes only from Constant.provinceBean. A
			// province shown from the loaded bean alone does not set it.
			if (Constant.provinceBean == null) {
				showSimpleAlertDialog("请先选择省份");
			} else {
				intent.putExtra("provinceId", Constant.provinceBean.provinceID);
				intent.setClass(this, CityListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.carCardLayout:
			// Answer index 0 ("是") shows the licence image block and index 1 hides it. Save
			// encodes "是" as 1 and anything else as 0.
			radioDialog(hasCarCardTxt, "是否有驾照", new String[] { "是", "否" },
					hasCarCardTxt.getText().toString().equals("是") ? 0 : 1, new OnItemSelected() {

						@Override
						public void itemSelected(int position) {
							if (position == 0) {
								carCardImageLinLayout.setVisibility(View.VISIBLE);
							} else {
								carCardImageLinLayout.setVisibility(View.GONE);
							}
						}
					});
			break;
		case R.id.hasCarLayout:
			// carInfoLayout visibility also gates the brand, model and displacement checks in
			// saveUserInfo.
			radioDialog(hasCarTxt, "是否有车", new String[] { "是", "否" },
					hasCarTxt.getText().toString().equals("是") ? 0 : 1, new OnItemSelected() {

						@Override
						public void itemSelected(int position) {
							if (position == 0) {
								carInfoLayout.setVisibility(View.VISIBLE);
							} else {
								carInfoLayout.setVisibility(View.GONE);
							}
						}
					});
			break;
		case R.id.buyCarTimeLayout:
			isEditBirthday = false;
			isEditBuyCarTime = true;
			new DatePickerDialog(EditUserInfoActivity.this, mDateSetListener,
					mYear, mMonth, mDay).show();
			break;
		case R.id.carBrandLayout:

			// Model and displacement both depend on the brand. The views, ids and Constant beans
			// for both are cleared before the brand list opens. Constant.carBrandBean itself is
			// left for onResume to read.
			carTypeTxt.setText("");
			carTypeId = "";
			if (Constant.carModelBean != null) {
				Constant.carModelBean = null;
			}

			tx_car_out.setText("");
			volumeID = "";
			volumeValue = "";
			if (Constant.carOutPut != null) {
				Constant.carOutPut = null;
			}
			intent.setClass(this, CarBrandActivity.class);

			startActivity(intent);
			break;

		case R.id.carTypeLayout:
			// startActivity returns at once, so the displacement values are cleared before the
			// model list is shown.
			if (Constant.carBrandBean != null && !TextUtils.isEmpty(Constant.carBrandBean.BrandID)) {
				intent.setClass(this, CarModelActivity.class);
				intent.putExtra("brandID", Constant.carBrandBean.BrandID);
				startActivity(intent);
				tx_car_out.setText("");
				volumeID = "";
				volumeValue = "";
				if (Constant.carOutPut != null) {
					Constant.carOutPut = null;
				}
			} else {
				showSimpleAlertDialog("请先选择汽车品牌");
			}

			break;
		case R.id.familyIncomeEdt:
			// Always preselects the first range, whatever the field shows.
			radioDialog(familyIncomeEdt, "选择家庭收入", money_group, 0,
					new OnItemSelected() {

						@Override
						public void itemSelected(int position) {

						}
					});
			break;
		// carCarImgLayout and carCarBtn both use slot 0, and drivingLicenseLayout and
		// drivingLicenseBtn both use slot 1.
		case R.id.carCarImgLayout:
			flag = 0;
			CameraUtils.getPic(this);
			break;
		case R.id.drivingLicenseLayout:
			flag = 1;
			CameraUtils.getPic(this);
			break;
		case R.id.tv_blood_type:
			radioDialog(tv_blood_type, "选择血型", new String[] { "A型", "B型",
					"AB型", "O型", "其他" }, 0, new OnItemSelected() {

				@Override
				public void itemSelected(int item) {
				}
			});
			break;

		case R.id.rl_idCard_image:
			flag = 2;
			CameraUtils.getPic(this);
			break;
		case R.id.rl_car_output:
			if (Constant.carModelBean != null && !TextUtils.isEmpty(Constant.carModelBean.ModelID)) {
				intent.setClass(this, CarOutPutActivity.class);
				intent.putExtra("modelID", Constant.carModelBean.ModelID);
				startActivity(intent);
			} else {
				showSimpleAlertDialog("请先选择汽车型号");
			}

			break;
		case R.id.professionLinLayout:
			intent.setClass(this, ProfessionalListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_car_color:
			// index stays -1 unless getUserInfoSuccess matched the loaded color in
			// Constant.carColos, so the dialog then opens on entry 0.
			int start = 0;
			if (index > 0) {
				start = index;
			}
			radioDialog(tv_car_color, "选择车辆颜色", Constant.carColos, start,
					new OnItemSelected() {

						@Override
						public void itemSelected(int position) {
							// 最后一项"其他"改为手动输入颜色
							if (position == 6) {
								tv_car_color.setVisibility(View.GONE);
								et_car_color.setVisibility(View.VISIBLE);
							}
						}
					});
			break;

		case R.id.tv_personal_income:
			radioDialog(tv_personal_income, "选择个人收入", money_group, 0,
					new OnItemSelected() {

						@Override
						public void itemSelected(int item) {

						}
					});
			break;

		case R.id.tv_marital_status:
			radioDialog(tv_marital_status, "选择婚姻状况", marital_status, 0,
					new OnItemSelected() {

						@Override
						public void itemSelected(int item) {

						}
					});
			break;

		case R.id.carCarBtn:
			flag = 0;
			CameraUtils.getPic(this);
			break;
		case R.id.drivingLicenseBtn:
			flag = 1;
			CameraUtils.getPic(this);
			break;
		}
	}

	/**
	 * <b>保存用户信息</b>
	 */
	public void saveUserInfo() {

		// The car checks run only while carInfoLayout is visible. A "否" answer to having a car
		// skips all three checks.
		if (TextUtils.isEmpty(carBrandTxt.getText()) && carInfoLayout.getVisibility() ==View.VISIBLE) {
			Toast.makeText(this, "请选择车辆品牌", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(carTypeTxt.getText()) && carInfoLayout.getVisibility() ==View.VISIBLE) {
			Toast.makeText(this, "请选择车辆型号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(tx_car_out.getText()) && carInfoLayout.getVisibility() ==View.VISIBLE) {
			Toast.makeText(this, "请选择排量", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoadingDialog("加载中...");
		// Supplies USERID for the body.
		UserInfoBean userInfoBean = UserInfoUtils.getInstance(this)
				.getUserInfo();
		// "未知" gives 0, "男" 1 and "女" 2. Any other text keeps 0.
		int sex = 0;
		if (sexTxt.getText().toString().equals("未知")) {
			sex = 0;
		} else if (sexTxt.getText().toString().equals("男")) {
			sex = 1;
		} else if (sexTxt.getText().toString().equals("女")) {
			sex = 2;
		}


		// Texts matching none of the cases, such as an empty field, keep 209. getUserInfoSuccess
		// maps only 10 to 13 and 19 back to texts.
		int boold_type = 209;
		String boold = tv_blood_type.getText().toString();
		switch (boold) {
		case "A型":
			boold_type = 10;
			break;
		case "B型":
			boold_type = 11;
			break;
		case "AB型":
			boold_type = 12;
			break;
		case "O型":
			boold_type = 13;
			break;
		case "其他":
			boold_type = 19;
			break;
		}

		// "其他" and an empty field both keep 9.
		int marital_status = 9;
		String marital_status_str = tv_marital_status.getText().toString();
		switch (marital_status_str) {
		case "未婚":
			marital_status = 0;
			break;
		case "已婚":
			marital_status = 1;
			break;
		case "离异":
			marital_status = 2;
			break;
		case "丧偶":
			marital_status = 3;
			break;
		}

		// An empty or unmatched income text gives 99.
		String personal_income_str = tv_personal_income.getText().toString();
		int personal_income = getIncomeCode(personal_income_str);

		String family_income_str = familyIncomeEdt.getText().toString();
		int family_income = getIncomeCode(family_income_str);
		// When "其他" is shown, the free text typed into et_car_color is sent instead.
		String carColor = tv_car_color.getText().toString();
		if("其他".equals(carColor)){
			carColor = et_car_color.getText().toString();
		}
		// The request body is assembled by string concatenation in a single-quoted JSON form; typed
		// texts go in quoted with JSONObject.quote. The family income code is sent under both
		// FAMILYINCOME and FamilyAnnualIncome.
		String inData = "{'ActionName':'UpdateUserInfo','Pars':{'UserInfo':{'MARITAL':'"
				+ (marital_status)
				+ "',"
				+ "'PERSONALINCOME':'"
				+ (personal_income)
				+ "',"
				+ "'FAMILYINCOME':'"
				+ (family_income)
				+ "',"
				+ "'DISPLACEMENT':'"
				+ (volumeValue)
				+ "',"
				+ "'USERCARIDIMGURL':'"
				+ (idCardImageUrl)
				+ "',"
				+ "'DrivingCertificateImgUrl':'"
				+ (DrivingCertificateImgUrl)
				+ "',"
				+ "'DriverLicenseImgUrl':'"
				+ (DriverLicenseImgUrl)
				+ "',"
				+ "'VINCODE':"
				+ JSONObject.quote(carCardNumEdt.getText().toString())
				+ ","
				+ "'SEX':'"
				+ (sex)
				+ "',"
				+ "'BIRTHDAY':'"
				+ (birthdayTxt.getText().toString())
				+ "',"
				+ "'USERNAME':"
				+ JSONObject.quote(userNameEdt.getText().toString())
				+ ","
				+ "'CITY':'"
				+ (cityId)
				+ "',"
				+ "'HASDRIVINGLICENSE':'"
				+ (hasCarCardTxt.getText().toString().equals("是") ? 1 : 0)
				+ "',"
				+ "'HASCAR':'"
				+ (hasCarTxt.getText().toString().equals("是") ? 1 : 0)
				+ "',"
				+ "'FamilyAnnualIncome':'"
				+ (family_income)
				+ "',"
				+ "'BUYCARDATE':'"
				+ (buyCarTimeTxt.getText().toString().equals("") ? ""
				: buyCarTimeTxt.getText().toString())
				+ "',"
				+ "'CARTYPE':'"
				+ (carTypeId)
				+ "',"
				+ "'POSITION':'"
				+ (Constant.professionalBean != null ? Constant.professionalBean.DIC_CODE : bean.POSITION)
				+ "',"
				+ "'USERID':'"
				+ (userInfoBean.USERID)
				+ "',"
				+ "'CARBRAND':'"
				+ (carBrandId)
				+ "',"
				+ "'PLATENUMBERS':"
				+ JSONObject.quote(carNumEdt.getText().toString())
				+ ",'NetCarPrice':"
				+ JSONObject.quote(carPriceEdt.getText().toString())
				+ ",'UserAndCarImgUrl':'"
				+ carImageUrl
				+ "','duty':'"
				+ (boold_type)
				+ "','UserCarColor':"
				+ JSONObject.quote(carColor) + "}}}";
		// POSITION in the body comes from Constant.professionalBean's DIC_CODE when a profession
		// was picked, else from bean.POSITION.
		Log.i("EditUserInfoActivity", inData);
		// The body goes out through UpdateUserInfoNetHelper with the shared NetHeaderHelper
		// instance.
		requestNetData(new UpdateUserInfoNetHelper(NetHeaderHelper
				.getInstance(), this, inData));
	}

	/**
	 * Maps a money_group text to its code by exact string match. "RMB 10,000-10,999元" gives 9,
	 * while "拒答", an empty string or any other text gives 99.
	 */
	private int getIncomeCode(String str) {
		int result = 99;
		switch (str) {
		case "RMB 2999元及以下":
			result = 1;
			break;
		case "RMB 3,000-3,999元":
			result = 2;
			break;
		case "RMB 4,000–4,999元":
			result = 3;
			break;
		case "RMB 5,000-5,999元":
			result = 4;
			break;
		case "RMB 6,000-6,999元":
			result = 5;
			break;
		case "RMB 7,000-7,999元":
			result = 6;
			break;
		case "RMB 8,000-8,999元":
			result = 7;
			break;
		case "RMB 9,000-9,999元":
			result = 8;
			break;
		case "RMB 10,000-10,999元":
			result = 9;
			break;
		case "RMB 11,000-11,999元":
			result = 10;
			break;
		case "RMB 12,000-12,999元":
			result = 11;
			break;
		case "RMB 13,000-13,999元":
			result = 12;
			break;
		case "RMB 14,000-14,999元":
			result = 13;
			break;
		case "RMB 15,000-19,999元":
			result = 14;
			break;
		case "RMB 20,000-29,999元":
			result = 15;
			break;
		case "RMB 30,000-39,999元":
			result = 16;
			break;
		case "RMB 40,000-49,999元":
			result = 17;
			break;
		case "RMB 50,000及以上":
			result = 18;
			break;
		}

		return result;
	}

	/**
	 * Resets the picker seed to today.
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * The month is kept 0-based for the dialog and shown 1-based. A date is written only
	 * when its year is not after the current year. Within the current year, a further month check
	 * must pass first. isEditBuyCarTime decides which field receives the date.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Example with the current month at index 4. In the current year, picking month 3 is
		// written, while month 4 or 5 writes nothing. The day is never compared with today. The
		// seed fields are updated even when nothing is written, so the next picker opens on the
		// rejected date.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			if (mYear <= mCurrentYear) {
				if (mYear == mCurrentYear) {
					// Equivalent to mMonth < mCurrentMonth.
					if (mCurrentMonth != mMonth && mCurrentMonth >= mMonth) {
						if (isEditBuyCarTime) {
							buyCarTimeTxt.setText(mYear + "-" + (mMonth + 1) + "-"
									+ mDay);
						} else {
							birthdayTxt.setText(mYear + "-" + (mMonth + 1) + "-"
									+ mDay);
						}
					}
				} else {
					if (isEditBuyCarTime) {
						buyCarTimeTxt.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
					} else {
						birthdayTxt.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
					}
				}
			}
		}
	};

	/**
	 * Copies the bean into every form field and sets each image slot to either its loaded image or
	 * its add button. Absent values and the literal text "null" become empty strings, and several
	 * of these are written back into bean. For each existing image, the value sent on save is
	 * taken from Tools.getFileNameFromURL, while the full URL is used only for display.
	 */
	public void getUserInfoSuccess() {

		userNameEdt.setText(bean.USERNAME);
		userNameLayout.setVisibility(View.VISIBLE);
		hasCarTxt.setText(bean.HASCAR == 1 ? "是" : "否");
		if (bean.HASCAR == 1) {
			carInfoLayout.setVisibility(View.VISIBLE);
		} else {
			carInfoLayout.setVisibility(View.GONE);
		}
		hasCarCardTxt.setText(bean.HASDRIVINGLICENSE == 1 ? "是" : "否");
		if (bean.HASDRIVINGLICENSE == 1) {
			carCardImageLinLayout.setVisibility(View.VISIBLE);
		} else {
			carCardImageLinLayout.setVisibility(View.GONE);
		}

		// 车辆照片

		if (bean.UserAndCarImgUrl != null && !"".equals(bean.UserAndCarImgUrl)) {
			// carImageUrl keeps the form that is sent as UserAndCarImgUrl, and the full URL is
			// passed to FinalBitmap for display.
			carImageUrl=Tools.getFileNameFromURL(bean.UserAndCarImgUrl);
			finalBitMap.display(iv_car_img,bean.UserAndCarImgUrl);
			iv_car_img_btn.setVisibility(View.GONE);
			iv_car_img.setVisibility(View.VISIBLE);
		}else{
			iv_car_img_btn.setVisibility(View.VISIBLE);
			iv_car_img.setVisibility(View.GONE);
		}

		//车辆颜色
		if(bean.UserCarColor!=null && !"null".equals(bean.UserCarColor)){
			for (int i=0;i<Constant.carColos.length;i++){
					if (bean.UserCarColor.equals(Constant.carColos[i])){
						index =i;
					}
			}
			if(index<0) {
				et_car_color.setVisibility(View.VISIBLE);
				tv_car_color.setVisibility(View.GONE);
				et_car_color.setText(bean.UserCarColor);
			}else{
				tv_car_color.setText(bean.UserCarColor);
			}
		}

		// A SEX value outside 0 to 2 leaves sexTxt with its layout text.
		if (bean.SEX == 0) {
			sexTxt.setText("未知");
		} else if (bean.SEX == 1) {
			sexTxt.setText("男");
		} else if (bean.SEX == 2) {
			sexTxt.setText("女");
		}
		// A value with a T between date and time gets a space in its place for display.
		if (bean.BIRTHDAY == null || bean.BIRTHDAY.equals("")
				|| bean.BIRTHDAY.equals("null")) {
			bean.BIRTHDAY = "";
		}
		birthdayTxt.setText(bean.BIRTHDAY.replace("T", " "));
		if (bean.ProvinceName == null || "null".equals(bean.ProvinceName)) {
			bean.ProvinceName = "";
		}
		provinceTxt.setText(bean.ProvinceName);
		cityTxt.setText(bean.CityName);
		// Seeds the ids that saveUserInfo sends until onResume replaces them.
		cityId = bean.CITY;
		proinceId = bean.Province;
		if (bean.BUYCARDATE == null || "null".equals(bean.BUYCARDATE)) {
			bean.BUYCARDATE = "";
		}
		buyCarTimeTxt.setText(bean.BUYCARDATE.replace("T", " "));
		carPriceEdt.setText(bean.NetCarPrice);
		if (bean.VINCODE == null || "null".equals(bean.VINCODE)) {
			bean.VINCODE = "";
		}
		carCardNumEdt.setText(bean.VINCODE);
		if (bean.PLATENUMBERS == null || "null".equals(bean.PLATENUMBERS)) {
			bean.PLATENUMBERS = "";
		}
		carNumEdt.setText(bean.PLATENUMBERS);

		if (bean.FAMILYINCOME == null || "null".equals(bean.FAMILYINCOME)) {
			bean.FAMILYINCOME = "";
		}
		// This raw code is replaced by its range label further down.
		familyIncomeEdt.setText(bean.FAMILYINCOME);

		professionTv.setText(bean.PositionName);

		// 驾驶执照
		if (bean.DriverLicenseImgUrl != null
				&& !"".equals(bean.DriverLicenseImgUrl)) {
			carCarImg.setVisibility(View.VISIBLE);
			carCarBtn.setVisibility(View.GONE);
			// The driver licence image is shown in carCarImg, matching slot 0 in setPicToUserView.
			DriverLicenseImgUrl = Tools.getFileNameFromURL(bean.DriverLicenseImgUrl);
			finalBitMap.display(carCarImg, bean.DriverLicenseImgUrl);
		}else{
			carCarImg.setVisibility(View.GONE);
			carCarBtn.setVisibility(View.VISIBLE);
		}
		// 行驶执照
		if (bean.DrivingCertificateImgUrl != null
				&& !"".equals(bean.DrivingCertificateImgUrl)) {
			DrivingCertificateImgUrl = Tools.getFileNameFromURL(bean.DrivingCertificateImgUrl);
			finalBitMap.display(drivingLicenseImg,
					bean.DrivingCertificateImgUrl);
			drivingLicenseImg.setVisibility(View.VISIBLE);
			drivingLicenseBtn.setVisibility(View.GONE);
		}else{
			drivingLicenseImg.setVisibility(View.GONE);
			drivingLicenseBtn.setVisibility(View.VISIBLE);
		}

		tx_car_out.setText(bean.volumeName);
		// volumeValue is seeded from the name so an unchanged displacement is sent back as loaded.
		volumeValue = bean.volumeName;
		// 驾照和车辆相关
		carBrandTxt.setText(bean.CarBrandName);
		carBrandId = bean.CARBRAND;
		carTypeTxt.setText(bean.CarTypeName);
		carTypeId = bean.CARTYPE;

		// 身份证图片
		if (bean.idCardImageUrl != null && !"".equals(bean.idCardImageUrl)) {
			idCardImageUrl=Tools.getFileNameFromURL(bean.idCardImageUrl);
			finalBitMap.display(iv_idCard_image, bean.idCardImageUrl);
		}
		//婚姻状况
		String str = "";
		if(bean.MARITAL!=null && !bean.MARITAL.equals("") && !"null".equals(bean.MARITAL)){
			// This local index shadows the color index field, so that field is untouched. MARITAL
			// must be numeric text, since Integer.parseInt throws on anything else. Codes 0 to 4
			// pick marital_status entries.
			int index = Integer.parseInt(bean.MARITAL);
			if(index==9){
				str = "其他";
			}else if (index < marital_status.length && index>=0) {
				str = marital_status[index];
			}

		}
		tv_marital_status.setText(str);

		//个人收入
		str = "";
		// 99 shows as "拒答". Codes 1 to 18 are money_group's entries in order (getIncomeCode). Out-of-range values
		// leave the field empty.
		if(bean.PERSONALINCOME!=null && !bean.PERSONALINCOME.equals("") && !"null".equals(bean.PERSONALINCOME)){
			int index = Integer.parseInt(bean.PERSONALINCOME);
			if(index==99){
				str = "拒答";
			}else if (index < money_group.length && index>0) {
				str = money_group[index - 1];
			}

		}
		tv_personal_income.setText(str);

		//家庭收入
		str = "";
		// Same decoding as personal income, so code 9 shows money_group[8], "RMB 10,000-10,999元".
		if(bean.FAMILYINCOME!=null && !bean.FAMILYINCOME.equals("") && !"null".equals(bean.FAMILYINCOME)){
			int index = Integer.parseInt(bean.FAMILYINCOME);
			if(index==99){
				str = "拒答";
			}else if (index < money_group.length && index>0) {
				str = money_group[index - 1];
			}

		}
		familyIncomeEdt.setText(str);



		// Inverse of the blood-type mapping in saveUserInfo. Any other code, 209 included, clears
		// the field, and a null DUTY leaves it as it was.
		if (bean.DUTY != null) {
			switch (bean.DUTY){

				case "10":
					tv_blood_type.setText("A型");
					break;
				case "11":
					tv_blood_type.setText("B型");
					break;
				case "12":
					tv_blood_type.setText("AB型");
					break;
				case "13":
					tv_blood_type.setText("O型");
					break;
				case "19":
					tv_blood_type.setText("其他");
					break;
				default:
					tv_blood_type.setText("");
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
		} else {
			// Each block copies a selection only when its Constant bean is set, so unchanged
			// fields keep their loaded values.
			if (Constant.provinceBean != null) {
				provinceTxt.setText(Constant.provinceBean.province);
				proinceId = Constant.provinceBean.provinceID;
			}
			if (Constant.cityBean != null) {
				cityTxt.setText(Constant.cityBean.city);
				cityId = Constant.cityBean.cityID;
			}
			if (Constant.professionalBean != null) {
				professionTv.setText(Constant.professionalBean.DIC_TEXT);
			}
			if (Constant.carBrandBean != null) {
				carBrandTxt.setText(Constant.carBrandBean.BrandName);
				carBrandId = Constant.carBrandBean.BrandID;
			}
			if (Constant.carModelBean != null) {
				carTypeTxt.setText(Constant.carModelBean.ModelName);
				carTypeId = Constant.carModelBean.ModelID;
			}
			// Sets both the shown text and the value sent as DISPLACEMENT.
			if (Constant.carOutPut != null) {
				tx_car_out.setText(Constant.carOutPut.VolumeValue);
				volumeID = Constant.carOutPut.VolumeId;
				volumeValue = Constant.carOutPut.VolumeValue;
			}

		}
	}

	/**
	 * 上传图片
	 *
	 * @param filename
	 *            DCIM 目录下的图片文件名
	 */
	public void uploadImage(String filename) {
		// Posts DCIM/filename as the multipart part Filedata with a Filename header and
		// bean.SMSTEL as phoneNo. The send is asynchronous, and both callbacks close the loading
		// dialog.
		showLoadingDialog("图片上传中...");
		RequestParams params = new RequestParams();
		params.addHeader("Filename", filename);
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/" + filename);
		Log.i("EditUserInfoActivity", file.length() + "=========");
		params.addBodyParameter("Filedata", file);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Constant.upload_image_httpUrl + "?phoneNo="
				+ bean.SMSTEL, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissLoadingDialog();
						Log.i("EditUserInfoActivity", "图片上传成功=========");

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissLoadingDialog();
						Log.i("EditUserInfoActivity", "图片上传失败=========" + error);
						// Shows the HttpException text to the user.
						Toast.makeText(getApplicationContext(), error + "", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the slot and fileName keep their earlier
		// values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PICTURE:

				if (data != null) {
					// The crop output path is derived here and stored on Constant.
					// setPicToUserView later decodes that same path. Each crop edge is 200 scaled
					// pixels, so a scaledDensity of 2.0 gives 400.
					fileName = String.valueOf(bean.SMSTEL)
							+ String.valueOf(bean.USERID)
							+ System.currentTimeMillis();
					Constant.TMP_OUTPUT_CORP_JPG = Environment
							.getExternalStorageDirectory()
							+ "/DCIM/"
							+ fileName + ".png";
					Uri uri = data.getData();

					// 调用系统图片裁剪功能
					CameraUtils.startPhotoZoom(
							this,
							uri,
							(int) (200 * getResources().getDisplayMetrics().scaledDensity),
							(int) (200 * getResources().getDisplayMetrics().scaledDensity),
							Uri.fromFile(new File(Constant.TMP_OUTPUT_CORP_JPG)));
				}
				break;


			case CROP:
				fileName = String.valueOf(bean.SMSTEL)
						+ String.valueOf(bean.USERID)
						+ System.currentTimeMillis();
				Constant.TMP_OUTPUT_CORP_JPG = Environment
						.getExternalStorageDirectory()
						+ "/DCIM/"
						+ fileName + ".png";
				// The source is the file at Constant.TMP_OUTPUT_JPG, not data, so this case also
				// runs when data is null.
				File temp = new File(Constant.TMP_OUTPUT_JPG);
				Uri uri = Uri.fromFile(temp);
				// 拍摄之后调用系统图片裁剪功能
				CameraUtils.startPhotoZoom(
						this,
						uri,
						(int) (200 * getResources().getDisplayMetrics().scaledDensity),
						(int) (200 * getResources().getDisplayMetrics().scaledDensity),
						Uri.fromFile(new File(Constant.TMP_OUTPUT_CORP_JPG)));
				break;


			case CROP_PICTURE:

				// The result Intent is passed on but not read; the image comes from the crop
				// output file.
				setPicToUserView(data);
				break;

			}
		}

	}

	private final String TAG = "EditUserInfoActivity";

	private Bitmap photo = null;

	/**
	 * Does nothing when the crop file cannot be decoded. Otherwise it shows the image in the slot
	 * chosen by flag, records fileName plus .png as that slot's value for save, and uploads the
	 * file. fileName is emptied only after its name is copied for the upload.
	 */
	private void setPicToUserView(Intent picdata) {

		photo = BitmapFactory.decodeFile(Constant.TMP_OUTPUT_CORP_JPG);
		if (photo != null) {
			if (flag == 0) {
				carCarImg.setImageBitmap(photo);
				carCarImg.setVisibility(View.VISIBLE);
				carCarBtn.setVisibility(View.GONE);
				DriverLicenseImgUrl=fileName+".png";
			} else if (flag == 1) {
				drivingLicenseImg.setImageBitmap(photo);
				drivingLicenseImg.setVisibility(View.VISIBLE);
				drivingLicenseBtn.setVisibility(View.GONE);
				DrivingCertificateImgUrl=fileName+".png";
			} else if (flag == 2) {
				iv_idCard_image.setImageBitmap(photo);
				iv_idCard_image.setVisibility(View.VISIBLE);
				idCardImageUrl=fileName+".png";
			}else if (flag == 3) {
				iv_car_img.setImageBitmap(photo);
				iv_car_img.setVisibility(View.VISIBLE);
				iv_car_img_btn.setVisibility(View.GONE);
				carImageUrl=fileName+".png";
			}
			showLoadingDialog("图片上传中...");
			String temfileName=fileName+".png";
			fileName="";
			uploadImage(temfileName);
		}
	}

	/**
	 * Sent as UserAndCarImgUrl. Empty unless a car image was loaded or a new one was cropped.
	 */
	String carImageUrl = "";
	/**
	 * Position of the loaded car color in Constant.carColos, or -1. It seeds the color dialog's
	 * preselection.
	 */
	int index = -1;
}

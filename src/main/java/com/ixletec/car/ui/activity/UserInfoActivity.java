/*
 * Displays the signed-in user's profile, read-only, inside a pull-to-refresh scroll view, and
 * opens EditUserInfoActivity when the save button is tapped. onCreate builds the layout and binds
 * the views, then process() shows a loading dialog and sends a GetNewUserInfo request through
 * requestNetData. The parsed UserInfoBean comes back through getUserInfoSuccess, which fills
 * labels and hides each row whose value is null, empty or the text "null". A pull-down runs
 * GetDataTask, and onResume sends the request again. mIsActive tracks whether the activity is in
 * the foreground, and the dialog helpers check it before showing anything.
 */
package com.ixletec.car.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.DataRequestTask;
import com.main.android.tools.LogPrinter;
import com.main.base.AbsInitApplication;
import com.ixletec.car.R;
import com.ixletec.car.bean.ProfessionalBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.GetUserInfoNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.view.refreshscrollview.PullToRefreshBase;
import com.ixletec.car.view.refreshscrollview.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.FinalBitmap;

/**
 * Handles taps on the title bar's back and save buttons. The pull-down refresh is wired separately
 * in initPageViewListener.
 */
public class UserInfoActivity extends Activity implements View.OnClickListener {

    LinearLayout backLin;
    LinearLayout saveBtn;

    RelativeLayout userNameLayout;

    RelativeLayout sexLayout;
    private RelativeLayout rl_carOutPut;
    RelativeLayout birthdayLayout;
    RelativeLayout provinceLayout;
    RelativeLayout cityLayout;
    RelativeLayout hasCarLayout;
    RelativeLayout buyCarTimeLayout;
    RelativeLayout carBrandLayout;
    RelativeLayout carTypeLayout;
    RelativeLayout carPriceLayout;
    RelativeLayout carCardNumLayout;
    RelativeLayout carNumLayout;
    RelativeLayout hasCarCardLayout;
    RelativeLayout familyIncomeLayout;
    RelativeLayout drivingLicenseLayout;
    RelativeLayout carCarImgLayout;

    TextView userNameTxt;

    TextView sexTxt;
    TextView tx_car_out;
    TextView birthdayTxt;
    TextView provinceTxt;
    TextView cityTxt;
    TextView hasCarTxt;
    TextView buyCarTimeTxt;
    TextView carBrandTxt;
    TextView carTypeTxt;
    TextView carPriceTxt;
    TextView carCardNumTxt;
    TextView carNumTxt;
    TextView hasCarCardTxt;
    TextView familyIncomeTxt;
    TextView professionTv;
    ImageView drivingLicenseImg;
    ImageView carCarImg;

    TextView tv_driver_status, tv_jz_status, tv_car_img, tv_car_color, tv_vip_status, tv_idcard_status,
            tv_myCode, tv_star, tv_age, tv_blood_type, tv_personal_income, tv_marital_status;

    RelativeLayout rl_idCard_image;

    LinearLayout sexLinLayout;
    LinearLayout birthdayLinLayout;
    LinearLayout provinceLinLayout;
    LinearLayout cityLinLayout;
    LinearLayout hasCarLinLayout;
    LinearLayout buyCarTimeLinLayout;
    LinearLayout carBrandLinLayout;
    LinearLayout carTypeLinLayout;
    LinearLayout carPriceLinLayout;
    LinearLayout carCardNumLinLayout;
    LinearLayout carNumLinLayout;
    LinearLayout carCarLinLayout;
    LinearLayout familiIncomeLinLayout;
    LinearLayout professionLinLayout;
    LinearLayout carCardImageLinLayout;
    LinearLayout drivindLicenseLinLayout;
    LinearLayout carInfoLayout;
    LinearLayout ll_idCard_image;

    PullToRefreshScrollView mPullScrollView;

    RelativeLayout contentFramentLayout;

    RelativeLayout topFragmentLayout;

    private View titleView;

    /**
     * Last bean passed to getUserInfoSuccess; it is null until the first response arrives. The
     * save button hands it to the edit screen.
     */
    UserInfoBean bean;

    boolean isEdit = false;
    boolean isEditBirthday = false;
    boolean isEditBuyCarTime = false;
    /**
     * Cleared in onPause and set in onResume. showLoadingDialog and showSimpleAlertDialog do
     * nothing while it is false.
     */
    boolean mIsActive = true;

    /**
     * Used only for the pull-to-refresh "last updated" label, giving two-digit month, day, hour
     * and minute.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");

    FinalBitmap finalBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bitmap loader is created here, before any view work starts.
        finalBitMap = FinalBitmap.create(this);
        mIsActive = true;
        // The base layout supplies three areas: top (title), content (scrolling body) and
        // function, which is hidden below.
        baseMainView = getLayoutInflater().inflate(R.layout.fragment_base, null, false);
        setContentView(baseMainView);

        topFragmentLayout = (RelativeLayout) baseMainView.findViewById(R.id.topLayout);
        contentFramentLayout = (RelativeLayout) baseMainView.findViewById(R.id.contentLayout);

        titleView = getLayoutInflater().inflate(R.layout.activity_userinfo_title, null);
        contentView = getLayoutInflater().inflate(R.layout.activity_userinfo_content, null);

        baseMainView.findViewById(R.id.functionLayout).setVisibility(View.GONE);

        // The pull-to-refresh wrapper owns a ScrollView, and the inflated content becomes that
        // ScrollView's single child.
        mPullScrollView = new PullToRefreshScrollView(this);
        ScrollView mScrollView = mPullScrollView.getRefreshableView();
        mScrollView.addView(contentView);

        RelativeLayout.LayoutParams mLayoutParamsTop = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topFragmentLayout.setVisibility(View.VISIBLE);
        topFragmentLayout.addView(titleView, mLayoutParamsTop);

        RelativeLayout.LayoutParams mLayoutParamsContent = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentFramentLayout.setVisibility(View.VISIBLE);
        // Once the content is attached to the window hierarchy, the activity-level findViewById
        // calls in initPageView can also reach views inside contentView.
        contentFramentLayout.addView(mPullScrollView, mLayoutParamsContent);
        // Needs mPullScrollView, which was created above, so this call cannot move earlier.
        setLastUpdateTime();

        // Views must be bound before initPageViewListener registers listeners on them and before
        // any response fills them.
        initPageView();
        initPageViewListener();

        // Sets the static cache directory in AbsInitApplication on external storage before the
        // first network request starts.
        AbsInitApplication.CACHE_PATH = Environment.getExternalStorageDirectory() + "/CarResearch/";
        process();

    }

    /**
     * Binds every field to its view. The title-bar buttons are looked up in titleView. Most rows
     * are looked up in contentView, and some through the activity, which works because the content
     * is already attached.
     */
    protected void initPageView() {

        backLin = (LinearLayout) titleView.findViewById(R.id.backLin);
        saveBtn = (LinearLayout) titleView.findViewById(R.id.saveBtn);

        userNameLayout = (RelativeLayout) contentView.findViewById(R.id.userNameLayout);

        sexLayout = (RelativeLayout) contentView.findViewById(R.id.sexLayout);
        birthdayLayout = (RelativeLayout) contentView.findViewById(R.id.birthdayLayout);
        provinceLayout = (RelativeLayout) contentView.findViewById(R.id.provinceLayout);
        cityLayout = (RelativeLayout) contentView.findViewById(R.id.cityLayout);
        hasCarCardLayout = (RelativeLayout) contentView.findViewById(R.id.carCardLayout);
        hasCarLayout = (RelativeLayout) contentView.findViewById(R.id.hasCarLayout);
        buyCarTimeLayout = (RelativeLayout) contentView.findViewById(R.id.buyCarTimeLayout);
        carBrandLayout = (RelativeLayout) contentView.findViewById(R.id.carBrandLayout);
        carTypeLayout = (RelativeLayout) contentView.findViewById(R.id.carTypeLayout);
        carPriceLayout = (RelativeLayout) contentView.findViewById(R.id.carPriceLayout);
        carCardNumLayout = (RelativeLayout) contentView.findViewById(R.id.carCardNumLayout);
        carNumLayout = (RelativeLayout) contentView.findViewById(R.id.carNumLayout);
        familyIncomeLayout = (RelativeLayout) contentView
                .findViewById(R.id.familyIncomeLayout);

        userNameTxt = (TextView) contentView.findViewById(R.id.userNameTxt);

        hasCarCardTxt = (TextView) contentView.findViewById(R.id.carCardTxt);
        sexTxt = (TextView) contentView.findViewById(R.id.sexTxt);
        tv_blood_type = (TextView) contentView.findViewById(R.id.tv_blood_type);
        birthdayTxt = (TextView) contentView.findViewById(R.id.birthdayTxt);
        provinceTxt = (TextView) contentView.findViewById(R.id.provinceTxt);
        cityTxt = (TextView) contentView.findViewById(R.id.cityTxt);
        hasCarTxt = (TextView) contentView.findViewById(R.id.hasCarTxt);
        buyCarTimeTxt = (TextView) contentView.findViewById(R.id.buyCarTimeTxt);
        carBrandTxt = (TextView) contentView.findViewById(R.id.carBrandTxt);
        carTypeTxt = (TextView) contentView.findViewById(R.id.carTypeTxt);
        carPriceTxt = (TextView) contentView.findViewById(R.id.carPriceTxt);
        carCardNumTxt = (TextView) contentView.findViewById(R.id.carCardNumTxt);
        carNumTxt = (TextView) contentView.findViewById(R.id.carNumTxt);
        familyIncomeTxt = (TextView) contentView.findViewById(R.id.familyIncomeTxt);

        // These lookups go through the activity's hierarchy, not contentView, and rely on onCreate
        // having added the content first.
        tv_driver_status = (TextView) findViewById(R.id.tv_driver_status);
        tv_jz_status = (TextView) findViewById(R.id.tv_jz_status);
        tv_car_color = (TextView) findViewById(R.id.tv_car_color);
        tv_car_img = (TextView) findViewById(R.id.tv_car_img);
        carCarImg = (ImageView) contentView.findViewById(R.id.carCarImg);
        drivingLicenseLayout = (RelativeLayout) contentView.findViewById(R.id.drivingLicenseLayout);

        tv_vip_status = (TextView) findViewById(R.id.tv_vip_status);

        sexLinLayout = (LinearLayout) contentView.findViewById(R.id.sexLinLayout);
        birthdayLinLayout = (LinearLayout) contentView.findViewById(R.id.birthdayLinLayout);
        provinceLinLayout = (LinearLayout) contentView.findViewById(R.id.provinceLinLayout);
        cityLinLayout = (LinearLayout) contentView.findViewById(R.id.cityLinLayout);
        carCarLinLayout = (LinearLayout) contentView.findViewById(R.id.carCarLinLayout);
        hasCarLinLayout = (LinearLayout) contentView.findViewById(R.id.hasCarLinLayout);
        buyCarTimeLinLayout = (LinearLayout) contentView.findViewById(R.id.buyCarTimeLinLayout);
        carBrandLinLayout = (LinearLayout) contentView.findViewById(R.id.carBrandLinLayout);
        carTypeLinLayout = (LinearLayout) contentView.findViewById(R.id.carTypeLinLayout);
        carPriceLinLayout = (LinearLayout) contentView.findViewById(R.id.carPriceLinLayout);
        carCardNumLinLayout = (LinearLayout) contentView
                .findViewById(R.id.carCardNumLinLayout);
        carNumLinLayout = (LinearLayout) contentView.findViewById(R.id.carNumLinLayout);
        familiIncomeLinLayout = (LinearLayout) contentView
                .findViewById(R.id.familiIncomeLinLayout);
        drivindLicenseLinLayout = (LinearLayout) contentView
                .findViewById(R.id.drivindLicenseLinLayout);
        carCardImageLinLayout = (LinearLayout) contentView
                .findViewById(R.id.carCardImageLinLayout);

        ll_idCard_image = (LinearLayout) contentView.findViewById(R.id.ll_idCard_image);

        professionLinLayout = (LinearLayout) contentView
                .findViewById(R.id.professionLinLayout);
        carInfoLayout = (LinearLayout) contentView.findViewById(R.id.carInfoLayout);

        professionTv = (TextView) contentView.findViewById(R.id.professionTv);

        rl_idCard_image = (RelativeLayout) findViewById(R.id.rl_idCard_image);
        carCarImgLayout = (RelativeLayout) findViewById(R.id.carCarImgLayout);
        tv_idcard_status = (TextView) findViewById(R.id.tv_idcard_status);

        tv_myCode = (TextView) findViewById(R.id.tv_myCode);

        rl_carOutPut = (RelativeLayout) findViewById(R.id.rl_car_output);
        tx_car_out = (TextView) findViewById(R.id.tx_car_output);

        tv_star = (TextView) findViewById(R.id.tv_star);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_personal_income = (TextView) findViewById(R.id.tv_personal_income);
        tv_marital_status = (TextView) findViewById(R.id.tv_marital_status);

    }

    /**
     * Registers this activity as the click listener for the profile rows and both title buttons,
     * and hooks the pull-down gesture.
     */
    protected void initPageViewListener() {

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

        // Only backLin and saveBtn have cases in onClick. The other rows registered here fall into
        // the default case and do nothing on tap.
        carCarImgLayout.setOnClickListener(this);
        drivingLicenseLayout.setOnClickListener(this);
        backLin.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        // 下拉刷新响应
        mPullScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Each pull-down starts a new GetDataTask, which sends the user-info
                        // request again after a one-second pause.
                        new GetDataTask().execute();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                    }

                });

    }

    /**
     * Runs at the end of onCreate. It shows the loading dialog, starts the user-info request, and
     * sets the date fields to today's year, month and day.
     */
    protected void process() {
        showLoadingDialog("加载中...");
        getUserInfo();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is stored as 0.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        setDateTime();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backLin:
                finish();

                break;

            // Opens the edit screen with the current bean as an extra. Before the first load
            // completes, that extra is null.
            case R.id.saveBtn: {
                Intent intent = new Intent();
                intent.setClass(this, EditUserInfoActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            }

            default:
                break;

        }
    }

    /**
     * Date fields are set from the current day in process and setDateTime, and overwritten by
     * mDateSetListener when a date is picked.
     */
    private int mYear, mMonth, mDay;

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
        }
    };

    /**
     * 获取Calendar时间
     */
    private void setDateTime() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Root view inflated from fragment_base in onCreate. contentView holds the profile rows inside
     * the scroll view.
     */
    View baseMainView;
    private View contentView;

    /**
     * There are 19 income labels. Codes 1 to 18 map to index code minus 1. The last entry, index
     * 18, is shown only through code 99 in getUserInfoSuccess.
     */
    String[] money_group = {"RMB 2999元及以下", "RMB 3,000-3,999元", "RMB 4,000–4,999元",
            "RMB 5,000-5,999元", "RMB 6,000-6,999元", "RMB 7,000-7,999元", "RMB 8,000-8,999元",
            "RMB 9,000-9,999元", "RMB 10,000-10,999元", "RMB 11,000-11,999元",
            "RMB 12,000-12,999元", "RMB 13,000-13,999元", "RMB 14,000-14,999元",
            "RMB 15,000-19,999元", "RMB 20,000-29,999元", "RMB 30,000-39,999元",
            "RMB 40,000-49,999元", "RMB 50,000及以上", "拒答"};

    /**
     * Marital labels indexed directly by code 0 to 4. Code 9 is handled separately and shows the
     * last label.
     */
    String[] marital_status = {"未婚", "已婚", "离异", "丧偶", "其他"};

    /**
     * Builds the request body as a single-quoted JSON-style string with ActionName GetNewUserInfo
     * and the stored user id under Pars.Uid, then passes it to requestNetData inside a
     * GetUserInfoNetHelper.
     */
    public void getUserInfo() {
        String inData = "{'ActionName':'GetNewUserInfo','Pars':{'Uid':'" + UserInfoUtils.getInstance(UserInfoActivity.this)
                .getUserId() + "'}}";
        requestNetData(new GetUserInfoNetHelper(NetHeaderHelper
                .getInstance(), UserInfoActivity.this, inData));

    }

    /**
     * Receives the parsed profile. It stops the refresh indicator, updates the last-updated label,
     * stores the bean, and sets each row's text and visibility. Labels that are only set when a
     * value is present keep their earlier text when a later response lacks that value.
     */
    public void getUserInfoSuccess(final UserInfoBean bean) {
        mPullScrollView.onPullDownRefreshComplete();
        setLastUpdateTime();

        this.bean = bean;
        // Only the exact string "1.2" changes the VIP label. Any other value leaves it as it was.
        if ("1.2".equals(bean.PINTVALUE)) {
            tv_vip_status.setText("通过");
        }

        // A missing user name hides the name, car-ownership, driving-licence, sex and car-detail
        // sections. Birthday, location, profession, marital status, income, upload status and
        // blood type are still processed below.
        if (bean.USERNAME != null && !bean.USERNAME.equals("") && !bean.USERNAME.equals("null")) {
            contentView.setVisibility(View.VISIBLE);
            hasCarLinLayout.setVisibility(View.VISIBLE);
            hasCarCardLayout.setVisibility(View.VISIBLE);
            userNameTxt.setText(bean.USERNAME);
            userNameLayout.setVisibility(View.VISIBLE);

            tv_myCode.setText(bean.CODE);

            hasCarTxt.setText(bean.HASCAR == 1 ? "是" : "否");

            // The car-detail block is shown only when HASCAR is 1. Each car field inside it is
            // then hidden if it is null, empty or the string "null".
            if (bean.HASCAR == 1) {
                carInfoLayout.setVisibility(View.VISIBLE);

                if (bean.NetCarPrice == null
                        || bean.NetCarPrice.equals("")
                        || bean.NetCarPrice.equals("null")) {
                    carPriceLinLayout.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    carPriceTxt.setText(bean.NetCarPrice);
                    carPriceLinLayout.setVisibility(View.VISIBLE);
                }

                if (bean.BUYCARDATE == null
                        || bean.BUYCARDATE.equals("")
                        || bean.BUYCARDATE.equals("null")) {
                    buyCarTimeLinLayout.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    // Keeps only the first ten characters after replacing "T" with a space. For a
                    // 19-character timestamp, characters 0 to 9 are the date part. A value of ten
                    // characters or fewer is shown as empty.
                    if (bean.BUYCARDATE.length() > 10) {
                        buyCarTimeTxt.setText(bean.BUYCARDATE.replace("T", " ").substring(0, 10));
                    } else {
                        buyCarTimeTxt.setText("");
                    }
                    buyCarTimeLinLayout.setVisibility(View.VISIBLE);
                }

                if (bean.CarBrandName == null
                        || bean.CarBrandName.equals("")
                        || bean.CarBrandName.equals("null")) {
                    carBrandLinLayout.setVisibility(View.GONE);
                } else {
                    carBrandTxt.setText(bean.CarBrandName);
                    carBrandLinLayout.setVisibility(View.VISIBLE);
                }

                if (bean.CarTypeName == null
                        || bean.CarTypeName.equals("")
                        || bean.CarTypeName.equals("null")) {
                    carTypeLinLayout.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    carTypeTxt.setText(bean.CarTypeName);
                    carTypeLinLayout.setVisibility(View.VISIBLE);
                }
                if (bean.volumeName == null || bean.volumeName.equals("")
                        || "null".equals(bean.volumeName)) {
                    rl_carOutPut.setVisibility(View.GONE);
                } else {
                    rl_carOutPut.setVisibility(View.VISIBLE);
                    tx_car_out.setText(bean.volumeName);
                }

                if (bean.VINCODE == null
                        || bean.VINCODE.equals("")
                        || bean.VINCODE.equals("null")) {
                    carCardNumLinLayout.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    carCardNumTxt.setText(bean.VINCODE);
                    carCardNumLinLayout.setVisibility(View.VISIBLE);
                }

                if (bean.PLATENUMBERS == null
                        || bean.PLATENUMBERS.equals("")
                        || bean.PLATENUMBERS.equals("null")) {
                    carNumLinLayout.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    carNumTxt.setText(bean.PLATENUMBERS);
                    carNumLinLayout.setVisibility(View.VISIBLE);
                }
            } else {
                carInfoLayout.setVisibility(View.GONE);
            }

            hasCarCardTxt.setText(bean.HASDRIVINGLICENSE == 1 ? "是" : "否");

            // Any value other than 1 hides the licence-image row. When the row is shown and no
            // image URL exists, the status label keeps its previous text.
            if (bean.HASDRIVINGLICENSE == 1) {
                carCardImageLinLayout.setVisibility(View.VISIBLE);
                if (bean.DriverLicenseImgUrl == null || "".equals(bean.DriverLicenseImgUrl.trim())) {

                } else {
                    tv_jz_status.setText("已上传");
                }
            } else {
                carCardImageLinLayout.setVisibility(View.GONE);
            }

            contentView.setVisibility(View.VISIBLE);
            // SEX codes 0, 1 and 2 map to unknown, male and female. Any other code leaves the
            // label's previous text in place.
            if (bean.SEX == 0) {
                sexTxt.setText("未知");
            } else if (bean.SEX == 1) {
                sexTxt.setText("男");
            } else if (bean.SEX == 2) {
                sexTxt.setText("女");
            }
            sexLinLayout.setVisibility(View.VISIBLE);

        } else {
            userNameLayout.setVisibility(View.GONE);
            hasCarLinLayout.setVisibility(View.GONE);
            hasCarCardLayout.setVisibility(View.GONE);
            sexLinLayout.setVisibility(View.GONE);
            carInfoLayout.setVisibility(View.GONE);
        }

        if (bean.BIRTHDAY == null || bean.BIRTHDAY.equals("")
                || bean.BIRTHDAY.equals("null")) {
            birthdayLinLayout.setVisibility(View.GONE);

        } else {
            contentView.setVisibility(View.VISIBLE);
            // Same trimming as the purchase date: a timestamp longer than ten characters is cut to
            // its first ten, and a shorter value shows as empty.
            if (bean.BIRTHDAY.length() > 10) {
                birthdayTxt.setText(bean.BIRTHDAY.replace("T", " ").substring(0, 10));
            } else {
                birthdayTxt.setText("");
            }

            birthdayLinLayout.setVisibility(View.VISIBLE);
        }

        if (bean.ProvinceName == null || bean.ProvinceName.equals("")
                || bean.ProvinceName.equals("null")) {
            provinceLinLayout.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            provinceTxt.setText(bean.ProvinceName);
            provinceLinLayout.setVisibility(View.VISIBLE);
        }

        if (bean.CityName == null || bean.CityName.equals("")
                || bean.CityName.equals("null")) {
            cityLinLayout.setVisibility(View.GONE);
        } else {
            cityTxt.setText(bean.CityName);
            cityLinLayout.setVisibility(View.VISIBLE);
        }

        if (bean.PositionName == null || bean.PositionName.equals("")
                || bean.PositionName.equals("null")) {
            professionLinLayout.setVisibility(View.GONE);
        } else {
            // The profession code and text are stored in the static Constant.professionalBean, so
            // this pair stays available after the screen closes.
            ProfessionalBean professionalBean = new ProfessionalBean();
            professionalBean.DIC_CODE = bean.POSITION;
            professionalBean.DIC_TEXT = bean.PositionName;
            Constant.professionalBean = professionalBean;
            contentView.setVisibility(View.VISIBLE);
            professionTv.setText(bean.PositionName);
            professionLinLayout.setVisibility(View.VISIBLE);
        }

        String str = "";
        if (bean.MARITAL != null && !bean.MARITAL.equals("") && !"null".equals(bean.MARITAL)) {
            // For example, code 1 gives index 1, the married label, and 9 gives the other label.
            // Codes 5 to 8 and negative codes leave the text empty.
            int index = Integer.parseInt(bean.MARITAL);
            if (index == 9) {
                str = "其他";
            } else if (index < marital_status.length && index >= 0) {
                str = marital_status[index];
            }
        }
        tv_marital_status.setText(str);

        str = "";
        if (bean.PERSONALINCOME != null && !bean.PERSONALINCOME.equals("") && !"null".equals(bean.PERSONALINCOME)) {
            // The value 99 is handled apart from money_group. Codes 1 to 18 are money_group's
            // entries in order, as EditUserInfoActivity.getIncomeCode sends them. Values outside
            // 1 to 18 give an empty label.
            int index = Integer.parseInt(bean.PERSONALINCOME);
            if (index == 99) {
                str = "拒答";
            } else if (index < money_group.length && index > 0) {
                str = money_group[index - 1];
            }
        }
        tv_personal_income.setText(str);

        str = "";
        if (bean.FAMILYINCOME != null && !bean.FAMILYINCOME.equals("") && !"null".equals(bean.FAMILYINCOME)) {
            // Uses the same mapping as personal income. For example, 3 shows money_group[2], "RMB
            // 4,000–4,999元", and 19 fails the bound check because money_group.length is 19.
            int index = Integer.parseInt(bean.FAMILYINCOME);
            if (index == 99) {
                str = "拒答";
            } else if (index < money_group.length && index > 0) {
                str = money_group[index - 1];
            }
        }
        familyIncomeTxt.setText(str);

        // The uploaded label is set only when the URL has non-blank content. A blank or null URL
        // leaves the label's current text.
        if (bean.DrivingCertificateImgUrl == null || "".equals(bean.DrivingCertificateImgUrl.trim())) {

        } else {
            tv_driver_status.setText("已上传");
        }

        if (bean.idCardImageUrl == null || "".equals(bean.idCardImageUrl.trim())) {

        } else {
            tv_idcard_status.setText("已上传");
        }

        // Unlike the other image checks, this one does not trim, so a URL of only spaces still
        // counts as added.
        if (bean.UserAndCarImgUrl == null || "".equals(bean.UserAndCarImgUrl)) {

        } else {
            tv_car_img.setText("已添加");
        }
        // Skips the colour when it is null or the literal string "null".
        if (!"null".equals(bean.UserCarColor) && bean.UserCarColor != null) {
            tv_car_color.setText(bean.UserCarColor);
        }

        if (bean.age != null) {
            tv_age.setText(bean.age);
        }
        if (bean.star != null) {
            tv_star.setText(bean.star);
        }
        
        // DUTY is switched on as a string, so null must return first to avoid a
        // NullPointerException. This is the last block, so the early return only skips the
        // blood-type label.
        if(bean.DUTY == null){
            return;
        }
        // The codes "10", "11", "12" and "13" map to blood types A, B, AB and O, and "19" maps to
        // other. Any other code clears the label.
        switch (bean.DUTY) {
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
            break;
        }
        
    }

    /**
     * Backs the pull-down refresh. doInBackground waits one second and then calls getUserInfo, and
     * onPostExecute ends the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupted sleep prints its stack trace and the request is still sent.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getUserInfo();
            // No result is produced, so onPostExecute receives null and ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The refresh is completed here and again in getUserInfoSuccess. Whichever runs first
            // ends the animation.
            mPullScrollView.onPullDownRefreshComplete();

            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }

    /**
     * Sets the pull-to-refresh header label to the current time in mDateFormat's month-day
     * hour-minute form.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullScrollView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of zero returns an empty label instead of formatting the epoch.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /******************************
     * 请求网络
     *******************************/

    protected DataRequestTask mRequestTask = null;

    protected ProgressDialog mLoadingDialog = null;

    protected AlertDialog mSimpleAlertDialog = null;

    /**
     * Does nothing for a null helper. Otherwise it starts a new DataRequestTask, passing 4
     * followed by the helper's parameter, parser, server URL and model, in that order.
     * mRequestTask holds only the most recent task.
     */
    public void requestNetData(ConnectNetHelper netHelper) {
        if (netHelper != null) {
            mRequestTask = new DataRequestTask(this, netHelper);
            mRequestTask.execute(
                    4,
                    netHelper.initParameter(),
                    netHelper.initParser(),
                    netHelper.initServerUrl(),
                    netHelper.getModel()
            );

        }
    }

    public void showLoadingDialog(String msg) {

        LogPrinter.debugError("showLoadingDialog  mIsActive = " + mIsActive);
        // Creates a new dialog only while the activity is in the foreground and no loading dialog
        // is currently showing, so repeated calls while one is visible add nothing.
        if (mIsActive && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
            mLoadingDialog = new ProgressDialog(this);

            mLoadingDialog.setMessage(msg);
            mLoadingDialog.show();
        }

    }

    /**
     * A new alert is built on every call, and mSimpleAlertDialog keeps only the latest one. The
     * call is skipped while the activity is paused.
     */
    public void showSimpleAlertDialog(String msg) {
        if (mIsActive) {
            mSimpleAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示").setMessage(msg)
                    .setPositiveButton("确定", null).create();
            mSimpleAlertDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists: a null mLoadingDialog is skipped.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, the dialog helpers ignore requests to show.
        mIsActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
        // The profile is requested again each time the screen returns to the foreground, including
        // right after onCreate's own request on first launch.
        getUserInfo();
    }
}

/*
 * Builds a home screen: an auto-scrolling banner with indicator dots, a collapsible list of
 * unfinished questionnaires, a list of hot posts, a daily sign-in button, shortcut tiles and
 * several dialogs. Each request goes out as a net helper given to the host HomeActivity's
 * requestNetData, with this fragment passed along; the parsed results are taken by the public
 * methods bannerDataSuccess, callBackRequestDataOk, getPostSuccess, signSuccess and
 * updateInfoSuccess. The cached profile in bean, read through UserInfoUtils, drives the sign-in
 * state, the upgrade and profile dialogs and the profile update request. onCreateView must run
 * before onStart and onResume, because setListener and the resume logic use the views found in
 * initView.
 */
package com.ixletec.car.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.android.tools.CommonHelper;
import com.ixletec.car.Banner1Activity;
import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.HomeFocusAdapter;
import com.ixletec.car.adapter.HotAdapter;
import com.ixletec.car.adapter.QuestionAdapter;
import com.ixletec.car.bean.BannerBean;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.QuestionBean;
import com.ixletec.car.bean.QuestionListBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.BitmapUtils;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.BannerNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.QuestionListNetHelper;
import com.ixletec.car.net.SearchPostNetHelper;
import com.ixletec.car.net.SignInHelper;
import com.ixletec.car.net.UpdateUserInfoNetHelper;
import com.ixletec.car.net.parser.SearchPostParser;
import com.ixletec.car.net.parser.UserInfoParser;
import com.ixletec.car.ui.activity.CampaignActivity;
import com.ixletec.car.ui.activity.ExchangeListActivity;
import com.ixletec.car.ui.activity.HttpActivity;
import com.ixletec.car.ui.activity.PostDetailActivity;
import com.ixletec.car.ui.activity.QuesstionDetaisWellcomeActivity;
import com.ixletec.car.ui.activity.QuestionMain;
import com.ixletec.car.ui.activity.UserInfoActivity;
import com.ixletec.car.ui.activity.WaPreciousActivity;
import com.ixletec.car.view.CustomGallery;
import com.ixletec.car.view.CustomGallery.ItemChange;
import com.ixletec.car.view.CustomGallery.OnItemClick;
import com.ixletec.car.view.MyScrollView;
import com.ixletec.car.wjjtools.tools.SDCardTool;
import com.ixletec.car.wjjtools.wjjservice.MyTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Clicks on the header icons and shortcut tiles all go to this fragment's onClick, which picks the
 * action by view id.
 */
public class HomeFragment extends Fragment implements OnClickListener {
	CustomGallery bannerGallery;
	ImageView imgPoint;
	ImageView iv_goto_userinfo;
	ImageView sign;
	LinearLayout ll_question, ll_rt, ll_asset,ll_illegal;
	LinearLayout ll_exchange, ll_activity;
	UserInfoBean bean;

	private HomeFocusAdapter homeFocusAdapter;
	private ListView lv_Incomplete_question, lv_hot;

	/**
	 * Holds the banner beans in the same order as bannerList, so one gallery position indexes both
	 * lists.
	 */
	public ArrayList<BannerBean> bannerBeanList;
	/**
	 * Only the picture URLs, which feed HomeFocusAdapter and set the number of indicator dots;
	 * bannerDataSuccess appends to it.
	 */
	public ArrayList<String> bannerList = new ArrayList<String>();

	HomeActivity activity;

	/**
	 * The touch origin the banner touch listener measures from, in the pixel coordinates that
	 * MotionEvent reports.
	 */
	float startX, startY;
	/**
	 * A move counts as a horizontal banner swipe when it goes more than 20 px across while staying
	 * under 50 px vertically.
	 */
	float MIN_MOVE_H = 20;
	float MIN_MOVE_V = 50;
	MyScrollView myscrollview;

	/*** 问题列表 */
	QuestionListBean quesstionBean;
	boolean isLogin = false;
	boolean isSign = false;
	/**
	 * Reads the "isShow" preference in onCreateView; after the first run it is stored as true.
	 */
	boolean isShow = false;

	/**
	 * Is 0 before questionnaire "140" is seen, 1 once it is found, and 2 after the notice dialog
	 * is shown. It never goes back to 0, so one fragment instance shows that dialog at most once.
	 */
	int welcomeQuestion = 0;

	ArrayList<PostBean> plist;

	/**
	 * The activity given here is replaced in onCreateView by getActivity(), so both constructors
	 * end with the same host.
	 */
	public HomeFragment(HomeActivity activity) {
		this.activity = activity;
	}

	/** For the system to recreate the fragment; the activity is taken in onCreateView. */
	public HomeFragment() {
	}

	/**
	 * Opens the tapped hot post. plist is the same list that getPostSuccess hands to HotAdapter,
	 * so a row position picks the matching post.
	 */
	OnItemClickListener listener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(activity, PostDetailActivity.class);
			intent.putExtra("pid", plist.get(position).PostID);
			intent.putExtra("title", plist.get(position).Subject);
			startActivity(intent);
		}
	};

	/****************************** dialog ***********************************/

	Dialog dialog;
	TextView tv_sex_boy, tv_sex_girl;
	TextView tv_birthday;
	/**
	 * Gender code sent in the profile update: "1" by default, and set to "1" or "2" by clickSex.
	 */
	String sex = "1";
	/**
	 * Filled by the profile dialog's confirm button, then read by saveInfo for the request and by
	 * updateInfoSuccess for the local cache.
	 */
	String uname = "", birthday = "";
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			// DatePicker months start at 0, so one is added for display. For example, monthOfYear
			// 2 and dayOfMonth 5 show as "...-3-5", with no zero padding.
			mMonth = monthOfYear + 1;
			mDay = dayOfMonth;
			tv_birthday.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth).append("-").append(mDay));
		}
	};
	/**
	 * cYear, cMonth and cDay hold today as captured in onCreateView, with the month left
	 * zero-based because DatePickerDialog expects that form.
	 */
	int mYear, mMonth, mDay, cYear, cMonth, cDay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taking the host here lets the no-argument constructor work when the system recreates the
		// fragment.
		activity = (HomeActivity) getActivity();
		View view = inflater.inflate(R.layout.fg_content, container, false);
		Calendar c = Calendar.getInstance();
		cYear = c.get(Calendar.YEAR);
		cMonth = c.get(Calendar.MONTH);
		cDay = c.get(Calendar.DAY_OF_MONTH);
		// The cached profile has to be loaded before the checks below, which read its fields.
		bean = UserInfoUtils.getInstance(getActivity()).getUserInfo();
		initView(view);
		initListener();
		loadBananer();
		// A non-empty value is parsed as a number and picks the upgrade dialog's style. Text that
		// is not numeric makes parseDouble throw NumberFormatException.
		String s = bean.PINTVALUE;
		if (!TextUtils.isEmpty(s)) {
			double d = Double.parseDouble(s);
			showDialog(d);
		}
		// 判断是否为第一户
		SharedPreferences preferences = activity.getSharedPreferences(
				"wellcome", Context.MODE_PRIVATE);
		// The flag is read first and the preference is written afterwards, so only the first run
		// sees false.
		isShow = preferences.getBoolean("isShow", false);
		if (!isShow) {
			preferences.edit().putBoolean("isShow", true).commit();
		}
		// The profile dialog appears only when the birthday is empty or the literal "null" and the
		// username still equals that literal nickname.
		if(TextUtils.isEmpty(bean.BIRTHDAY)||"null".equals(bean.BIRTHDAY)){
			if("小蛙".equals(bean.USERNAME)){
				showUserInfoDialog();
			}
		}
		return view;
	}

	/************************* 自己的dialog ******************************/

	private void showUserInfoDialog() {
		// The dialog is kept in a field so the close and confirm listeners can dismiss it; each
		// call replaces the previous one.
		dialog = new Dialog(activity, R.style.Custom_Dialog);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_userinfo, null);
		ImageView close = (ImageView) view.findViewById(R.id.close);
		tv_sex_boy = (TextView) view.findViewById(R.id.tv_sex_boy);
		tv_sex_girl = (TextView) view.findViewById(R.id.tv_sex_girl);
		tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
		Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		final EditText et_name = (EditText) view.findViewById(R.id.et_name);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_birthday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on today's date; the choice comes back through
				// mDateSetListener, which writes tv_birthday.
				new DatePickerDialog(activity, mDateSetListener, cYear, cMonth,
						cDay).show();
			}
		});
		tv_sex_boy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSex("男");

			}
		});
		tv_sex_girl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSex("女");

			}
		});
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Birthday is read from the label text, so it stays empty until a date is picked.
				// The gender needs no check because sex already defaults to "1".
				String name = et_name.getText().toString();
				String birthday = tv_birthday.getText().toString();
				if(TextUtils.isEmpty(name)){
					Toast.makeText(activity, "昵称不能为空!", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(birthday)){
					Toast.makeText(activity, "请选择出生年月日!", Toast.LENGTH_SHORT).show();
				}else{
					uname=name;
					// The local variable birthday hides the field, so the field is named through
					// HomeFragment.this.
					HomeFragment.this.birthday=birthday;
					saveInfo();
					// The dialog closes once the request is sent, not on success. The cached
					// profile changes only in updateInfoSuccess.
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}



	/** 提示dialog */
	private void showDesDialog(String str, boolean isshow) {
		final Dialog dialog = new Dialog(activity, R.style.Custom_Dialog);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.custom_dialog, null);
		// isshow swaps in the other layout. Both layouts must contain tv_cardid, close, tv_copy
		// and tv_textview1, or the findViewById calls below return null.
		if (isshow) {
			layout = inflater.inflate(R.layout.dialog_frist, null);
		}
		TextView tv_cardid = (TextView) layout.findViewById(R.id.tv_cardid);
		tv_cardid.setPadding(50, 0, 50, 0);
		tv_cardid.setText(str);
		ImageView close = (ImageView) layout.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_copy = (TextView) layout.findViewById(R.id.tv_copy);
		tv_copy.setText("知道了");
		tv_copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_textview1 = (TextView) layout
				.findViewById(R.id.tv_textview1);
		tv_textview1.setVisibility(View.GONE);
		dialog.setContentView(layout);
		dialog.show();
	}

	private void initListener() {
		iv_goto_userinfo.setOnClickListener(this);
		sign.setOnClickListener(this);
		ll_asset.setOnClickListener(this);
		ll_activity.setOnClickListener(this);
		ll_exchange.setOnClickListener(this);
		ll_illegal.setOnClickListener(this);
		ll_question.setOnClickListener(this);
		ll_rt.setOnClickListener(this);
		// The questionnaire list gets its click listener in setListener instead, because its rows
		// depend on quesstionBean.
		lv_hot.setOnItemClickListener(listener);
	}

	@Override
	public void onStart() {
		// Listeners are set again on every start. They replace the earlier ones rather than adding
		// more.
		setListener();
		super.onStart();
	}

	/**
	 * 加载广告条
	 */
	private void loadBananer() {

		// The request body is JSON written with single quotes, the same form every request in this
		// class uses.
		String inData = "{'ActionName':'GetBanner','Pars':{}}";
		activity.requestNetData(new BannerNetHelper(NetHeaderHelper
				.getInstance(), getActivity(), inData, this));

	}

	private void initView(View view) {
		bannerGallery = (CustomGallery) view.findViewById(R.id.bannerGallery);
		imgPoint = (ImageView) view.findViewById(R.id.imgPoint);
		iv_goto_userinfo = (ImageView) view.findViewById(R.id.iv_goto_userinfo);
		sign = (ImageView) view.findViewById(R.id.sign);

		lv_Incomplete_question = (ListView) view
				.findViewById(R.id.lv_Incomplete_question);
		lv_hot = (ListView) view.findViewById(R.id.lv_hot);
		ll_question = (LinearLayout) view.findViewById(R.id.ll_question);
		ll_rt = (LinearLayout) view.findViewById(R.id.ll_rt);
		ll_asset = (LinearLayout) view.findViewById(R.id.ll_asset);
		ll_exchange = (LinearLayout) view.findViewById(R.id.ll_exchange);
		ll_illegal = (LinearLayout) view.findViewById(R.id.ll_illegal);
		ll_activity = (LinearLayout) view.findViewById(R.id.ll_activity);
		myscrollview = (MyScrollView) view.findViewById(R.id.myscrollview);
	}

	/**
	 * 广告条数据成功回调
	 */
	public void bannerDataSuccess(ArrayList<BannerBean> bean) {
		// A null list keeps any earlier entries, and adapterFocusUI then rebuilds only if
		// bannerList is non-empty.
		activity.dismissLoadingDialog();
		if (bean != null) {
			bannerBeanList = bean;
			for (int i = 0; i < bean.size(); i++) {
				bannerList.add(bean.get(i).pic);
			}
		}
		this.bannerGallery.requestFocus();
		adapterFocusUI();
	}

	/**
	 * 适配onFocus 界面
	 */
	private void adapterFocusUI() {
		if (bannerList != null && bannerList.size() > 0) {
			int bannerListSize = bannerList.size();
			homeFocusAdapter = new HomeFocusAdapter(getActivity(), bannerList);
			this.bannerGallery.setAutoMove(true);
			this.bannerGallery.setAdapter(homeFocusAdapter);
			if (bannerListSize > 0) {
				int pointSize = (int) getResources().getDimension(
						R.dimen.gallery_point_size);
				// The indicator is drawn with dot 0 selected. The ItemChange listener redraws it
				// as the gallery moves.
				Bitmap b = BitmapUtils.getInstance().drawPoint(bannerListSize,
						0, getActivity(), R.drawable.point_white,
						R.drawable.point_blue, pointSize);
				this.imgPoint.setImageBitmap(b);
			}
			this.bannerGallery.requestFocus();
		}
	}

	/**
	 * 设置监听
	 */
	protected void setListener() {
		lv_Incomplete_question.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions match because the adapter gets the leading entries of
				// quesstionBean.beans in their original order.
				String qid = quesstionBean.beans.get(position).QID;// 问题id
				// The existence of a per-questionnaire XML file on the SD card decides the screen.
				// With the file, QuestionMain opens by qid; without it, the welcome page opens
				// with the whole bean.
				File file = new File(SDCardTool.getSDCardPath()
						+ "/CarResearch/QuesstionComplate/" + qid + ".xml");
				if (file != null && file.exists()) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), QuestionMain.class);
					intent.putExtra("qid", qid);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(),
							QuesstionDetaisWellcomeActivity.class); // 问卷欢迎页面
					intent.putExtra("bean", quesstionBean.beans.get(position));
					startActivity(intent);
				}
			}
		});

		this.bannerGallery.setOnItemClick(new OnItemClick() {

			@Override
			public void click(int position) {
				BannerBean bb = bannerBeanList.get(position);
				if (bb != null) {
					String url = bb.url;
					int i = url.indexOf("http://");
					if (i >= 0) { // 别人
						Intent intent = new Intent(getActivity(),
								HttpActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					} else { // 自己
						switch (url) {
						case "1":
							Intent help = new Intent();
							help.setClass(getActivity(),
									Banner1Activity.class);
							// NO_HISTORY keeps the opened screen out of the back stack once the
							// user leaves it.
							help.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							startActivity(help);
							break;
						case "2":
							Intent know = new Intent();
							know.setClass(getActivity(),
									WaPreciousActivity.class);
							know.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							startActivity(know);
							break;
						}
					}
				}
			}
		});

		this.bannerGallery.setOnItemChanged(new ItemChange() {
			@Override
			public void change(int position) {
				int pointSize = (int) activity.getResources().getDimension(
						R.dimen.gallery_point_size);
				// The dots are redrawn with the current position selected, for the same count as
				// the banner images.
				Bitmap b = BitmapUtils.getInstance().drawPoint(
						bannerList.size(), position, getActivity(),
						R.drawable.point_white, R.drawable.point_blue,
						pointSize);
				imgPoint.setImageBitmap(b);
			}
		});

		this.bannerGallery.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag = false;
				// On ACTION_UP the origin is reset to the up point, so both distances below become
				// 0. The up event therefore always reaches the gallery and it can finish a tap.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					startX = event.getX();
					startY = event.getY();
					myscrollview.requestDisallowInterceptTouchEvent(false);
				}

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					startY = event.getY();
					flag = bannerGallery.onTouchEvent(event);
				} else {
					// Examples: a move 30 px across and 10 px down gives 30 > 20 and 10 < 50, so
					// the gallery keeps it. A move of 5 px and 5 px counts as a tap and also goes
					// to the gallery. A move 15 px across and 40 px down goes to the scroll view.
					float distanceX = Math.abs(startX - event.getX());
					float distanceY = Math.abs(startY - event.getY());
					if ((distanceX > MIN_MOVE_H && distanceY < MIN_MOVE_V)
							|| (distanceX < 10 && distanceY < 10)) {
						// This stops the surrounding scroll view from taking over the gesture
						// while the banner swipes.
						myscrollview.requestDisallowInterceptTouchEvent(true);
						flag = bannerGallery.onTouchEvent(event);
					} else {
						myscrollview.requestDisallowInterceptTouchEvent(false);
						flag = myscrollview.onTouchEvent(event);
					}
				}
				return true; // 事件已交出；返回 false 会让 bannerGallery 再收一次（点一次横幅开两个页面）
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goto_userinfo:
			activity.onClickMy();
			break;
		case R.id.sign:
			// 签到
			sign();
			break;
		case R.id.ll_asset: // 积分
			startActivity(new Intent(getActivity(), WaPreciousActivity.class));
			break;
		case R.id.ll_exchange: // 礼包
			startActivity(new Intent(getActivity(), ExchangeListActivity.class));
			break;
		case R.id.ll_activity: // 活动
			startActivity(new Intent(getActivity(), CampaignActivity.class));
			break;
		case R.id.ll_illegal: //违章
				showDesDialog("小蛙正在努力开发中，新功能马上就能和您见面啦！", false);
			break;
		case R.id.ll_question: // 未完成问卷
			// Both section headers only toggle the visibility of their list. The data is loaded in
			// onResume.
			if (lv_Incomplete_question.getVisibility() == View.GONE) {
				lv_Incomplete_question.setVisibility(View.VISIBLE);
			} else {
				lv_Incomplete_question.setVisibility(View.GONE);
			}

			break;
		case R.id.ll_rt:
			if (lv_hot.getVisibility() == View.GONE) {
				lv_hot.setVisibility(View.VISIBLE);
			} else {
				lv_hot.setVisibility(View.GONE);
			}
			break;
		}
	}

	private void sign() {
		// isSign is recomputed in onResume from the cached sign-in time. A new request goes out
		// only when no sign-in falls on today or later.
		if (!isSign) {

			// Latitude and longitude come from MyTools and are sent as part of the sign-in
			// request.
			MyTools tools = new MyTools(getActivity());// 获取经纬度
			double latitude = tools.getLatitude();
			double longitude = tools.getlongitude();
			Log.i("MenuFragment", "经度：" + latitude + "=======纬度：" + longitude);
			System.out.println("~~~~签到积分" + bean.SIGNLASTGIFT);
			// Values are concatenated straight into single-quoted JSON. This fragment is passed to
			// the helper as the receiver of the result.
			String inputData = "{'ActionName': 'Sign','Pars': {'uid': '"
					+ bean.USERID + "','signLast':' " + bean.SIGNLASTGIFT
					+ "','lat': '" + latitude + "','lng':'" + longitude + "'}}";

			activity.requestNetData(new SignInHelper(NetHeaderHelper
					.getInstance(), getActivity(), inputData, this));
		} else {
			Toast.makeText(getActivity(), "您今天已经签过到了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 页面关闭时停止轮播线程
		bannerGallery.isContinue = false;
	}

	@Override
	public void onResume() {
		// Both lists reload on every resume, so changes made on other screens show up on return.
		loadIncompleteQuestion();
		loadHotTie(); // 加载热贴
		// 查看是否刚刚签过到
		bean = UserInfoUtils.getInstance(getActivity()).getUserInfo();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int moth = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String lastSign = bean.SIGNDATETIME;
		if (!"".equals(lastSign) && lastSign != null) { //判断SIGNDATETIME是否为空（没有登陆过保存的值为空）
			// This expects a dash-separated time such as "yyyy-MM-dd HH:mm:ss". The last piece is
			// cut to its first two characters, so "dd HH:mm:ss" becomes "dd". At least three
			// pieces and a last piece of two or more characters are needed, or the indexing or
			// substring throws.
			String[] str = lastSign.split("-");
			int[] d = new int[str.length];
			for (int i = 0; i < str.length; i++) {
				if (i == str.length - 1) {
					str[i] = str[i].substring(0, 2);
				}
				d[i] = Integer.parseInt(str[i]);
			}
			// isSign ends up true only when the stored date is today or later. For example, a
			// stored month 5 day 7 against today's month 5 day 8 hits the third branch and gives
			// false.
			if (d[0] == year && d[1] < moth) { // 在本年更早的月份签过到
				isSign = false;
			} else if (d[0] < year) { // 在此之前签过到
				isSign = false;
			} else if (d[0] == year && d[1] == moth && d[2] < day) { // 在本月更早的日子签过到
				isSign = false;
			} else { // 在此之后
				isSign = true;
			}

		} else {
			isSign = false;
		}
		if (isSign) {
			sign.setImageDrawable(getResources().getDrawable(R.drawable.signed));
		} else {
			sign.setImageDrawable(getResources().getDrawable(R.drawable.sign));
		}

		super.onResume();
	}

	private void loadIncompleteQuestion() {
		String inData = "{'ActionName':'RetrieveQuestionnaires','Pars':{'UserID':'"
				+ UserInfoUtils.getInstance(getActivity()).getUserId() + "'}}";
		activity.requestNetData(new QuestionListNetHelper(NetHeaderHelper
				.getInstance(), getActivity(), inData, this));

	}

	/** 未完成问卷数据回调 */
	public void callBackRequestDataOk(QuestionListBean bean) {
		quesstionBean = bean;
		if (quesstionBean != null && quesstionBean.beans != null) {
			Log.e("quesstionBean.size()", quesstionBean.beans.size() + "");
			ArrayList<QuestionBean> beans = new ArrayList<>();
			for (QuestionBean questionBean : bean.beans) {
				// size() <= 3 lets an item in at sizes 0 through 3, so at most four questionnaires
				// are shown. The loop still runs over every item so it can look for QID "140".
				if (beans.size() <= 3) {
					beans.add(questionBean);
				}
				if (questionBean.QID.equals("140") && welcomeQuestion == 0) {
					welcomeQuestion = 1;
				}

			}
			lv_Incomplete_question
					.setAdapter(new QuestionAdapter(getActivity(), beans, 0));
			lv_Incomplete_question.setVisibility(View.VISIBLE);
			// The list sits inside the scroll view, so its height is set from its rows to show
			// them all.
			CommonHelper.setListViewHeightBasedOnChildren(lv_Incomplete_question);


			// Moving to 2 before the dialog opens keeps later responses from showing it again.
			if (welcomeQuestion == 1) {
				welcomeQuestion = 2;
				showDesDialog("必须完成欢迎问卷并获得300积分才可升级到VIP2青铜蛙",true);
			}
		}

	}

	/** 获得热贴 */
	private void loadHotTie() {
		// Requests page 1 with five hot posts. Empty flags and an empty UserID are sent as blank
		// strings.
		String inData = "{'ActionName':'SearchPost','Pars':{"
				+ "'VipFlag':'','HotFlag':'true','EventFlag':'false','Type':'','Subject':'',"
				+ "'PageIndex':'1','PageSize':'5','UserID':''}}";
		activity.requestNetData(new SearchPostNetHelper(NetHeaderHelper
				.getInstance(), activity, inData, this));
	}

	/** 升级dialog */
	private void showDialog(final double d) {
		final Dialog dialog = new Dialog(activity, R.style.Custom_Dialog);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_item_money, null);
		Button btn_know = (Button) view.findViewById(R.id.btn_know);

		LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.rl_bg);
		// The values are compared exactly. "0.8" and "1.0" parse to the same doubles as these
		// literals, and every other value gets the third background along with the points text.
		if(d==0.8){
			ll_bg.setBackgroundResource(R.drawable.dialog_08);
		}else if(d==1.0){
			ll_bg.setBackgroundResource(R.drawable.dialog_10);
		}else{
			ll_bg.setBackgroundResource(R.drawable.dialog_12);
			TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
			tv_dialog_text.setText("亲爱的蛙友，您有"+bean.POINT+"积分，赶紧去答题凑满积分换礼吧！");
			tv_dialog_text.setVisibility(View.VISIBLE);
		}
		btn_know.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button btn_going = (Button) view.findViewById(R.id.btn_going);
		btn_going.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only exactly 1.2 opens WaPreciousActivity. For example, 1.5 shows the third
				// background but opens UserInfoActivity.
				if(d==1.2){
					startActivity(new Intent(activity,
							WaPreciousActivity.class));
				}else{
					startActivity(new Intent(activity,
							UserInfoActivity.class));
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/** 签到成功 */
	public void signSuccess(UserInfoBean bean) {
		// The icon switches right away, and the dialog text is fixed. The bean parameter hides the
		// field and is not read here.
		sign.setImageDrawable(getResources().getDrawable(R.drawable.signed));
		String str="签到成功，获得5个积分！";
		final Dialog dialog = new Dialog(activity, R.style.Custom_Dialog);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_sign_success, null);
		// 显示的消息
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(str);
		// 关闭
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 我知道了
		TextView tv_copy = (TextView) view.findViewById(R.id.tv_know);
		tv_copy.setText("知道了");
		tv_copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public void getPostSuccess(SearchPostParser parser) {
		activity.dismissLoadingDialog();
		// plist is replaced only together with the adapter, which keeps the hot-post click
		// listener matched to the rows shown.
		if (parser.list != null) {
			plist = parser.list;
			lv_hot.setAdapter(new HotAdapter(activity, parser.list));
			CommonHelper.setListViewHeightBasedOnChildren(lv_hot);
		}
	}

	/**
	 * 资料提交成功: 本地保存的用户信息也换成新的昵称、性别、生日
	 */
	public void updateInfoSuccess(UserInfoParser infoParser) {
		bean.USERNAME = uname;
		// sex is always "1" or "2" here, so parseInt succeeds. The whole cached bean, including
		// the new name and birthday, is then saved.
		bean.SEX = Integer.parseInt(sex);
		bean.BIRTHDAY = birthday;
		UserInfoUtils.getInstance(activity).saveUserInfo(bean);
	}

	protected void clickSex(String sex) {
		// Any value other than the male literal selects code "2". The chosen label gets sex_bg and
		// the other is reset to white.
		if ("男".equals(sex)) {
			this.sex = "1";
			tv_sex_boy.setBackgroundResource(R.drawable.sex_bg);
			tv_sex_girl.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
		} else {
			this.sex = "2";
			tv_sex_girl.setBackgroundResource(R.drawable.sex_bg);
			tv_sex_boy.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
		}
	}

	protected void saveInfo() {
		// The loading dialog is shown here; the result handling dismisses nothing in this class.
		activity.showLoadingDialog("提交中...");
		// The request is built by plain concatenation inside single quotes; the typed nickname is
		// quoted with JSONObject.quote. The other profile fields are sent back unchanged from bean,
		// so this call overwrites the whole profile with the cached copy.
		String inData = "{'ActionName':'UpdateUserInfo','Pars':{'UserInfo':{'MARITAL':'"
				+ bean.MARITAL
				+ "',"
				+ "'PERSONALINCOME':'"
				+ bean.PERSONALINCOME
				+ "',"
				+ "'FAMILYINCOME':'"
				+ bean.FAMILYINCOME
				+ "',"
				+ "'DISPLACEMENT':'"
				+ bean.DISPLACEMENT
				+ "',"
				+ "'USERCARIDIMGURL':'"
				+ bean.idCardImageUrl
				+ "',"
				+ "'DrivingCertificateImgUrl':'"
				+ bean.DrivingCertificateImgUrl
				+ "',"
				+ "'DriverLicenseImgUrl':'"
				+ bean.DriverLicenseImgUrl
				+ "',"
				+ "'VINCODE':'"
				+ bean.VINCODE
				+ "',"
				+ "'SEX':'"
				+ sex
				+ "',"
				+ "'BIRTHDAY':'"
				+ birthday
				+ "',"
				+ "'USERNAME':"
				+ JSONObject.quote(uname)
				+ ",'CITY':'"
				+ bean.CITY
				+ "',"
				+ "'HASDRIVINGLICENSE':'"
				+ bean.HASDRIVINGLICENSE
				+ "',"
				+ "'HASCAR':'"
				+ bean.HASCAR
				+ "',"
				+ "'FamilyAnnualIncome':'',"
				+ "'BUYCARDATE':'"
				+ (!TextUtils.isEmpty(bean.BUYCARDATE)
						&& !"null".equals(bean.BUYCARDATE) ? bean.BUYCARDATE
						: "")
				+ "',"
				+ "'CARTYPE':'"
				+ bean.CARTYPE
				+ "',"
				+ "'POSITION':'"
				+ bean.POSITION
				+ "',"
				+ "'USERID':'"
				+ bean.USERID
				+ "',"
				+ "'CARBRAND':'"
				+ bean.CARBRAND
				+ "',"
				+ "'PLATENUMBERS':'"
				+ bean.PLATENUMBERS
				+ "','UserAndCarImgUrl':'"
				+ bean.UserAndCarImgUrl
				+ "','duty':'"
				+ bean.DUTY
				+ "','UserCarColor':'" + bean.UserCarColor + "'" + "}}}";
		// The log entry holds the full request, including every profile field concatenated above.
		Log.i("EditUserInfoActivity", inData);
		// Unlike the other helpers, this one takes the fragment before the request data.
		activity.requestNetData(new UpdateUserInfoNetHelper(NetHeaderHelper
				.getInstance(), activity, this, inData));
	}

}

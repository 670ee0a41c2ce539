/*
 * Shows one campaign post and lets the user enroll in it or share it, then asks for reward points
 * after a share. Opening the screen requests the post detail by its id, and getDetailSuccess fills
 * the web view and header from the parsed result. The enroll dialog sends the entered name and
 * phone, and requestSuccess reports the server's answer and closes the dialog on success. Sharing
 * goes through SharePopupWindow with this activity as listener. The shared flag set there is
 * cleared by a cancel or an error; if it is still set when the activity resumes, it becomes one
 * AddPoint request.
 */
package com.ixletec.car.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.main.base.BaseActivity;
import com.mob.tools.utils.UIHandler;
import com.ixletec.car.R;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.AddPointNetHelper;
import com.ixletec.car.net.BaomingNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.PostNetHelper;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.net.parser.PostParser;
import com.shareTools.ShareModel;
import com.shareTools.SharePopupWindow;

import java.util.HashMap;

/**
 * 功能:活动报名
 */
public class CampaignDetailActivity extends BaseActivity implements View.OnClickListener, Handler.Callback,
		PlatformActionListener {

	LinearLayout backLin;// 返回按钮

	LinearLayout ll_wx_friends;// 分享微信朋友圈

	LinearLayout ll_wx_friend;// 分享微信好友
	/**
	 * Holds the enroll dialog built most recently; requestSuccess dismisses whichever dialog this
	 * field points to.
	 */
	Dialog dialog;
	/**
	 * Post id from the launching intent, 0 when the extra is absent; it is reused as PostID in the
	 * enroll request.
	 */
	int pid;
	String title;
	TextView titleTxt;// 标题
	Button bt_sign_in;
	WebView wv_post_content;// 内容
	TextView tv_date;// 发帖时间
	TextView tv_fatie_name;// 发帖人
	UserInfoBean user;
	/**
	 * Set when a share is started and cleared by onCancel, onError or the point request in
	 * onResume.
	 */
	boolean shared =false;

	@Override
	protected void process(Bundle savedInstanceState) {
		user = UserInfoUtils.getInstance(this).getUserInfo();
		pid = getIntent().getIntExtra("pid", 0);
		title = getIntent().getStringExtra("title");
		loadDetail(pid);
	}

	private void loadDetail(int pid) {
		titleTxt.setText(title);
		// Requests are single-quoted JSON-like text with the id placed inside quotes, so pid 42
		// yields 'PostID':'42'.
		String inData = "{'ActionName':'ViewPost','Pars':{'PostID':'" + pid + "'}}";
		requestNetData(new PostNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		ll_wx_friends = (LinearLayout) findViewById(R.id.ll_wx_friends);
		ll_wx_friend = (LinearLayout) findViewById(R.id.ll_wx_friend);
		bt_sign_in = (Button) findViewById(R.id.bt_sign_in);
		wv_post_content = (WebView) findViewById(R.id.wv_post_content);
		titleTxt = (TextView) findViewById(R.id.titleTxt);
		tv_date = (TextView)findViewById(R.id.tv_date);
		tv_fatie_name = (TextView)findViewById(R.id.tv_fatie_name);
	}

	@Override
	protected void initPageViewListener() {

		backLin.setOnClickListener(this);
		ll_wx_friends.setOnClickListener(this);
		ll_wx_friend.setOnClickListener(this);
		bt_sign_in.setOnClickListener(this);
	}


	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_campaign_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLin:// 返回
			this.finish();
			break;
		case R.id.bt_sign_in:// 报名
			showBaomingDialog();
			break;
		case R.id.ll_wx_friend:// 微信好友
			shard(0);
			break;
		case R.id.ll_wx_friends:// 微信朋友圈
			shard(1);
			break;

		default:
			break;
		}
	}

	// 转义用户输入，避免破坏请求字符串
	private static String escape(String value) {
		// Backslashes are doubled before quotes are escaped, because in the other order the
		// backslash added before each quote would itself be doubled. For example O'Neil becomes
		// O\'Neil and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	// 显示报名提示
	private void showBaomingDialog() {
		// A new dialog is built on every tap, so text typed into an earlier dialog is not kept.
		dialog = new Dialog(this, R.style.Custom_Dialog);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_baoming, null);
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_copy = (TextView) view.findViewById(R.id.tv_know);
		tv_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = ((TextView) view.findViewById(R.id.et_name)).getText().toString();
				String tel = ((TextView) view.findViewById(R.id.et_tel)).getText().toString();
				// Whitespace-only fields count as empty, but the values that are sent keep any
				// surrounding spaces.
				if(username.trim().equals("")||tel.trim().equals("")){
					Toast.makeText(CampaignDetailActivity.this, "请填写全部信息", Toast.LENGTH_SHORT).show();
				}else{
					// Name and phone go through escape so that a quote in them cannot end the
					// quoted value; pid and the user id are inserted as they are.
					String inData = "{'ActionName':'Enroll','Pars':{'PostID':'" + pid
							+ "','UserID':'" + user.USERID + "','UserName':'"+escape(username)+"','Phone':'"+escape(tel)+"'}}";
					requestNetData(new BaomingNetHelper(NetHeaderHelper.getInstance(), CampaignDetailActivity.this,
							inData));
				}
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}

	public void requestSuccess(CommonParser parser) {
		// On failure the dialog stays open and the error message is shown, so the user can edit
		// the fields and send again.
		if (parser.bean.Result) {
			Toast.makeText(this, parser.bean.Message, Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}else{
			Toast.makeText(this, parser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
		}
	}

	private void shard(int i) {
		 ShareSDK.initSDK(this);
		 String url = "http://share.example/index.php";
		
		 SharePopupWindow share = new SharePopupWindow(this);
		share.setPlatformActionListener(this);
		
		// 如果是微信好友
		ShareModel model = new ShareModel();
		// Mode 0 comes from the friend button and gets the image, the link and a fixed title. Mode
		// 1 comes from the friends-circle button and gets only the image. Both modes use the post
		// title as text, and any other value ends up with only the text set.
		if (i == 0) {
			
			model.setImageUrl(Constant.wx_shard_img);
			model.setUrl(url);
			model.setTitle("快来跟我一起参加活动吧！");
		} else if (i == 1) {
			model.setImageUrl(Constant.wx_shard_img);
		}
		model.setText(title);
		share.initShareParams(model);
		share.share(i);
		// The flag is raised as soon as the share is started, not when it completes. Only onCancel
		// and onError lower it before the next onResume.
		shared = true;
	}
	// 分享之后添加积分数
	public void addPoint(){
		// Reads the user id from UserInfoUtils again rather than from the user field; the request
		// always asks for a fixed 2 points.
		String uid = UserInfoUtils.getInstance(this).getUserId();
		String inData = "{'ActionName':'AddPoint','Pars':{'UserID':'"+uid+"','Point':'2'}}";
		requestNetData(new AddPointNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		// Only what 1, sent by onError, shows a toast. onCancel sends what 0 and onComplete leaves
		// what at its default of 0, so both are ignored here.
		if (msg.what == 1) {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		shared = false;
		Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		shared = false;
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);

	}
	@Override
	protected void onDestroy() {
		// The share SDK is stopped before the base class tears down, pairing with the initSDK call
		// made on each share.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// onResume also runs after the first onCreate, but shared is false then. It is cleared here,
		// so one share asks for points once.
		if(shared){
			shared = false;
			addPoint();
		}
		super.onResume();
	}

	private PostBean bean;
	private Object content;

	public void getDetailSuccess(PostParser parser) {
		if(parser.bean!=null){
			bean = parser.bean;
			content = bean.Content;
			// The post HTML is loaded with no base URL, so relative links inside it have nothing
			// to resolve against.
			wv_post_content.loadDataWithBaseURL(null, bean.Content, "text/html",
					"UTF-8", null);
			String date = bean.CreateDate;

			if (TextUtils.isEmpty(date)) {
				date = "";
			} else {
				// Keeps the first ten characters of the creation time, so a non-empty value must
				// be at least that long.
				date = date.substring(0, 10);
			}
			tv_date.setText(date);
			tv_fatie_name.setText("发帖人："+bean.UserID);
			// Both header views are filled and then hidden, so neither one shows on this screen.
			tv_fatie_name.setVisibility(View.GONE);
			tv_date.setVisibility(View.GONE);
		}
	}

}

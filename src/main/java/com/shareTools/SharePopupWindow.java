/*
 * A bottom sheet popup that shares one ShareModel through ShareSDK. The caller sets a listener and
 * calls initShareParams before the user taps a platform, because share sends whatever shareParams
 * holds at that moment. showShareWindow builds the view and shows it. Each platform tap calls
 * share with that platform's position and then closes the popup; cancel only closes it.
 */
package com.shareTools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ixletec.car.R;

/**
 * 分享弹出框: 微信好友, 微信朋友圈, 取消
 */
public class SharePopupWindow extends PopupWindow {

	/**
	 * Must be an Activity: showShareWindow casts it to get the window to anchor to.
	 */
	private Context context;
	/**
	 * Handed to the platform on every share, so it has to be set before the user taps.
	 */
	private PlatformActionListener platformActionListener;
	/**
	 * Filled only by initShareParams; each call replaces the previous parameters.
	 */
	private Platform.ShareParams shareParams;

	public SharePopupWindow(Context context) {
		this.context = context;
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	/**
	 * 在页面底部显示分享框, 点一个平台即分享并关闭
	 */
	public void showShareWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
		view.findViewById(R.id.ll_shard_friend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares first, then closes the popup.
				share(0);
				dismiss();
			}
		});
		view.findViewById(R.id.ll_shard_friends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(1);
				dismiss();
			}
		});
		view.findViewById(R.id.bt_qx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A background drawable, even a transparent one, lets the focusable popup close on back
		// and on touches outside it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(R.style.PopupAnimation);
		// Anchored to the activity's decor view, so the popup sits at the bottom of the whole
		// window.
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void initShareParams(ShareModel model) {
		shareParams = new Platform.ShareParams();
		shareParams.setTitle(model.getTitle());
		shareParams.setText(model.getText());
		shareParams.setUrl(model.getUrl());
		shareParams.setImageUrl(model.getImageUrl());
	}

	/**
	 * @param position 0 微信好友, 1 微信朋友圈
	 */
	public void share(int position) {
		// Only position 0 picks "Wechat"; every other value picks "WechatMoments".
		Platform platform = ShareSDK.getPlatform(position == 0 ? "Wechat" : "WechatMoments");
		// Set on every share, because the platform object comes from ShareSDK and may be shared
		// with other callers.
		platform.setPlatformActionListener(platformActionListener);
		platform.share(shareParams);
	}
}

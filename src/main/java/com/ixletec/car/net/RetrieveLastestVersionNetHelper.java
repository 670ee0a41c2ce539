/*
 * Checks for the latest app version on the user endpoint from the welcome screen, then moves on
 * towards the home screen. Each non-null result either calls WelcoActivity.intentHome directly or
 * shows an update dialog whose two buttons both call it. The loading dialog is dismissed first,
 * and the parsed result is kept in a field so the dialog's listener can reach it later.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.SoftwareService;
import com.ixletec.car.net.parser.RetrieveLastestVersionParser;
import com.ixletec.car.ui.activity.WelcoActivity;

import java.util.HashMap;

/**
 * 检测最新APP版本数据请求回调
 */
public class RetrieveLastestVersionNetHelper extends ConnectNetHelper {

	String initData;

	public RetrieveLastestVersionNetHelper(HeaderInterface headers,
			Activity context, String initData) {
		super(headers, context);
		this.initData = initData;

	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("inData", initData);
		return maps;
	}

	@Override
	public Object initParser() {
		return new RetrieveLastestVersionParser();
	}

	@Override
	public String initServerUrl() {
		return Constant.user_httpUrl;
	}

	/**
	 * The positive button's listener reads DownloadUrl through this field when it is clicked,
	 * after requestSuccess has returned.
	 */
	RetrieveLastestVersionParser parser;

	@Override
	public void requestSuccess(Object result) {
		((BaseActivity) activity).dismissLoadingDialog();
		parser = (RetrieveLastestVersionParser) result;
		if (parser != null) {
			// A missing bean or a false Result skips the version comparison and goes home at once.
			if ((parser.bean != null) && (parser.bean.Result)) {
				try {
					// Versions are compared by deleting the dots and parsing the digits. For
					// example, 1.2.3 becomes 123 and 1.3.0 becomes 130, so 123 < 130 offers the
					// update. A version that is not made of digits and dots makes parseInt throw,
					// and the catch block goes straight home.
					int currentVersion = Integer.parseInt(Constant.APP_VERSION.replace(".", ""));
					int latestVersion = Integer.parseInt(parser.bean.Version.replace(".", ""));
					// An equal or lower server version goes home without showing a dialog.
					if (currentVersion < latestVersion) {
						AlertDialog mSimpleAlertDialog = new AlertDialog.Builder(activity)
								.setTitle("温馨提示")
								.setMessage("有新版本是否更新？")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {

										// Starts SoftwareService with a display name, an empty
										// image URL and the download URL from the response, then
										// continues home without waiting for the download.
										Intent intent = new Intent();
										intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										intent.setClass(activity,SoftwareService.class);
										intent.putExtra("name", "勤蛙");
										intent.putExtra("imgurl", "");
										intent.putExtra("url",parser.bean.DownloadUrl);
										activity.startService(intent);
										((WelcoActivity) activity).intentHome();
									}
								}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										((WelcoActivity) activity).intentHome();
									}
								}).create();
						mSimpleAlertDialog.show();
					} else {
						((WelcoActivity) activity).intentHome();
					}
				} catch (Exception e) {
					((WelcoActivity) activity).intentHome();
				}
			} else {
				((WelcoActivity) activity).intentHome();
			}
		}
	}

}

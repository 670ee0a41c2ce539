/*
 * Per-request settings and callbacks that DataRequestTask and ApacheNetworkWrapper read: headers
 * built once by a HeaderInterface, the HTTP type (POST by default), the parse type (JSON by
 * default), and whether and where to save the raw response. The wrapper stores response headers
 * here. On failure, requestNetDataFail shows an alert matching the error code. Subclasses supply
 * the URL, parameters, parser and success handling.
 */
package com.main.android.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.main.android.parse.ParserFactory;
import com.main.base.AbsInitApplication;
import com.main.base.BaseActivity;
import com.britenix.android.R;

import java.util.HashMap;

import org.apache.http.Header;

public abstract class ConnectNetHelper implements ConnectNetHelperInterface {
	protected Activity activity;
	protected Object model;
	/**
	 * Built once in the constructor from the factory; every request this helper makes sends the
	 * same map.
	 */
	protected HashMap<String,String> mHeaders = null;
	/**
	 * Read by DataRequestTask as the httpType it passes to HttpConnector.
	 */
	private int mHttpType = AbstractNetworkWrapper.HTTP_TYPE_POST;
	/**
	 * Used only when DataRequestTask gets no entity argument; with an entity it always parses as
	 * PARSE_AUTO_JSON.
	 */
	private int mParseType = ParserFactory.PARSER_TYPE_JSON;
	protected boolean isSaveXmlOrJson = false;	//是否保存接口返回请求数据，默认false，不保存
	protected String path = "";				//如果需要保存则需要设置path，后面不带"/"
	/**
	 * Written by ApacheNetworkWrapper during the request, so it holds the last response's headers;
	 * null until one arrives.
	 */
	protected Header[] headers;

	public ConnectNetHelper(HeaderInterface factory, Activity activity) {
		mHeaders = factory.initHeader(activity);
		this.activity = activity;
	}
	
	
	public ConnectNetHelper(HeaderInterface factory, Activity activity, Object model) {
		mHeaders = factory.initHeader(activity);
		this.activity = activity;
		this.model = model;
	}
	
	/**
	 * 注意： 如果需要已String的形式保存在本地 ，如果需要保存，需要在子类重写该方法中设置isSaveXmlOrJson为true
	 * 如果需要模拟数据，可以在子类重写该方法，设置模拟数据的文件名称
	 */
	public String simulationData() {
		// When AbsInitApplication.SAMULATION is set, DataRequestTask opens the returned name from
		// the app assets instead of calling the network.
		return null;
	}
	
	public HashMap<String, String> getHeader() {
		return mHeaders;
	}
	

	/**
	 * 选择连接方式, 默认为2
	 */
	public int getHttpType() {
		return mHttpType;
	}
	
	public void setHttpType(int mHttpType) {
		this.mHttpType = mHttpType;
	}
	/**
	 * 选择解析方式, 默认json解析
	 */
	public int getParseType() {
		return mParseType;
	}
	
	
	public void setParseType(int mParseType) {
		this.mParseType = mParseType;
	}
	
	public boolean getIsSaveXmlOrJson(){
		return isSaveXmlOrJson;
	}
	
	public void setSaveXmlOrJson(boolean isSaveXmlOrJson){
		this.isSaveXmlOrJson = isSaveXmlOrJson;
	}
	
	public String getPath(){
		return path;
	}
	
	public void setPath(String path){
		this.path = path;
	}
	
	
	/**
	 * Each code gets its own dialog title and message. Pressing OK finishes the activity only when
	 * AbsInitApplication.isFinish is set. Most cases also skip finishing if the activity is
	 * already finishing.
	 */
	public void requestNetDataFail(ErrorInfo errorInfo) {
		switch (errorInfo.errorCode) {
		case DataRequestTask.ERROR_CODE_COMMAND:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.Unknown_request_title)
					.setMessage(R.string.Unknown_request_con)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if(!activity.isFinishing()){
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
			break;
		case DataRequestTask.ERROR_CODE_IO:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.networking_wonky)
					.setMessage(
							R.string.networking_wonky_and_check_your_mobile_networking)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if(!activity.isFinishing()){
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
			break;
		case DataRequestTask.ERROR_CODE_JSON:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.Parse_error_title)
					.setMessage(R.string.Parse_error_con)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if(!activity.isFinishing()){
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
			break;
		case DataRequestTask.ERROR_CODE_NET:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.networking_unavailable)
					.setMessage(R.string.check_your_mobile_networking)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// Unlike the other cases, this one finishes without first
									// checking isFinishing().
									if (AbsInitApplication.isFinish) {
										activity.finish();
									}
								}
							}).show();
			break;

		case DataRequestTask.ERROR_CODE_OTHER:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.system_error_title)
					.setMessage(R.string.system_error_con)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if(!activity.isFinishing()){
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
			break;
	
		case DataRequestTask.ERROR_CODE_PROTOCOL:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.Http_protocol_exception_title)
					.setMessage(R.string.Http_protocol_exception_con)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if(!activity.isFinishing()){
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
			break;
			
		case DataRequestTask.ERROR_CODE_SERVER:
		      // Shows the server's own errorMsg. The OK button has no listener, so this case never
		      // finishes the activity.
		      AlertDialog mSimpleAlertDialog = new AlertDialog.Builder(activity)
		          .setTitle(activity.getString(R.string.tip_title1))
		          .setMessage(errorInfo.errorMsg)
		          .setPositiveButton(activity.getString(R.string.OK), null).create();
		      mSimpleAlertDialog.show();
		      break;
			
		default:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.networking_wonky)
					.setMessage(
							R.string.networking_wonky_and_check_your_mobile_networking)
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Casts to BaseActivity, so an activity of any other type
									// fails here when OK is pressed. The activity is finished only
									// when it is not on top.
									if (!((BaseActivity) activity).getmIsTop()) {
										if (AbsInitApplication.isFinish) {
											activity.finish();
										}
									}
								}
							}).show();
		}
	}
	
	public Header[] getResponseHeader() {
		return headers;
	}
	
	public void setResponseHeader(Header[] headers) {
		this.headers = headers;
	}
	
	public boolean isShowDialog(){
		return true;
	}
	public Object getModel() {
		return model;
	}
	
	public void setModel(Object model) {
		this.model = model;
	}

}

/*
 * Shows the signed-in user's profile tab, with name, points, head image, VIP badge and exchange
 * count, and sends each row tap to its screen or action. onCreateView binds the views, then
 * initData loads the stored UserInfoBean and asks the host HomeActivity to run an exchange-list
 * request with this fragment attached, and loadCount writes the count. Changing the head image is
 * a chain of steps. onActivityResult sends a gallery or camera result to a crop that writes to
 * Constant.TMP_OUTPUT_CORP_JPG, and the crop result uploads that file through HeadImageUp.
 * uploadSuccess then stores the returned URL, and updateSuccess broadcasts the change once the
 * server confirms it.
 */
package com.ixletec.car.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.android.tools.FileUtil;
import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.CameraUtils;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.ExchangeHistoryListNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.UpdateHeadImgNetHelper;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.AboutActivity;
import com.ixletec.car.ui.activity.ExchangeHistoryActivity;
import com.ixletec.car.ui.activity.HelpActivity;
import com.ixletec.car.ui.activity.LoginActivity;
import com.ixletec.car.ui.activity.UserBackActivity;
import com.ixletec.car.ui.activity.UserInfoActivity;
import com.ixletec.car.ui.activity.WaPreciousActivity;
import com.ixletec.car.view.CircularImage;
import com.ixletec.car.wjjtools.tools.HeadImageUp;
import com.ixletec.car.wjjtools.tools.SDCardTool;
import com.squareup.picasso.Picasso;

import java.io.File;

public class WdFragment extends Fragment implements OnClickListener {
	Button bt_login_out;
	RelativeLayout rl_about,rl_help,rl_feedback,rl_asset,rl_clear,rl_personal_data,rl_my_illegal_query;
	TextView tv_username,tv_qinbi,tv_exchange;
	CircularImage circularImage;
	ImageView iv_head_img,vip_xz;
	String fileName;
	 /**
	  * Set in initData and read later by onResume, the photo handlers and updateHeadForUserInfo,
	  * so it is null until onCreateView has run.
	  */
	 UserInfoBean bean;
	 LinearLayout ll_my_exchange;
	/**
	 * Request codes are matched in onActivityResult: gallery is 1, camera is 2 and crop is 3.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 2;
	private static final int PHOTO_REQUEST_GALLERY = 1;
	private static final int PHOTO_REQUEST_CUT = 3;
	private File tempFile;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	HomeActivity activity;
	/**
	 * The host activity is passed in directly; the no-argument constructor below is for the
	 * system to recreate the fragment, which then takes the activity in onCreateView.
	 */
	public WdFragment(HomeActivity activity) {
		this.activity=activity;
	}
	public WdFragment() {
	}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			activity=(HomeActivity) getActivity();
			View view=inflater.inflate(R.layout.fg_wd, container,false);
		// initView must run first, because initData writes into the views it binds.
		initView(view);
		initData();
		return view;
		}
		@Override
		public void onResume() {
		super.onResume();
		// Reloads the head image each time the tab resumes; an empty URL leaves the view as it is,
		// and a failed load shows exchange_head_pic.
		if(!TextUtils.isEmpty(bean.HEADERURL)){
			Picasso.with(activity).load(bean.HEADERURL).error(R.drawable.exchange_head_pic).into(circularImage);
		}
	}
		private void initData() {
			 bean = UserInfoUtils.getInstance(getActivity()).getUserInfo();
			// The badge is shown only when PINTVALUE is exactly "1.2"; otherwise it keeps its
			// layout visibility.
			if(bean.PINTVALUE!=null&&"1.2".equals(bean.PINTVALUE)){
				vip_xz.setVisibility(View.VISIBLE);
			}
		 	tv_username.setText(bean.USERNAME);
			// Appending "" makes a String, so setText takes text rather than treating the number
			// as a resource id; for example, POINT 120 shows "120".
			tv_qinbi.setText(bean.POINT+"");
		 // The request body names the GetExChangeList action with the current user id, and this
		 // fragment goes to the helper along with it.
		 String inData = "{'ActionName':'GetExChangeList','Pars':{'Uid':'" + UserInfoUtils.getInstance(getActivity()).getUserId() + "'}}";
		 activity.requestNetData(new ExchangeHistoryListNetHelper(NetHeaderHelper.getInstance(), getActivity(),inData,this));	
	}
			private void initView(View view) {
				bt_login_out=(Button) view.findViewById(R.id.bt_login_out);
				rl_about=(RelativeLayout) view.findViewById(R.id.rl_about);
				rl_help=(RelativeLayout) view.findViewById(R.id.rl_help);
				rl_feedback=(RelativeLayout) view.findViewById(R.id.rl_feedback);
				rl_asset=(RelativeLayout) view.findViewById(R.id.rl_asset);
				rl_clear=(RelativeLayout) view.findViewById(R.id.rl_clear);
				rl_personal_data=(RelativeLayout) view.findViewById(R.id.rl_personal_data);
				tv_username=(TextView) view.findViewById(R.id.tv_username);
				tv_qinbi=(TextView) view.findViewById(R.id.tv_qinbi);
				circularImage=(CircularImage) view.findViewById(R.id.iv_head_img);
				vip_xz=(ImageView) view.findViewById(R.id.vip_xz);
				ll_my_exchange=(LinearLayout) view.findViewById(R.id.ll_my_exchange);
				tv_exchange=(TextView) view.findViewById(R.id.tv_exchange);
				rl_my_illegal_query=(RelativeLayout) view.findViewById(R.id.rl_my_illegal_query);
				 bt_login_out.setOnClickListener(this);
				 rl_about.setOnClickListener(this);
				 rl_help.setOnClickListener(this);
				 rl_feedback.setOnClickListener(this);
				 rl_clear.setOnClickListener(this);
				 rl_personal_data.setOnClickListener(this);
				 ll_my_exchange.setOnClickListener(this);
				 rl_asset.setOnClickListener(this);
				 rl_my_illegal_query.setOnClickListener(this);
				 // Only the head image starts the photo flow.
				 circularImage.setOnClickListener(this);
			}
			@Override
			public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_head_img://上传本地头像
				CameraUtils.getPic(activity,this);
				break;
			case  R.id.ll_my_exchange://我的兑换
				startActivity(new Intent(getActivity(),ExchangeHistoryActivity.class));
				break;
			case R.id.rl_personal_data://我的资料   编辑资料
				 startActivity(new Intent(getActivity(),UserInfoActivity.class));
				break; 
			case R.id.rl_asset://我的资产
				startActivity(new Intent(getActivity(),WaPreciousActivity.class));
				break;
			case R.id.rl_my_illegal_query://我的违章查询
				showDesDialog();
				break;
			case R.id.rl_clear:
				 // Empties that cache folder on the SD card, and the toast is shown whatever the
				 // outcome.
				 FileUtil.clearDir(new File(SDCardTool.getSDCardPath()+"/CarResearch/QuesstionComplate/"));
				 Toast.makeText(getActivity(),"清空缓存完成！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_feedback:	//意见反馈
				 Intent intent=new Intent(getActivity(),UserBackActivity.class);
				 startActivity(intent);
				break;	
			case R.id.rl_help:	//帮助信息
				 startActivity(new Intent(getActivity(),HelpActivity.class));
				break;	
			case R.id.rl_about:	//关于我们
				 startActivity(new Intent(getActivity(),AboutActivity.class));
				break;	
			case R.id.bt_login_out:
				// Stored user info is cleared first, then the login screen opens and the host is
				// finished, so Back does not return to the signed-out home tab.
				UserInfoUtils.getInstance(getActivity()).clearUserInfo();
				Toast.makeText(getActivity(),"退出登录完成！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getActivity(),LoginActivity.class));
				getActivity().finish();
				break;
			default:
				break;
			}
		}
			/**
			 * As with the points, size+"" avoids the resource-id overload, so a size of 5 shows
			 * "5".
			 */
			public void loadCount(int size) {
				tv_exchange.setText(size+"");
			}
			private void showDesDialog() {
			    // Shows a notice dialog in place of the feature, where both the close icon and the
			    // "知道了" text only dismiss it.
			    final Dialog dialog = new Dialog(activity, R.style.Custom_Dialog);
			    View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog, null);
			    TextView tv_cardid=(TextView) view.findViewById(R.id.tv_cardid);
			    tv_cardid.setPadding(50, 0, 50, 0);
			    tv_cardid.setText("小蛙正在努力开发中，新功能马上就能和您见面啦！");
			    ImageView close = (ImageView) view.findViewById(R.id.close);
			    close.setOnClickListener(new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                dialog.dismiss();
		            }
		        });
		        
		         TextView tv_copy=(TextView) view.findViewById(R.id.tv_copy);
		        tv_copy.setText("知道了");
		        tv_copy.setOnClickListener(new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                dialog.dismiss();
		            }
		        });
		        TextView tv_textview1=(TextView) view.findViewById(R.id.tv_textview1);
		        // The shared custom_dialog layout has a third text view that this notice does not
		        // use.
		        tv_textview1.setVisibility(View.GONE);
		    	dialog.setContentView(view);
		        dialog.show();
			}
			@Override
    	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
				 super.onActivityResult(requestCode, resultCode, data);
				 // Cancelled picks and crops fall through and are ignored.
				 if (resultCode == Activity.RESULT_OK) {
				  Uri uri;
				  switch (requestCode) {
				    case PHOTO_REQUEST_GALLERY:
				    	  if (data != null) {
				    		   // A fresh name for each pick makes every crop write a new PNG in
				    		   // DCIM instead of overwriting the last one.
				    		   fileName=String.valueOf(bean.SMSTEL)+String.valueOf(bean.USERID)+System.currentTimeMillis();//格式smstel+userid+当前毫秒数
				    		    Constant.TMP_OUTPUT_CORP_JPG=Environment.getExternalStorageDirectory()+"/DCIM/"+fileName+".png";
				    	    	uri = data.getData();
				    	    	// Each side of the crop is 200 scaled pixels; scaledDensity 2.0
				    	    	// gives 400 by 400, and the int cast drops any fraction.
				    	    	CameraUtils.startPhotoZoom(activity,this,uri, (int) (200 * getResources().getDisplayMetrics().scaledDensity),
				    					(int) (200 * getResources().getDisplayMetrics().scaledDensity),
				    					Uri.fromFile(new File(Constant.TMP_OUTPUT_CORP_JPG)));
				    	    }
					       break;
				    case PHOTO_REQUEST_CAREMA:
				    	fileName=String.valueOf(bean.SMSTEL)+String.valueOf(bean.USERID)+System.currentTimeMillis();
		    		    Constant.TMP_OUTPUT_CORP_JPG=Environment.getExternalStorageDirectory()+"/DCIM/"+fileName+".png";
				    	 // The camera case reads the photo from Constant.TMP_OUTPUT_JPG, not from
				    	 // the intent, so it does not check data for null.
				    	 File temp  = new File(Constant.TMP_OUTPUT_JPG);
					    	uri = Uri.fromFile(temp);
					    	CameraUtils.startPhotoZoom(activity,this,uri, (int) (200 * getResources().getDisplayMetrics().scaledDensity),
			    					(int) (200 * getResources().getDisplayMetrics().scaledDensity),
			    					Uri.fromFile(new File(Constant.TMP_OUTPUT_CORP_JPG)));
					       break;
				    case PHOTO_REQUEST_CUT:
				    	// The crop intent is passed along, but the upload reads the path that the
				    	// gallery or camera case stored, so a crop must follow one of them.
				    	updateImage(data);
				    	 break;
				    	 default:
				    	 break;
				  	}
				 	}
				 }
			
			private void updateImage(Intent data) {
				// The loading dialog appears before the upload starts, and HeadImageUp is launched
				// with start(), which is why uploadSuccess hops back with runOnUiThread.
				activity.showLoadingDialog("图片上传中...");
				new HeadImageUp(Constant.TMP_OUTPUT_CORP_JPG, this).start();
		}
				 public void uploadSuccess(final String resultJson) {
					 activity. runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// An empty result counts as failure; any other result is used as
								// the new head image URL.
								if (TextUtils.isEmpty(resultJson)) {
									Toast.makeText(activity, "上传失败！", Toast.LENGTH_SHORT).show();
								}else {
									Picasso.with(activity).load(resultJson).error(R.drawable.exchange_head_pic).into(circularImage);
								updateHeadForUserInfo(resultJson);
								}
							}
					     });
		}

				protected void updateHeadForUserInfo(String resultJson) {
					 // The local profile is saved before the server request, so the stored image
					 // changes even if the server update fails later.
					 bean.HEADERURL=resultJson;
					 UserInfoUtils.getInstance(activity).saveUserInfo(bean);
					 	// The body carries the upHeaderUrl action with the user id and the new
					 	// URL.
					 	String inData ="{\"ActionName\": \"upHeaderUrl\",\"Pars\": {\"uid\": \""+bean.USERID+"\",\"url\": \""+resultJson+"\"}}";			 	
					 activity.requestNetData(new UpdateHeadImgNetHelper(NetHeaderHelper.getInstance(), activity,this,inData));	
			}

				public void updateSuccess(CommonParser parser) {
					// Success needs a parser, its bean and a true Result; any null counts as
					// failure.
					if(parser!=null&&parser.bean!=null&&parser.bean.Result){
						Toast.makeText(activity, "更新成功！", Toast.LENGTH_SHORT).show();
						//更新头像刷新界面
						  Intent  intent=new Intent();
							 // Other screens that listen for action "com.ixletec.car" with extra
							 // "updateHeadImg" refresh their head image from this broadcast.
							 intent.setAction("com.ixletec.car");
							 intent.putExtra("action", "updateHeadImg");
							 activity.sendBroadcast(intent);
					}else {
						Toast.makeText(activity, "更新失败，请重试！", Toast.LENGTH_SHORT).show();
					}
					}
				
}

/*
 * Composes and submits a new forum post with optional images. process creates the image URI list
 * and its grid adapter, then requests post types; getPostTypeSuccess fills the spinner, and the
 * selected index is kept in typePosition. Tapping the cell after the last image opens the system
 * picker, and each chosen URI is handed to the adapter. Submit shows a loading dialog, then either
 * starts ImageUp on the URIs, with the uploaded paths reaching sendPost through uploadSuccess, or
 * calls sendPost with no paths. sendPost validates the form and sends NewPost, and newPostResult
 * closes the page on success.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ImageListGridAdapter;
import com.ixletec.car.bean.PostTypeBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.NewPostNetHelper;
import com.ixletec.car.net.PostTypeHelper;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.net.parser.PostTypeParser;
import com.ixletec.car.wjjtools.tools.ImageUp;

import java.util.ArrayList;

public class FatieActivity extends BaseActivity implements View.OnClickListener{
	private GridView gridview;
	LinearLayout backLin;
	Button bt_submit;
	EditText et_icon,et_title,et_content;
	private ArrayList<Uri> list;
	ImageListGridAdapter adapter;
	Spinner sp_type;
	UserInfoBean user;
	ArrayList<PostTypeBean> ptList;
	ArrayList<String> tlist;
	int typePosition;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		user = UserInfoUtils.getInstance(this).getUserInfo();
		// The list is given to the adapter here and to ImageUp on submit; grid clicks compare
		// positions against its size.
		list=new ArrayList<Uri>();
		
				
		//初始化图片list
		adapter=new ImageListGridAdapter(this,list);
		gridview.setAdapter(adapter);
		
		loadTypeData();
	}

	@Override
	protected void initPageView() {
		gridview=(GridView)findViewById(R.id.gv_image_list);
		sp_type = (Spinner) findViewById(R.id.sp_type);
		backLin = (LinearLayout) findViewById(R.id.backLin);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		et_content = (EditText) findViewById(R.id.et_content);
		et_icon = (EditText) findViewById(R.id.et_icon);
		et_title = (EditText) findViewById(R.id.et_title);
		
		
	}

	@Override
	protected void initPageViewListener() {
		gridview.setOnItemClickListener(listener);
		backLin.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		sp_type.setOnItemSelectedListener(selectedListener);
	}
	
	/** 下拉框选择监听器 */
	Spinner.OnItemSelectedListener selectedListener = new Spinner.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// typePosition starts at 0 and is used as the index into ptList when the post is
			// built.
			typePosition = position;
		}
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_fatie;
	}
	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only the cell one past the last image opens the picker, for example position 2 when
			// two images are listed; taps on image cells do nothing.
			if(position==list.size()){
				 Intent intent = new Intent();      
				 /* 开启Pictures画面Type设定为image */      
				 intent.addCategory(Intent.CATEGORY_OPENABLE);       
				 intent.setType("image/*");      
				 /* 使用Intent.ACTION_GET_CONTENT这个Action */       
				 intent.setAction(Intent.ACTION_GET_CONTENT);       
				 /* 取得相片后返回本画面 */     
				 startActivityForResult(intent, 1);      
				
			}
			
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the picker launch; resultCode is not checked, and a null data
		// intent is ignored.
		if(requestCode == 1 && data != null){
			Uri urldata = data.getData();
			adapter.addList(urldata);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取帖子类型
	 */
	private void loadTypeData(){
		String inData = "{'ActionName':'GetType','Pars':{}}";
		requestNetData(new PostTypeHelper(NetHeaderHelper.getInstance(), this, inData));	
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLin :
			finish();
			break;
		case R.id.bt_submit:
			updateImage();
			break;
		default:
			break;
		}
	}
	
	private void updateImage(){
		showLoadingDialog("上传...");
		// With images, sendPost waits for the upload to finish; with none, it runs at once with an
		// empty path list. In both cases the loading dialog is already showing.
		if(list.size() >0 ){
			new ImageUp(list, this).start();
		}else{
			sendPost(new ArrayList<String>());
		}
	}
	
	/**
	 * 获取主题类型
	 */
	public void getPostTypeSuccess(PostTypeParser listParser){
		// If the list is null, the spinner stays empty and ptList stays null, so the post is sent
		// with an empty Type.
		if(listParser.list != null){
			ptList = listParser.list;
			tlist = new ArrayList<String>();
			// tlist keeps ptList's order, so a spinner position is also a ptList index.
			for(PostTypeBean bean:ptList){
				tlist.add(bean.DIC_TEXT);
			}
			sp_type.setAdapter(new ArrayAdapter<String>(FatieActivity.this, R.layout.spinner_type_item,
					tlist));
		}
	}
	
	
	/**
	 * 发送帖子
	 */
	private void sendPost(ArrayList<String> pathList){
		String uid = user.USERID;
		String title = et_title.getText().toString();
		String content = et_content.getText().toString();
		String icon = et_icon.getText().toString();
		String url = "";
		
		// This wrapped text is parsed again by Html.fromHtml below, and String.valueOf of that
		// result keeps only the text, so tags, including any the user typed, are dropped.
		content = "<font size=\"10\">" + content + "</font>";
		
		// Joins paths with commas and no trailing comma; [a.jpg, b.jpg] gives "a.jpg,b.jpg".
		if(pathList.size()>0){
			for(int i = 0 ; i < pathList.size() ; i ++){
				url = url + pathList.get(i);
				if(i < pathList.size()-1){
					url = url+",";
				}
			}
		}
		
		// The raw field is checked because content is already wrapped in tags and would never be
		// blank. This check runs after any images were uploaded, and on failure it closes the
		// loading dialog.
		if(title.trim().equals("") || "".equals(et_content.getText().toString().trim())){
			dismissLoadingDialog();
			Toast.makeText(this, "标题和内容为必填项", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Type is empty when no types were loaded, otherwise the selected DIC_CODE. The user's
		// text fields go through quoteValue; the user id does not.
		String inData = "{'ActionName':'NewPost','Pars':{'UserID':'"+uid
				+"','Type':'"+(ptList == null || ptList.isEmpty() ? "" : ptList.get(typePosition).DIC_CODE)
				+"','Label':'"+quoteValue(icon)
				+"','TopFlag':'','Subject':'"+quoteValue(title)
				+"','Content':'"+quoteValue(String.valueOf(Html.fromHtml(content)))
				+"','ImgUrls':'"+quoteValue(url)
				+"','VideoUrls':'','Mp3Urls':'','ActiveTime':''}}";
		
		requestNetData(new NewPostNetHelper(NetHeaderHelper.getInstance(), this, inData));
		
	}
	
	private static String quoteValue(String value) {
		// Doubles backslashes first, then escapes single quotes, so it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * 发送回调
	 */
	public void newPostResult(CommonParser parser){
		dismissLoadingDialog();
		// On success the server's Message is shown and the page closes; otherwise ErrMessage is
		// shown and the form stays for another try.
		if(parser.bean.Result){
			Toast.makeText(this, parser.bean.Message, Toast.LENGTH_LONG).show();
			finish();
		}else{
			Toast.makeText(this, parser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 上传图片回调处理
	 */
	public void uploadSuccess(ArrayList<String> pathList){
		// The uploaded paths go straight on; title and content are still validated inside
		// sendPost.
		sendPost(pathList);
	}
}

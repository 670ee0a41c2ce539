/*
 * Shows one forum post with its comments, and lets the user comment with optional pictures, like
 * the post and share it. process reads the post id and title from the intent and sends a ViewPost
 * request. getDetailSuccess fills the web view, date, author, comment list and like state from the
 * reply. sendCommend either starts an ImageUp upload of the pictures collected in onResume or
 * calls uploadSuccess directly, and uploadSuccess posts the NewComment request. Share results from
 * ShareSDK are routed through UIHandler to handleMessage, which may request points for a completed
 * share.
 */
package com.ixletec.car.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.example.testpic.Bimp;
import com.example.testpic.TestPicActivity;
import com.main.android.tools.CommonHelper;
import com.main.base.BaseActivity;
import com.mob.tools.utils.UIHandler;
import com.ixletec.car.R;
import com.ixletec.car.adapter.MyAdapter;
import com.ixletec.car.bean.CommentBean;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.AddPointNetHelper;
import com.ixletec.car.net.CommendHelper;
import com.ixletec.car.net.DianZanNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.PostNetHelper;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.net.parser.PostParser;
import com.ixletec.car.view.MyScrollView;
import com.ixletec.car.wjjtools.tools.ImageUp;
import com.shareTools.ShareModel;
import com.shareTools.SharePopupWindow;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener,PlatformActionListener,Handler.Callback{
	
	LinearLayout backLin;//返回
	EditText et_comment;//评论编辑框
	Button bt_send;     //发送按钮
	int pid;            //帖子id
	String title;       //帖子标题
	TextView titleTxt,tv_date,//日期
		tv_fatie_name;//发帖人姓名
	ListView lv_list1;
	WebView wv_post_content;
	UserInfoBean user;
	LinearLayout ll_wx_friend,//分享微信
		ll_wx_friends;//分享朋友圈
	/**
	 * Set by shard when the preference "post"+pid is true (true when the key is absent) and
	 * cleared by every share callback in handleMessage.
	 */
	boolean isAddPoint=false;
	int shard_fs=-1;
	int count=0;
	ImageView iv_add_comment_img;
	MyScrollView scrollview;
	GridView gv_snt;
	LinearLayout ll_dz_bg;
	ImageView iv_dz_shou;
	TextView tv_dz_count,//点赞数量
		tv_dz_status;//点赞状态
	String content;//帖子的内容
	/**
	 * Local paths of the picked pictures: refilled from the keys of Bimp.map in onResume, and
	 * cleared when picking starts and after a send reply.
	 */
	ArrayList<String> imglist;
	@Override
	protected void process(Bundle savedInstanceState) {
		// A missing "pid" extra gives 0.
		pid=getIntent().getIntExtra("pid", 0);
		title=getIntent().getStringExtra("title");
		user=UserInfoUtils.getInstance(this).getUserInfo();
		// loadPostDetail reads user.USERID, so user must be loaded on the line before.
		loadPostDetail(pid, title);
		
		// url starts as Constant.post_shard from its field initializer; appending the id here
		// makes the link that shard sends.
		url=url+pid;
		gv_snt.setVisibility(View.GONE);
		imglist=new ArrayList<String>();
	}
	
	@Override
	protected void initPageView() {
		wv_post_content=(WebView)findViewById(R.id.wv_post_content);
		lv_list1=(ListView)findViewById(R.id.lv_list1);
		bt_send=(Button)findViewById(R.id.bt_send);
		et_comment=(EditText)findViewById(R.id.et_comment);
		titleTxt=(TextView)findViewById(R.id.titleTxt);
		tv_date=(TextView)findViewById(R.id.tv_date);
		tv_fatie_name=(TextView)findViewById(R.id.tv_fatie_name);
		backLin=(LinearLayout)findViewById(R.id.backLin);
		ll_wx_friend=(LinearLayout)findViewById(R.id.ll_wx_friend);
		ll_wx_friends=(LinearLayout)findViewById(R.id.ll_wx_friends);
		iv_add_comment_img=(ImageView)findViewById(R.id.iv_add_comment_img);
		scrollview=(MyScrollView)findViewById(R.id.scrollview);
		gv_snt=(GridView)findViewById(R.id.gv_snt);
		ll_dz_bg=(LinearLayout)findViewById(R.id.ll_dz_bg);
		iv_dz_shou=(ImageView)findViewById(R.id.iv_dz_shou);
		tv_dz_count=(TextView)findViewById(R.id.tv_dz_count);
		tv_dz_status=(TextView)findViewById(R.id.tv_dz_status);
		
	}
	
	@Override
	protected void initPageViewListener() {
		bt_send.setOnClickListener(this);
		backLin.setOnClickListener(this);
		ll_wx_friends.setOnClickListener(this);
		ll_wx_friend.setOnClickListener(this);
		iv_add_comment_img.setOnClickListener(this);
		ll_dz_bg.setOnClickListener(this);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_post_detail;
	}

	/**
	 * The list height is recomputed from its rows only after the adapter is attached, because the
	 * rows must exist to be measured.
	 */
	private void loadComment(ArrayList<CommentBean> list){
		adapter=new MyAdapter(this, list);
		lv_list1.setAdapter(adapter);
		
		CommonHelper.setListViewHeightBasedOnChildren(lv_list1);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLin://返回
			finish();
			break;
		case R.id.ll_wx_friend://分享微信
			shard(0);
			break;
		case R.id.ll_wx_friends://分享朋友圈
			shard(1);
			break;
			
		case R.id.ll_dz_bg://点赞
			dianzan();
			break;
		case R.id.bt_send://发送评论
			gv_snt.setVisibility(View.GONE);
			sendCommend();
			break;
		case R.id.iv_add_comment_img://添加图片
			// Emptied before the picker opens; onResume refills it from Bimp.map when this screen
			// comes back.
			imglist.clear();
			Intent intent = new Intent(this, TestPicActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	private void loadPostDetail(int pid,String title){
		titleTxt.setText(title);
		// The request is a single-quoted JSON-like string built by concatenation; pid is an int,
		// so it needs no escaping.
		String inData="{'ActionName':'ViewPost','Pars':{'PostID':'"+pid+"','UserID':'"+user.USERID+"'}}";
		requestNetData(new PostNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	public void getDetailSuccess(PostParser parser) {
		dismissLoadingDialog();
		if(parser.bean!=null){
			bean=parser.bean;
			content=bean.Content;
			// Content is rendered as UTF-8 HTML with no base URL.
			wv_post_content.loadDataWithBaseURL(null, bean.Content, "text/html", "UTF-8", null);
			String date=bean.CreateDate;
			if(TextUtils.isEmpty(date)){
				date="";
			}else{
				// Keeps only the first ten characters, such as the year-month-day prefix of a
				// timestamp.
				date=date.substring(0, 10);
			}
			
			tv_date.setText(date);
			tv_fatie_name.setText("发帖人："+bean.UserID);
			loadComment(bean.clist);
			
			// Like count and liked flag come from the reply; initDianZan then picks the matching
			// colors.
			dzCount=bean.fcount;
			isDz=bean.isFa;
			setDzCount(dzCount);
			
			initDianZan(isDz);
			
		}
	}
	PostBean bean;
	
	
	
	/**
	 * 发送留言
	 */
	private void sendCommend() {
		
		// sendMessage only queues the message. In the no-picture branch uploadSuccess runs first
		// and reads et_comment before the Loading case clears it.
		if(imglist.size()>0){
			Message message=new Message();
			message.what=Loading_Img;
			myHandler.sendMessage(message);
			ImageUp imp=new ImageUp(imglist, this, 0);
			imp.start();
		}else{
			Message message=new Message();
			message.what=Loading;
			myHandler.sendMessage(message);
			uploadSuccess(new ArrayList<>());
		}
	}
	
	/**
	 * Loading shows the dialog and clears the input. Loading_Img keeps the input because its text
	 * is read later in uploadSuccess.
	 */
	Handler myHandler = new Handler() {
		@Override  
		public void handleMessage(Message msg) {  
			switch(msg.what){
			case Loading:
				showLoadingDialog("发表中...");
				et_comment.setText("");
				break;
			case Loading_Img:
				showLoadingDialog("发表中...");
				break;
			} 
			super.handleMessage(msg);  
		}  
	};
	static final int Loading=1;// 加载
	static final int Loading_Img=2;// 加载图片
	
	/**
	 * On success the screen restarts itself with the same pid and title and finishes, so the post
	 * reloads with the new comment. A null bean only closes the dialog.
	 */
	public void getSendCommendSuccess(CommonParser parser) {
		dismissLoadingDialog();
		imglist.clear();
		if(parser.bean!=null){
			if(parser.bean.Result){
				Toast.makeText(this, parser.bean.Message, Toast.LENGTH_LONG).show();
				Intent i=new Intent(this, PostDetailActivity.class);
				i.putExtra("pid", pid);
				i.putExtra("title", title);
				startActivity(i);
				finish();
			}else{
				Toast.makeText(this, parser.bean.ErrMessage, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	MyAdapter adapter;
	ArrayList<CommentBean> commlist;
	
	
	/**
	 * i selects the share target: 0 from ll_wx_friend, 1 from ll_wx_friends. The reward is armed
	 * before the share result is known.
	 */
	private void shard(int i){
		ShareSDK.initSDK(this);
		SharePopupWindow share=new SharePopupWindow(this);
		share.setPlatformActionListener(this);
		ShareModel model=new ShareModel();
		model.setImageUrl("http://203.0.113.10:8084/images/share.png");
		model.setUrl(url);
		model.setTitle(title);
		model.setText(content);
		share.initShareParams(model);
		share.share(i);
		SharedPreferences sp=getSharedPreferences("shard_file", Context.MODE_PRIVATE);
		boolean isshard = sp.getBoolean("post"+pid, true);
		if(isshard)
			isAddPoint=true;
	}
	String url=Constant.post_shard;
	//加积分
	public void addPoint(){
		// The point code is "T" plus the post id, e.g. pid 42 gives "T42".
		String p="T"+pid;
		String uid=UserInfoUtils.getInstance(this).getUserId();
		String inData="{'ActionName':'AddPoint','Pars':{'UserID':'"+uid+
				"','Point':'"+p+"'}"+"}";
		requestNetData(new AddPointNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}
	//分享回调
	@Override
	public boolean handleMessage(Message msg) {
		// Any share callback clears the pending reward; only a completed share (arg1 == 1, set by
		// onComplete) asks for the points, whatever the order of onResume and the callback.
		if(isAddPoint && msg.arg1==1){
			addPoint();
		}
		isAddPoint=false;
		if(msg.what==1){
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Leaves arg1 at 0 and what at 0, so handleMessage only clears the pending reward and
		// shows no toast.
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		// what stays 0, so no failure toast; arg1 = 1 is the only value that lets handleMessage
		// call addPoint.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Message msg = new Message();
		// what = 1 makes handleMessage show the failure toast; arg1 stays 0, so no points.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}
	
	@Override
	protected void onResume() {
		SharedPreferences sp=getSharedPreferences("shard_file", Context.MODE_PRIVATE);
		Map<String, String> map = Bimp.map;
		imglist.clear();
		// A null or empty map leaves imglist empty and the grid as it was.
		if(null!=map&&map.size()>0){
			Set<String> set = map.keySet();
			for (String string : set) {
				imglist.add(string);
			}
			gv_snt.setVisibility(View.VISIBLE);
			gv_snt.setAdapter(new MyAdapter2(this, imglist));
		}
		
		
		super.onResume();
	}

	ArrayList<String> dataList=new ArrayList<>();
	/**
	 * Joins the paths with commas, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; an empty list gives
	 * "". Bimp.remove() is called first.
	 */
	public void uploadSuccess(ArrayList pathList) {
		Bimp.remove();
		
		String url="";
		for(int i=0;i<pathList.size();i++){
			url=url+pathList.get(i);
			if (i<pathList.size()-1) {
				url=url+",";
			}
		}
		String content=et_comment.getText().toString();
		// Blank text such as "   " with no pictures goes to the prompt branch. Pictures alone are
		// enough to send.
		if(!"".equals(content.trim())||imglist.size()>0){
			if (bean!=null) {
				// 转义引号和反斜杠，避免破坏请求串
				String safeContent=content.replace("\\", "\\\\").replace("'", "\\'");
				String inData="{'ActionName':'NewComment','Pars':{'PostID':'"+bean.PostID+"','ReplyCommentID':'0','UserID':'"+user.USERID+
						"','Content':'"+safeContent+"','Img':'"+url+"'}"+"}";
				requestNetData(new CommendHelper(NetHeaderHelper.getInstance(), this, inData));
			}else {
				dismissLoadingDialog();
				Toast.makeText(this, "出错啦！！！", Toast.LENGTH_SHORT).show();
			}
		}else{
			// Drops a Loading message that has not run yet, so the dialog does not open after
			// being dismissed.
			myHandler.removeMessages(Loading);
			dismissLoadingDialog();
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Grid of previews for the picked pictures, loaded from local files with Picasso, each resized
	 * to a 45dp square.
	 */
	class MyAdapter2 extends BaseAdapter{

		Activity activity;
		ArrayList<String> list;
		public MyAdapter2(Activity activity,ArrayList<String> list){
			this.activity=activity;
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder;
			if(convertView==null){
				holder=new ViewHolder2();
				convertView=LayoutInflater.from(activity).inflate(R.layout.grid_list_item2, null);
				holder.iv_img=(ImageView)convertView.findViewById(R.id.iv_img2);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder2)convertView.getTag();
			}
			if (position<list.size()) {
				// dip2px converts 45dp to pixels, e.g. density 2.0 gives 45 * 2.0 + 0.5 = 90.5,
				// which truncates to 90.
				int s=dip2px(activity, 45);
				String path=list.get(position);
				Picasso.with(activity).load(new File(path)).resize(s,s).into(holder.iv_img);
			}

			return convertView;
		}
		public  int dip2px(Context context, float dpValue) {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to the nearest pixel instead of down.
			return (int) (dpValue * scale + 0.5f);
		}
		
		class ViewHolder2{
			ImageView iv_img;
		}

	}

	@Override
	protected void onDestroy() {
		Bimp.remove();
		super.onDestroy();
	}
	
	
	
	/**
	 * 点赞
	 */
	private void dianzan(){
		// Updates the UI and count before the request is sent. Once isDz is true, further taps do
		// nothing, so a post can only be liked here, never unliked.
		if(!isDz){//添加
			ll_dz_bg.setBackgroundResource(R.drawable.dz02_bg);
			iv_dz_shou.setImageResource(R.drawable.dz02_shou);
			tv_dz_count.setTextColor(getResources().getColor(R.color.white));
			dzCount++;
			setDzCount(dzCount);
			isDz=true;
			tv_dz_status.setText("已赞");
			String inData="{'ActionName':'Fabulous','Pars':{'postid':'"+pid+"','UserID':'"+user.USERID+"'}}";
			requestNetData(new DianZanNetHelper(NetHeaderHelper.getInstance(), this, inData));
		}
		
	}
	int dzCount=0;
	boolean isDz=false;
	/**
	 * 初始化点赞
	 * @param b 是否已点赞
	 */
	void initDianZan(boolean b){
		if(!b){//未点赞
			ll_dz_bg.setBackgroundResource(R.drawable.dz01_bg);
			iv_dz_shou.setImageResource(R.drawable.dz01_shou);
			tv_dz_count.setTextColor(getResources().getColor(R.color.wa_green));
		}else{
			ll_dz_bg.setBackgroundResource(R.drawable.dz02_bg);
			iv_dz_shou.setImageResource(R.drawable.dz02_shou);
			tv_dz_count.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	
	private void setDzCount(int count){
		// Reads the dzCount field; counts above 99 show "99+", e.g. 120 gives "99+", and 99 shows
		// "99".
		if(dzCount>99){
			tv_dz_count.setText("99+");
		}else{
			tv_dz_count.setText(dzCount+"");
		}
	}
}

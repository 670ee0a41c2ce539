/*
 * Base class for screens, whose onCreate runs a fixed template. It asks for the layout id, then
 * calls initPageView and initPageViewListener, builds the tab bar from barHelper, runs process,
 * and finally registers with ActivityManagerTool. mIsActive follows visibility, and each
 * show-dialog helper does nothing while it is false; onStop closes the tracked dialogs. onResume
 * re-highlights the current tab and redraws the cart badge from a stored count. The back key first
 * closes a loading dialog, and tab pages hand off to the activity manager. The index page needs
 * two presses before a timer resets the count.
 */
package com.main.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.DataRequestTask;
import com.main.android.net.NetworkWrapperFactory;
import com.main.android.tabbar.AbsTabBarHelper;
import com.main.android.tabbar.ITabBar;
import com.main.android.tabbar.ITabBarHelper;
import com.main.android.tabbar.TabBar;
import com.main.android.tools.ActivityManagerTool;
import com.main.android.tools.LogPrinter;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity {
	
	/**
	 * 底部导航条监听接口
	 * */
	protected ITabBar iTabBar;
	
	/**
	 * When true, onCreate records this class as ActivityManagerTool.indexActivity, and TabBar will
	 * not finish this activity on a tab switch.
	 */
	public boolean mIsTop = false;
	
	public boolean getmIsTop(){
		return mIsTop;
	}
	
	/**
	 * 该Activity是否处于可见状态
	 * */
	public  boolean mIsActive = false;
	/**
	 * 获取屏幕宽高
	 * */
	public DisplayMetrics mDisplayMetrics = null;

	/**
	 * 等待窗口
	 * */
	protected ProgressDialog mLoadingDialog = null;
	
	/**
	 * 窗口
	 * */
	protected AlertDialog mSimpleAlertDialog = null;
	protected AlertDialog mCustomAlertDialog = null;
	
	/**
	 * 网络请求
	 * */
	protected DataRequestTask mRequestTask = null;
	
	/**
	 * 网络请求辅助类
	 * */
	protected ConnectNetHelper connectNetHelper = null;
	
	/**
	 * 底部导航栏辅助类
	 * */
	protected ITabBarHelper barHelper = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every newly created activity turns the simulated-login flag off.
		AbsInitApplication.SAMULATION = false;
		
		mIsActive = true;
		
		// Window features must be requested before setContentView, so the title and fullscreen
		// choices come first.
		if(IsNoActivityTitle()){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		
		// 是否全屏
		if (setIsFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		mDisplayMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);  
		
		setContentView(initPageLayoutID());
	    
		initPageView();
		
		initPageViewListener();
		
		// Runs after initPageView and initPageViewListener, so setTabBarHelper must be called in
		// one of them for a bar to exist. If it is set only in process, iTabBar stays null and
		// onResume's badge draw just logs.
		initTableBar();

		process(savedInstanceState);
		ActivityManagerTool.getActivityManager().add(this);
		// Read after process, so a subclass may set mIsTop there.
		if(mIsTop){
			ActivityManagerTool.indexActivity = BaseActivity.this.getClass();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mIsActive = true;
		
		// Redrawn on every resume because another activity may have changed LIGHTMODELID or the
		// stored count meanwhile.
		if(iTabBar != null){
			//重新绘制底部导航条图标
			iTabBar.onDrawBottomLightImage();
		}
		
		//重新绘制购物车数字
	
		drawShopCarNum();
	}
	

	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Once stopped, show helpers refuse to open dialogs, and the tracked ones are dismissed.
		mIsActive = false;
		
		dismissLoadingDialog();
		dismissSimpleAlertDialog();
		dismissCustomAlertDialog();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the add in onCreate.
		ActivityManagerTool.getActivityManager().removeActivity(this);
	}
	
	/**
	 *  错误信息处理   
	 * */
	private final void errorProcess(){
		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try {
					System.gc(); 
					
					new Thread(){
						public void run() {
							Looper.prepare();
							new AlertDialog.Builder(BaseActivity.this).setTitle("温馨提示").setCancelable(false).setMessage("网络出现异常,请检查网络!")
									.setNeutralButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,int which) {
													exitApp();
												}
											}).create().show();
							Looper.loop();
						}
					}.start();
				} catch (Exception e) {
					exitApp();
				}
			}
		});
	}

	/**
	 * 绘制购物车数量
	 * */
	public void drawShopCarNum(){
		
		if(barHelper != null){
			int num = getShopCarNum();
	
			// The helper's two init methods are called again in the draw call below, so they
			// should return the same view and array each time.
			if(iTabBar == null || barHelper.initShopCarNumView() == null || barHelper.initShopCarNumBgs() == null){
				LogPrinter.debugError("请初始化购物车数量背景图片以及显示购物车数量控件");
				return;
			}
				
			iTabBar.drawShopCarNum(barHelper.initShopCarNumBgs(),barHelper.initShopCarNumView(),num);
		}
	}
	
	public int getShopCarNum(){
		// The count is in a private preferences file shared by all activities; a missing key reads
		// as 0, which hides the badge.
		SharedPreferences pref = getSharedPreferences(AbsTabBarHelper.SHOPCARNUMTABLE,MODE_PRIVATE);
		return pref.getInt(AbsTabBarHelper.SHOPCARTNUM, 0);
	}
	
	public void setShopCarNum(int num){
		SharedPreferences pref = getSharedPreferences(AbsTabBarHelper.SHOPCARNUMTABLE,MODE_PRIVATE);
		// commit writes synchronously but redraws nothing; call drawShopCarNum afterwards or wait
		// for the next onResume.
		pref.edit().putInt(AbsTabBarHelper.SHOPCARTNUM, num).commit();
	}
	
	
	/**
	 * 初始化底部导航栏
	 * */
	public void initTableBar(){
		
		if(barHelper != null){
			if(barHelper.getTabViews() != null){
				iTabBar = new TabBar(this,barHelper.getTabViews());
				// Listeners are wired first, then the tab matching this activity is highlighted.
				iTabBar.OnClickListener();
				iTabBar.onDrawBottomLightImage();
			}else{
				LogPrinter.debugError("如果没底部导航tabbar栏请先配置hastTabBar变量为false，如果有底部导航栏请先设置底部导航栏view，调用方法getTabBarViews()");
			}
		}
	}
	
	/**
	 * 是否设置全屏
	 * */
	public boolean setIsFullScreen(){
		// Default keeps the status bar; override to return true for fullscreen.
		return false;
	}
	
	/**
	 * 断定Activity上方是否要隐藏标题栏
	 * */
	public boolean IsNoActivityTitle(){
		return true;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean bol = false;
		ActivityManagerTool.getActivityManager();
		// Only the first back event is handled; repeats and every other key return false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			 // While a loading dialog shows, back only closes it.
			 if(mLoadingDialog != null && mLoadingDialog.isShowing()){
        		 dismissLoadingDialog();
        	 }else{
				// indexActivity is the class of the last activity created with mIsTop true.
				if(this.getClass() != ActivityManagerTool.indexActivity){
					
					// Tab pages let the activity manager go back toward the index page instead of
					// the default finish.
					if(ActivityManagerTool.getActivityManager().isBottomActivity(this)){
						ActivityManagerTool.getActivityManager().backIndex(this);
						return bol;
					}else{
						return super.onKeyDown(keyCode, event);
					}
				}else{
					// Example: a press at 0 s sets the count to 1 and shows the toast, and a
					// second press at 4 s makes it 2 and exits. If the second press comes after 10
					// s, the timer has reset the count, so it shows the toast again. A tab switch
					// in TabBar also resets the count.
					AbsInitApplication.BackKeyCount++;
					if(AbsInitApplication.BackKeyCount >= 2){
						ActivityManagerTool.getActivityManager().exit();
						finish();
					}else{
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						
						new Thread(new Runnable() {
							@Override
							public void run() {
								Timer timer = new Timer();
								MyTask task = new MyTask();
								// Clears the count after 10000 ms.
								timer.schedule(task, 10000);
							}
						}).start();
					}
				}
        	 }
		}
		
		return bol;
	}
	
	class MyTask extends TimerTask{
		@Override
		public void run() {
			AbsInitApplication.BackKeyCount = 0;
		}
	}
	
	/**
	 * 显示进程加载框
	 * */
	public void showLoadingDialog(String message){
		LogPrinter.debugError("showLoadingDialog  mIsActive = " + mIsActive);
		if(mIsActive){
	        // While one loading dialog shows, later calls keep it and drop their message.
	        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {  
	        	mLoadingDialog = new ProgressDialog(BaseActivity.this);
	            mLoadingDialog.setMessage(message);
	            mLoadingDialog.show();
	        }  
		}
	}
	
	/**
	 * 显示进程加载框
	 * */
	public void showLoadingDialog(String title,String message){
		LogPrinter.debugError("showLoadingDialog  mIsActive = " + mIsActive);
		if(mIsActive){
	        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {  
	        	mLoadingDialog = new ProgressDialog(BaseActivity.this);
	        	mLoadingDialog.setTitle(title);
	            mLoadingDialog.setMessage(message);
	            mLoadingDialog.show();
	        }  
		}
	}
	
	 /**
	  * Reused by each radio dialog; holds the latest builder.
	  */
	 AlertDialog.Builder adb;
	 /**
     * 单选对话框；
     * @param view
     */ 
    public void radioDialog(final TextView view, String title, final String[] list, final OnItemSelected selected) {
        adb = new AlertDialog.Builder(this); 
        adb.setTitle(title);
        // Preselects the index an earlier pick stored in the view's tag, else 0; a tag set
        // elsewhere must be an Integer.
        adb.setSingleChoiceItems(
            list,view.getTag()==null?0:(Integer)view.getTag(),
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog, notifies the caller, shows the chosen label and stores its
                // index in the tag for next time.
                dialog.cancel();
                selected.itemSelected(which);
                view.setText(list[which]);
                view.setTag(which);
            } 
        });
            adb.setPositiveButton("取消",new DialogInterface.OnClickListener() { 
          public void onClick(DialogInterface dialog, int which) { 
          } 
        });
        adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        adb.show();
    }
    
    /**
     * 单选对话框；
     * @param view
     */ 
    public void radioDialog(final TextView view, String title, final String[] list,int index, final OnItemSelected selected) {
        adb = new AlertDialog.Builder(this); 
        adb.setTitle(title);
        // Same as above, but with no stored tag the caller's index is preselected.
        adb.setSingleChoiceItems(
                list,view.getTag()==null? index :(Integer)view.getTag(),
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                selected.itemSelected(which);
                view.setText(list[which]);
                view.setTag(which);
            } 
        });
            adb.setPositiveButton("取消",new DialogInterface.OnClickListener() { 
          public void onClick(DialogInterface dialog, int which) { 
          } 
        });
        adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        adb.show();
    }
	 

    /**
     * 单选图片对话框；
     */ 
    public void imageRadioDialog(Context context, BaseAdapter adapter, String title, int index, final OnItemSelected selected) {
    	// Returns without showing for a null context, a null adapter or an empty adapter. The
    	// dialog is built on the given context, not necessarily this activity.
    	if(context == null || adapter == null || adapter.getCount() <= 0){
    		return;
    	}
    	
        adb = new AlertDialog.Builder(context);
        adb.setTitle(title);
        adb.setPositiveButton("取消", null);
        adb.setSingleChoiceItems(adapter, index, new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.cancel();
                selected.itemSelected(which);
    		}
        });
        adb.show();
    }
    
    /**
     * 在loading显示完毕后调用，以免产生句柄泄露
     * */
    public void dismissLoadingDialog(){
        if (mLoadingDialog != null) {
        	mLoadingDialog.dismiss();
            }
    }
		
	
	/**
	 * 显示简单信息框,*
	 * */
	public void showSimpleAlertDialog(String message){
		
		// Each call replaces mSimpleAlertDialog, so onStop dismisses only the latest one.
		if(mIsActive){
			mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle("温馨提示")
					.setMessage(message).setPositiveButton("确定", null).create();
			mSimpleAlertDialog.show();
		}
	}
	
	/**
	 * 显示简单信息框,*
	 * */
	public void showSimpleAlertDialog(String title,String message){
		
		if(mIsActive){
			mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title)
					.setMessage(message).setPositiveButton("确定", null).create();
			mSimpleAlertDialog.show();
		}
	}
	
	public void showSimpleAlertDialogFinish(final Activity activity,String message){
		
		if(mIsActive){
			mSimpleAlertDialog = new AlertDialog.Builder(this)
					.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finishes the activity passed in, which may differ from this one.
							activity.finish();
						}
					}).create();
			mSimpleAlertDialog.show();
		}
	}
	
	/**
	 * 显示简单信息框,*
	 * */
	public void showSimpleAlertDialog(String title,String message,String btnName){
		
		if(mIsActive){
			mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title)
					.setMessage(message).setPositiveButton(btnName, null).create();
			mSimpleAlertDialog.show();
		}
	}
	
	/**
	 * 在simple显示完毕后调用,以免产生句柄泄露
	 * */
	public void dismissSimpleAlertDialog(){
		if (mSimpleAlertDialog != null) {
			mSimpleAlertDialog.dismiss();
		}
	}
	
	/**
	 * 在custom显示完毕后调用,以免产生句柄泄露
	 * */
	public void dismissCustomAlertDialog(){
		if (mCustomAlertDialog != null) {
			mCustomAlertDialog.dismiss();
		}
	}
	
	/**
	 * 显示退出提示框
	 * */
	private void showExitDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示")
			.setMessage("是否退出应用程序？")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					exitApp();
				}
			}).setNegativeButton("取消", null)
			.show();
	}
	
	/**
	 * 退出App程序
	 * */
	public void exitApp() {
    	// ActivityManagerTool closes its tracked activities first; then the process is killed.
    	ActivityManagerTool.getActivityManager().exit();
		//将进程杀死
		android.os.Process.killProcess(android.os.Process.myPid());
		
		finish();
		
		System.exit(0); 
	}
	
	/**
	 * 请求后台数据
	 * */
	public void requestNetData(ConnectNetHelper helper){
		if(helper == null){
			return;
		}
		
		// Kept so getConnectNetHelper returns the helper of the latest request.
		connectNetHelper = helper ;
		
		// Each call creates a new task. Parameters, parser, server URL and model are read from the
		// helper in that order.
		mRequestTask = new DataRequestTask(this,connectNetHelper);
		// The first argument picks the transport.
		mRequestTask.execute(NetworkWrapperFactory.API_TYPE_APACHE,
				connectNetHelper.initParameter(),
				connectNetHelper.initParser(),
				connectNetHelper.initServerUrl(),
				connectNetHelper.getModel());
	}
	
	/**
	 * 获取请求辅助类
	 * */
	public ConnectNetHelper getConnectNetHelper(){
		return connectNetHelper;
	}
	
	/**
	 * 设置底部导航栏辅助对象(需要底部导航时,实现ITabBarHelper接口)
	 * */
	public void setTabBarHelper(ITabBarHelper barHelper){
		this.barHelper = barHelper;
	}
	
	/**
	 * 获取导数导航栏辅助接口
	 * */
	public ITabBarHelper getTabBarHelper(){
		return barHelper;
	}
	
	/**
	 * 监听点击事件接口
	 * */
	public interface OnItemSelected {
		/**
		 * Receives the position of the chosen item.
		 */
		public void itemSelected(int position);
	}

	/**
	 * 初始化页面布局
	 * */
	protected abstract int initPageLayoutID();
	
	/**
	 * 初始化页面控件
	 * */
	protected abstract void initPageView();

	/**
	 * 初始化页面控件事件监听器
	 * */
	protected abstract void initPageViewListener();

	/**
	 * 主程序处理函数，在其中做一些初始化工作或需要主动调用的功能代码
	 * */
	protected abstract void process(Bundle savedInstanceState);
}

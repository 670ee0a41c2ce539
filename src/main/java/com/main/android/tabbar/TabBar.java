/*
 * Drives a bottom tab bar for one BaseActivity, built from a map of tab keys to TabView entries.
 * The constructor reads screen metrics and passes each tab's activity class to
 * ActivityManagerTool. OnClickListener wires each tab to switch pages, and onDrawBottomLightImage
 * highlights the current page's tab. Both reset every tab through changeImageToNormal before
 * highlighting one. The highlighted key lives in the static AbsInitApplication.LIGHTMODELID, so it
 * carries over between activities. drawShopCarNum paints the cart count onto a badge bitmap sized
 * from one of two background drawables.
 */
package com.main.android.tabbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.main.android.tools.ActivityManagerTool;
import com.main.android.tools.LogPrinter;
import com.main.base.AbsInitApplication;
import com.main.base.BaseActivity;

import java.util.HashMap;

public class TabBar implements ITabBar{

	/**
	 * 导航栏的类集合
	 * */
	HashMap<Integer,TabView> tabViews;
	
	/**
	 * Screen metrics of the owning activity; scaledDensity scales the badge text size and its
	 * offsets.
	 */
	DisplayMetrics mDisplayMetrics = null;
	
	BaseActivity context;
	
	public TabBar(BaseActivity context,HashMap<Integer,TabView> tabViews){
		
		this.tabViews = tabViews;
		
		this.context = context;
		
		mDisplayMetrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		
		for (TabView view : tabViews.values()) {
			// Tells the activity manager that each tab's class is a bottom page;
			// BaseActivity.onKeyDown later asks it isBottomActivity.
			ActivityManagerTool.getActivityManager().setBottomActivities(view.getActivity());
		}
	}
	
	@Override
	public void drawShopCarNum(int[] shopcarBgs,ImageView shopcarNumView,int productNum){
		
		// Draws only when a view and at least two non-zero drawable ids are given. Index 0 is the
		// background for counts below 100, and index 1 is for 100 and above. Otherwise it only
		// logs.
		if(shopcarNumView != null && shopcarBgs != null && shopcarBgs.length >= 2 && (shopcarBgs[0] != 0 && shopcarBgs[1] != 0)){
			
			Bitmap bitmapBg = null;
			if(productNum < 100){
				bitmapBg = ((BitmapDrawable)(context.getResources().getDrawable(shopcarBgs[0]))).getBitmap();
			}else if(productNum >= 100){
				bitmapBg = ((BitmapDrawable)(context.getResources().getDrawable(shopcarBgs[1]))).getBitmap();
			}
			 
			// Canvas needs a mutable bitmap, so the text goes onto a fresh ARGB copy of the
			// background's size.
			Bitmap newBitmap = Bitmap.createBitmap(bitmapBg.getWidth(), 
				bitmapBg.getHeight(), Bitmap.Config.ARGB_8888);  
			// Text start in pixels: 13*scaledDensity for 100 to 999, 9*scaledDensity for 10 to 99,
			// and 13*scaledDensity - 2 for all else, including single digits, 0 and 1000 or more.
			float x_flag = 0;
			if(productNum >=100 && productNum < 1000){
				x_flag = 13*mDisplayMetrics.scaledDensity;
			}else if(productNum >= 10 && productNum < 100){
				x_flag = 9*mDisplayMetrics.scaledDensity;
			}else{
				x_flag = 13*mDisplayMetrics.scaledDensity - 2;
			}
			
			Canvas canvas = new Canvas(newBitmap);  
	        
			canvas.drawBitmap(bitmapBg, 0, 0, null);  
			  
			Paint paint = new Paint();  
			  
			paint.setAntiAlias(true);  
			paint.setFakeBoldText(true);
			paint.setTextSize(12*mDisplayMetrics.scaledDensity);
			paint.setARGB(255, 255, 255, 255);
	
			// With scaledDensity 2, count 5 is drawn at x 27 (26 - 2 + 3), y 36. Count 42 is drawn
			// at x 18, y 36. Count 150 uses background 1 and is drawn at x 26, y 34.
			if(productNum  >0 && productNum < 10){
				canvas.drawText(productNum+"", x_flag+3, 18*mDisplayMetrics.scaledDensity, paint);
			}else if(productNum < 100 && productNum >= 10){
				canvas.drawText(productNum+"", x_flag, 18*mDisplayMetrics.scaledDensity, paint);
			}else{
				canvas.drawText(productNum+"", x_flag, 18*mDisplayMetrics.scaledDensity -2, paint);
			}

			shopcarNumView.setImageBitmap(newBitmap);
			
			// A count of 0 still builds the bitmap but hides the view.
			if(productNum == 0){
				shopcarNumView.setVisibility(View.GONE);
			}else{
				shopcarNumView.setVisibility(View.VISIBLE);
			}
		}else{
			LogPrinter.debugError("没有初始化购物车数量背景图,需调用ITabBarHelper接口类实现initShopCarNumBgs接口和initShopCarNumView接口");
		}
	}
	
	@Override
	public void OnClickListener() {
		
		for (final Integer modelId : tabViews.keySet()) {
			tabViews.get(modelId).getTabView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the tab of the page already shown does nothing.
					if(!(context.getClass().equals(tabViews.get(modelId).getActivity()))){
						AbsInitApplication.LIGHTMODELID = modelId;
						changeImageToNormal();
						tabViews.get(modelId).getTabView().setBackgroundResource(tabViews.get(modelId).getSelectedImage());
						
						Intent intent = new Intent();
						intent.setClass(context, tabViews.get(modelId).getActivity());
						// REORDER_TO_FRONT brings an existing instance of the target activity
						// forward instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						context.startActivity(intent);
						// An activity with mIsTop set stays alive. Other tab pages finish, so tab
						// switching does not grow the back stack.
						if(!context.mIsTop){
							context.finish();
						}
						
						//重置返回键计数
						AbsInitApplication.BackKeyCount = 0;
					}
				}
			});
		}
	}

	@Override
	public void onDrawBottomLightImage() {
		if(tabViews != null && tabViews.size() > 0){
			// If no tab matches this activity's class, LIGHTMODELID keeps whatever the last
			// activity or click left, which is 1000 at startup.
			for (Integer modelId : tabViews.keySet()) {
				if((context.getClass().equals(tabViews.get(modelId).getActivity()))){
					AbsInitApplication.LIGHTMODELID = modelId;
				}
			}

			// With a key absent from the map, such as the initial 1000, no tab background is
			// touched.
			if(tabViews.get(AbsInitApplication.LIGHTMODELID) != null){
				changeImageToNormal();
				tabViews.get(AbsInitApplication.LIGHTMODELID).getTabView().setBackgroundResource(tabViews.get(AbsInitApplication.LIGHTMODELID).getSelectedImage());
			}			
		}
	}
	
	/**
	 * Resets every tab to its normal image, so callers can then highlight exactly one tab.
	 */
	public void changeImageToNormal(){
		for (Integer modelId : tabViews.keySet()) {
			tabViews.get(modelId).getTabView().setBackgroundResource(tabViews.get(modelId).getNormalImage());
		}
	}
}

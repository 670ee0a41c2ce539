package com.ixletec.car;

import android.app.Application;
import android.content.Intent;

import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixletec.car.service.AssistService;

public class HomeApplication extends Application {

	private static HomeApplication myApplication;
	/**
	 * Once onCreate has run this is the application the system started; before that it returns a
	 * plain new instance that the system never attached, so it has no context of its own.
	 */
	public static HomeApplication getInstance() {
		if (myApplication == null) {
			myApplication = new HomeApplication();
		}
		return myApplication;
	}
	
	private boolean isUpdateVersion;
  
	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		//开启服务
		 Intent bootStartIntent = new Intent(this, AssistService.class);
		 // Runs once per process start, before any activity.
		 startService(bootStartIntent);
		// 创建默认的ImageLoader配置参数
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
		// The ImageLoader must be initialised before any screen asks it for images.
		EMChat.getInstance().init(this);
	}

	public boolean isUpdateVersion() {
		return isUpdateVersion;
	}

	public void setUpdateVersion(boolean isUpdateVersion) {
		this.isUpdateVersion = isUpdateVersion;
	}

}

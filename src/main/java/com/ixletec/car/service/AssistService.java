package com.ixletec.car.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台辅助服务: started with the app and kept running (restarted by the system if it is killed).
 */
public class AssistService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system recreate the service after it is killed, and the intent can
		// then be null.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

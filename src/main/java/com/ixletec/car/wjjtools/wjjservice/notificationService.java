/*
 * Background service that, once started, polls a notification URL on a timer thread and posts a
 * fixed system notification whenever the reply is non-empty. onStartCommand owns the Timer and
 * TimerTask fields, and each run calls HttpTool.doGet and then sendNotification. onDestroy cancels
 * the timer so that no run follows the end of the service.
 */
package com.ixletec.car.wjjtools.wjjservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.common.Constant;
import com.ixletec.car.wjjtools.tools.HttpTool;

import java.util.Timer;
import java.util.TimerTask;

public class notificationService extends Service {

	public final static String FILE_NAME = "share_data_today";
	private Timer timer;
	private TimerTask task;

	HttpTool httpTool = new HttpTool();
	private NotificationManager notificationManager;
	@SuppressWarnings("deprecation")
	private Notification notification;

	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Every start command cancels the previous timer and schedules a new one, so only one hourly
	 * check runs at a time.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		task = new TimerTask() {
			public void run() {
				try {
					// Each run waits ten seconds before the request, so the first check happens
					// about ten seconds after the service starts.
					Thread.sleep(10 * 1000);
					String result = httpTool.doGet(Constant.notificationUrl, "");
					  // Only an empty or whitespace reply suppresses the notification; otherwise
					  // the reply's content is ignored and the fixed title and text are shown.
					  if (result == null || "".equals(result.trim()))
					      {
					         return;
					      }
					    
					    
					    String Title = "微信关注示例车友会获取更多汽车资讯";
					    String Content ="又能获取知识，又能参与活动，快点参与吧！！";
					    sendNotification(Title,Content);
				} catch (Exception e) {
					// Catching here keeps a failed request or an interrupted sleep from escaping
					// run, which would end the Timer's thread and stop all later checks.
					e.printStackTrace();
				}
			}
		};
		// check once an hour
		timer.schedule(task, 0, 1000 * 60 * 60);
		return super.onStartCommand(intent, flags, startId);
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	public void onDestroy() {
		// 服务停止时不再检查
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	public void sendNotification(String Title, String Content) {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = Content;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(this.getApplicationContext(),
				HomeActivity.class);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, Title, Content, pi);
		// The fixed id 1 makes each new notification replace the previous one instead of stacking;
		// tapping it opens HomeActivity and FLAG_AUTO_CANCEL then removes it.
		notificationManager.notify(1, notification);
	}
	
	
}

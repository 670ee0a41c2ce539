/*
 * Downloads a file from the "url" extra in a foreground-style notification, whose custom
 * RemoteViews shows the "name" extra, a progress bar and a percentage. Work runs on a new Thread,
 * writing to CarResearch under external storage. Notification updates happen only when the
 * whole-number percent rises. When the copy ends, install runs on the main looper, cancels the
 * notification, opens the package installer and stops the service. A failure instead cancels the
 * notification, shows a toast and stops. Each start replaces the shared manager, builder and views
 * fields and reuses NOTIFY_ID.
 */
package com.ixletec.car.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixletec.car.R;
import com.main.android.tools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * @title : SoftwareService
 * @Description : 下载新版本(通知栏显示进度), 下载完成后交给系统安装
 * 
 */
public class SoftwareService extends Service {

	private static final int NOTIFY_ID = 100;
	private static final String CHANNEL_ID = "download";

	private NotificationManager manager;
	private Notification.Builder builder;
	private RemoteViews views;
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String name = intent.getStringExtra("name");
		final String url = intent.getStringExtra("url");
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Android 8.0 and later require a channel for the notification; creating one that already
		// exists leaves it in place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		views = new RemoteViews(getPackageName(), R.layout.activitiy_downloadsoftware);
		views.setTextViewText(R.id.softname, name);
		builder.setSmallIcon(R.drawable.ic_launcher).setTicker(name + " 下载中...").setOngoing(true).setContent(views);
		// Posts the notification at 0% before the download thread starts.
		showProgress(0);
		new Thread() {
			@Override
			public void run() {
				download(url);
			}
		}.start();
		// If the system kills the service, it is not restarted, and an unfinished download is
		// dropped.
		return START_NOT_STICKY;
	}

	private void showProgress(int progress) {
		views.setProgressBar(R.id.pbDownload, 100, progress, false);
		views.setTextViewText(R.id.tvProcess, progress + "%");
		// Reposting under the same id updates the existing notification instead of adding a new
		// one.
		manager.notify(NOTIFY_ID, builder.build());
	}

	private void download(String url) {
		try {
			File file = new File(Environment.getExternalStorageDirectory() + "/CarResearch/" + Tools.getFileNameFromURL(url));
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// This is -1 when the server sends no length; then the check below never passes and
			// the bar stays at 0%.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8 * 1024];
			int len, count = 0, progress = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				// 百分比变化时才刷新通知
				if (total > 0 && count * 100L / total > progress) {
					progress = (int) (count * 100L / total);
					showProgress(progress);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			// Runs only after the file is fully written and the streams are closed.
			install(file);
		} catch (Exception e) {
			e.printStackTrace();
			// Toast and stopSelf go through the main-looper handler because this code runs on the
			// download thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					manager.cancel(NOTIFY_ID);
					Toast.makeText(SoftwareService.this, "下载失败", Toast.LENGTH_SHORT).show();
					stopSelf();
				}
			});
		}
	}

	/**
	 * 下载完成: 取消进度通知, 打开安装界面
	 */
	private void install(final File file) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				manager.cancel(NOTIFY_ID);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// A Service has no task of its own, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				stopSelf();
			}
		});
	}
}

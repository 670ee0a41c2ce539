/*
 * Stand-in for the ShareSDK share service (can't be had here): a share target. A share is written
 * to the log and handed to the share target app (an ACTION_SEND intent); when the user is back in
 * the app, it is reported as complete to the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams params) {
		Log.i("ShareSDK", "share to " + name + ": title=" + params.title + ", text=" + params.text
				+ ", url=" + params.url + ", imageUrl=" + params.imageUrl);
		final Runnable complete = new Runnable() {
			@Override
			public void run() {
				listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
			}
		};
		if (ShareSDK.context == null) {
			new Handler(Looper.getMainLooper()).post(complete);
			return;
		}
		final Application app = (Application) ShareSDK.context;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				app.unregisterActivityLifecycleCallbacks(this);
				new Handler(Looper.getMainLooper()).post(complete);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, params.title);
		send.putExtra(Intent.EXTRA_TEXT, params.text + " " + params.url);
		send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShareSDK.context.startActivity(send);
	}

	public static class ShareParams {
		String title;
		String text;
		String url;
		String imageUrl;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}

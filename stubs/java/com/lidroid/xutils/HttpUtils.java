/*
 * Small replacement for xUtils 2 (the library can't be had here): sends a multipart POST through
 * HttpClient 4.0.3 and httpmime on a background thread, reporting to the callback on the main
 * thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public <T> void send(HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread() {
			@Override
			public void run() {
				try {
					// Always a POST: the method argument is ignored, whereas xUtils sends the
					// method it is given.
					HttpPost post = new HttpPost(url);
					for (Map.Entry<String, String> header : params.headers.entrySet()) {
						post.addHeader(header.getKey(), header.getValue());
					}
					MultipartEntity entity = new MultipartEntity();
					for (Map.Entry<String, File> file : params.files.entrySet()) {
						entity.addPart(file.getKey(), new FileBody(file.getValue()));
					}
					post.setEntity(entity);
					final long total = entity.getContentLength();
					HttpResponse response = new DefaultHttpClient().execute(post);
					final int status = response.getStatusLine().getStatusCode();
					final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
					handler.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							// Progress comes once, after the response, with current equal to
							// total; xUtils reports upload progress while sending.
							callBack.onLoading(total, total, true);
							if (status == 200) {
								callBack.onSuccess(new ResponseInfo<T>((T) body));
							} else {
								callBack.onFailure(new HttpException("HTTP " + status), body);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}

/*
 * Opens the URL from the Intent's "url" extra in a full-page WebView, and its WebViewClient loads
 * links clicked inside the page in that same WebView.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.main.base.BaseActivity;
import com.ixletec.car.R;

public class HttpActivity extends BaseActivity {

	WebView wv_httpUrl;

	@Override
	protected void process(Bundle savedInstanceState) {
		String url = getIntent().getStringExtra("url");
		wv_httpUrl.loadUrl(url);
		wv_httpUrl.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl tells the WebView that this navigation has already
				// been handled here.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void initPageView() {
		wv_httpUrl = (WebView) findViewById(R.id.wv_httpUrl);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_http;
	}

}

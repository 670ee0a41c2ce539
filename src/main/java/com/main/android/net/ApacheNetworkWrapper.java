/*
 * Sends one blocking HTTP GET or POST through Apache HttpClient and returns the response body as a
 * string, decompressing it with unGZIP when the response says gzip. Headers come from the
 * ConnectNetHelper, and response headers are handed back to it. Each request builds a new client
 * whose connect and socket timeouts are both REQUEST_TIMEOUT. The request and client are kept in
 * fields, so disconnect(), which HttpConnector can call from another thread, can abort the request
 * that is running.
 */
package com.main.android.net;

import android.app.Activity;

import com.main.android.tools.LogPrinter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;

public class ApacheNetworkWrapper extends AbstractNetworkWrapper {

	/**
	 * Hold the most recent request and client so disconnect() can abort them; each doHttpRequest
	 * call overwrites them.
	 */
	private HttpGet mHttpGet = null;
	private HttpPost mHttpPost = null;
	private DefaultHttpClient mHttpClient = null;

	// used for adding headers to the request
	Activity mActivity;
	/**
	 * Source of request headers and receiver of response headers; doHttpRequest calls it on every
	 * request.
	 */
	private ConnectNetHelper netHelper;

	public ApacheNetworkWrapper(int httpType) {
		super(httpType);
	}

	public ApacheNetworkWrapper(int httpType, Activity activity,
			ConnectNetHelper netHelper) {
		super(httpType);
		mActivity = activity;
		this.netHelper = netHelper;
	}

	@Override
	public String requestData(String urlStr, HashMap<String, String> params)
			throws IOException {
		String result = "";
		// Types 1 and 2 are used as given; any other value falls back to POST, so a wrapper built
		// with 0 still posts.
		switch (mHttpType) {
		case HTTP_TYPE_GET:
		case HTTP_TYPE_POST:
			result = doHttpRequest(mHttpType, urlStr, params);
			break;

		default:
			result = doHttpRequest(HTTP_TYPE_POST, urlStr, params);
			break;
		}
		return result;
	}

	/**
	 * If no request has run yet, mHttpClient is null, and the resulting exception is caught and
	 * only logged, as is any abort failure.
	 */
	@Override
	public void disconnect() {

		try {
			if (mHttpGet != null && !mHttpGet.isAborted()) {
				mHttpGet.abort();
			}

			if (mHttpPost != null && !mHttpPost.isAborted()) {
				mHttpPost.abort();
			}
			mHttpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			LogPrinter
					.debugError("Error -- > ApacheNetworkWrapper.disconnect : e = "
							+ e.toString());
		}
	}

	private String doHttpRequest(int httpType, String urlStr,
			HashMap<String, String> params) throws IOException {
		String result = null;
		if (httpType == AbstractNetworkWrapper.HTTP_TYPE_GET) {
			// Example: params {a=1, b=x y} gives "a=1&b=x+y" after the trailing '&' is removed, in
			// HashMap iteration order; an empty map leaves just urlStr followed by "?".
			String temp_urlStr;
			if (params != null) {
				StringBuffer paramsStr = new StringBuffer();
				// Keys are trimmed, but the value is looked up with the trimmed key, so a key with
				// spaces gets null. Values are URL-encoded as UTF-8; keys are not.
				for (String key : params.keySet()) {
					key = key.trim();
					paramsStr
							.append(key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")
									+ "&");
				}
				if (paramsStr.length() != 0)
					paramsStr.deleteCharAt(paramsStr.length() - 1);
				temp_urlStr = urlStr + "?" + paramsStr.toString().trim();
			} else {
				temp_urlStr = urlStr;
			}
			LogPrinter.debugError("get url = " + temp_urlStr);
			mHttpGet = new HttpGet(temp_urlStr);

			setHttpHeaders(mHttpGet, netHelper.getHeader());

			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, REQUEST_TIMEOUT);

			mHttpClient = new DefaultHttpClient(httpParams);
			HttpResponse httpResponse = mHttpClient.execute(mHttpGet);


			// For GET, response headers reach the helper before the status check, so they are
			// stored even on a non-200 reply.
			Header[] headers = httpResponse.getAllHeaders();
			netHelper.setResponseHeader(headers);

			LogPrinter.debugError(httpResponse.getStatusLine().getStatusCode()
					+ "");
			// Any status other than 200 throws a bare IOException, which DataRequestTask maps to
			// ERROR_CODE_IO.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");
				StringBuffer s = new StringBuffer();
				// The match is an exact, case-sensitive "gzip"; anything else is read as plain
				// UTF-8 text.
				if (contentEncoding != null
						&& contentEncoding.getValue().equals("gzip")) {
					s.append(unGZIP(httpEntity.getContent()));
				} else {
					InputStream instream = httpEntity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(instream, "UTF-8"));
					String line = "";
					// readLine strips line terminators, so the lines are joined with no newline
					// between them.
					while ((line = reader.readLine()) != null) {
						s.append(line);
					}
				}
				result = s.toString();

			} else {
				throw new IOException();
			}

		} else if (httpType == AbstractNetworkWrapper.HTTP_TYPE_POST) {
			LogPrinter.debugError("post url = " + urlStr);
			mHttpPost = new HttpPost(urlStr);
			setHttpHeaders(mHttpPost, netHelper.getHeader());
			if (params != null) {
				ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				// Used only for the log line; the request body is the UTF-8 form entity built from
				// paramsList.
				StringBuffer stringParams = new StringBuffer();
				stringParams.append("?");

				for (String key : params.keySet()) {
					paramsList.add(new BasicNameValuePair(key, params.get(key)));
					stringParams.append(key + "=" + params.get(key) + "&");
				}
				LogPrinter.debugError("params = " + stringParams.toString());
				mHttpPost
						.setEntity(new UrlEncodedFormEntity(paramsList, "UTF-8"));
			}

			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, REQUEST_TIMEOUT);

			mHttpClient = new DefaultHttpClient(httpParams);
			HttpResponse httpResponse = mHttpClient.execute(mHttpPost);

			// For POST, response headers reach the helper only when the status is 200.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				Header[] headers = httpResponse.getAllHeaders();
				netHelper.setResponseHeader(headers);

				Header contentEncoding = httpResponse
						.getFirstHeader("Content-Encoding");
				StringBuffer s = new StringBuffer();
				HttpEntity httpEntity = httpResponse.getEntity();
				if (contentEncoding != null
						&& contentEncoding.getValue().equals("gzip")) {
					s.append(unGZIP(httpEntity.getContent()));
				} else {
					InputStream instream = httpEntity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(instream, "UTF-8"));
					String line = "";
					while ((line = reader.readLine()) != null) {
						s.append(line);
					}
				}

				result = s.toString();
			} else {
				throw new IOException();
			}

		}

		return result;
	}

	private void setHttpHeaders(AbstractHttpMessage httpRequest,
			Map<String, String> headers) {
		// Keys are trimmed before the lookup, like the GET parameters. setHeader replaces any
		// earlier header of the same name, and accept-encoding is added after the helper's
		// headers.
		for (String key : headers.keySet()) {
			key = key.trim();
			String value = headers.get(key);
			httpRequest.setHeader(key, value);
		}
		httpRequest.addHeader("accept-encoding", "gzip, deflate");
	}

	public String unGZIP(InputStream inputStream) {
		String resultString = "";
		// The buffer grows past 4 KiB as needed. Bytes are decoded to UTF-8 only once the whole
		// stream is read, so a multibyte character split across two 4 KiB reads is still decoded
		// correctly.
		ByteArrayBuffer baf = new ByteArrayBuffer(4 * 1024);
		// 压缩的数据
		try {
			GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
			byte[] tmp = new byte[4 * 1024];
			int l;
			while ((l = gzipInputStream.read(tmp)) != -1) {
				baf.append(tmp, 0, l);
			}
			resultString = new String(baf.toByteArray(), "utf-8");

			return resultString;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultString;
	}
}

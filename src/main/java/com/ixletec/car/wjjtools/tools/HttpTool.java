/*
 * Blocking HTTP helpers on the Apache client: post sends a UTF-8 form and doGet appends a raw
 * string to the URL. Both go through execute, which rejects any status other than 200 and reads
 * the body as text.
 */
package com.ixletec.car.wjjtools.tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpTool {

    /**
     * 表单POST (UTF-8), 返回响应内容; 失败返回 ""
     */
    public String post(String url, HashMap<String, String> map) {
        try {
            HttpPost post = new HttpPost(url);
            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
            // Each map entry becomes one form field, in the HashMap's iteration order.
            for (String key : map.keySet()) {
                list.add(new BasicNameValuePair(key, map.get(key)));
            }
            post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            return execute(post);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * GET url (params 不为空时接在后面), 返回响应内容
     */
    public String doGet(String url, String params) throws Exception {
        if (params != null && !"".equals(params)) {
            // Params are appended with no separator, so url must already end where params start,
            // for example "...?inData=".
            url = url + params;
        }
        return execute(new HttpGet(url));
    }

    private String execute(HttpUriRequest request) throws IOException {
        // A new client is created per request; UTF-8 is used only when the response names no
        // charset.
        HttpResponse response = new DefaultHttpClient().execute(request);
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
        }
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}

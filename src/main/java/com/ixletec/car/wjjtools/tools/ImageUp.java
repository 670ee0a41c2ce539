/*
 * Uploads a list of images on its own thread, one request each, and returns the collected server
 * addresses to the activity that started it. The constructor decides the source: the FatieActivity
 * form takes content or file URIs and turns them into files first, while the PostDetailActivity
 * form takes file paths. Failed uploads are logged and skipped, so the result keeps the order of
 * the successful ones and may be shorter than the input, or even empty.
 */
package com.ixletec.car.wjjtools.tools;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.ixletec.car.common.Constant;
import com.ixletec.car.ui.activity.FatieActivity;
import com.ixletec.car.ui.activity.PostDetailActivity;
import com.main.android.tools.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 上传帖子/评论的图片, 逐张上传到 Constant.post_image_up, 完成后在UI线程把图片地址交给页面.
 * 上传失败的图片不计入结果.
 */
public class ImageUp extends Thread {

    private ArrayList<Uri> uriList;
    private ArrayList<String> pathList;
    private FatieActivity fatieActivity;
    private PostDetailActivity postDetailActivity;

    public ImageUp(ArrayList<Uri> uriList, FatieActivity activity) {
        this.uriList = uriList;
        this.fatieActivity = activity;
    }

    public ImageUp(ArrayList<String> pathList, PostDetailActivity activity, int type) {
        this.pathList = pathList;
        this.postDetailActivity = activity;
    }

    @Override
    public void run() {
        final ArrayList<String> urls = new ArrayList<String>();
        // Only one activity field is set, by whichever constructor ran, so this check picks the
        // branch.
        if (fatieActivity != null) {
            for (Uri uri : uriList) {
                try {
                    urls.add(upload(Constant.post_image_up, toFile(fatieActivity, uri)));
                } catch (Exception e) {
                    Log.e("ImageUp", "上传失败: " + uri, e);
                }
            }
            // Posted so the activity's callback runs on the UI thread; urls is final so the
            // Runnable can read it.
            fatieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fatieActivity.uploadSuccess(urls);
                }
            });
        } else {
            for (String path : pathList) {
                try {
                    urls.add(upload(Constant.post_image_up, new File(path)));
                } catch (Exception e) {
                    Log.e("ImageUp", "上传失败: " + path, e);
                }
            }
            postDetailActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postDetailActivity.uploadSuccess(urls);
                }
            });
        }
    }

    /**
     * 相册返回的 content:// 图片先复制到缓存目录
     */
    private static File toFile(Activity activity, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Anything other than a file URI is read through the ContentResolver and copied into the
        // cache folder, named after the URI's last path segment.
        File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
        FileUtil.saveStreamAsFile(activity.getContentResolver().openInputStream(uri), file);
        return file;
    }

    /**
     * multipart/form-data POST, 文件字段名 Filedata; 服务器返回图片地址
     */
    static String upload(String url, File file) throws IOException {
        HttpPost post = new HttpPost(url);
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("Filedata", new FileBody(file));
        post.setEntity(entity);
        HttpResponse response = new DefaultHttpClient().execute(post);
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
        }
        return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
    }
}

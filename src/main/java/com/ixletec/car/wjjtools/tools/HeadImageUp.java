/*
 * A thread that sends the chosen image file through ImageUp.upload and hands the returned address
 * to the fragment.
 */
package com.ixletec.car.wjjtools.tools;

import android.util.Log;

import com.ixletec.car.common.Constant;
import com.ixletec.car.ui.fragment.WdFragment;

import java.io.File;

/**
 * 上传头像到 Constant.HeadPortImgUp, 在本线程回调 WdFragment.uploadSuccess (失败时传 "")
 */
public class HeadImageUp extends Thread {

    private String path;
    private WdFragment fragment;

    public HeadImageUp(String path, WdFragment fragment) {
        this.path = path;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String url = "";
        try {
            url = ImageUp.upload(Constant.HeadPortImgUp, new File(path));
        } catch (Exception e) {
            Log.e("HeadImageUp", "头像上传失败", e);
        }
        // Runs whether or not the upload succeeded, on this worker thread rather than the UI
        // thread.
        fragment.uploadSuccess(url);
    }
}

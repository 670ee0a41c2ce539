/*
 * Starts the system camera, gallery or crop screen for a result, with request codes 1, 2 and 3
 * telling the outcomes apart. getPic asks the user to choose camera or gallery. startPhotoZoom
 * asks for a square crop written to a given Uri. Each overload without a Fragment passes null, and
 * start then sends the request through the Activity. Results arrive in onActivityResult of
 * whichever component started the request.
 */
package com.ixletec.car.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 
 * @title : CameraUtils
 * @Description : 拍照/相册选图, 系统裁剪
 * 
 */
public class CameraUtils {

	/** 相册 */
	private static final int CHOOSE_PICTURE = 1;
	/** 拍照, 照片存到 Constant.TMP_OUTPUT_JPG */
	private static final int TAKE_PICTURE = 2;
	/** 裁剪 */
	private static final int CROP_PICTURE = 3;

	public static void getPic(Activity activity) {
		getPic(activity, null);
	}

	/**
	 * 选择拍照或相册; fragment不为空时由fragment接收结果
	 */
	public static void getPic(final Activity activity, final Fragment fragment) {
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						File file = new File(Constant.TMP_OUTPUT_JPG);
						// Creates the output folder first so the camera app has a place to write
						// the file.
						file.getParentFile().mkdirs();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// With EXTRA_OUTPUT set, the camera writes the full photo to this file
						// instead of returning it in the result intent.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						start(activity, fragment, intent, TAKE_PICTURE);
					}
				}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						start(activity, fragment, intent, CHOOSE_PICTURE);
					}
				}).show();
	}

	public static void startPhotoZoom(Activity activity, Uri uri, int width, int height, Uri out) {
		startPhotoZoom(activity, null, uri, width, height, out);
	}

	/**
	 * 调用系统裁剪, 裁剪结果写入out
	 */
	public static void startPhotoZoom(Activity activity, Fragment fragment, Uri uri, int width, int height, Uri out) {
		// Extras ask for a 1:1 crop scaled to width x height, saved as PNG to out. return-data
		// false keeps the bitmap out of the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		start(activity, fragment, intent, CROP_PICTURE);
	}

	/**
	 * A non-null fragment takes the request so that the result reaches that fragment rather than
	 * the activity.
	 */
	private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}

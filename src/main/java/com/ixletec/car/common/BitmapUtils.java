/*
 * Bitmap helpers behind a lazily created shared instance that holds no state. drawPoint draws a
 * row of indicator dots, and ImageCrop cuts the centre square out of a bitmap.
 */
package com.ixletec.car.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * 
 * @title : BitmapUtils
 * @Description : 图片工具类: 广告条指示点, 图片裁剪
 * 
 */
public class BitmapUtils {

	private static BitmapUtils instance;

	public static BitmapUtils getInstance() {
		// The instance is created on the first call and the same one is returned afterwards.
		if (instance == null) {
			instance = new BitmapUtils();
		}
		return instance;
	}

	/**
	 * 画一排指示点: count个点, 第current个用选中图片, 点的大小为size, 点与点之间隔一个点的距离
	 */
	public Bitmap drawPoint(int count, int current, Context context, int normalRes, int selectedRes, int size) {
		Bitmap normal = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(context.getResources(), normalRes), size, size, true);
		Bitmap selected = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(context.getResources(), selectedRes), size, size, true);
		// count dots with a one-dot gap between each pair need 2*count-1 slots, for example count
		// 3 and size 10 give a 50-pixel-wide bitmap. A count of 0 gives a negative width, which
		// createBitmap rejects.
		Bitmap bitmap = Bitmap.createBitmap(size * (2 * count - 1), size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < count; i++) {
			// Dots sit at x = 0, 2*size, 4*size and so on. If current is outside 0..count-1, every
			// dot is drawn normal.
			canvas.drawBitmap(i == current ? selected : normal, i * 2 * size, 0, null);
		}
		return bitmap;
	}

	/**
	 * 从中间裁剪出正方形; 已是正方形时返回原图
	 */
	public Bitmap ImageCrop(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w == h) {
			return bitmap;
		}
		int side = Math.min(w, h);
		// The offsets centre the square, for example 300x200 gives side 200 at x offset 50 and y
		// offset 0.
		return Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
	}
}

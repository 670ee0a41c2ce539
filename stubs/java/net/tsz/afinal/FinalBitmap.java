/*
 * Small replacement for afinal's FinalBitmap (the library can't be had here): hands image loading
 * on to Universal Image Loader, which HomeApplication initialises.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {

	private static final FinalBitmap instance = new FinalBitmap();

	public static FinalBitmap create(Context context) {
		return instance;
	}

	public void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}

/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent. process
 * reorders the "list" extra into imgs and adds one ImageView per URL to the ViewFlipper, with each
 * image loaded through ImageLoader. It then steps back to the child for the "position" extra. Each
 * horizontal fling in onFling moves one image and keeps currentPosition in step with the flipper,
 * never wrapping past either end.
 */
package com.ixletec.car.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.main.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixletec.car.R;

import java.util.ArrayList;

public class FullImageActivity extends BaseActivity implements OnGestureListener {

	private ViewFlipper viewFlipper;
	private GestureDetector gestureDetector;
	private String[] imgs;
	/**
	 * Failed loads show ic_error, and loaded images are cached in memory and on disk; RGB_565
	 * stores two bytes per pixel with no alpha, half of what ARGB_8888 uses.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private ArrayList<String> list;
	/**
	 * Index, in the original list, of the image on screen; only process and onFling change it.
	 */
	int currentPosition = 0;

	@Override
	protected void process(Bundle savedInstanceState) {
		currentPosition = getIntent().getIntExtra("position", 0);
		 list = getIntent().getStringArrayListExtra("list");
		// Keeps list[0] first and reverses the rest, so four URLs give imgs [l0, l3, l2, l1] and
		// stepping backwards from child 0 visits the list in its own order. The list must hold at
		// least one element, because list.get(0) is read without a check.
		imgs = new String[list.size()];
		imgs[0] = list.get(0);
		if (list.size() > 1) {
			for (int i = list.size() - 1; i > 0; i--) {
				imgs[list.size() - i] = list.get(i);
			}
		}

		for (int i = 0; i < imgs.length; i++) {
			ImageView imagview = new ImageView(this);
			ImageLoader.getInstance().displayImage(imgs[i], imagview, options);
			viewFlipper.addView(imagview, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		gestureDetector = new GestureDetector(this);
		// With position 2 and four images, two showPrevious calls go from child 0 to child 3 (l1)
		// and then to child 2 (l2), landing on list[2].
		if (currentPosition > 0) {
			for (int i = 0; i < currentPosition; i++) {
				viewFlipper.showPrevious();//左右颠倒，故用showPrevious
			}
		}
	}

	@Override
	protected void initPageView() {
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_full_image;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		// A fling that ends more than 120 pixels to the right goes back one image, using showNext
		// because imgs is reversed; one that ends more than 120 pixels to the left goes forward.
		// Shorter flings change nothing but are still reported as handled.
		if (e2.getX() - e1.getX() > 120) {
			if (currentPosition > 0) {
				Animation rInAnim = AnimationUtils.loadAnimation(this,
						R.anim.anim_up_in);
				Animation rOutAnim = AnimationUtils.loadAnimation(this,
						R.anim.anim_up_out);
				viewFlipper.setInAnimation(rInAnim);
				viewFlipper.setOutAnimation(rOutAnim);
				viewFlipper.showNext();

				currentPosition--;
			}
		} else if (e2.getX() - e1.getX() < -120) {
			// Stops at the last list element so the flipper never wraps from the end back to
			// list[0].
			if (currentPosition < imgs.length - 1) {
				Animation lInAnim = AnimationUtils.loadAnimation(this,
						R.anim.anim_down_in);
				Animation lOutAnim = AnimationUtils.loadAnimation(this,
						R.anim.anim_down_out);
				viewFlipper.setInAnimation(lInAnim);
				viewFlipper.setOutAnimation(lOutAnim);
				viewFlipper.showPrevious();

				currentPosition++;
			}
		}
		return true;
	}
}

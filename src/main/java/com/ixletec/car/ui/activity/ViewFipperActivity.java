/*
 * Plays a swipeable welcome carousel, then leads to the login screen. onCreate adds one
 * full-screen image per entry in imgs to a ViewFlipper. It also wires both the start button and
 * the skip label to open LoginActivity and finish. Touches go to a GestureDetector whose onFling
 * moves the flipper and tracks currentPosition, showing the start button only on the last image.
 * The back key asks for confirmation before closing.
 */
package com.ixletec.car.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixletec.car.R;

public class ViewFipperActivity extends Activity implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;
	private ViewFlipper viewFlipper;
	Button startBtn;
	private Activity mActivity;
	/**
	 * Children are added in this order, but a left swipe calls showPrevious, so from child 0 the
	 * flipper wraps to the last child. The images therefore appear as welcome_01, 02, 03, 04, 05.
	 */
	private int[] imgs = new int[] { R.drawable.welcome_01, R.drawable.welcome_05, R.drawable.welcome_04, R.drawable.welcome_03, R.drawable.welcome_02 };
	/**
	 * Counts left swipes taken, from 0 to imgs.length - 1 (4 with five images); onFling keeps it
	 * in that range.
	 */
	int currentPosition = 0;
	TextView tv_tg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpaper);
		mActivity = this;
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		startBtn = (Button) findViewById(R.id.startBtn);
		// Hidden until currentPosition reaches the last index.
		startBtn.setVisibility(View.GONE);
		tv_tg = (TextView) findViewById(R.id.tv_tg);
		for (int i = 0; i < imgs.length; i++) {
			ImageView imagview = new ImageView(this);
			imagview.setImageResource(imgs[i]);
			imagview.setScaleType(ImageView.ScaleType.FIT_XY);
			viewFlipper.addView(imagview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		gestureDetector = new GestureDetector(this);
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ViewFipperActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		tv_tg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ViewFipperActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	public View addImageByID(int id) {
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(id);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumes reach here, and they all feed the detector.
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
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward drag of more than 120 pixels steps back one image, unless already at the
		// first. The start button is then hidden and the skip label shown again.
		if (e2.getX() - e1.getX() > 120 && currentPosition > 0) { // 向右的手势
			Animation rInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_up_in);
			Animation rOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_up_out);

			viewFlipper.setInAnimation(rInAnim);
			viewFlipper.setOutAnimation(rOutAnim);
			viewFlipper.showNext();
			currentPosition--;
			if (currentPosition < imgs.length - 1) {
				startBtn.setVisibility(View.GONE);
				tv_tg.setVisibility(View.VISIBLE);
			}

		} else if (e2.getX() - e1.getX() < -120 && currentPosition < imgs.length - 1) { // 向左的手势
			// Reached on a leftward drag of more than 120 pixels when not yet at the last image.
			// For example, x going from 400 to 250 gives -150.
			Animation lInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_down_in);
			Animation lOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.anim_down_out);

			viewFlipper.setInAnimation(lInAnim);
			viewFlipper.setOutAnimation(lOutAnim);
			viewFlipper.showPrevious();
			currentPosition++;
			// Arriving at the last image swaps the skip label for the start button.
			if (currentPosition == imgs.length - 1) {
				startBtn.setVisibility(View.VISIBLE);
				tv_tg.setVisibility(View.GONE);
			}
		}
		// Reports every fling as handled, including ones too short or at either end, which change
		// nothing.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key opens a confirm dialog: Exit finishes the activity and Cancel only
			// closes the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("确定要退出吗？");
			dialog.setTitle("提示");
			dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}

			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}

			});
			dialog.show();
			// 已由对话框处理，不再交给系统关闭页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}

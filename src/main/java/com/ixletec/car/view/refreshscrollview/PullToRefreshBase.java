/*
 * A vertical LinearLayout: the first child is a header that starts at zero height, and the second
 * fills the rest with the view the subclass creates. onInterceptTouchEvent takes over a downward
 * drag that starts with the child scrolled to the top. onTouchEvent then sizes the header from the
 * drag and lets the header switch its hint. On release it either holds the header open and calls
 * the listener, or collapses it. Both handlers share the header's state: while it is REFRESHING,
 * drags are ignored until onPullDownRefreshComplete resets it.
 */
package com.ixletec.car.view.refreshscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器: 头部(提示文字 + 最后更新时间)在可刷新控件之上, 平时高度为0;
 * 在顶部向下拉时头部跟着拉开, 拉过头部高度后松开即开始刷新(onPullDownToRefresh),
 * 刷新完成后调用 onPullDownRefreshComplete() 收起头部
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** 拉动阻尼: 手指移动距离 / 头部拉开距离 */
	private static final float OFFSET_RADIO = 2.0f;

	private T mRefreshableView;
	private HeaderLayout mHeaderLayout;
	private OnRefreshListener<T> mRefreshListener;
	private float mDownY;
	private int mTouchSlop;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new HeaderLayout(context);
		// This is called from the constructor, so a subclass override runs before the subclass's
		// own fields are set, and it always gets null attrs.
		mRefreshableView = createRefreshableView(context, null);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 创建可以刷新的控件
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.mTimeText.setText("最后更新：" + label);
	}

	/**
	 * 刷新完成, 收起头部
	 */
	public void onPullDownRefreshComplete() {
		mHeaderLayout.setState(ILoadingLayout.State.RESET);
		setHeaderHeight(0);
	}

	/** 可刷新控件已滚到顶部 */
	private boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 在顶部向下拉时由这里接管
			return ev.getY() - mDownY > mTouchSlop && isReadyForPullDown()
					&& mHeaderLayout.getState() != ILoadingLayout.State.REFRESHING;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mHeaderLayout.getState() != ILoadingLayout.State.REFRESHING) {
				// The header opens by half the finger travel and never goes negative. At density 2
				// the 120px header is fully open after 240px of travel, where onPull gets 1.0 and
				// the hint switches to release.
				int height = (int) Math.max(0, (ev.getY() - mDownY) / OFFSET_RADIO);
				setHeaderHeight(height);
				mHeaderLayout.onPull((float) height / mHeaderLayout.getContentSize());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Letting go at or past full height starts the refresh with the header held at full
			// height. A shorter pull collapses the header, and a release during a refresh leaves
			// it open.
			if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
				mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
				setHeaderHeight(mHeaderLayout.getContentSize());
				if (mRefreshListener != null) {
					mRefreshListener.onPullDownToRefresh(this);
				}
			} else if (mHeaderLayout.getState() != ILoadingLayout.State.REFRESHING) {
				onPullDownRefreshComplete();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) mHeaderLayout.getLayoutParams();
		params.height = height;
		mHeaderLayout.setLayoutParams(params);
	}

	/**
	 * 下拉头部: 状态提示和最后更新时间
	 */
	private static class HeaderLayout extends LinearLayout implements ILoadingLayout {
		private State mState = State.NONE;
		private TextView mHintText;
		private TextView mTimeText;

		HeaderLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			mHintText = new TextView(context);
			mHintText.setText("下拉可以刷新");
			mTimeText = new TextView(context);
			mTimeText.setTextSize(12);
			addView(mHintText);
			addView(mTimeText);
		}

		@Override
		public State getState() {
			return mState;
		}

		@Override
		public void setState(State state) {
			mState = state;
			switch (state) {
			case RELEASE_TO_REFRESH:
				mHintText.setText("松开后刷新");
				break;
			case REFRESHING:
				mHintText.setText("正在刷新...");
				break;
			default:
				mHintText.setText("下拉可以刷新");
				break;
			}
		}

		/** 头部完全拉开的高度: 60dp */
		@Override
		public int getContentSize() {
			return (int) (60 * getResources().getDisplayMetrics().density);
		}

		@Override
		public void onPull(float scale) {
			// setState is called only on a change, so moving the finger does not reset the text on
			// every event.
			State state = scale >= 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			if (state != mState) {
				setState(state);
			}
		}
	}
}

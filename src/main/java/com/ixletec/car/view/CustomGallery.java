/*
 * A paging gallery that keeps three overlapping LinearLayout slots filled from an Adapter and
 * wraps around at both ends of the data. Touches go through a GestureDetector: a drag shifts all
 * slots by a speed-capped offset, a fling or a release past the snap border turns the page, and a
 * short tap reports a click. processGesture moves position and viewNumber together, refills the
 * slot that left the screen and starts ScrollAnimation to glide the slots to rest. A background
 * thread counts seconds and posts to a Handler that advances the page while auto move is on.
 */
package com.ixletec.car.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Timer;

/**
 * 自定义Gallery控件（实现无限滚动+手势等效果）
 *
 */
@SuppressLint("HandlerLeak")
public class CustomGallery extends FrameLayout {
	private Context context;

	// 配置项
	private int MIN_MOVE = 30;
	private int width = 0;// 控件宽度
	private int length = 0;// 数据项的最大索引
	private int direction = 0;// 滚动方向
	public int directionForScrollView = 1;
	public boolean isTouch = false;// 用户是否在触摸
	private boolean isDragging = false;// 是否在拖动中
	private float snapBorderRatio = 0.5f;// 用户按下时候的边距占比（超过这个比例后释放按键将会执行翻页）
	private int paddingWidth = 5;// 列表项之前的间距
	private long scrollTimeamp = 0;// 记录滚动过程的时间戳
	private float curretnOffset = 0;// 记录当前滚动位置
	private int animationDuration = 500;// 翻页动画的时长（设为0翻页将立即显示）
	private int position = 0;// 当前正在显示数据项的位置
	private int viewNumber = 0;// 当前正在显示数据项的视图编号
	private float xPre = 0, yPre = 0;

	// 对象
	private Adapter adapter;// Adapter
	private GestureDetector galleryGestureDetector;// 手势识别器（识别用户触摸类型）
	private SingleView[] singleView;// 数据项视图列表
	private ScrollAnimation scrollAnimation;// 数据项滚动动画对象
	private Interpolator interpolator;// 翻页动画函数对象


	ItemChange ic;// 数据项改变的事件处理对象

	OnItemClick itemClick;// 数据项被点击的事件处理对象
	
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		startAutoTask();

		this.context = context;
		// 窗口管理器
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);

		// MIN_MOVE goes from scaled units to pixels; at a scaledDensity of 2.0 the 30 becomes 60
		// px, the threshold for both taps and swipes.
		this.MIN_MOVE = (int) (MIN_MOVE * mDisplayMetrics.scaledDensity);

		// 初始化数据项视图列表
		this.singleView = new SingleView[3];
		this.singleView[0] = new SingleView(0, this);
		this.singleView[1] = new SingleView(1, this);
		this.singleView[2] = new SingleView(2, this);

		// 初始化手识识别器和动画对象
		this.galleryGestureDetector = new GestureDetector(
				new GalleryGestureDetector());
		this.scrollAnimation = new ScrollAnimation();

		this.interpolator = AnimationUtils.loadInterpolator(context,
				android.R.anim.decelerate_interpolator);
	}
	
	boolean isAutoMove = false;
	
	public void setAutoMove(boolean _isAutoMove){
		this.isAutoMove = _isAutoMove;
	}
	
	
	int distanceTime = 5;
	public void setAutoDistanceTime(int sec){
		this.distanceTime = sec;
	}

	// 自动滚动计数：每秒加1，达到distanceTime的倍数且用户未触摸时移动到下一项
	int count = 0;
	
	public boolean isContinue = true;
	
	/**
	 * The Handler belongs to the thread that builds the view, so moveNext runs there while the
	 * timer thread only sends an empty message; a touch in progress when the message arrives skips
	 * the page turn.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(!isTouch){
				moveNext();
			}
		}
	};
	Thread thread;
	Timer timer;

	public void startAutoTask() {
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Loops once a second until isContinue is false, and turns pages only while auto move
				// is on; count is reset to 0 on every touch release so a full interval passes after
				// the user lets go.
				while (isContinue) {
					try {
						Thread.sleep(1000);
						count++;
						// With distanceTime 5, pages turn when count reaches 5, 10, 15 and so on,
						// as long as nobody touches the view.
						if (isAutoMove && count % distanceTime == 0 && !isTouch) {
							handler.sendEmptyMessage(0);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});

		thread.start();
	}

	/**
	 * 计算上一个item的position
	 * 
	 * @param position
	 * @return
	 */
	private int getPrevPosition(int position) {
		int prevPosition = position - 1;
		// The position wraps to the last index; with 4 items (length 3), 0 goes to 3.
		if (prevPosition < 0)
			prevPosition = this.length;
		return prevPosition;
	}

	/**
	 * 计算下一个item的position
	 * 
	 * @param position
	 * @return
	 */
	private int getNextPosition(int position) {
		int nextPosition = position + 1;
		// With length 3, position 3 wraps to 0.
		if (nextPosition > this.length)
			nextPosition = 0;
		return nextPosition;
	}

	/**
	 * 计算前一个item的视图编号
	 * 
	 * @param relativeViewNumber
	 * @return
	 */
	private int getPrevViewNumber(int relativeViewNumber) {
		// Slot numbers cycle 0, 1, 2, so the slot before 0 is 2 and the slot after 2 is 0.
		return relativeViewNumber == 0 ? 2 : relativeViewNumber - 1;
	}

	/**
	 * 计算下一个item的视图编号
	 * 
	 * @param relativeViewNumber
	 * @return
	 */
	private int getNextViewNumber(int relativeViewNumber) {
		return relativeViewNumber == 2 ? 0 : relativeViewNumber + 1;
	}

	/**
	 * 获取指定的视图的偏移值
	 * 
	 * @param viewNumber
	 *            当前视图编号
	 * @param relativeViewNumber
	 *            相对当前视图编号
	 * @return
	 */
	public int getViewOffset(int viewNumber, int relativeViewNumber) {
		// A slot is scrolled by +(width+padding) if it comes before the reference slot, which
		// draws it to the left, and by the negative of that if it comes after, which draws it to
		// the right; the reference slot itself gets 0. With width 480 the values are 485, -485 and
		// 0.
		int offsetWidth = this.width + this.paddingWidth;
		if (viewNumber == getPrevViewNumber(relativeViewNumber))
			return offsetWidth;
		else if (viewNumber == getNextViewNumber(relativeViewNumber))
			return -1 * offsetWidth;
		return 0;
	}

	/**
	 * 向上翻页，切换操作
	 */
	public void movePrevious() {
		// direction is 1 for previous, -1 for next and 0 for settling back onto the current slot.
		this.direction = 1;
		this.processGesture();

	}

	/**
	 * 向下翻页 ，切换操作
	 */
	public void moveNext() {
		this.direction = -1;
		this.processGesture();

	}

	/**
	 * 处理gesture事件
	 */
	private void processGesture() {

		try {
			int newViewNumber = viewNumber;
			int reloadViewNumber = 0;
			int reloadPosition = 0;

			// Clearing both flags lets ScrollAnimation.getTransformation keep running.
			this.isTouch = false;
			this.isDragging = false;

			// 上一项
			if (direction > 0) {
				newViewNumber = getPrevViewNumber(viewNumber);
				position = getPrevPosition(position);
				// Going back from viewNumber 0 and position 0 with length 3 makes slot 2 current
				// at position 3 and reloads slot 1 with position 2.
				reloadViewNumber = getNextViewNumber(viewNumber);
				reloadPosition = getPrevPosition(position);

			}
			// 下一项
			if (direction < 0) {
				newViewNumber = getNextViewNumber(viewNumber);
				position = getNextPosition(position);
				// Going forward from viewNumber 0 and position 3 with length 3 makes slot 1
				// current at position 0 and reloads slot 2 with position 1.
				reloadViewNumber = getPrevViewNumber(viewNumber);
				reloadPosition = getNextPosition(position);

			}

			// Fires even when direction is 0, reporting the unchanged position; the pages turn with
			// or without a listener.
			if (this.ic != null)
				this.ic.change(position);
			// 按照新的显示项更新视图列表
			if (newViewNumber != viewNumber) {
				// When direction is 0 no slot is reloaded, and the animation only carries the
				// slots back to rest.
				viewNumber = newViewNumber;
				singleView[reloadViewNumber].recycleView(reloadPosition);

			}
			singleView[viewNumber].requestFocus();
			// The animation starts from wherever the drag left the new current slot, so a turn can
			// begin mid-drag.
			scrollAnimation.initAnimation(viewNumber);
			startAnimation(scrollAnimation);
			direction = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理滚动补齐事件
	 */
	void processScrollSnap() {
		// With width 480 and ratio 0.5, rollOffset is 240; a release at scrollX ≤ -240 goes to the
		// previous page, one at ≥ 240 goes to the next, and anything between leaves direction at 0
		// so the slots settle back.
		float rollEdgeWidth = this.width * this.snapBorderRatio;
		int rollOffset = this.width - (int) rollEdgeWidth;
		int currentOffset = singleView[viewNumber].getCurrentOffset();
		if (currentOffset <= rollOffset * -1)
			this.direction = 1;
		if (currentOffset >= rollOffset)
			this.direction = -1;
	}

	/**
	 * 设置数据适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		if (adapter == null)
			this.length = 0;
		else {
			// length is the last index, so an empty adapter gives -1 and no item is requested.
			this.length = this.adapter.getCount() - 1;

		}

		// Reset to the first item: slot 1 gets item 1 and slot 2 the last item, so wrapping works
		// in both directions right away.
		this.position = 0;
		this.viewNumber = 0;
		this.singleView[0].recycleView(this.position);
		this.singleView[1].recycleView(getNextPosition(this.position));
		this.singleView[2].recycleView(getPrevPosition(this.position));
		this.singleView[0].setOffset(0, 0, this.viewNumber);
		this.singleView[1].setOffset(0, 0, this.viewNumber);
		this.singleView[2].setOffset(0, 0, this.viewNumber);
	}

	/**
	 * 绑定数据项改变事件
	 * 
	 * @param ic
	 */
	public void setOnItemChanged(ItemChange ic) {
		this.ic = ic;
	}
	
	/**
	 * 绑定项被点击事件
	 * @param itemClick
	 */
	public void setOnItemClick(OnItemClick itemClick){
		this.itemClick = itemClick;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The width is read on every layout, but the slot offsets are reapplied only when the
		// bounds changed.
		this.width = r - l;
		if (changed) {
			this.singleView[0].setOffset(0, 0, this.viewNumber);
			this.singleView[1].setOffset(0, 0, this.viewNumber);
			this.singleView[2].setOffset(0, 0, this.viewNumber);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector sees every event first, and its result is what this method returns.
		boolean ret = this.galleryGestureDetector.onTouchEvent(ev);
		
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			xPre = ev.getX();
			
			yPre = ev.getY();
		}
		
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			
			float xNow = ev.getX();
			
			float yNow = ev.getY();
			
			// A tap means the finger moved at most MIN_MOVE on both axes between down and up.
			if(Math.abs(xNow - xPre)<=MIN_MOVE && Math.abs(yNow -yPre)<=MIN_MOVE){
				if(this.itemClick!=null){
					this.itemClick.click(position);
				}
			}
			
			// After a fling, processGesture has already cleared both flags, so the page is not
			// turned a second time here.
			if (this.isTouch || this.isDragging) {
				this.processScrollSnap();
				this.processGesture();
			}
			this.isTouch = false;
			
			count = 0;
		}
		return ret;
	}


	/**
	 * 自定义动画类（实现数据项翻页滚动的动画效果）
	 *
	 */
	private class ScrollAnimation extends Animation {
		private boolean isRunning = false;
		private int currentView = 0;// 当前正在显示的数据视图项
		private int initialOffset = 0;
		private int targetOffset = 0;
		private int distance = 0;

		/**
		 * 初始化动画参数
		 * 
		 * @param relativeViewNumber
		 */
		public void initAnimation(int relativeViewNumber) {
			// If a new turn comes while the last one is still animating in the same direction, all
			// slots first jump to the old target, so the new animation starts from a settled
			// layout.
			if (currentView != relativeViewNumber) {
				if (isRunning) {
					int direction = relativeViewNumber == getPrevViewNumber(currentView) ? 1
							: -1;
					int currentDirection = distance < 0 ? 1 : -1;
					if (direction == currentDirection) {
						singleView[0].setOffset(targetOffset, 0, currentView);
						singleView[1].setOffset(targetOffset, 0, currentView);
						singleView[2].setOffset(targetOffset, 0, currentView);
					}
				}
				currentView = relativeViewNumber;
			}
			this.initialOffset = singleView[currentView].getCurrentOffset();
			// A slot compared with itself gets no shift, so targetOffset is always 0. If the new
			// current slot is at 485, distance is -485, and at an interpolated time of 0.5 the
			// offset is 485 + (int)(-242.5) = 243.
			this.targetOffset = getViewOffset(currentView, currentView);
			this.distance = this.targetOffset - this.initialOffset;
			this.setDuration(animationDuration);
			this.setInterpolator(interpolator);
			this.isRunning = true;

		}

		/**
		 * 调整转化值
		 */
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// The ratio is clamped so an interpolator that overshoots past 1 cannot carry the
			// slots beyond the target.
			float ratio = interpolatedTime > 1.0f ? 1.0f : interpolatedTime;
			int offset = this.initialOffset
					+ (int) (this.distance * ratio);
			for (int i = 0; i < 3; i++) {
				// With a distance of 0 the slots are already in place and are not touched.
				if (this.distance != 0)
					singleView[i].setOffset(offset, 0, currentView);
			}
		}

		/**
		 * 判断动画是否需要继续（用户触摸或拖动时停止）
		 */
		@Override
		public boolean getTransformation(long currentTime, Transformation outTransformation) {
			boolean ret = false;
			// When the base animation ends, all slots snap to the target; returning false while a
			// touch or drag is active stops the animation so the finger takes over.
			if (!super.getTransformation(currentTime, outTransformation)) {
				singleView[0].setOffset(targetOffset, 0, currentView);
				singleView[1].setOffset(targetOffset, 0, currentView);
				singleView[2].setOffset(targetOffset, 0, currentView);
				this.isRunning = false;
			} else if (!isTouch && !isDragging)
				ret = true;
			return ret;
		}
	}

	/**
	 * 自定义手势触摸事件处理类
	 *
	 */
	private class GalleryGestureDetector extends GestureDetector.SimpleOnGestureListener {

		// 触摸
		public boolean onDown(MotionEvent e) {
			// Setting isTouch here makes the timer thread and the Handler skip auto paging until
			// release.
			isTouch = true;
			direction = 0;
			return true;
		}

		// 长按
		public void onLongPress(MotionEvent e) {
			// A long press settles the slots back onto the current page.
			direction = 0;
			processGesture();

		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (e2.getAction() == MotionEvent.ACTION_MOVE) {
				// directionForScrollView records the swipe side for outside readers: -1 after a
				// leftward swipe of more than MIN_MOVE, 1 after a rightward one.
				if (e1.getX() - e2.getX() > MIN_MOVE) {
					directionForScrollView = -1;
				}
				if (e2.getX() - e1.getX() > MIN_MOVE) {
					directionForScrollView = 1;
				}
				// On the first move of a drag, the start time and the current slot's offset are
				// saved as the base for the capped movement.
				if (!isDragging) {
					isTouch = true;
					isDragging = true;
					direction = 0;
					scrollTimeamp = System.currentTimeMillis();
					curretnOffset = singleView[viewNumber].getCurrentOffset();
				}
				// A drag may move at most one width per animationDuration. With width 480 and 500
				// ms that is 960 px/s, so 100 ms into a drag the offset can be at most 96 px from
				// where it started.
				float maxVelocity = width / ((float) animationDuration / 1000);
				long timestampDelta = System.currentTimeMillis()
						- scrollTimeamp;
				float maxScrollDelta = maxVelocity
						* ((float) timestampDelta / 1000);
				float currentScrollDelta = e1.getX() - e2.getX();// 用户当前滑动的距离

				if (currentScrollDelta < -1 * maxScrollDelta)// 向右滑动超出上限
					currentScrollDelta = -1 * maxScrollDelta;
				if (currentScrollDelta > maxScrollDelta)// 向左滑动超出上限
					currentScrollDelta = maxScrollDelta;
				int scrollOffset = Math.round(curretnOffset
						+ currentScrollDelta);
				// The offset is kept within one page width either way, so at most one neighbour
				// comes fully into view.
				if (scrollOffset >= width)
					scrollOffset = width;
				if (scrollOffset <= width * -1)
					scrollOffset = width * -1;
				singleView[0]
						.setOffset(scrollOffset, 0, viewNumber);
				singleView[1]
						.setOffset(scrollOffset, 0, viewNumber);
				singleView[2]
						.setOffset(scrollOffset, 0, viewNumber);
			}
			// Returning false leaves the scroll unconsumed; onTouchEvent still returns the
			// detector's overall result.
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapUp(MotionEvent e) {
			direction = 0;
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// Swiping left past MIN_MOVE shows the next item, and swiping right shows the previous
			// one.
			if(e1.getX()-e2.getX() > MIN_MOVE){
				directionForScrollView = -1;
				moveNext();
			}
			if(e2.getX()-e1.getX() > MIN_MOVE){
				directionForScrollView = 1;
				movePrevious();
			}
			return false;
		}
	}

	/**
	 * 自定义数据项对象（表示滑动界面的一个数据项）
	 * 
	 *
	 */
	private class SingleView {

		private int viewNumber;

		private LinearLayout linView;

		private View view;

		SingleView(int viewNumber, FrameLayout parentView) {
			// Each slot is a full-size LinearLayout added to the gallery; the slots overlap and
			// are told apart only by their scroll offsets.
			this.viewNumber = viewNumber;
			this.linView = new LinearLayout(context);
			this.linView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			parentView.addView(this.linView);
		}

		/**
		 * 回收视图，更新视图项
		 * 
		 * @param recyclePosition
		 */
		public void recycleView(int recyclePosition) {
			// The old view is removed and passed to the adapter as its convertView, and the result
			// is added to fill the slot; an out-of-range position keeps the old view and adds it
			// back.
			if (this.view != null)
				this.linView.removeView(this.view);
			if (adapter != null && recyclePosition >= 0
					&& recyclePosition <= length) {
				this.view = adapter.getView(recyclePosition, this.view,
						this.linView);
			}
			if (this.view != null)
				this.linView.addView(this.view, new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}

		/**
		 * 设置视图的偏移位置
		 * 
		 * @param x
		 * @param y
		 * @param relativeViewNumber
		 */
		public void setOffset(int x, int y, int relativeViewNumber) {
			// The slot's own page shift relative to the current slot is added to the shared drag
			// or animation offset x, so all three slots move together.
			int offset = getViewOffset(this.viewNumber, relativeViewNumber) + x;
			this.linView.scrollTo(offset, y);
		}

		/**
		 * 获取当前视图位置的偏移值
		 * 
		 * @return
		 */
		public int getCurrentOffset() {
			// The slot's scrollX, the value that drags and animations start from.
			return this.linView.getScrollX();
		}

		public void requestFocus() {
			this.linView.requestFocus();
		}
	}

	/**
	 * Receives the position after each processGesture call, including calls that do not change the
	 * position.
	 */
	public interface ItemChange {
		public void change(int position);
	}
	
	/**
	 * 数据项被点击事件
	 *
	 */
	public interface OnItemClick{
		/**
		 * Receives the position of the item shown when a tap ended.
		 */
		public void click(int position);
	}
}

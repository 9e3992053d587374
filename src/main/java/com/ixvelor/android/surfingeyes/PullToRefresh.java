/*
 * Lays a 120-pixel header above one content child and moves both by a shared offset, so pulling
 * the list down from its top reveals the header. Every touch goes through dispatchTouchEvent to a
 * GestureDetector, whose onScroll turns vertical movement into a negative offset and a pull state.
 * updateHeader then repositions the views and sets the arrow, spinner and tip text for that state.
 * On release the state advances and a PullScroller is asked to scroll back to the top or to the
 * refresh position; moveHeader applies offset changes from outside and, once a released pull stops
 * scrolling, enters loading and calls the refresh callback. resetWithUpdateDate scrolls back to
 * the top.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.DisplayUtil;
import unnamed.PullScroller;
import unnamed.RefreshCallback;

public class PullToRefresh extends FrameLayout implements
		GestureDetector.OnGestureListener {

	/**
	 * The gesture moves IDLE to PULL_DOWN or RELEASE_TO_REFRESH, lifting the finger turns these
	 * into PULLED or RELEASED, and a RELEASED pull that stops scrolling becomes LOADING.
	 */
	public static final int STATE_IDLE = 1;
	public static final int STATE_PULL_DOWN = 2;
	public static final int STATE_PULLED = 3;
	public static final int STATE_RELEASE_TO_REFRESH = 4;
	public static final int STATE_RELEASED = 5;
	public static final int STATE_LOADING = 6;
	public static final int STATE_FINISH = 7;

	/**
	 * Header height in pixels and the pull distance beyond which a release leads to a refresh;
	 * onLayout places the header this far above the content.
	 */
	private static final int _120 = 120;
	/**
	 * Second smoothScroll arguments: this one when scrolling back to the top, _1000 when settling
	 * at the refresh position.
	 */
	private static final int _2000 = 2000;
	private static final int _1000 = 1000;

	private GestureDetector gestureDetector;
	private int state;
	private PullScroller scroller;
	/**
	 * Shared shift of header and content: 0 at rest and negative while pulled, so -offset is how
	 * far the content sits below its normal top.
	 */
	private int offset;
	private RefreshCallback refreshListener;
	/**
	 * Tracks the arrow's orientation so the flip animation runs only when it must change.
	 */
	private boolean arrowPointsDown = true;
	private ProgressBar progressBar;
	/**
	 * In IDLE, moveHeader changes offset only while this is true; dispatchTouchEvent returns it
	 * when the content does not receive the event.
	 */
	private boolean dragging;
	private ImageView arrowView;
	private TextView tipText;
	private FrameLayout contentLayout;
	private RotateAnimation arrowUpAnim;
	private RotateAnimation arrowDownAnim;
	private String updateDate;
	private boolean pullEnabled = true;

	private final int headerHeight = 120;

	private final String tag = "PullToRefresh";

	public PullToRefresh(Context context, AttributeSet attrs,
			int defStyle) {
		// initViews runs before init and before any children from a layout are attached, so the
		// inflated header is child 0 and the content becomes child 1.
		super(context, attrs, defStyle);
		initViews();
		init();
	}

	public PullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		init();
	}

	public PullToRefresh(Context context) {
		super(context);
		initViews();
		init();
	}

	/**
	 * Static accessors give other classes access to the private offset, dragging flag and
	 * updateHeader.
	 */
	public static int getOffset(PullToRefresh pullToRefresh) {
		return pullToRefresh.offset;
	}

	private void init() {
		this.gestureDetector = new GestureDetector(this);
		this.scroller = new PullScroller(this);
		this.state = 1;
		setDrawingCacheEnabled(true);
		setClipChildren(true);
		// Long press is off so a finger held still does not make GestureDetector stop delivering
		// onScroll for the rest of the gesture.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public static boolean setDragging(PullToRefresh pullToRefresh,
			boolean dragging) // 拖动
	{
		pullToRefresh.dragging = dragging;
		return dragging;
	}

	private void updateHeader() {
		// Both views are moved by the difference between the wanted top and the current top, so
		// repeated calls do not add up.
		View headerView = getChildAt(0);
		View contentView = getChildAt(1);
		if (updateDate == null)
			updateDate = "";
		switch (state) {
		case STATE_IDLE:
			if (headerView.getVisibility() != View.INVISIBLE)
				headerView.setVisibility(View.INVISIBLE);
			// 不中断，继续按偏移量移动视图

		case STATE_PULL_DOWN:
		case STATE_PULLED:
			// The content top becomes -offset and the header top becomes -120 - offset; for offset
			// -50 from the resting layout (content at 0, header at -120), both move down 50, with
			// the header top ending at -70.
			int i = contentView.getTop();
			contentView.offsetTopAndBottom(-offset - i);
			if (headerView.getVisibility() != View.VISIBLE)
				headerView.setVisibility(View.VISIBLE);
			int k = headerView.getTop();
			headerView.offsetTopAndBottom(-_120 - offset - k);
			tipText.setText("下拉可以刷新\n" + updateDate);
			progressBar.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);
			if (!arrowPointsDown) {
				arrowPointsDown = true;
				arrowView.setAnimation(arrowDownAnim);
				arrowDownAnim.start();
			}
			break;

		// Same repositioning as the pull-down case, but the tip asks the user to release and the
		// arrow is turned up once.
		case STATE_RELEASE_TO_REFRESH:
		case STATE_RELEASED:
			int j = contentView.getTop();
			contentView.offsetTopAndBottom(-offset - j);
			if (headerView.getVisibility() != View.VISIBLE)
				headerView.setVisibility(View.VISIBLE);
			int l = headerView.getTop();
			headerView.offsetTopAndBottom(-_120 - offset - l);
			tipText.setText("松开可以刷新\n" + updateDate);
			progressBar.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);
			if (arrowPointsDown) {
				arrowPointsDown = false;
				arrowView.setAnimation(arrowUpAnim);
				arrowUpAnim.start();
			}
			
			break;
			
		// Loading shows the progress bar, hides the arrow and clears its fill-after rotation, and
		// keeps the header at the current offset.
		case STATE_LOADING:
			int i2 = contentView.getTop();
			contentView.offsetTopAndBottom(-offset - i2);
			int i3 = headerView.getTop();
			if (progressBar.getVisibility() != View.VISIBLE)
				progressBar.setVisibility(View.VISIBLE);
			if (arrowView.getVisibility() != View.INVISIBLE)
				arrowView.setVisibility(View.INVISIBLE);
			tipText.setText("加载中...\n" + updateDate);
			headerView.offsetTopAndBottom(-_120 - offset - i3);
			if (headerView.getVisibility() != View.VISIBLE)
				headerView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.GONE);
			arrowView.clearAnimation();
			break;
		}
		invalidate();
	}

	public static void refreshHeader(PullToRefresh pullToRefresh) // 更新头部
	{
		pullToRefresh.updateHeader();
	}

	private void initViews() {
		Context context = getContext();

		arrowUpAnim = new RotateAnimation(0f, -180f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		arrowUpAnim.setInterpolator(new LinearInterpolator());
		arrowUpAnim.setDuration(100);
		arrowUpAnim.setFillAfter(true);

		arrowDownAnim = new RotateAnimation(-180f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		arrowDownAnim.setInterpolator(new LinearInterpolator());
		arrowDownAnim.setDuration(100);
		arrowDownAnim.setFillAfter(true);

		View headerView = LayoutInflater.from(context).inflate(
				R.layout.pull_down_bar, null);
		headerView.setVisibility(View.INVISIBLE);
		addView(headerView);
		// 拉箭头
		arrowView = new ImageView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		arrowView.setLayoutParams(layoutParams);
		arrowView.setImageResource(R.drawable.arrow_down);
		// The arrow and progress bar share the header's iv_content frame, and updateHeader
		// switches which one is visible.
		contentLayout = ((FrameLayout) getChildAt(0).findViewById(R.id.iv_content));
		contentLayout.addView(arrowView);
		// 状态栏
		layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		progressBar = new ProgressBar(context);
		int k = DisplayUtil.dipToPx(20.0F);
		progressBar.setPadding(k, k, k, k);
		progressBar.setLayoutParams(layoutParams);
		contentLayout.addView(progressBar);
		// 提示文字
		tipText = ((TextView) findViewById(R.id.tv_title));
	}

	/**
	 * Height of child 0 beyond the space left after the padding offsets, floored at 0; 0 when
	 * there are no children.
	 */
	private int getMaxScrollDistance() {
		if (getChildCount() > 0)
			return Math.max(
					0,
					getChildAt(0).getHeight()
							- (getHeight() - getBottomPaddingOffset() - getTopPaddingOffset()));
		return 0;
	}

	/**
	 * Returns true when not pulled (offset 0 or above). Otherwise it returns false after acting on
	 * the state: in PULLED it marks RELEASED if the pull is under 120 and scrolls to the top, and
	 * in RELEASED it scrolls to the refresh position.
	 */
	private boolean handleTopOverscroll() {
		if (offset >= 0)
			return true;
		switch (state) {
		case STATE_PULLED:
			if (Math.abs(offset) < _120)
				state = STATE_RELEASED;
			smoothScrollToTop();
			break;

		case STATE_RELEASED:
			state = STATE_RELEASED;
			scroller.smoothScroll(-offset - _120, _1000);
			break;
		}
		return false;
	}

	private void smoothScrollToTop() {
		scroller.smoothScroll(-offset, _2000);
	}

	/**
	 * Moves by -offset - 120 so that offset ends at -120 with the header fully shown; from offset
	 * -200 the call is smoothScroll(80, 1000).
	 */
	private void smoothScrollToRefreshPosition() {
		scroller.smoothScroll(-offset - _120, _1000);
	}

	private void finishLoading() {
		state = STATE_FINISH;
		invalidate();
	}

	/**
	 * In RELEASED, a call with scrolling false switches to LOADING and calls onComplete on the
	 * callback, if one is set. After that, offset only moves in RELEASED or PULLED, so the header
	 * stays put during loading; in IDLE it moves only while dragging is set.
	 */
	public final void moveHeader(float distance, boolean scrolling) {
		if (state != STATE_IDLE) {
			if ((!scrolling) && (state == STATE_RELEASED)) {
				state = STATE_LOADING;
				if (refreshListener != null)
					refreshListener.onComplete();
			}
			if ((state == STATE_RELEASED) || (state == STATE_PULLED))
				offset = (int) (offset + distance);
		} else {
			if (dragging)
				offset = (int) (offset + distance);
		}
	}

	/**
	 * If the view is displaced, returns to IDLE and scrolls back to the top by -offset; at offset
	 * 0 only the date changes.
	 */
	public final void resetWithUpdateDate(String date) {
		updateDate = date;
		if (offset != 0) {
			state = STATE_IDLE;
			smoothScrollToTop();
		}
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!pullEnabled)
			return super.dispatchTouchEvent(event);

		boolean contentHandledTouch = dragging;
		// Every event goes to the detector first, so onScroll has updated offset and state before
		// the code below reads them.
		gestureDetector.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The content top is nonzero only while offset has moved it, so the header is
			// refreshed only during a pull.
			if (getChildAt(1).getTop() != 0)
				updateHeader();
			break;

		case MotionEvent.ACTION_UP:
			if (state == STATE_PULL_DOWN)
				state = STATE_PULLED;
			if (state == STATE_RELEASE_TO_REFRESH)
				state = STATE_RELEASED;
			if (offset < 0) {
				switch (state) {
				// A pull under 120 drops back to IDLE; at exactly 120 the state stays PULLED;
				// either way the view scrolls to the top.
				case STATE_PULLED:
					if (Math.abs(offset) < _120)
						state = STATE_IDLE;
					smoothScrollToTop();
					break;

				// A long pull settles at the refresh position, e.g. offset -180 gives
				// smoothScroll(60, 1000).
				case STATE_RELEASED:
					state = STATE_RELEASED;
					scroller.smoothScroll(-offset - _120, _1000);
					break;
				}
			}
			break;
		}

		// While loading, the content gets no touches, so the list cannot be scrolled or tapped
		// under the spinner.
		if (state != STATE_LOADING)
			contentHandledTouch = super.dispatchTouchEvent(event);

		// While the content is displaced, the same event is sent again as ACTION_CANCEL so
		// children drop any press or scroll they began; this changes the event's action in place.
		if (getChildAt(1).getTop() != 0) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(event);
			updateHeader();
		}
		return contentHandledTouch;
	}

	public boolean onDown(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		View headerView = getChildAt(0);
		// With offset 0 the header spans -120..0, just out of view; with offset -120 it spans
		// 0..120 and the content is pushed down 120, so a relayout keeps the current pull.
		headerView.layout(0, -_120 - offset, getMeasuredWidth(), -offset);
		View contentView = getChildAt(1);
		contentView.layout(0, -offset, getMeasuredWidth(), getMeasuredHeight()
				- offset);

	}

	public void onLongPress(MotionEvent event) {
	}

	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		// Child 1 must be an AdapterView. A pull starts only when the list has items and shows its
		// first item with that item's top at 0, i.e. when it is scrolled fully to the top.
		AdapterView adapterView = (AdapterView) getChildAt(1);
		if ((adapterView.getCount() != 0)
				&& (adapterView.getFirstVisiblePosition() == 0)
				&& (adapterView.getChildAt(0).getTop() == 0)) {
			// Half the finger travel is applied, and offset is clamped at 0. A downward drag gives
			// negative distanceY, so 300 pixels down gives -150 and RELEASE_TO_REFRESH, while 200
			// pixels gives -100 and PULL_DOWN.
			offset = (int) (offset + distanceY / 2F);
			if (offset > 0)
				offset = 0;
			if (Math.abs(offset) <= _120)
				state = STATE_PULL_DOWN;
			else
				state = STATE_RELEASE_TO_REFRESH;
			updateHeader();
		}
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	public void setPullEnable(boolean enabled) {
		pullEnabled = enabled;
	}

	public void setUpdateDate(String date) {
		updateDate = date;
	}

	/**
	 * The callback's onComplete is called from moveHeader when a released pull enters LOADING.
	 */
	public void setUpdateHandle(RefreshCallback listener) {
		refreshListener = listener;
	}
}

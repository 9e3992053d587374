/*
 * Draws adapter strings as a vertical wheel and turns touches into item changes. A
 * GestureDetector's listener calls the static helpers here: doScroll shifts scrollingOffset and
 * moves currentItem one step per whole item height, and justify animates what is left through the
 * Scroller. currentItem, scrollingOffset and lastScrollY are shared by these helpers. Every change
 * of currentItem passes through setCurrentItem, so changing listeners hear of it, and scrolling
 * listeners hear a start once per scroll and a finish once when it ends.
 */
package com.ixvelor.android.surfingeyes.util.TimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import unnamed.WheelAdapter;
import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * A vertical wheel of the adapter's items; the item on the middle line is the current one. Drags
 * go through WheelGestureListener, flings and the snap to the nearest item through
 * WheelScrollHandler (message 0 = fling, then justify; 1 = justify, then finish).
 */
public class WheelView extends View {

    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;
    private static final int SCROLLING_DURATION = 400;
    /** Offsets this small are left as they are when justifying. */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Public and read directly: when true, indexes wrap so the first item follows the last, in
     * setCurrentItem, doScroll and onDraw.
     */
    public boolean isCyclic = false;

    private WheelAdapter adapter;
    private int currentItem;
    private int itemHeight;
    /**
     * Pixels by which the rows are drawn shifted from rest, positive meaning down; doScroll keeps
     * it under one item height except at a plain wheel's ends.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Handler animationHandler = new WheelScrollHandler(this);
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, (Interpolator) null);
        float textSize = 24 * getResources().getDisplayMetrics().scaledDensity;
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Row height is 1.8 text sizes: at scaledDensity 2 the text is 48 px and a row 86 px (86.4
        // truncated).
        itemHeight = (int) (textSize * 1.8f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range indexes wrap on a cyclic wheel and are ignored on a plain one. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // The double modulo also wraps negatives: with 12 items, -1 gives 11 and 13 gives 1.
            index = (index % count + count) % count;
        }
        // Setting the same index again notifies no one and does not redraw; listeners get the old
        // and new index after currentItem is updated.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void finishScrolling() {
        if (isScrollingPerformed) {
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
            isScrollingPerformed = false;
        }
        invalidate();
    }

    // Accessors for WheelGestureListener and WheelScrollHandler.

    public static boolean isScrollingPerformed(WheelView wheel) {
        return wheel.isScrollingPerformed;
    }

    public static Scroller getScroller(WheelView wheel) {
        return wheel.scroller;
    }

    public static Handler getAnimationHandler(WheelView wheel) {
        return wheel.animationHandler;
    }

    public static WheelAdapter getAdapter(WheelView wheel) {
        return wheel.adapter;
    }

    public static int getCurrentItem(WheelView wheel) {
        return wheel.currentItem;
    }

    public static int getItemHeight(WheelView wheel) {
        return wheel.itemHeight;
    }

    public static int getScrollingOffset(WheelView wheel) {
        return wheel.scrollingOffset;
    }

    public static int getLastScrollY(WheelView wheel) {
        return wheel.lastScrollY;
    }

    public static void setLastScrollY(WheelView wheel, int y) {
        wheel.lastScrollY = y;
    }

    public static void clearMessages(WheelView wheel) {
        wheel.animationHandler.removeMessages(MESSAGE_SCROLL);
        wheel.animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    public static void setNextMessage(WheelView wheel, int message) {
        clearMessages(wheel);
        wheel.animationHandler.sendEmptyMessage(message);
    }

    public static void startScrolling(WheelView wheel) {
        if (!wheel.isScrollingPerformed) {
            wheel.isScrollingPerformed = true;
            for (OnWheelScrollListener listener : wheel.scrollingListeners) {
                listener.onScrollingStarted(wheel);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels; a positive delta moves the items down, so each whole item
     * height passed makes the item above current. A plain wheel stops at its first and last items
     * and keeps the rest as an offset for justify to take back.
     */
    public static void doScroll(WheelView wheel, int delta) {
        if (wheel.adapter == null || wheel.adapter.getItemsCount() == 0) {
            return;
        }
        int count = wheel.adapter.getItemsCount();
        int offset = wheel.scrollingOffset + delta;
        // Integer division truncates toward zero: with itemHeight 86, current item 5 and offset 0,
        // a delta of 200 gives steps 2, pos 3 and a kept offset of 28, while -200 gives steps -2
        // and pos 7.
        int steps = offset / wheel.itemHeight;
        int pos = wheel.currentItem - steps;
        if (wheel.isCyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            // Clamped at the top: with current item 1 and delta 200, steps becomes 1, pos 0, and
            // 114 pixels stay in the offset for justify.
            steps = wheel.currentItem;
            pos = 0;
        } else if (pos >= count) {
            // Past the end, steps is negative just far enough to reach the last item: with 10
            // items and current 8, steps -1 and pos 9.
            steps = wheel.currentItem - count + 1;
            pos = count - 1;
        }
        wheel.scrollingOffset = offset - steps * wheel.itemHeight;
        if (pos != wheel.currentItem) {
            wheel.setCurrentItem(pos);
        }
        // Only an offset kept at a plain wheel's end can grow this large; it is trimmed below the
        // view height, and left alone before layout, when the height is 0.
        if (Math.abs(wheel.scrollingOffset) > wheel.getHeight() && wheel.getHeight() > 0) {
            wheel.scrollingOffset = wheel.scrollingOffset % wheel.getHeight();
        }
        wheel.invalidate();
    }

    /** Snaps to the nearest item: over half an item scrolls on to the next one, else back. */
    public static void justify(WheelView wheel) {
        if (wheel.adapter == null) {
            return;
        }
        // The scroll started below begins at y 0, so the last seen y restarts there too.
        wheel.lastScrollY = 0;
        int offset = wheel.scrollingOffset;
        // A positive offset leans toward the item above, so moving needs one above; a negative
        // offset needs one below, and a cyclic wheel can always move.
        boolean canMove = wheel.isCyclic
                || (offset > 0 ? wheel.currentItem > 0 : wheel.currentItem < wheel.adapter.getItemsCount() - 1);
        if (canMove && Math.abs(offset) > wheel.itemHeight / 2) {
            // With itemHeight 86, an offset of 50 passes the half (43) and becomes -36, so the
            // animation covers 36 pixels onward instead of 50 back; 30 stays 30.
            offset += offset < 0 ? wheel.itemHeight : -wheel.itemHeight;
        }
        // An offset of -1, 0 or 1 ends the scroll at once; anything larger starts the 400 ms
        // scroll and queues the justify message.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            wheel.scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(wheel, MESSAGE_JUSTIFY);
        } else {
            wheel.finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // An up that the detector did not handle snaps the wheel here; returning true always keeps
        // the rest of the gesture coming.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter != null ? adapter.getMaximumLength() : 2;
        // Width fits maxLength + 2 widths of the digit 0 (four with no adapter) plus padding;
        // height asks for five rows, 430 px at an 86 px row, within the parent's limits.
        int width = (int) (valuePaint.measureText("0") * (maxLength + 2));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Ascent is negative and descent positive, so half their negated sum moves the baseline to
        // centre the text on y.
        float textOffset = -(valuePaint.descent() + valuePaint.ascent()) / 2;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, itemPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, itemPaint);
        // half is 3, so seven rows from -3 to 3 are drawn, one beyond each visible edge, so rows
        // sliding in with the offset appear.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // A plain wheel passes indexes below 0 or past the end to the adapter unchanged; a
            // null answer skips that row.
            if (isCyclic) {
                index = (index % count + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset + textOffset;
            canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemPaint);
        }
    }
}

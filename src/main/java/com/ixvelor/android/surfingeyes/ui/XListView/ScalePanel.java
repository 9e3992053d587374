/*
 * Draws a horizontal hour ruler whose center marks a selected time, with highlighted bars for
 * recorded time ranges. The centered time is held as baseHour, the hour whose tick sits moveOffset
 * pixels left of center. Touch drags and Scroller flings change moveOffset, advanceWholeUnits
 * moves whole hours into baseHour, and each onDraw turns the pair back into hour, minute and
 * second written into the shared Calendar. A touch release sends the resulting date-time text to
 * the host activity's handler and reports the Calendar to the ValueChangeListener. setActivity and
 * setYunPage must be set before the first release.
 */
package com.ixvelor.android.surfingeyes.ui.XListView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.LogUtil;
import unnamed.TimeRange;
import unnamed.ValueChangeListener;

/**
 * Coordinates are raw pixels: the ruler baseline is the horizontal midline, minor ticks hang 15 px
 * below it, hour ticks 30 px, hour labels sit 50 px below it, and range bars fill the 15 px band
 * above it.
 */
public class ScalePanel extends View {

    /**
     * Width of one hour at mode 1, in dp; setTimes multiplies it by the mode.
     */
    private final static int DEFAULT_WIDTH_DP = 60;
    private static final int DEFAULT_PADDING = 10;

    /**
     * Hour whose major tick is drawn at viewWidth / 2 - moveOffset. advanceWholeUnits can push it
     * outside 0–23, and drawScale folds it back into that range on the next draw.
     */
    private int baseHour = 12;
    private int baseMinute = 30;

    private int baseUnitWidthDp = DEFAULT_WIDTH_DP;
    private int timeMode = 1;
    /**
     * Fraction of an hour from the hour tick left of center to the center, in [0, 1);
     * convertOffsetToTime turns it into minute and second.
     */
    private float hourFraction;
    /**
     * Centered time of day as computed by drawScale; recomputeOffset and setTimes read minute and
     * second back, so they hold the values from the last draw or the last applyCalendar.
     */
    private int hour;
    private int minute;
    private int second;
    /**
     * Same object the caller passed to setCalendar, or the constructor's current time. drawScale
     * writes hour, minute, second and day changes straight into it, so the caller's Calendar
     * follows the ruler.
     */
    private Calendar calendar;
    /**
     * Scratch calendars reused by drawTimeRanges for the times at the visible window's left and
     * right edges.
     */
    private Calendar leftCalendar;
    private Calendar rightCalendar;
    /**
     * Pixel distance from the baseHour tick to the center line; positive puts the tick left of
     * center. After each change advanceWholeUnits leaves it strictly between -pixelsPerHour and
     * pixelsPerHour.
     */
    private float moveOffset;
    String dateText;
    String timeText;
    /**
     * Text of the centered time in the form yyyy-MM-dd HH:mm:ss, rebuilt on each draw; it is what
     * a touch release sends to the activity.
     */
    String dateTimeText;
    float textWidth = 0;
    int labelSpacing = 12;
    int lineWidth = 2;
    int hoursInDay = 24;
    int tickSpacing = 10;
    int ticksPerUnit = 6;
    /**
     * Parsed by Color.parseColor on every drawCenterLine call for the vertical center line, so it
     * must stay in a format that method accepts or drawing throws.
     */
    String centerLineColor = "#00000000";
    /**
     * Previous x used for drag deltas: the finger position while dragging, the Scroller position
     * during a fling. It must be 0 when a fling starts, because the fling begins at Scroller x 0.
     */
    private float lastX;
    private Activity activity;
    private boolean touchEnabled = true;
    /**
     * Chooses which activity class the release message's target is cast to in onTouchEvent.
     */
    private boolean cloudMode = false;
    private ValueChangeListener valueChangeListener;
    boolean drawRight;
    boolean drawLeft;
    float bottomY;
    float labelY;
    private static final int SMALL_TEXT_SIZE = 14;
    /**
     * True from ACTION_DOWN until endDrag runs; after a fling that is only when the Scroller
     * stops. While true, setCalendar does nothing.
     */
    private boolean dragging;

    private boolean isTouchEnabled() {
        return touchEnabled;
    }

    private boolean isCloudMode() {
        return cloudMode;
    }

    /**
     * Set once drawScale has added a day on entering hour 0 going forward, so later frames inside
     * hour 0 add no further day; cleared as soon as the centered hour is not 0.
     */
    private boolean dayRolled = false;


    /**
     * Multipliers for setTimes: 2 gives 120 dp per hour and 10 gives 600 dp per hour.
     */
    public static final int MODE_FIVE_MINUTES = 2;
    public static final int MODE_TEN_MINUTES = 10;

    /**
     * Turns an hour fraction into whole minutes and seconds, truncating both, and also stores them
     * in the minute and second fields. For 0.5: 1800 s, minute 30, second 0.
     */
    private int[] convertOffsetToTime(float fraction) {
        // 从偏移值换算为时间
        minute = (int) (fraction * 3600 / 60);//分
        second = (int) (fraction*3600 % 60);//秒
        int[] timeOffset = new int[2];
        timeOffset[0] = minute;
        timeOffset[1] = second;
        return timeOffset;
    }

    private String formatRulerLabel(int offsetSeconds) {
        String hh = "";
        String mm;
        // 将偏移转换成小时分钟
        if (offsetSeconds > 0) {
            if (offsetSeconds / 60 > 0) {
                hh = String.valueOf(hour + offsetSeconds / 60);
            } else {
                hh = String.valueOf(hour);
            }

            offsetSeconds = (offsetSeconds) / 5 * 5;
            mm = String.valueOf(offsetSeconds);
        } else if (offsetSeconds < 0) {
            int hours = hour - 1 + offsetSeconds / 60;
            hh = String.valueOf(hours < 0 ? hours + 24 : hours);

            offsetSeconds = offsetSeconds / 5 * 5 + 60;
            mm = String.valueOf(offsetSeconds);
        } else {
            mm = String.valueOf(offsetSeconds);
        }

        if (mm.length() == 1) {
            return hh + ":" + "0" + mm;
        } else if (mm.length() == 2) {
            return hh + ":" + mm;
        }

        return "";
    }

    private String formatTimeOffset(int offsetMinutes) {
        String v1 = "";
        // 将偏移转换成小时分钟
        if (offsetMinutes > 0) {
            if (offsetMinutes / 60 > 0) {
                v1 = String.valueOf(hour + offsetMinutes / 60);
            } else {
                v1 = String.valueOf(hour);
            }

        } else if (offsetMinutes < 0) {
            int hh = hour - 1 + offsetMinutes / 60;
            v1 = String.valueOf(hh < 0 ? hh + 24 : hh);

            offsetMinutes += 60;
        }

        String v2tmp = String.valueOf(offsetMinutes);
        String v2;

        if (v2tmp.length() == 1) {
            v2 = "0" + v2tmp;
            return v1 + ":" + v2;
        } else if (v2tmp.length() == 2) {
            v2 = v2tmp;
            return v1 + ":" + v2;
        }

        return "";
    }
    private float viewWidth;
    private float viewHeight;
    private VelocityTracker velocityTracker;

    public boolean scrolling;
    private Paint tickPaint = new Paint();
    /**
     * Runs flings in its own x coordinate, which starts at 0; computeScroll feeds its position
     * changes into moveOffset.
     */
    private Scroller scroller = new Scroller(getContext());
    private Paint highlightPaint;
    private TextPaint smallTextPaint;
    private TextPaint largeTextPaint;
    private Paint centerPaint;

	//每小时占用的pixel
    private float pixelsPerHour;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here and
     * for the Scroller above.
     */
    private float density = getContext().getResources().getDisplayMetrics().density;
    /**
     * Fling threshold in pixels per second, compared with the tracked velocity on release.
     */
    private int minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        //tickPaint是分割线。
        tickPaint.setStrokeWidth(2);
        tickPaint.setColor(Color.parseColor("#000000"));

        //时间段
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setColor(Color.parseColor("#00a3dd"));

        //小号字体
        smallTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Text sizes are 14 dp for hour labels and 18 dp for the large paint, converted to pixels
        // with the display density.
        smallTextPaint.setTextSize(SMALL_TEXT_SIZE * density);

        //大号字体
        largeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        largeTextPaint.setTextSize((SMALL_TEXT_SIZE + 4) * density);

        //中心平分的竖线
        centerPaint = new Paint();
        pixelsPerHour = baseUnitWidthDp * density;

        // pixelsPerHour must be set before this, because recomputeOffset scales the current minute
        // and second by it. View size stays 0 until onLayout runs.
        calendar = Calendar.getInstance();
        applyCalendar(calendar);

        // Allocated once so drawTimeRanges can reuse them on every frame.
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
    }

    /**
     * Zeroes lastX so a fling that follows starts from Scroller x 0 without a jump, then reports
     * baseHour and asks for a redraw.
     */
    private void resetDrag() {
        lastX = 0;
        notifyValueChange();
        postInvalidate();
    }

    /** 通知值变更 */
    private void notifyValueChange() {
        // Reports baseHour unchanged, so the value can lie outside 0–23 until the next draw folds
        // it back.
        if (valueChangeListener != null) {
            // notify time unit
            valueChangeListener.onValueChange(baseHour);
        }

    }

    /**
     * Hands the shared Calendar, as written by the last draw, to the listener, and lets
     * setCalendar work again.
     */
    private void endDrag() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChangeEnd(calendar);
        }
        dragging = false;
    }

    /**
     * Draws the vertical marker at the center, which is the selected time, and the black
     * horizontal midline that ticks hang from and range bars sit on.
     */
    private void drawCenterLine(Canvas canvas) {

        canvas.save();

        centerPaint.setStrokeWidth(lineWidth);
        centerPaint.setColor(Color.parseColor(centerLineColor));

        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, viewHeight,
                centerPaint);
        centerPaint.setColor(Color.parseColor("#000000"));
        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2,
                centerPaint);
        canvas.restore();

    }

    /**
     * Per frame: draws range bars, derives the centered time from baseHour and moveOffset into the
     * Calendar and text fields, then walks outward from the baseHour tick drawing hour ticks,
     * labels and minor ticks until both edges are passed.
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        drawLeft = true;
        drawRight = true;


        float startX = (float) viewWidth / 2 - moveOffset;

        bottomY = viewHeight - getPaddingBottom();
        labelY = bottomY - density * 10 - 20;

        // Bars are placed against the Calendar before this frame's time update below, that is, the
        // time from the previous draw or from setCalendar.
        if (timeDataList != null && timeDataList.size() > 0) {
            drawTimeRanges(canvas);
        }


        // Folds baseHour into a day, e.g. 25 becomes 1 and -1 becomes 23.
        if (baseHour > 0) {
            baseHour %= 24;
        } else if (baseHour < 0) {
            baseHour = baseHour % 24 + 24;
        }
        // A negative offset puts the baseHour tick right of center, so the centered time falls in
        // the previous hour. With 120 px per hour and moveOffset -30, hour is baseHour - 1 and the
        // fraction is 1 - 30/120 = 0.75, i.e. minute 45.
        if (moveOffset < 0) {
            // Steps the date back when the center moves from hour 0 into hour 23. The hour field
            // still holds the last frame's value here, so this runs on the first such frame but
            // not while hour is already 23.
            if (baseHour == 0 && hour != 23) {
                calendar.set(Calendar.DAY_OF_MONTH,
                        calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }

            hour = baseHour - 1;
            if (hour == -1)
                hour = 23;
            hourFraction = 1 + moveOffset / pixelsPerHour;
        } else if (moveOffset >= 0) {

            // Tick left of center: the fraction is the offset itself, e.g. 60 px of 120 px per
            // hour gives 0.5, i.e. 30 minutes past baseHour.
            hourFraction = moveOffset / pixelsPerHour;
            hour = baseHour;
            // Steps the date forward once on entering hour 0; dayRolled stops a repeat on the
            // following frames, and applyCalendar presets it when the given time is already in
            // hour 0.
            if (hour == 0 && !dayRolled) {
                calendar.set(Calendar.DAY_OF_MONTH,
                        calendar.get(Calendar.DAY_OF_MONTH) + 1);
                dayRolled = true;
            }
        }
        if (hour != 0)
            dayRolled = false;

        int[] times = convertOffsetToTime(hourFraction);
        minute = times[0];
        second = times[1];
        Log.d("test", "offsetPercent------->" + hourFraction);
        Log.d("test", "mMove-------->" + moveOffset);
        Log.d("test", "scaleUnit----->" + pixelsPerHour);

        // Writes the centered time into the shared Calendar before formatting it, so endDrag and
        // the release message see this frame's time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        Date date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        timeText = formatter.format(date);

        dateText = formatDate(calendar.getTime());
        dateTimeText = dateText + " " + timeText;
        textWidth = Layout.getDesiredWidth(timeText, smallTextPaint);

        // Step i draws the hour i units right of the base tick and, for i > 0, the hour i units
        // left of it. Each side stops at its padded edge and stays stopped, and the loop ends when
        // both have. With pixelsPerHour of 0 or less the positions never pass an edge and the loop
        // never ends.
        for (int i = 0;; i++) {
            int countSingle = i;
            startX = (float) viewWidth / 2 - moveOffset + countSingle * pixelsPerHour;
            if (drawRight && getPaddingRight() + startX < viewWidth) {
                if (i == 0) {
                    // 整点，画下面的点点的线
                    if (Math.abs(moveOffset) * 6 < pixelsPerHour * 2) {
                        canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                                startX-pixelsPerHour/6, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (Math.abs(moveOffset)  < pixelsPerHour/6 * 3) {
                        canvas.drawLine(startX - pixelsPerHour / 6, viewHeight / 2,
                                startX - pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (Math.abs(moveOffset)  < pixelsPerHour/6 * 4) {
                        canvas.drawLine(startX - pixelsPerHour / 6, viewHeight / 2,
                                startX - pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (Math.abs(moveOffset)  < pixelsPerHour/6 * 5) {
                        canvas.drawLine(startX - pixelsPerHour / 6, viewHeight / 2,
                                startX - pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 4, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 4, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (Math.abs(moveOffset) < pixelsPerHour ) {
                        canvas.drawLine(startX - pixelsPerHour / 6, viewHeight / 2,
                                startX - pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 4, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 4, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX - pixelsPerHour / 6 * 5, viewHeight / 2,
                                startX - pixelsPerHour / 6 * 5, viewHeight / 2 + 15,
                                tickPaint);
                    }
                }

                // When the next hour tick lies past the right edge, no later iteration draws the
                // minor ticks before it, so they are drawn here to the right of this tick. This
                // condition guarantees the last test holds, so all five are drawn and the canvas
                // clips any beyond the edge.
                if(startX + pixelsPerHour > viewWidth){

                    float tempViewWidth = viewWidth - startX;

                    if (tempViewWidth * 6 < pixelsPerHour * 2) {
                        canvas.drawLine(startX + pixelsPerHour / 6, viewHeight / 2,
                                startX + pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                    }

                    if (tempViewWidth * 6 < pixelsPerHour * 3) {
                        canvas.drawLine(startX + pixelsPerHour / 6, viewHeight / 2,
                                startX + pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                       canvas.drawLine(startX + pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (tempViewWidth * 6 < pixelsPerHour * 4) {
                        canvas.drawLine(startX + pixelsPerHour / 6, viewHeight / 2,
                                startX + pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (tempViewWidth * 6 < pixelsPerHour * 5) {
                        canvas.drawLine(startX + pixelsPerHour / 6, viewHeight / 2,
                                startX + pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 4, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 4, viewHeight / 2 + 15,
                                tickPaint);
                    }
                    if (tempViewWidth < pixelsPerHour ) {
                        canvas.drawLine(startX + pixelsPerHour / 6, viewHeight / 2,
                                startX + pixelsPerHour / 6, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 2, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 3, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 4, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 4, viewHeight / 2 + 15,
                                tickPaint);
                        canvas.drawLine(startX + pixelsPerHour / 6 * 5, viewHeight / 2,
                                startX + pixelsPerHour / 6 * 5, viewHeight / 2 + 15,
                                tickPaint);
                    }
                }

                // Five minor ticks at sixths of an hour to the left of this hour tick fill the gap
                // back to the previous hour. They are always ten minutes apart in time: 20 px
                // apart at 120 px per hour.
                canvas.drawLine(startX - pixelsPerHour / 6, viewHeight / 2,
                        startX - pixelsPerHour / 6, viewHeight / 2 + 15,
                        tickPaint);
                canvas.drawLine(startX - pixelsPerHour / 6 * 2, viewHeight / 2,
                        startX - pixelsPerHour / 6 * 2, viewHeight / 2 + 15,
                        tickPaint);
                canvas.drawLine(startX - pixelsPerHour / 6 * 3, viewHeight / 2,
                        startX - pixelsPerHour / 6 * 3, viewHeight / 2 + 15,
                        tickPaint);
                canvas.drawLine(startX - pixelsPerHour / 6 * 4, viewHeight / 2,
                        startX - pixelsPerHour / 6 * 4, viewHeight / 2 + 15,
                        tickPaint);
                canvas.drawLine(startX - pixelsPerHour / 6 * 5, viewHeight / 2,
                        startX - pixelsPerHour / 6 * 5, viewHeight / 2 + 15,
                        tickPaint);

                // Major tick twice the minor length, labeled with its hour; formatHour wraps the
                // sum, so baseHour 23 with i 2 is labeled 01:00.
                canvas.drawLine(startX, viewHeight / 2, startX,
                        viewHeight / 2 + 30, tickPaint);
                textWidth = Layout.getDesiredWidth(formatHour(baseHour
                        + countSingle), (TextPaint) smallTextPaint);
                canvas.drawText(formatHour(baseHour + countSingle), startX,
                        viewHeight / 2 + 50, smallTextPaint);
            } else {
                // Once the right side reaches the edge it stays off for the rest of this draw.
                drawRight = false;
            }
            // The left side starts at i 1 because the base tick for i 0 was already drawn above.
            if (i > 0) {
                startX = (float) viewWidth / 2 - moveOffset - countSingle
                        * pixelsPerHour;
                // Mirrors the right side: the hour baseHour - i, its five minor ticks to its left
                // and its label, until the left padding is reached.
                if (drawLeft && startX > getPaddingLeft()) {
                    if (startX - pixelsPerHour < 0) {
                        if (startX * 6 - pixelsPerHour*2 < 0) {
                            canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                                    startX - pixelsPerHour/6, viewHeight / 2 + 15,
                                    tickPaint);
                        }
                        if (startX * 6 - pixelsPerHour*3 < 0) {
                            canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                                    startX - pixelsPerHour/6, viewHeight / 2 + 15,
                                    tickPaint);
                            canvas.drawLine(startX - pixelsPerHour/6*2, viewHeight / 2,
                                    startX - pixelsPerHour/6*2, viewHeight / 2 + 15,
                                    tickPaint);
                        }
                        if (startX * 6 - pixelsPerHour*4 < 0) {
                            canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                                    startX - pixelsPerHour/6, viewHeight / 2 + 15,
                                    tickPaint);
                            canvas.drawLine(startX - pixelsPerHour/6*2, viewHeight / 2,
                                    startX - pixelsPerHour/6*2, viewHeight / 2 + 15,
                                    tickPaint);
                            canvas.drawLine(startX - pixelsPerHour/6*3, viewHeight / 2,
                                    startX - pixelsPerHour/6*3, viewHeight / 2 + 15,
                                    tickPaint);
                        }
                        if (startX * 6 - pixelsPerHour*5 < 0) {
                            canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                                    startX - pixelsPerHour/6, viewHeight / 2 + 15,
                                    tickPaint);
                            canvas.drawLine(startX - pixelsPerHour/6*2, viewHeight / 2,
                                    startX - pixelsPerHour/6*2, viewHeight / 2 + 15,
                                    tickPaint);

                            canvas.drawLine(startX - pixelsPerHour/6*3, viewHeight / 2,
                                    startX - pixelsPerHour/6*3, viewHeight / 2 + 15,
                                    tickPaint);
                            canvas.drawLine(startX - pixelsPerHour/6*4, viewHeight / 2,
                                    startX - pixelsPerHour/6*4, viewHeight / 2 + 15,
                                    tickPaint);
                        }
                    }
                    canvas.drawLine(startX - pixelsPerHour/6, viewHeight / 2,
                            startX - pixelsPerHour/6, viewHeight / 2 + 15,
                            tickPaint);
                    canvas.drawLine(startX - pixelsPerHour/6*2, viewHeight / 2,
                            startX - pixelsPerHour/6*2, viewHeight / 2 + 15,
                            tickPaint);

                    canvas.drawLine(startX - pixelsPerHour/6*3, viewHeight / 2,
                            startX - pixelsPerHour/6*3, viewHeight / 2 + 15,
                            tickPaint);
                    canvas.drawLine(startX - pixelsPerHour/6*4, viewHeight / 2,
                            startX - pixelsPerHour/6*4, viewHeight / 2 + 15,
                            tickPaint);
                    canvas.drawLine(startX - pixelsPerHour/6*5, viewHeight / 2,
                            startX - pixelsPerHour/6*5, viewHeight / 2 + 15,
                            tickPaint);

                    canvas.drawLine(startX, viewHeight / 2, startX,
                            viewHeight / 2 + 30, tickPaint);
                    textWidth = Layout.getDesiredWidth(formatHour(baseHour
                            - countSingle), (TextPaint) smallTextPaint);
                    canvas.drawText(formatHour(baseHour - countSingle), startX,
                            viewHeight / 2 + 50, smallTextPaint);
                } else {
                    drawLeft = false;
                }
            }
            if (!drawLeft && !drawRight) {
                break;
            }
        }

        canvas.restore();
    }

    /**
     * Maps a time to an x position relative to the centered Calendar. Equal times land on the
     * center, and at 120 px per hour a time 30 minutes earlier lands 60 px left of it. The string
     * argument only labels the debug output.
     */
    private float timeToX(Calendar cal, String log){
        Log.d("test","获取当时offset    "+log+"------------>"+(calendar.getTimeInMillis() - cal.getTimeInMillis()));
        return (float)(viewWidth / 2 - (calendar.getTimeInMillis() - cal.getTimeInMillis()) * 1.0/ 3600 /1000 * pixelsPerHour);
    }

    // 绘制可见范围内的时间段
    private void drawTimeRanges(Canvas canvas) {
        // Half the view width as milliseconds: 720 px wide at 120 px per hour is 3 hours,
        // 10,800,000 ms, so the window runs from three hours before to three hours after the
        // centered time.
        long timeOffset = (long) (viewWidth / 2 / pixelsPerHour * 3600 * 1000);
        Log.d("test", "mWidth------>" + viewWidth + "timeOffset----->" + timeOffset);
        long timeInMillis = calendar.getTimeInMillis();
        Date date = new Date(timeInMillis);
        Date offsetDate = new Date(timeOffset);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.d("test", "shijian------>" + format.format(date) + "      pianyi--------->" + format.format(offsetDate));
        leftCalendar.setTimeInMillis(timeInMillis - timeOffset);
        rightCalendar.setTimeInMillis(timeOffset + timeInMillis);
        for (int i = 0; i < timeDataList.size(); i++) {
            // The list must hold TimeRange items, otherwise this cast throws.
            TimeRange segment = (TimeRange) timeDataList.get(i);
            Calendar start = segment.startTime;
            Calendar end = segment.endTime;
            // The branches handle a range inside the window, one crossing the left edge, one
            // crossing the right edge, and one spanning the whole window; each bar is clipped to
            // the window. A range wholly outside matches none. Comparisons are strict, so an
            // endpoint exactly equal to a window edge also matches none.
            if (leftCalendar.before(start) && rightCalendar.after(end)) {
                LogUtil.log("test", "中间");
                drawRangeBar(canvas, start, end);
            } else if (leftCalendar.after(start) && rightCalendar.after(end) && leftCalendar.before(end)) {
                LogUtil.log("test", "前");
                drawRangeBar(canvas, leftCalendar, end);
            } else if (leftCalendar.before(start) && rightCalendar.before(end) && rightCalendar.after(start)) {
                LogUtil.log("test", "后");
                drawRangeBar(canvas, start, rightCalendar);
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                LogUtil.log("test", "大");
                drawRangeBar(canvas, leftCalendar, rightCalendar);
            }
        }
    }


    /**
     * Draws one bar in the 15 px band just above the midline, between the x positions of the two
     * times.
     */
    private void drawRangeBar(Canvas canvas, Calendar start, Calendar end) {
        float startPosition = timeToX(start, "outStart");
        float endPosition = timeToX(end, "outEnd");

        LogUtil.log("test","startPosition---->"+startPosition);
        LogUtil.log("test","endPosition---->"+endPosition);

        LogUtil.log("test","mHeight---->"+viewHeight);

        drawRect(startPosition, viewHeight / 2 - 15, endPosition, viewHeight / 2, canvas);
    }

    private void drawFollowingRanges(Canvas canvas, Calendar start, Calendar end, int position) {
        float startPosition = timeToX(start, "outStart");
        float endPosition = timeToX(end, "outEnd");

        drawRect(startPosition, viewHeight / 2, endPosition, viewHeight / 2 - 15, canvas);
        LogUtil.log("test", "position---------->" + position);
        LogUtil.log("test", "data.size()------->" + timeDataList.size());


        for (int i = position + 1; i < timeDataList.size(); i++) {
            TimeRange are = (TimeRange) timeDataList.get(i);
            Calendar mStartTimeCal = are.startTime;
            Calendar mEndTimeCal = are.endTime;

            float startP = timeToX(mStartTimeCal, "inStart");

            float erP = timeToX(mEndTimeCal, "inEnd");

            if (startP <= viewWidth) {//在viewWidth区域内则要计算时间并绘制
                LogUtil.log("test", "画下一个--->" + position);
                drawRect(startP, viewHeight / 2 - 15, erP, viewHeight / 2, canvas);
            } else {
                //在viewWidth区域之后画下节点时间无意义
                break;
            }
        }
    }

    private void drawRect(float left, float top, float right, float bottom, Canvas canvas) {
        canvas.drawRect(left,top,right,bottom, highlightPaint);
    }


    private void drawDateHeader(Canvas canvas) {
        dateText = formatDate(calendar.getTime());

        textWidth = Layout.getDesiredWidth(dateText, smallTextPaint);
        canvas.drawText(
                dateText,
                (float) viewWidth / 2 - textWidth - 35 * density,
                50,
                largeTextPaint);
    }

    private static String formatTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }
    private static String formatDate(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }
    private void updateTimeText(Canvas canvas) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        Date date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        timeText = formatter.format(date);

        dateText = formatDate(calendar.getTime());
        dateTimeText = dateText + " " + timeText;
        textWidth = Layout.getDesiredWidth(timeText, smallTextPaint);
    }

    /**
     * Formats an hour count as HH:00 after wrapping it into a day, e.g. 25 gives 01:00 and -1
     * gives 23:00; hour labels pass baseHour plus or minus i, which can leave 0–23.
     */
    private static String formatHour(int hour) {

        if (hour > 0) {
            hour %= 24;
        } else if (hour < 0) {
            hour = hour % 24 + 24;
        }

        String hourStr = String.valueOf(hour);

        // The range of hour is 0-23
        if (hourStr.length() == 1) {
            return "0" + hourStr + ":00";
        } else if (hourStr.length() == 2) {
            return hourStr + ":00";
        } else {
            return "";
        }

    }

    private float getBaseHour() {
        return baseHour;
    }

    /**
     * Adopts the caller's Calendar object itself, not a copy, and rebases the ruler so baseHour is
     * its hour and moveOffset encodes its minute and second.
     */
    private void applyCalendar(Calendar cal) {
        this.calendar = cal;
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        baseHour = hour;
        baseMinute = minute;
        // A start inside hour 0 counts as already rolled, so the first draw adds no day.
        dayRolled = hour == 0;
        recomputeOffset();
    }

    /**
     * Converts the stored minute and second into a pixel offset. In mode 1, 12:30:00 with 120 px
     * per hour gives 1800 * 120 / 3600 = 60 px. Every mode uses the position inside the current
     * hour, because pixelsPerHour already carries the mode.
     */
    private void recomputeOffset() {
        Log.d("test","minute---->"+minute + "        second---->" +second);
        if (timeMode == 1) {
            moveOffset = (minute * 60 + second) * pixelsPerHour / 3600;
        } else if (timeMode == MODE_FIVE_MINUTES) {
            moveOffset = (minute * 60 + second) * pixelsPerHour / 3600;
        } else {
            moveOffset = (minute * 60 + second) * pixelsPerHour / 3600;
        }
    }

    /**
     * Moves whole hours out of moveOffset into baseHour, truncating toward zero. At 120 px per
     * hour, 250 px gives factor 2.08, baseHour + 2 and offset 10; -130 px gives baseHour - 1 and
     * offset -10. Any nonzero offset passes the test, so the listener is notified and a redraw is
     * posted even when no whole hour moves.
     */
    private void advanceWholeUnits() {
        // move whole units to change value
        float factor = moveOffset / pixelsPerHour;
        int wholeUnitFactor = (int) factor;

        if (Math.abs(factor) > 0) {
            baseHour += wholeUnitFactor;
            moveOffset -= wholeUnitFactor * pixelsPerHour;
            notifyValueChange();
            postInvalidate();
        }

    }
    //惯性Fling状态下触发
    private void handleFling(MotionEvent event) {

        velocityTracker.computeCurrentVelocity(1000, 1500);
        float velocityX = velocityTracker.getXVelocity();

        if (Math.abs(velocityX) > minFlingVelocity) {
            int initialX = 0;
            scroller.fling(initialX, 0, (int) velocityX, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        } else {
            endDrag();
        }
    }

    /**
     * Caches the size that all drawing and the range window depend on; before the first layout
     * both are 0.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Dragging left raises moveOffset and moves the time later. ACTION_DOWN and ACTION_MOVE return
     * true so the view keeps receiving the gesture. A release returns false after sending the time
     * and then either starting a fling or ending the drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        LogUtil.log("testxy","xPosition---------->"+x);
        LogUtil.log("testxy","yPosition---------->"+y);
        LogUtil.log("test","data.size()------>"+(timeDataList == null ? 0 : timeDataList.size()));

        boolean handled = false;

        // With touch disabled every event is consumed without moving the ruler.
        if (isTouchEnabled()) {
            // Created on the first touch and kept, so velocity covers the whole gesture.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }

            velocityTracker.addMovement(event);

            // Events are handled only when x is between 100 and the screen width minus 120, or y
            // is at least 70. Presses in the two top corners outside that are ignored, but a
            // release there still ends an active drag.
            if((x >= 100 && x <= (DisplayUtil.screenWidth - 120)) || y >= 70
                    || (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))){
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 停止惯性滚动
                        scroller.forceFinished(true);
                        lastX = x;

                        dragging = true;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A finger moving left lowers x and raises the offset: going from 300 to
                        // 280 adds 20 px, which is 10 minutes at 120 px per hour.
                        moveOffset += lastX - x;
                        lastX = x;
                        advanceWholeUnits();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        Log.d("test", "ACTION_UP or ACTION_CANCEL");
                        Log.d("testss", "value----" +
                                "->" + dateTimeText);

                        // The time sent is dateTimeText from the last draw. The activity given to
                        // setActivity must be of the class matching cloudMode, or the cast fails.
                        Message msg = Message.obtain();
                        msg.what = 90807001;
                        Bundle bundle = new Bundle();
                        bundle.putString("time", dateTimeText);
                        msg.setData(bundle);

                        if(cloudMode){
                            ((CloudMediaPlayActivity)activity).mHandler.sendMessage(msg);
                        }else{
                            ((MonitorMediaPlayBackActivity)activity).mHandler.sendMessage(msg);
                        }

                        // Runs before the velocity check so lastX is already 0 when a fling starts
                        // at Scroller x 0.
                        resetDrag();
                        // Velocity is in pixels per second, capped at 1500.
                        velocityTracker.computeCurrentVelocity(1000, 1500);

                        float velocityX = velocityTracker.getXVelocity();

                        // A fast release starts a fling and leaves dragging true; computeScroll
                        // calls endDrag when the Scroller stops. A slow release ends the drag at
                        // once.
                        if (Math.abs(velocityX) > minFlingVelocity) {
                            int initialX = 0;
                            scroller.fling(initialX, 0, (int) velocityX, 0,
                                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                            return handled;
                        }
                        endDrag();
                        return handled;
                }
            }

        }
        // Reached by ACTION_DOWN, ACTION_MOVE and by events outside the handled area, so the next
        // drag delta never carries a jump.
        lastX = x;
        return true;
    }

    /**
     * Advances an active fling each frame. The Scroller's change in x is applied to moveOffset
     * like a finger move, so a rightward fling moves the time earlier. At its final x the drag is
     * reset and ended, and the listener is notified.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                resetDrag();
                endDrag();
            } else {
                int nowX = scroller.getCurrX();

                // The postInvalidate in advanceWholeUnits schedules the next frame, which calls
                // this method again and continues the fling.
                moveOffset += lastX - nowX;
                lastX = nowX;
                advanceWholeUnits();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center lines are drawn first so ticks, labels and bars paint over them.
        drawCenterLine(canvas);

        drawScale(canvas);
    }

    /**
     * Ignored while dragging is true, i.e. from a press until the drag or fling ends. The Calendar
     * given here is kept and written to by later draws.
     */
    public void setCalendar(Calendar calendar) {
        if (!dragging) {
            applyCalendar(calendar);
            recomputeOffset();

            invalidate();
        }
    }

    public void setCanTouch(boolean touch) {
        touchEnabled = touch;
    }




	private List timeDataList;


    // 把时间数据传进来
    public void setTimeData(List data) {
        LogUtil.log("test", "进入scale的设置");
        // The list is kept by reference and read on each draw. It must hold TimeRange items;
        // null means no bars.
        this.timeDataList = data;
    }


    /**
     * 设置刻度模式
     *
     * @param mode
     */
    public void setTimes(int mode) {
        timeMode = mode;
        // mode must be positive, because drawScale divides by pixelsPerHour and its tick loop
        // needs the positions to advance.
        pixelsPerHour = baseUnitWidthDp * density * mode;
        // Rebuilds moveOffset from the minute and second stored by the last draw. The result is
        // under one hour, so advanceWholeUnits moves no whole hour and redraws only for a nonzero
        // offset; the listener is notified below either way.
        recomputeOffset();
        advanceWholeUnits();
        notifyValueChange();
    }

    public void setValueChangeListener(ValueChangeListener l) {
        valueChangeListener = l;
    }

    /**
     * Receives the release message through its handler; it must be of the class chosen by
     * setYunPage.
     */
    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * true sends release messages to a CloudMediaPlayActivity, false to a
     * MonitorMediaPlayBackActivity.
     */
    public void setYunPage(boolean b){
        this.cloudMode = b;
    }

}

/*
 * Draws a circular progress indicator that setProgress can update from any thread. The constructor
 * reads the colours, ring width, text size, max and style from XML attributes, falling back to
 * defaults. onDraw draws the full ring first, then the percentage text (STROKE style only), then
 * the progress arc on top, all with one shared Paint that is reconfigured between steps.
 */
package com.ixvelor.android.surfingeyes.ui.XListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Styleable;

/**
 * A ring that fills clockwise from the top as progress rises to max, with the percentage in its
 * middle. Style STROKE draws the progress as an arc of the ring, FILL as a pie sector.
 */
public class RoundProgressBar extends View {

    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int textColor;
    private float textSize;
    private int max;
    private boolean textIsDisplayable;
    private int style;
    /**
     * Volatile because setProgress may write it off the UI thread while onDraw reads it.
     */
    private volatile int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults when an attribute is absent: red ring, green progress and text, 5 px ring, 15
        // px text, max 100, text shown, STROKE style.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RoundProgressBar);
        roundColor = a.getColor(Styleable.RoundProgressBar_roundColor, Color.RED);
        roundProgressColor = a.getColor(Styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        roundWidth = a.getDimension(Styleable.RoundProgressBar_roundWidth, 5);
        textColor = a.getColor(Styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = a.getDimension(Styleable.RoundProgressBar_textSize, 15);
        max = a.getInteger(Styleable.RoundProgressBar_maxs, 100);
        textIsDisplayable = a.getBoolean(Styleable.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(Styleable.RoundProgressBar_style, STROKE);
        a.recycle();
    }

    /** May be called from any thread; values are kept within 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        // postInvalidate rather than invalidate, so a call from a worker thread still schedules a
        // redraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used for the centre and radius, so the view is expected to be square.
        float centre = getWidth() / 2f;
        // The radius is pulled in by half the stroke so the ring stays inside the view: width 100
        // and roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50 from the
        // centre.
        float radius = centre - roundWidth / 2;

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        canvas.drawCircle(centre, centre, radius, paint);

        // The volatile field is read once so the text and the arc use the same value.
        int shown = progress;
        // Integer division rounds down: progress 37 with max 200 gives 3700 / 200 = 18%; max 0
        // shows 0 instead of dividing by zero.
        int percent = max > 0 ? shown * 100 / max : 0;
        if (textIsDisplayable && style == STROKE) {
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            String text = percent + "%";
            // Half the text size below the centre puts the baseline roughly so that the digits sit
            // in the middle.
            canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 2, paint);
        }

        paint.setColor(roundProgressColor);
        paint.setStrokeWidth(roundWidth);
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // 37 of 200 sweeps 360 * 37 / 200 = 66.6 degrees; -90 starts at twelve o'clock and
        // positive sweeps run clockwise.
        float sweep = max > 0 ? 360f * shown / max : 0;
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // useCenter true joins the arc to the centre, giving a filled pie sector.
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}

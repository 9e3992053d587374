/*
 * Draws a gauge-style open arc whose settings come from XML attributes or a theme style, with
 * defaults scaled to the screen density. setProgress stores the value and redraws. onDraw clamps
 * the value only for the arc, so the number in the middle shows progress unchanged. Two arcs are
 * drawn over each other, the full unfinished arc first and the finished part on top, and the
 * suffix and bottom text are placed relative to the main number and the bottom edge.
 */
package com.ixvelor.android.surfingeyes.ui.circleProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttrRes;
import unnamed.Styleable;

/**
 * An open arc of arc_angle degrees, opening at the bottom. The part up to progress / max is drawn
 * in the finished color, the rest in the unfinished color; the progress number with its suffix
 * stands in the middle and the bottom text in the opening.
 */
public class ArcProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int max;
    private float arcAngle;
    private float strokeWidth;
    private int unfinishedColor;
    private int finishedColor;
    private float textSize;
    private int textColor;
    private String suffixText;
    private float suffixTextSize;
    private float suffixTextPadding;
    private String bottomText;
    private float bottomTextSize;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        // Attributes not set in the layout are taken from the theme's arcProgressStyle.
        this(context, attrs, AttrRes.arcProgressStyle);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are given in dp for widths and in sp (scaledDensity) for text, so default text
        // follows the user's font-size setting.
        float dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.ArcProgress, defStyleAttr, 0);
        progress = a.getInt(Styleable.ArcProgress_arc_progress, 0);
        max = a.getInt(Styleable.ArcProgress_arc_max, 100);
        // The default of 288 degrees leaves a 72-degree gap at the bottom.
        arcAngle = a.getFloat(Styleable.ArcProgress_arc_angle, 288);
        strokeWidth = a.getDimension(Styleable.ArcProgress_arc_stroke_width, 4 * dp);
        unfinishedColor = a.getColor(Styleable.ArcProgress_arc_unfinished_color, Color.rgb(72, 106, 176));
        finishedColor = a.getColor(Styleable.ArcProgress_arc_finished_color, Color.WHITE);
        textSize = a.getDimension(Styleable.ArcProgress_arc_text_size, 40 * sp);
        textColor = a.getColor(Styleable.ArcProgress_arc_text_color, Color.WHITE);
        suffixText = a.getString(Styleable.ArcProgress_arc_suffix_text);
        suffixTextSize = a.getDimension(Styleable.ArcProgress_arc_suffix_text_size, 15 * sp);
        suffixTextPadding = a.getDimension(Styleable.ArcProgress_arc_suffix_text_padding, 4 * dp);
        bottomText = a.getString(Styleable.ArcProgress_arc_bottom_text);
        bottomTextSize = a.getDimension(Styleable.ArcProgress_arc_bottom_text_size, 10 * sp);
        a.recycle();
        // Round caps give both arcs rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Not clamped here; values outside 0..max still show as text, while the arc is clamped in
     * onDraw.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Inset by half the stroke so the full stroke width stays within the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Angles count clockwise from three o'clock, so 270 is the top. With 288 degrees the arc
        // starts at 126 and ends at 414, which is 54, leaving the gap centred on 90, the bottom.
        float startAngle = 270 - arcAngle / 2;
        // Progress 25 of 100 over 288 degrees gives 72 degrees of finished arc; max 0 gives none.
        float finishedSweep = max > 0 ? arcAngle * Math.max(0, Math.min(progress, max)) / max : 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unfinishedColor);
        canvas.drawArc(rect, startAngle, arcAngle, false, paint);
        paint.setColor(finishedColor);
        canvas.drawArc(rect, startAngle, finishedSweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = String.valueOf(progress);
        float textWidth = paint.measureText(text);
        // ascent is negative, so subtracting descent plus ascent centres the text's box vertically
        // in the view.
        float baseline = (getHeight() - (paint.descent() + paint.ascent())) / 2;
        canvas.drawText(text, (getWidth() - textWidth) / 2, baseline, paint);
        if (!TextUtils.isEmpty(suffixText)) {
            // Measured while the number's text size is still set, so this is the top of the
            // number.
            float textTop = baseline + paint.ascent();
            paint.setTextSize(suffixTextSize);
            // The suffix starts just past the right edge of the centred number, and its baseline
            // is chosen so its top lines up with the number's top.
            canvas.drawText(suffixText, getWidth() / 2f + textWidth / 2 + suffixTextPadding,
                    textTop - paint.ascent(), paint);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            paint.setTextSize(bottomTextSize);
            // The baseline sits far enough above the bottom for descenders to clear, with an extra
            // stroke width of margin.
            canvas.drawText(bottomText, (getWidth() - paint.measureText(bottomText)) / 2,
                    getHeight() - strokeWidth - paint.descent(), paint);
        }
    }
}

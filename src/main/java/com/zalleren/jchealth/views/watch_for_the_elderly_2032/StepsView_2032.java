/*
 * Draws the day's step count on a ring that is open at the bottom. change stores a clamped fill
 * angle and the count, then asks for a redraw. onDraw paints a grey 270-degree track, lays the
 * orange fill over it from the same start, and centres the count in the square set by the view's
 * shorter side.
 */
package com.zalleren.jchealth.views.watch_for_the_elderly_2032;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;

/**
 * The day's steps: a 270-degree ring open at the bottom, filled by the given angle, with the step
 * count in the middle.
 */
public class StepsView_2032 extends View {
    private static final int trackColor = Color.parseColor("#ECECEC");
    private static final int arcColor = Color.parseColor("#FF9B3F");
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private int steps;

    public StepsView_2032(Context context) {
        this(context, null);
    }

    public StepsView_2032(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_15));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dp_30));
    }

    /**
     * angle is how much of the 270-degree ring is filled; steps is the number shown.
     */
    public void change(float angle, int steps) {
        // A value past the track, say 300, is cut to 270, so the fill never runs beyond the
        // track's end; a negative value is not raised.
        this.angle = Math.min(angle, 270);
        this.steps = steps;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        RectF rectF = new RectF(half, half, size - half, size - half);
        ringPaint.setColor(trackColor);
        // Android measures arc angles clockwise from 3 o'clock, so a 270-degree sweep from 135
        // ends at 45 and leaves the quarter around 6 o'clock open.
        canvas.drawArc(rectF, 135, 270, false, ringPaint);
        ringPaint.setColor(arcColor);
        canvas.drawArc(rectF, 135, angle, false, ringPaint);
        // Subtracting half of ascent plus descent moves the baseline so that the middle of the
        // text sits on the centre.
        canvas.drawText(String.valueOf(steps), size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}

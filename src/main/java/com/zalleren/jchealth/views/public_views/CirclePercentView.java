/*
 * Draws a full grey ring, then a blue arc running clockwise from the top whose sweep follows
 * percentage, with the number centred inside; setPercentage stores the value and redraws.
 */
package com.zalleren.jchealth.views.public_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;

/**
 * Download progress: a grey ring with a blue arc over the done part and the percentage in the
 * middle.
 */
public class CirclePercentView extends View {
    private static final int backColor = Color.parseColor("#ECECEC");
    private static final int arcColor = Color.parseColor("#3A8AFF");
    private Paint ringPaint;
    private Paint textPaint;
    private int percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_5));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(arcColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dp_16));
    }

    /**
     * 0 to 100.
     */
    public void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the ring's outer edge meets the square's edge instead of
        // being clipped.
        float half = ringPaint.getStrokeWidth() / 2;
        // The ring uses the smaller side and sits at the top-left of a non-square view.
        float size = Math.min(getWidth(), getHeight());
        RectF rectF = new RectF(half, half, size - half, size - half);
        ringPaint.setColor(backColor);
        canvas.drawArc(rectF, 0, 360, false, ringPaint);
        ringPaint.setColor(arcColor);
        // Starts at -90, the top; 25 percent sweeps 90 degrees.
        canvas.drawArc(rectF, -90, 360f * percentage / 100, false, ringPaint);
        // ascent is negative and descent positive, so subtracting their half-sum shifts the
        // baseline to centre the digits vertically.
        canvas.drawText(percentage + "%", size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}

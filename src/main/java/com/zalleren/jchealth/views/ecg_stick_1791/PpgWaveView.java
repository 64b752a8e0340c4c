/*
 * Reuses EcgWaveView's sample buffer and trace drawing. It replaces the grid with a single
 * horizontal line at mid-height and changes the trace colour through traceColor().
 */
package com.zalleren.jchealth.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zalleren.jchealth.R;

/**
 * The pulse-wave area: the ECG view's trace over a baseline across the middle.
 */
public class PpgWaveView extends EcgWaveView {
    /**
     * A paint of its own, separate from the grid paint in EcgWaveView.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PpgWaveView(Context context) {
        super(context);
        // traceColor() returns a constant, so calling it from the constructor gives the baseline
        // the same colour as the trace.
        paint.setColor(traceColor());
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
    }

    public PpgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(traceColor());
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }

    @Override
    protected int traceColor() {
        return Color.parseColor("#3A8AFF");
    }
}

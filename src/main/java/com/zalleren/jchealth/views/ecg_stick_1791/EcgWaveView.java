package com.zalleren.jchealth.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.zalleren.jchealth.R;

/**
 * ECG paper behind the measurement: a grid of small squares with every fifth line stronger.
 */
public class EcgWaveView extends View {
    /** The newest samples, as many as fit across the view; the trace runs left to right. */
    private final List<Integer> points = new ArrayList<>();
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int smallColor = Color.parseColor("#FBE3E3");
    private static final int bigColor = Color.parseColor("#F5B5B5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EcgWaveView(Context context) {
        super(context);
    }

    public EcgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawTrace(canvas);
    }

    /** The grid behind the trace. */
    protected void drawBackground(Canvas canvas) {
        float grid = getResources().getDimension(R.dimen.dp_4);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_0_5));
        for (int i = 0; i * grid <= getWidth(); i++) {
            paint.setColor(i % 5 == 0 ? bigColor : smallColor);
            canvas.drawLine(i * grid, 0, i * grid, getHeight(), paint);
        }
        for (int i = 0; i * grid <= getHeight(); i++) {
            paint.setColor(i % 5 == 0 ? bigColor : smallColor);
            canvas.drawLine(0, i * grid, getWidth(), i * grid, paint);
        }
    }

    /** The colour of the trace. */
    protected int traceColor() {
        return Color.parseColor("#E64545");
    }

    /** Appends a sample; the newest ones that fit across the view are drawn. */
    public void addData(int value) {
        points.add(value);
        if (points.size() > 2000) {
            points.remove(0);
        }
        invalidate();
    }

    /** Shows the given samples in place of the trace. */
    public void setData(List<Integer> data) {
        points.clear();
        for (Integer value : data) {
            addData(value);
        }
    }

    /** Scales the samples between their lowest and highest into the view's height, 2 px apart. */
    private void drawTrace(Canvas canvas) {
        List<Integer> shown = points.subList(Math.max(0, points.size() - getWidth() / 2), points.size());
        if (shown.size() < 2) {
            return;
        }
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int value : shown) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        float range = Math.max(max - min, 1);
        tracePaint.setColor(traceColor());
        tracePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        for (int i = 1; i < shown.size(); i++) {
            canvas.drawLine((i - 1) * 2, getHeight() - (shown.get(i - 1) - min) / range * getHeight(),
                    i * 2, getHeight() - (shown.get(i) - min) / range * getHeight(), tracePaint);
        }
    }
}

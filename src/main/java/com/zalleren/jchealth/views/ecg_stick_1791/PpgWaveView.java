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
 * The pulse-wave area: a baseline across the middle.
 */
public class PpgWaveView extends View {
    /** The newest samples, as many as fit across the view; the trace runs left to right. */
    private final List<Integer> points = new ArrayList<>();
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PpgWaveView(Context context) {
        super(context);
    }

    public PpgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3A8AFF"));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        drawTrace(canvas);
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
        tracePaint.setColor(Color.parseColor("#3A8AFF"));
        tracePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        for (int i = 1; i < shown.size(); i++) {
            canvas.drawLine((i - 1) * 2, getHeight() - (shown.get(i - 1) - min) / range * getHeight(),
                    i * 2, getHeight() - (shown.get(i) - min) / range * getHeight(), tracePaint);
        }
    }
}

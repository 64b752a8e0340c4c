package com.zalleren.jchealth.views.ecg_stick_1791;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth.R;

/**
 * ECG paper behind the measurement: a grid of small squares with every fifth line stronger.
 */
public class EcgWaveView extends View {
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
}

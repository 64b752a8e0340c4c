/*
 * Keeps its state in isChecked, which the tap handler changes; onDraw reads it to pick the track
 * colour and the knob's side.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch: a rounded track with the knob at the left (unchecked) or right (checked).
 * Each tap flips it and tells OnCheckedChangeListener.
 */
public class CustomSwitch extends View {
    private static final int checkedColor = Color.parseColor("#1DBEC8");
    private static final int uncheckedColor = Color.parseColor("#DADBDA");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts unchecked; no method sets it from outside, so a tap is the only way to change it.
     */
    private boolean isChecked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flips the state, redraws, then notifies, so the listener sees the new value; without a
        // listener the tap still toggles.
        setOnClickListener(v -> {
            isChecked = !isChecked;
            invalidate();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height turns the track ends into semicircles and sizes the knob.
        float radius = getHeight() / 2f;
        paint.setColor(isChecked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the chosen end; at height 40 the radius is 20
        // and the knob 17, leaving a 3 px rim of track.
        canvas.drawCircle(isChecked ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
    }
}

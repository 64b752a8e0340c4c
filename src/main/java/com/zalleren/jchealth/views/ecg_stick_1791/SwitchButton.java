/*
 * Holds the state in toggleOn and the knob's drawn position in offset. Every state change goes
 * through takeEffect, which either sets offset straight to 0 or 1 or animates it there over 200
 * ms, redrawing at each step. onDraw reads only offset, so the colour and the knob follow the
 * animation rather than the flag.
 */
package com.zalleren.jchealth.views.ecg_stick_1791;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a white knob, green when on. A tap, toggleOn() and
 * toggleOff() change the state and tell OnToggleChanged; setToggleOn/setToggleOff only show a
 * state, without telling. A disabled switch takes no taps.
 */
public class SwitchButton extends View {
    private static final int onColor = Color.parseColor("#4EBB7F");
    private static final int offColor = Color.parseColor("#DADBDA");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean toggleOn = false;
    /**
     * Knob position, 0 off to 1 on.
     */
    private float offset = 0;
    private ValueAnimator animator;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    private void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    public void toggleOn() {
        // Both toggleOn and toggleOff start the animation and then notify, so the listener runs
        // while the knob is still moving.
        setToggleOn(true);
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    public void toggleOff() {
        setToggleOff(true);
        if (listener != null) {
            listener.onToggle(false);
        }
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        takeEffect(animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        takeEffect(animate);
    }

    private void takeEffect(boolean animate) {
        if (animator != null) {
            // Stops any running animation first so that two animators don't both write offset. The
            // new one starts from wherever the knob is now.
            animator.cancel();
        }
        float to = toggleOn ? 1 : 0;
        if (!animate) {
            offset = to;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, to).setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float radius = h / 2;
        // The track colour flips at the halfway point of the knob's travel. A disabled switch
        // draws at a lower alpha.
        paint.setColor(offset > 0.5f ? onColor : offColor);
        paint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knob = radius * 0.85f;
        // The knob centre runs from radius to width minus radius. For example, a width of 100 and
        // a height of 40 put it at 20 when off and 80 when on, with a knob radius of 17.
        canvas.drawCircle(radius + (getWidth() - h) * offset, radius, knob, paint);
    }
}

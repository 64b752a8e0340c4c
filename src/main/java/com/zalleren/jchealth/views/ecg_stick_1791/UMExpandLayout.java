/*
 * Keeps the state in isExpand and drives the height through the layout params. initExpand sets
 * WRAP_CONTENT or 0 at once, while toggleExpand measures the content and animates a pixel height.
 */
package com.zalleren.jchealth.views.ecg_stick_1791;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout that folds its content away and out again, animating its height between 0
 * and the content's full height.
 */
public class UMExpandLayout extends LinearLayout {
    private boolean isExpand = true;
    private long animationDuration = 300;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
    }

    /**
     * Sets the starting state without animation.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Does nothing before the view has layout params, so call it once the view is inside a
            // layout.
            params.height = isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(params);
        }
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        // Measures at up to the parent's width and with an unbounded height, which gives the
        // content's full height even while collapsed to 0. This needs an attached parent.
        measure(View.MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        ValueAnimator animator = isExpand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            // After expanding, the height stays at the measured pixel value, for example 240 px,
            // rather than going back to WRAP_CONTENT.
            params.height = (int) a.getAnimatedValue();
            setLayoutParams(params);
        });
        animator.start();
    }
}

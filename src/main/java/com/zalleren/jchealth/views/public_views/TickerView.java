package com.zalleren.jchealth.views.public_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that rolls into new values: each character that is in the character list counts up from
 * its old character to its new one along the list, paced by the interpolator.
 */
public class TickerView extends AppCompatTextView {
    private String characterList = "";
    private Interpolator interpolator;
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterList(String characterList) {
        this.characterList = characterList;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setText(String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        String old = getText().toString();
        if (!animate || old.equals(text)) {
            setText(text);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(350);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> setText(step(old, text, (float) a.getAnimatedValue())));
        animator.start();
    }

    /**
     * The text a fraction of the way from old to now: list characters are moved that far along
     * the list, others change at once.
     */
    private String step(String old, String now, float fraction) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < now.length(); i++) {
            char c = now.charAt(i);
            int to = characterList.indexOf(c);
            int from = i < old.length() ? characterList.indexOf(old.charAt(i)) : 0;
            sb.append(to < 0 || from < 0 ? c : characterList.charAt(from + Math.round((to - from) * fraction)));
        }
        return sb.toString();
    }
}

/*
 * Lays the items in one horizontal row and steers smooth scrolls so that the target item stops
 * centred. currentPosition is static, so every instance shares one value, and DiscreteScrollView
 * reads and writes it too.
 */
package com.zalleren.jchealth.utils.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout of a DiscreteScrollView; currentPosition is the centred item.
 */
public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    public static int currentPosition;
    int transitionTimeMillis = 150;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel, so a scroll across the whole width takes
                // transitionTimeMillis. For example, a width of 1080 and 150 ms give about 0.14 ms
                // per pixel. The max(1, …) guards against a zero width before layout.
                return (float) transitionTimeMillis / Math.max(1, getWidth());
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Moves the view's centre onto the box centre instead of aligning an edge.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

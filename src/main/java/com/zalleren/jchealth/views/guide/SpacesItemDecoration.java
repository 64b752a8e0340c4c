/*
 * Splits leftRight across both sides, so neighbouring items sit leftRight apart with half of it at
 * the outer edges. Items get no top offset.
 */
package com.zalleren.jchealth.views.guide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: left and right space around each item, and the bottom space under it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer halving drops an odd pixel: leftRight 9 gives 4 per side and 8 between items.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.bottom = topBottom;
    }
}

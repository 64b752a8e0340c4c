/*
 * Insets each item by space on all four sides, so two neighbours end up 2 × space apart. For
 * example, space 8 gives 16 between items and 8 at the outer edges.
 */
package com.zalleren.jchealth.views.guide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space on every side of each item.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

/*
 * Pairs a DiscreteScrollLayoutManager with a LinearSnapHelper, which settles the child nearest the
 * centre there after a drag or fling. During a scroll, each frame runs the transformer again on
 * every child. When the scroll stops, the snapped child's adapter position goes into the layout
 * manager's static currentPosition and, when it has changed, to the listener. onLayout pads both
 * sides so that the end items can reach the centre.
 */
package com.zalleren.jchealth.utils.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.utils.recyclerview.transform.DiscreteScrollItemTransformer;

/**
 * Horizontal list that settles with one item in the centre and reports the centred item; any
 * item, the first and the last too, can be centred.
 */
public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private OnItemChangedListener currentItemChangeListener;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) return;
                View centre = snapHelper.findSnapView(layoutManager);
                if (centre == null) return;
                int position = getChildAdapterPosition(centre);
                // The listener is told only on a change, so a drag that snaps back to the same
                // item reports nothing.
                if (position != NO_POSITION && position != DiscreteScrollLayoutManager.currentPosition) {
                    DiscreteScrollLayoutManager.currentPosition = position;
                    if (currentItemChangeListener != null) {
                        currentItemChangeListener.onCurrentItemChanged(getChildViewHolder(centre), position);
                    }
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Half the room beside the narrowest item on either side, so the first and the last item
        // can reach the centre too.
        int narrowest = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            narrowest = Math.min(narrowest, getChildAt(i).getWidth());
        }
        // For example, a width of 1080 and a narrowest item of 360 give 360 px of padding on each
        // side.
        int side = (getWidth() - narrowest) / 2;
        // Comparing with the current left padding stops this from padding and laying out again on
        // every pass. With no children there is nothing to measure yet.
        if (getChildCount() > 0 && side != getPaddingLeft()) {
            // Lets items draw inside the padding instead of being clipped at its edge.
            setClipToPadding(false);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            // Lays the items out again with the padding, the current item at the centre.
            layoutManager.scrollToPosition(DiscreteScrollLayoutManager.currentPosition);
            super.onLayout(changed, l, t, r, b);
        }
        applyTransformer();
    }

    private void applyTransformer() {
        // Skipped before the first layout, when the children have no positions yet.
        if (itemTransformer == null || getWidth() == 0) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            // Gives the offset of the child's centre from the view's centre, in child widths. For
            // example, a 360 px child centred at 900 in a 1080 view gives (900 - 540) / 360 = 1.
            itemTransformer.transformItem(child, (childCentre - centre) / Math.max(1, child.getWidth()));
        }
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    public void setItemTransitionTimeMillis(int millis) {
        // The smooth scroller reads this when it computes its speed, so the change applies from
        // the next scroll on.
        layoutManager.transitionTimeMillis = millis;
    }

    public void setCurrentItemChangeListener(OnItemChangedListener listener) {
        currentItemChangeListener = listener;
    }

    public int getCurrentItem() {
        return DiscreteScrollLayoutManager.currentPosition;
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(ViewHolder viewHolder, int adapterPosition);
    }
}

/*
 * Sets each item's scale from its offset, limited to one item away, with the pivot at the item's
 * own middle.
 */
package com.zalleren.jchealth.utils.recyclerview.transform;

import android.view.View;

/**
 * Shrinks the items beside the centred one (to 80 % one item off).
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        // The scale falls linearly from 1 at the centre to minScale at offset ±1 and beyond. For
        // example, offset 0.5 gives 1 - 0.2 × 0.5 = 0.9.
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public ScaleTransformer build() {
            // Returns the same instance on every call.
            return transformer;
        }
    }
}

package com.zalleren.jchealth.utils.recyclerview.transform;

import android.view.View;

/**
 * Changes an item by its distance from the centre: position 0 is centred, -1/1 one item off.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

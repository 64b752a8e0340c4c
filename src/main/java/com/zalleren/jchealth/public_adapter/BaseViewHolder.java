package com.zalleren.jchealth.public_adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common holder of the app's list adapters; getView gives back the row view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }
}

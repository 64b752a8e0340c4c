/*
 * Shows feedback topics as checkable rows and stores each tap in the topic's FeedbackData object.
 * checkinfo later builds the string to send from that same static list. SetData replaces the list
 * that both binding and checkinfo read.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.model.publicmode.FeedbackData;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic grid of the feedback form; a tap ticks or unticks a topic. The list is static so that
 * checkinfo can read the ticked topics when the form is sent.
 */
public class FeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    static List<FeedbackData> feedbackData = new ArrayList<>();
    Activity activity;

    public FeedAdapter(Activity activity) {
        this.activity = activity;
        // Each new adapter replaces the shared list with an empty one. Until SetData is called,
        // checkinfo returns "" and no ticks carry over from an earlier form.
        FeedAdapter.feedbackData = new ArrayList<>();
    }

    public void SetData(List<FeedbackData> list) {
        // The caller's list is kept by reference, so ticks are written into the caller's
        // FeedbackData objects.
        FeedAdapter.feedbackData = list;
        notifyDataSetChanged();
    }

    /**
     * The ticked topics joined by ","; "" when none is ticked.
     */
    public static String checkinfo() {
        StringBuilder info = new StringBuilder();
        for (FeedbackData data : feedbackData) {
            if (data.getCheck()) {
                // A comma goes before every topic except the first. Ticked topics "A" and "C" out
                // of A, B, C give "A,C".
                info.append(info.length() > 0 ? "," : "").append(data.getInfo());
            }
        }
        return info.toString();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FeedbackData data = feedbackData.get(position);
        CheckedTextView text = (CheckedTextView) holder.itemView;
        text.setText(data.getInfo());
        text.setChecked(data.getCheck());
        text.setOnClickListener(v -> {
            // The tick is stored in the data object rather than only in the view. A row rebound
            // after scrolling shows it again, and checkinfo sees it.
            data.setCheck(!data.getCheck());
            text.setChecked(data.getCheck());
        });
    }

    @Override
    public int getItemCount() {
        return feedbackData.size();
    }
}

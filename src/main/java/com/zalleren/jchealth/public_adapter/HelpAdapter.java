/*
 * Lists help questions with answers that open and close on tap, reading both string arrays once in
 * the constructor. Questions and answers are paired by index, so help_answer needs at least as
 * many entries as help_question.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;

/**
 * Questions and answers of the help page (help_question / help_answer). A tap on a question shows
 * or hides its answer.
 */
public class HelpAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Activity activity;
    String[] help_question;
    String[] help_answer;

    public HelpAdapter(Activity activity) {
        this.activity = activity;
        help_question = activity.getResources().getStringArray(R.array.help_question);
        help_answer = activity.getResources().getStringArray(R.array.help_answer);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView answer = holder.itemView.findViewById(android.R.id.text2);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(help_question[position]);
        answer.setText(help_answer[position]);
        // Every bind starts with the answer hidden. The open state lives only in the view, so a
        // row rebound after scrolling is closed again.
        answer.setVisibility(View.GONE);
        // Each tap flips the answer between GONE and VISIBLE.
        holder.itemView.setOnClickListener(v -> answer.setVisibility(answer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the questions alone.
        return help_question.length;
    }
}

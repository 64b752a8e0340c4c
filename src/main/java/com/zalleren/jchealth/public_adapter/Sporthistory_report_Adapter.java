/*
 * addAll builds an ordered list of row kinds for one workout. Each row is then bound by switching
 * on its kind and reading from the PathRecord. The heart row instead shows a separate string that
 * Upheart can replace later, and only that row is redrawn. addAll must run before any row is
 * bound, since pathRecord is null until then.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The figures of one workout in the report grid. Type 0 (running, riding, walking) shows distance,
 * duration, average pace, kcal, steps and average heart rate; type 1 (the other sports) duration,
 * kcal, steps and average heart rate.
 */
public class Sporthistory_report_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static class ViewHolder extends BaseViewHolder {
        //数值
        @BindView(R.id.report_value)
        TextView report_value;
        //名称
        @BindView(R.id.report_title)
        TextView report_title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set by addAll; every row except heart reads its value from here.
     */
    private PathRecord pathRecord;
    /**
     * Taken from the record only while still null. A value set by Upheart, or by an earlier
     * addAll, is kept on later addAll calls.
     */
    private String heart;
    int type = 0;
    private final List<Integer> items = new ArrayList<>();

    /**
     * Row kinds stored in items, not adapter positions; a kind's position is found with
     * items.indexOf.
     */
    private static final int DISTANCE = 0, DURATION = 1, PACE = 2, KCAL = 3, STEPS = 4, HEART = 5;

    public void addAll(PathRecord pathRecord, int type) {
        this.pathRecord = pathRecord;
        this.type = type;
        if (heart == null) {
            heart = pathRecord.getHeart();
        }
        items.clear();
        // Type 0 gives six rows in order: distance, duration, pace, kcal, steps, heart. Any other
        // type gives four rows, without distance and pace.
        if (type == 0) {
            items.add(DISTANCE);
        }
        items.add(DURATION);
        if (type == 0) {
            items.add(PACE);
        }
        items.add(KCAL);
        items.add(STEPS);
        items.add(HEART);
        notifyDataSetChanged();
    }

    /**
     * The average heart rate worked out from the heart-rate chart replaces the record's own.
     */
    public void Upheart(String heart, int type) {
        this.heart = heart;
        // Only the stored type and heart change here; the row list from addAll is left as it is.
        this.type = type;
        if (pathRecord != null) {
            // The heart row is at index 5 for a type-0 list and at index 3 otherwise. Before any
            // addAll, pathRecord is null and nothing is redrawn.
            notifyItemChanged(items.indexOf(HEART));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Context context = viewHolder.getView().getContext();
        switch (items.get(position)) {
            case DISTANCE:
                // The stored flag defaults to true, which means kilometres. When it is false, 5 km
                // is shown as 5 × 0.621 ≈ 3.11 miles.
                boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
                double distance = Double.parseDouble(pathRecord.getMDistance());
                viewHolder.report_value.setText(Utils.formatdouble(is_China ? distance : distance * 0.621));
                viewHolder.report_title.setText(is_China ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                break;
            case DURATION:
                // The duration string must parse as an int, or parseInt throws
                // NumberFormatException.
                viewHolder.report_value.setText(DateUtils.getTime(Integer.parseInt(pathRecord.getMDuration())));
                viewHolder.report_title.setText(context.getString(R.string.sport_duration));
                break;
            case PACE:
                // Average speed is shown as stored, with no formatting.
                viewHolder.report_value.setText(pathRecord.getMAveragespeed());
                viewHolder.report_title.setText(context.getString(R.string.sport_avg_pace));
                break;
            case KCAL:
                // Kcal is parsed and reformatted, so non-numeric text throws
                // NumberFormatException.
                viewHolder.report_value.setText(Utils.formatdouble(Double.parseDouble(pathRecord.getCalString())));
                viewHolder.report_title.setText(context.getString(R.string.Kcal));
                break;
            case STEPS:
                viewHolder.report_value.setText(pathRecord.getMStep());
                viewHolder.report_title.setText(context.getString(R.string.Steps_unit));
                break;
            case HEART:
                viewHolder.report_value.setText(heart);
                viewHolder.report_title.setText(context.getString(R.string.bpm_min));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows a list of PaceData as rows: each row's number is its position plus one, its text is the
 * pace in seconds shown as minutes and seconds, and its bar is that pace as a percentage of
 * maxPace. The caller passes in the list and both bounds, and onBindViewHolder only reads them. A
 * row is selected when its distance is finished and its pace equals minPace exactly, so tied rows
 * are all selected.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.sport.PaceData;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ResolveData;

import java.util.List;

/**
 * One row per kilometre of the workout: its number, its pace and a bar as long as the pace is
 * slow (the slowest full kilometre fills it); the fastest full kilometre is marked.
 */
public class PaceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static class ViewHolder extends BaseViewHolder {
        //公里数
        @BindView(R.id.pace_index)
        TextView pace_index;
        //配速
        @BindView(R.id.pace_value)
        TextView pace_value;
        //配速条
        @BindView(R.id.pace_bar)
        ProgressBar pace_bar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final List<PaceData> mList;
    private final float maxPace;
    private final float minPace;

    public PaceAdapter(List<PaceData> list, float maxPace, float minPace) {
        mList = list;
        this.maxPace = maxPace;
        this.minPace = minPace;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pace, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PaceData pace = mList.get(position);
        viewHolder.pace_index.setText(String.valueOf(position + 1));
        // The cast drops fractional seconds before formatting, e.g. 325.7 becomes 325, giving
        // "5:25".
        viewHolder.pace_value.setText(ResolveData.getShowPace(DateUtils.getPaceTime((int) pace.getPace())));
        viewHolder.pace_bar.setMax(100);
        // Pace 300 with maxPace 400 gives 75; pace 450 gives 112, capped at 100; maxPace 0 gives 0
        // rather than dividing by zero.
        viewHolder.pace_bar.setProgress(maxPace == 0 ? 0 : (int) Math.min(100, pace.getPace() * 100 / maxPace));
        // 最快的一公里
        viewHolder.pace_value.setSelected(pace.isDistanceFinish() && pace.getPace() == minPace);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

/*
 * Each row is one year's summary built from a SpohistoryData: the year, the workout count, and a
 * total whose unit depends on the filter passed to addAll. Each row also holds a nested list of
 * that year's records in a Center_Sport_Adapter, shown only while the data's check flag is set.
 * Tapping the year line flips the flag and rebinds the row. The open state therefore lives in the
 * data and survives recycling.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.SpohistoryData;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport history by year: a header per year with its count and total (distance for running,
 * riding and walking, kcal otherwise); tapping a header opens or closes the year's records.
 */
public class Sporthistory_allAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static class ViewHolder extends BaseViewHolder {
        //年份行
        @BindView(R.id.year_rt)
        RelativeLayout year_rt;
        //年份
        @BindView(R.id.year_text)
        TextView year_text;
        //运动次数
        @BindView(R.id.sport_count)
        TextView sport_count;
        //总数值
        @BindView(R.id.sport_total)
        TextView sport_total;
        //总数值单位
        @BindView(R.id.sport_total_tips)
        TextView sport_total_tips;
        //这一年的记录
        @BindView(R.id.record_rcview)
        RecyclerView record_rcview;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The filter of the list: 0 all sports, otherwise the sport's position + 1.
     */
    int type = 0;
    /**
     * The adapter's own copy of the rows. addAll clears it, but the SpohistoryData objects are the
     * caller's.
     */
    private final ArrayList<SpohistoryData> mList = new ArrayList<>();

    public void addAll(List<SpohistoryData> list, int type) {
        // The filter is stored before notifyDataSetChanged, so every rebound row picks the unit
        // for the new filter.
        this.type = type;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_history_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SpohistoryData data = mList.get(position);
        Context context = viewHolder.getView().getContext();
        // The year is the first four characters of the date, so a shorter date string makes
        // substring throw.
        viewHolder.year_text.setText(data.getDate().substring(0, 4));
        viewHolder.sport_count.setText(String.valueOf(data.getSportCout()));
        // 跑步 骑行 健走 显示距离，其余显示卡路里
        if (type == 1 || type == 2 || type == 4) {
            // The stored flag defaults to true and then selects kilometres.
            boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
            // parseDouble throws NumberFormatException on empty or non-numeric text.
            double distance = Double.parseDouble(data.getDistance());
            // When the flag is false, kilometres are converted at 0.621, so 10 km shows as about
            // 6.21 miles after formatdouble.
            viewHolder.sport_total.setText(Utils.formatdouble(is_China ? distance : distance * 0.621));
            viewHolder.sport_total_tips.setText(is_China ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
        } else {
            viewHolder.sport_total.setText(Utils.formatdouble(Double.parseDouble(data.getCaluli())));
            viewHolder.sport_total_tips.setText(context.getString(R.string.Kcal));
        }
        // A new inner adapter is created on every bind, so the nested list never shows records
        // from the year this view showed before.
        Center_Sport_Adapter center_sport_adapter = new Center_Sport_Adapter();
        viewHolder.record_rcview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // With nested scrolling off, the inner list does not scroll with the outer one.
        viewHolder.record_rcview.setNestedScrollingEnabled(false);
        viewHolder.record_rcview.setAdapter(center_sport_adapter);
        center_sport_adapter.addAll(data.getList(), 1);
        // The nested list's visibility follows the stored flag, not the view's previous state.
        viewHolder.record_rcview.setVisibility(data.isCheck() ? View.VISIBLE : View.GONE);
        viewHolder.year_rt.setOnClickListener(v -> {
            data.setCheck(!data.isCheck());
            // Rebinding the row applies the flipped flag to the nested list.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

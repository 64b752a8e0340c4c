/*
 * Shows sport icons and titles, drawing the large image for an entry flagged as selected and the
 * small one for the others. The two-argument addAll sets the flags by index before copying the
 * list in. Taps report the view and its current position to the registered listener.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.SportType;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport carousel of the sport centre: one icon and title per sport; the selected (centred)
 * sport shows its large icon.
 */
public class Sport_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static class ViewHolder extends BaseViewHolder {
        //运动图片
        @BindView(R.id.sport_img)
        ImageView sport_img;
        //运动名称
        @BindView(R.id.sport_title)
        TextView sport_title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The adapter keeps its own list, but the SportType objects in it are the caller's.
     */
    private final List<SportType> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addAll(List<SportType> list) {
        // Clearing first makes each addAll replace the items rather than append to them.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marks the sport at position as the selected one.
     */
    public void addAll(List<SportType> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            // Writes the flags into the caller's objects, so only the item at position is
            // selected. A position outside the list, such as -1 or list.size(), leaves none
            // selected.
            list.get(i).setIsselect(i == position);
        }
        addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SportType sportType = mList.get(position);
        // The image depends only on the stored flag, so a new selection is drawn by calling addAll
        // again.
        viewHolder.sport_img.setImageResource(sportType.isIsselect() ? sportType.getImg_max() : sportType.getImg_min());
        viewHolder.sport_title.setText(sportType.getTitle());
        viewHolder.getView().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time, so the listener gets the row's current
                // index.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

package com.zalleren.jchealth.project.oximeter_1963.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;

/**
 * The custom-face cells of a device: cell 0 is the photo cell, cell i > 0 a dial layout, each
 * showing the drawable named prefix + i. A tap on a dial selects it; every tap is reported, and
 * the caller reads the chosen dial back through getSelectedPosition.
 */
public class WatchFaceStyle_zidingyiAdapter extends RecyclerView.Adapter<WatchFaceStyle_zidingyiAdapter.ViewHolder> {

    int size;
    String drawableName;
    /**
     * -1 while no dial is selected.
     */
    int selectedPosition = -1;
    onItemClickListener onItemClickListener;

    public WatchFaceStyle_zidingyiAdapter(int size, String drawableName) {
        this.size = size;
        this.drawableName = drawableName;
    }

    /**
     * The activity itself is the listener, so it must implement onItemClickListener.
     */
    public void setOnContactClickListener(Activity activity) {
        this.onItemClickListener = (onItemClickListener) activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_face_style, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.watch_style_img.setImageResource(holder.itemView.getResources().getIdentifier(drawableName + position, "drawable", holder.itemView.getContext().getPackageName()));
        holder.watch_style_selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // The photo cell only opens the photo dialog and is never selected.
            int position1 = holder.getAdapterPosition();
            if (position1 != 0) {
                setSelectedPosition(position1);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void Unband() {
        onItemClickListener = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView watch_style_img;
        View watch_style_selected;

        ViewHolder(View view) {
            super(view);
            watch_style_img = view.findViewById(R.id.watch_style_img);
            watch_style_selected = view.findViewById(R.id.watch_style_selected);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}

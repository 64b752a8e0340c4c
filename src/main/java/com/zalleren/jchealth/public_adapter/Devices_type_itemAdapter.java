/*
 * Lists the names passed to Updata, each with the picture that MyApplication.getZallelinDevice
 * gives for that name. Taps are reported as the category number given along with the names, plus
 * the tapped row. Updata replaces the names and the category together and redraws all rows, so a
 * tap reports the category of the names currently shown.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.Utils;

/**
 * The models of one device category (a fliter_name array): picture and name. A tap hands the
 * category and the row to the listener.
 */
public class Devices_type_itemAdapter extends RecyclerView.Adapter<Devices_type_itemAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Empty until Updata runs, so the list starts with no rows.
     */
    private String[] names = new String[0];
    private int type;

    public Devices_type_itemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void Updata(String[] names, int type) {
        this.names = names;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_devices_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(names[position]);
        // The picture is the seachDrawableId of the device entry that getZallelinDevice returns
        // for this name.
        holder.img.setImageResource(MyApplication.getZallelinDevice(names[position]).seachDrawableId);
        holder.itemView.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time instead of capturing position, so the row
                // reported is the holder's current one. Taps that Utils.isFastClick rejects for
                // this view id report nothing.
                onItemClickListener.onItemClick(type, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.devices_item_img);
            name = itemView.findViewById(R.id.devices_item_name);
        }
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int viewType, int posion);
    }
}

/*
 * Shows the user's saved addresses in the platform's two-line list row. The title name goes on
 * top, and the address title and details, joined by a space, go underneath. Updata swaps in a new
 * list and redraws everything. Each bind sets a click listener that reports the row's address and
 * position to the listener, if one is set.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.model.publicmode.UserAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved addresses: name on the first line, address and details on the second. A tap
 * hands the address and its position to the listener.
 */
public class Address_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    Activity activity;
    List<UserAddress> userAddresses = new ArrayList<>();
    private OnItemClickListener onItemClickListener = null;

    public Address_Adapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is stored as given and must not be null, because getItemCount calls size on it.
     */
    public void Updata(List<UserAddress> list) {
        userAddresses = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        UserAddress address = userAddresses.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(address.getTitlename());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(address.getAddress_title() + " " + address.getAddress_Details());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is the one captured when the row was bound. Updata's
                // notifyDataSetChanged rebinds every row, so it matches the list on screen after
                // each update.
                onItemClickListener.onItemClick(address, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAddresses.size();
    }

    public interface OnItemClickListener {
        void onItemClick(UserAddress address, int position);
    }
}

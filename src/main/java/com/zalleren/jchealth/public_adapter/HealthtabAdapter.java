/*
 * Shows health cards and lets callers push new readings into them. Updata and Refalsh swap the
 * whole list, while both UpdataBypositon methods find cards by their kind and redraw only those
 * rows. Values are read from the HealthTab objects on each bind, so a row rebound after scrolling
 * shows the last pushed reading. Taps go to the one registered listener, and taps that
 * Utils.isFastClick reports as too fast are dropped.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of health cards on the health page, one per shown HealthTab in its order. A card's kind
 * is its type: 0 SpO2, 1 sleep, 2 steps, 3 blood pressure, 4 HRV, 5 stress, 6-9 unsupported.
 */
public class HealthtabAdapter extends RecyclerView.Adapter<HealthtabAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The list is held by reference from Updata, and readings from UpdataBypositon are written
     * into these same objects.
     */
    private List<HealthTab> list = new ArrayList<>();

    public HealthtabAdapter(Activity activity) {
        this.activity = activity;
    }

    public void Updata(List<HealthTab> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * New order or visibility from the database.
     */
    public void Refalsh(List<HealthTab> list) {
        Updata(list);
    }

    /**
     * Sets the value shown on the card of this kind.
     */
    public void UpdataBypositon(int postion, String data) {
        // postion is compared with getType, so it is a card kind, not an index. With the kind-1
        // card at index 3, UpdataBypositon(1, "7") sets its data and calls notifyItemChanged(3).
        // If no card of that kind is in the list, nothing changes.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == postion) {
                list.get(i).setData(data);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets the value and the date line (sleep card).
     */
    public void UpdataBypositon(int postion, String data, String sleeptime) {
        // Same search by kind as the two-argument form, also setting the time line shown under the
        // value.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == postion) {
                list.get(i).setData(data);
                list.get(i).setSleep_lasttime(sleeptime);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_health_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HealthTab healthTab = list.get(position);
        // The title is the health_tab_name entry at the card's type, so the array needs an entry
        // for every type in the list.
        holder.name.setText(activity.getResources().getStringArray(R.array.health_tab_name)[(int) healthTab.getType()]);
        // TextUtils.isEmpty is true for both null and "", so a card with no reading yet shows "0".
        holder.value.setText(TextUtils.isEmpty(healthTab.getData()) ? "0" : healthTab.getData());
        holder.time.setText(healthTab.getSleep_lasttime());
        holder.itemView.setOnClickListener(view -> {
            // Uses the view id to ask Utils.isFastClick whether this tap comes too soon, and
            // returns early if so.
            if (Utils.isFastClick(view.getId())) return;
            if (onItemClickListener != null) {
                // getAdapterPosition gives the card's index at tap time, which can differ from the
                // position captured when the row was bound.
                onItemClickListener.onItemClick(healthTab, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, value, time;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.health_tab_name);
            value = itemView.findViewById(R.id.health_tab_value);
            time = itemView.findViewById(R.id.health_tab_time);
        }
    }

    /**
     * Null until setOnItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HealthTab healthTab, int postion);
    }
}

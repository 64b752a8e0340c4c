/*
 * Edits the order and visibility of health tabs. Drag moves and check-box changes write into the
 * same HealthTab objects, save the whole list through HealthTabDaoManager.insertData, then post an
 * EventBus message. Updata keeps the caller's list by reference, so the saved objects are the
 * caller's own.
 */
package com.zalleren.jchealth.public_adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.utils.recyclerview.MyItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All health tabs of the user, shown or not. Dragging a row (MyItemTouchHelper) stores the new
 * order as the tabs' positions and posts 18; the check box stores the tab's visibility and posts 5.
 * Both make the health page reload its tabs.
 */
public class Healthtab_editAdapter extends RecyclerView.Adapter<Healthtab_editAdapter.ViewHolder> implements MyItemTouchHelper.ItemMoveListener {

    private final Activity activity;
    private List<HealthTab> list = new ArrayList<>();

    public Healthtab_editAdapter(Activity activity) {
        this.activity = activity;
    }

    public void Updata(List<HealthTab> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two rows, then rewrites every tab's position from list order. Dragging from 0
        // to 1 over tabs A, B, C leaves B, A, C with positions 0, 1, 2.
        Collections.swap(list, fromPosition, toPosition);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i);
        }
        // The whole list is saved on every move step, not only the two tabs that changed.
        HealthTabDaoManager.insertData(list);
        // Moves the row on screen to match the swap without rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
        EventBus.getDefault().post(new EventMsg(EventBusCode.Update_health_taber));
        return true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_health_tab_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HealthTab healthTab = list.get(position);
        holder.name.setText(activity.getResources().getStringArray(R.array.health_tab_name)[(int) healthTab.getType()]);
        // Cleared before setChecked so that restoring the box on a recycled row does not fire the
        // previous tab's listener. Otherwise that listener would save and post a change the user
        // never made.
        holder.isshow.setOnCheckedChangeListener(null);
        holder.isshow.setChecked(healthTab.getIsshow());
        holder.isshow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The whole list is saved, so every tab keeps its last stored position along with the
            // new visibility.
            healthTab.setIsshow(isChecked);
            HealthTabDaoManager.insertData(list);
            EventBus.getDefault().post(new EventMsg(EventBusCode.Update_health_tab));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox isshow;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.health_tab_name);
            isshow = itemView.findViewById(R.id.health_tab_isshow);
        }
    }
}

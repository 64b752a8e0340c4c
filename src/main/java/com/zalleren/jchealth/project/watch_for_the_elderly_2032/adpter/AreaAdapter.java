/*
 * Shows UserAddress areas in a RecyclerView, one row per address, with the first entry selected
 * when new data arrives. upData replaces the list, which sits in a static field shared by every
 * AreaAdapter instance, and redraws. onBindViewHolder fills each row and wires two taps: the row
 * reports its item to the listener and moves the check mark to it, while the edit area opens
 * Add_or_Setting_Are_Activity with the address attached. Unband releases the binding kept in the
 * static unbinder.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Add_or_Setting_Are_Activity;
import com.zalleren.jchealth.public_adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  区域列表
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    /**
     * Stores the caller's list itself, so the setCheck calls below change the items the caller
     * holds.
     */
    public static List<UserAddress> bindDeviceInfos;
    Context context;
    /**
     * Each new ViewHolder overwrites this, so it holds only the most recently created holder's
     * binding.
     */
    protected static Unbinder unbinder;

    public AreaAdapter(Context ctx) {
        this.context = ctx;
        AreaAdapter.bindDeviceInfos = new ArrayList<>();
    }

    public void upData(List<UserAddress> list) {
        // Only the first item is marked; checks already set on other items are left as they are.
        if (!list.isEmpty()) {
            list.get(0).setCheck(true);
        }
        AreaAdapter.bindDeviceInfos = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener = null;

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_index)
        TextView  item_index;
        @BindView(R.id.title_name)
        TextView title_name;
        @BindView(R.id.family_status)
        ImageView family_status;
        @BindView(R.id.title_name_tips)
        TextView title_name_tips;
        @BindView(R.id.sefa_area_value)
        TextView sefa_area_value;
        @BindView(R.id.sefa_area_item_value)
        TextView sefa_area_item_value;
        @BindView(R.id.edit_2032_rt)
        RelativeLayout edit_2032_rt;
        @BindView(R.id.mian_LL)
        LinearLayout mian_LL;
        @BindArray(R.array.sefa_area_wearing) String[] sefa_area_wearing;
        ViewHolder(View view) {
            super(view);
            AreaAdapter.unbinder = ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (bindDeviceInfos.size() > 0) {
            UserAddress bindDeviceInfo = AreaAdapter.bindDeviceInfos.get(position);
            holder.mian_LL.setBackground(bindDeviceInfo.getCheck() ?ContextCompat.getDrawable(context,R.drawable.devices_bg_mian_10line):ContextCompat.getDrawable(context,R.drawable.devices_bg_mian_10white));
            // Numbering is 1-based: position 0 shows "1、".
            holder.item_index.setText(String.format("%d、",position+1));
            holder.title_name.setText(bindDeviceInfo.getTitlename());
            // Area type 0 and 1 get their own icons; any other value, including negatives, uses
            // the third icon.
            if (bindDeviceInfo.getAreaType()==0){
                holder.family_status.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.home_2032));
            }else if (1==bindDeviceInfo.getAreaType()){
                holder.family_status.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.hispitory_2032));
            }else {
                holder.family_status.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.other_2032));
            }
            holder.title_name_tips.setText(bindDeviceInfo.getAddress_title());
            // getAreaTypePermissions() is used directly as an index into sefa_area_wearing, so it
            // must lie within that array's bounds or this throws.
            holder.sefa_area_value.setText(holder.sefa_area_wearing[bindDeviceInfo.getAreaTypePermissions()]);
            // Shows the distance as an integer followed by the R.string.mi text, e.g. 500 gives
            // "500" plus that text.
            holder.sefa_area_item_value.setText(String.format("%d%s",bindDeviceInfo.getSefakm(),context.getString(R.string.mi)));

            holder.itemView.setOnClickListener(v -> {
                if (this.onItemClickListener != null) {
                    // The listener is called before the check marks move, so it still sees the
                    // previous selection.
                    this.onItemClickListener.onItemClick(bindDeviceInfo, position);
                }
                // The comparison uses equals against the captured item, so any entry equal to the
                // tapped one ends up checked too.
                for (int i = 0; i < AreaAdapter.bindDeviceInfos.size(); i++) {
                    // only the clicked item stays checked
                    AreaAdapter.bindDeviceInfos.get(i).setCheck(bindDeviceInfo.equals(AreaAdapter.bindDeviceInfos.get(i)));
                }
                notifyDataSetChanged();
            });
            holder.edit_2032_rt.setOnClickListener(v -> {
                Intent  intent = new Intent(context, Add_or_Setting_Are_Activity.class);
                // Type 1 and the address travel under these two keys, which the opened activity
                // must read back. putExtra with an object needs UserAddress to be Serializable or
                // Parcelable.
                intent.putExtra("zallelin_jchealthapp_new1TYPE",1);
                intent.putExtra("zallelin_jchealthapp_new1bindDeviceInfo",bindDeviceInfo);
                context.  startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        if (AreaAdapter.bindDeviceInfos == null) {
            return 0;
        } else {
            return AreaAdapter.bindDeviceInfos.size();
        }
    }

    /**
     * Releases only the binding held in the static unbinder. A second call on the same binding
     * throws IllegalStateException from unbind.
     */
    public void Unband() {
        if (AreaAdapter.unbinder != null) {
            AreaAdapter.unbinder.unbind();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserAddress bindDeviceInfo, int potion);
    }
}

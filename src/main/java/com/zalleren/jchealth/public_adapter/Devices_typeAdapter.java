/*
 * Shows a fixed list of nine device type rows, each with a title from the device_class array and a
 * background drawable chosen by its position. Position is the only data used: it indexes the
 * array, names the drawable and is the value a tap reports to the registered OnItemClickListener.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.Utils;

public class Devices_typeAdapter extends RecyclerView.Adapter<Devices_typeAdapter.EcgViewHolder> {

    public Devices_typeAdapter(Context c) {
        mycont = c;

    }

    Context mycont;

    @Override
    public Devices_typeAdapter.EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1.获取layoutInflater对象，将item的xml进行实例化
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_devices_type, parent, false);

        // 2.实例化viewholder
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, final int position) {
        //3.绑定视图和数据

        // 1.获取context对象
        Context context = holder.itemView.getContext();

        // 2..1 绑定数据和视图
        holder.devices_title.setText(holder.device_class[position]);

        // Looks the drawable up by name; for example, position 3 gives devices_bg_3. A missing
        // name yields 0, and a background resource of 0 clears the background.
        int img_id = context.getResources().getIdentifier("devices_bg_" + position, "drawable", context.getPackageName());
        holder.devices_mian.setBackgroundResource(img_id);

        // 2..2
        holder.itemView.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    //Item总数
    @Override
    public int getItemCount() {
        // Fixed count that does not depend on the length of device_class, so the two must be
        // changed together.
        return 9;
    }

    // 获取Item的下标
    @Override
    public long getItemId(int position) {
        // The id equals the position, since the rows never move.
        return position;
    }

    // 1.获取item控件对象
    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.devices_title)
        TextView devices_title;
        @BindView(R.id.devices_mian)
        RelativeLayout devices_mian;
        @BindArray(R.array.device_class)
        String[] device_class;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 1.itemView的点击事件
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}

/*
 * Shows alarm clocks in a list, one Clock per row, with time, weekday names, label, icon and an
 * on/off switch. setData appends clocks one at a time and sets the weekday name array shared by
 * all rows. onBindViewHolder formats each row and wires tap, long-press delete and toggle to the
 * listener given in the constructor. Deletes and toggles change the list and Clock objects in
 * place, so the caller can read them back through getClockList. Holder bindings are collected at
 * creation and released by Unband.
 */
package com.zalleren.jchealth.project.oximeter_1963.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.model.Clock;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter {

    /**
     * getClockList returns this list itself, so callers see removals and enable changes directly.
     */
    List<Clock> list;
    Activity activity;
    String[] clockArray;
    String[] array;

    public ClockAdapter(Activity activity, String[] clockArray, ClockAdapter.onClockItemClickListener onClockItemClickListener) {
        this.activity = activity;
        this.onClockItemClickListener = onClockItemClickListener;
        this.clockArray = clockArray;
        list = new ArrayList<>();
    }

    /**
     * @param array 当前语言的一周
     * @param clock 单个闹钟
     */
    public void setData(String[] array, Clock clock) {
        // Each call appends one clock without checking for duplicates and replaces the weekday
        // array used by every row.
        this.list.add(clock);
        this.array = array;
        notifyDataSetChanged();
    }

    public void clear() {
        // No notify call is made here, so the view only refreshes on a later notify such as the
        // one in setData.
        list.clear();
    }

    public List<Clock> getClockList() {
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_clock_setting, parent, false);
        ClockAdapter.ViewHolder holder = new ClockAdapter.ViewHolder(view);
        unbinders.add(holder.unbinder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Clock clock = list.get(position);
        // %02d pads single digits, so hour 7 and minute 5 give the time text "07:05".
        String hour = String.format("%02d", clock.getHour());
        String minute = String.format("%02d", clock.getMinute());
        String content = clock.getContent();
        int repeat = clock.getType();
        int type = clock.getType();
        int week = clock.getWeek();
        String time = hour + ":" + minute;

        String byteString = ResolveUtil.getByteString((byte) week);

        // The string from getByteString is split on "-" and its first seven parts are read, so it
        // must yield at least seven parts and array must hold at least seven names.
        String[] splitStr = byteString.split("-");
        String repeatDay = "";
        // Each part equal to "1" adds the matching weekday name and a comma; parts "1","0","1"
        // followed by zeros give array[0] + "," + array[2] + ",".
        for (int j = 0; j < 7; j++) {
            if (splitStr[j].equals("1")) {
                repeatDay += array[j];
                repeatDay += ",";
            }
        }
        viewHolder.colok_tips.setText(content);
        holder.itemView.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            // getAdapterPosition is read at click time rather than using position, because
            // deletions shift the rows after a holder is bound.
            onClockItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(view -> {
            // The row is only removed once the dialog confirms; notifyItemRangeChanged over the
            // whole list then rebinds the remaining rows, and the Clock captured at bind time is
            // passed to onDelete.
            Dialog1963Utils.DeleteColock(activity,()->{
                list.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                notifyItemRangeChanged(0, list.size());
                onClockItemClickListener.onDelete(clock);

            });
            return true;
        });
        if (clock.isEnable()){
            viewHolder.switchCompatClock.setToggleOn(false);
        }else
            viewHolder.switchCompatClock.setToggleOff(false);
        viewHolder.switchCompatClock.setOnToggleChanged(isChecked -> {
            // The new state is written onto the Clock itself before onUpdate, so the listener
            // reads it from the shared list.
            clock.setEnable(isChecked);
            onClockItemClickListener.onUpdate();
        });
        viewHolder.textClockTime.setText(time);
        // Types 1 to 4 index clockArray at type - 1, so type 2 shows clockArray[1] with the
        // medication icon; type 0 or 5 and above clears both text and icon.
        if (type != 0 && type < 5) {
            viewHolder.textContent.setText(clockArray[type - 1]);
            switch (type) {
                case 1 -> viewHolder.img_status.setImageResource(R.drawable.clock_normal_checked);
                case 2 -> viewHolder.img_status.setImageResource(R.drawable.clock_med_checked);
                case 3 -> viewHolder.img_status.setImageResource(R.drawable.clock_drink_checked);
                case 4 -> viewHolder.img_status.setImageResource(R.drawable.clock_food_checked);
                default -> {
                }
            }
        } else {
            viewHolder.textContent.setText("");
            viewHolder.img_status.setImageDrawable(null);
        }
        // Trims the trailing comma. The week text is cleared when no day bit is on.
        if (!TextUtils.isEmpty(repeatDay))
            viewHolder.textWeek.setText(repeatDay.substring(0, repeatDay.length() - 1));
        else
            viewHolder.textWeek.setText("");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The bindings of this adapter's holders; Unband unbinds them, once.
     */
    private final List<Unbinder> unbinders = new ArrayList<>();

    public void Unband() {
        for (Unbinder unbinder : unbinders) {
            unbinder.unbind();
        }
        unbinders.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_clockitem_time)
        FontView textClockTime;

        @BindView(R.id.textView_clockitem_week)
        MultiplTextView textWeek;

        @BindView(R.id.textView_clockitem_content)
        AppCompatTextView textContent;

        @BindView(R.id.colok_tips)
        AppCompatTextView colok_tips;

        @BindView(R.id.clocklist_switch)
        SwitchButton switchCompatClock;

        @BindView(R.id.img_status)
        AppCompatImageView img_status;

        /**
         * Set by ButterKnife.bind in the constructor and added to the adapter's unbinders list
         * when the holder is created.
         */
        final Unbinder unbinder;

        ViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);

        }
    }

    ClockAdapter.onClockItemClickListener onClockItemClickListener;

    /**
     * Callbacks for a row tap with its current position, a confirmed delete with the removed
     * Clock, and a switch change after the Clock is updated.
     */
    public interface onClockItemClickListener {

        void onItemClick(int position);
        void onDelete(Clock clock);
        void onUpdate();
    }
}

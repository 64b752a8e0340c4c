/*
 * Shows a fixed seven-row weekday picker, each row with a name and a checked or unchecked image.
 * setData stores the name array and a flag array, and a tap flips that row's flag in place and
 * rebinds only that row. getClockList returns the same flag array, so the caller reads the edited
 * selection from it.
 */
package com.zalleren.jchealth.project.oximeter_1963.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so taps change the caller's array; 1 means selected and 0 not
     * selected.
     */
    int weekPosition[];
    String array[];

    /**
     * Both arrays need at least seven entries, since getItemCount is fixed at 7.
     */
    public void setData(String array[], int[] weekPosition) {
        this.weekPosition = weekPosition;
        this.array = array;
        notifyDataSetChanged();
    }

    public int[] getClockList() {
        return weekPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_select, parent, false);
        SelectAdapter.ViewHolder holder = new SelectAdapter.ViewHolder(view);
        unbinders.add(holder.unbinder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView_title.setText(array[position]);
        // Any value other than 1 shows the unchecked image.
        viewHolder.select_img.setImageResource(weekPosition[position] == 1 ? R.mipmap.week_celecked : R.mipmap.week_uncelecked);
        holder.itemView.setOnClickListener(view -> {
            // A tap turns 0 into 1 and any other value into 0; the captured position stays valid
            // because rows are never added or removed.
            if (weekPosition[position] == 0) {
                weekPosition[position] = 1;
            } else weekPosition[position] = 0;
            // Rebinds only this one row so its image matches the new flag.
            notifyItemRangeChanged(position, 1);
        });
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * The bindings of this adapter's holders; Unband unbinds them, once.
     */
    private final List<Unbinder> unbinders = new ArrayList<>();

    /**
     * After this runs the holders' view fields are null and the list is empty, so a second call
     * does nothing.
     */
    public void Unband() {
        for (Unbinder unbinder : unbinders) {
            unbinder.unbind();
        }
        unbinders.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_title)
        MultiplTextView textView_title;

        @BindView(R.id.select_img)
        AppCompatImageView select_img;


        final Unbinder unbinder;

        ViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);
        }
    }
}

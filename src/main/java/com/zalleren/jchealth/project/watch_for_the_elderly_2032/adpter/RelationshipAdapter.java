/*
 * Lists plain strings as buttons in a RecyclerView and reports the tapped string and its position
 * to an optional listener. upData swaps the static list shared by all instances and redraws. Each
 * new ViewHolder binds its button and overwrites the static unbinder, which Unband later releases.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.public_adapter.BaseViewHolder;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲人
 */
public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.ViewHolder> {
    public static List<String> stringList;
    Context context;
    protected static Unbinder unbinder;

    public RelationshipAdapter(Context ctx) {
        this.context = ctx;
        RelationshipAdapter.stringList = new ArrayList<>();
    }

    /**
     * Stores the given list itself; a null list is tolerated by getItemCount, which then reports 0
     * rows.
     */
    public void upData(List<String> list) {
        RelationshipAdapter.stringList = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener = null;

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.Getname)
        Button Getname;

        ViewHolder(View view) {
            super(view);
            RelationshipAdapter.unbinder = ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_relationship, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (RelationshipAdapter.stringList.size() > 0) {
            holder.Getname.setText(RelationshipAdapter.stringList.get(position));
            holder.Getname.setOnClickListener(v -> {
                // Returns early whenever Utils.isFastClick reports true for the button's id,
                // skipping the listener.
                if (Utils.isFastClick(v.getId())) {
                    return;
                }
                if (this.onItemClickListener != null) {
                    // The string is read from the static list at tap time, using the position
                    // captured when the row was bound.
                    this.onItemClickListener.onItemClick(RelationshipAdapter.stringList.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (RelationshipAdapter.stringList == null) {
            return 0;
        } else {
            return RelationshipAdapter.stringList.size();
        }
    }

    /**
     * Releases only the binding held in the static unbinder, which is the latest holder's.
     */
    public void Unband() {
        if (RelationshipAdapter.unbinder != null) {
            RelationshipAdapter.unbinder.unbind();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String string, int potion);
    }
}

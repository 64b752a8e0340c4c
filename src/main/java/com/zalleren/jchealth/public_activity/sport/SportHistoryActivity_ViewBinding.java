/*
 * Connects SportHistoryActivity to its layout: it looks up four views by id into the activity's
 * fields and sends clicks on the back and switch views to onViewClicked through debouncing
 * listeners. unbind reverses all of this and may be called only once.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class SportHistoryActivity_ViewBinding implements Unbinder {
    private SportHistoryActivity target;

    private View backView;
    private View switchImgView;

    public SportHistoryActivity_ViewBinding(SportHistoryActivity target) {
        // Uses the window's decor view as the root that every id is looked up under.
        this(target, target.getWindow().getDecorView());
    }

    public SportHistoryActivity_ViewBinding(final SportHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing, using the quoted description in its
        // message.
        target.title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'title'", AppCompatTextView.class);
        target.his_null_view = Utils.findRequiredView(source, R.id.his_null_view, "field 'his_null_view'");
        target.sport_his_notdata_rt = Utils.findRequiredViewAsType(source, R.id.sport_his_notdata_rt, "field 'sport_his_notdata_rt'", LinearLayout.class);
        target.data_recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recyclerView, "field 'data_recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.backView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after one another before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sport_switch_img, "method 'onViewClicked'");
        this.switchImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SportHistoryActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.his_null_view = null;
        target.sport_his_notdata_rt = null;
        target.data_recyclerView = null;

        // Removing the listeners drops their references to the activity.
        backView.setOnClickListener(null);
        this.backView = null;
        switchImgView.setOnClickListener(null);
        this.switchImgView = null;
    }
}

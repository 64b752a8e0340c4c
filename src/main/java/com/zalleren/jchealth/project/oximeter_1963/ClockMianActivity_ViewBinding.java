/*
 * Binds ClockMianActivity's list and empty-state views, its two clickable views and its two
 * string-array resources. The constructor finds each required view by id under the source view and
 * stores it in the activity. It attaches debouncing listeners that forward to onViewClicked and
 * loads the week and clock name arrays from resources. unbind nulls the view fields and detaches
 * the listeners but leaves the string arrays in place, and a second call throws.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class ClockMianActivity_ViewBinding implements Unbinder {
    private ClockMianActivity target;

    /**
     * Kept so that unbind can detach their click listeners.
     */
    private View view7f090114;
    private View view7f090468;

    public ClockMianActivity_ViewBinding(ClockMianActivity target) {
        // The window's decor view is the search root when only the activity is given.
        this(target, target.getWindow().getDecorView());
    }

    public ClockMianActivity_ViewBinding(final ClockMianActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, naming the field given in
        // the quoted text.
        target.RecyclerViewClockSetting = Utils.findRequiredViewAsType(source, R.id.RecyclerView_clock_setting, "field 'RecyclerViewClockSetting'", RecyclerView.class);
        target.not_colock_rt = Utils.findRequiredViewAsType(source, R.id.not_colock_rt, "field 'not_colock_rt'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view7f090468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The arrays are read through the source view's context, so they follow that context's
        // resource configuration, such as its locale.
        Resources res = source.getContext().getResources();
        target.weekArray = res.getStringArray(R.array.week_string_array);
        target.clockArray = res.getStringArray(R.array.clock_array);
    }

    @Override
    public void unbind() {
        ClockMianActivity target = this.target;
        // target is nulled next, so this check rejects every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerViewClockSetting = null;
        target.not_colock_rt = null;

        view7f090114.setOnClickListener(null);
        view7f090114 = null;
        view7f090468.setOnClickListener(null);
        view7f090468 = null;
    }
}

/*
 * Connects BloodOxygen_DayFragment to its inflated layout. The constructor looks up each bound
 * view by id and stores it in the fragment's field, then puts debouncing click listeners on
 * last_img and nest_img that both call onViewClicked. unbind reverses this by setting the fields
 * to null and removing both listeners, and it may run only once.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.Oxy_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class BloodOxygen_DayFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, so a second unbind throws
     * IllegalStateException.
     */
    private BloodOxygen_DayFragment target;

    /**
     * The nest_img view, kept only so unbind can remove its listener.
     */
    private View view7f0905de;
    /**
     * The last_img view, kept for the same reason.
     */
    private View view7f0904a7;

    public BloodOxygen_DayFragment_ViewBinding(final BloodOxygen_DayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so each of these views must exist there.
        target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Oxy_dayView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
        target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
        target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
        target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
        target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
        target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
        view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
        view7f0904a7 = view;
        // The debouncing listener drops a click that follows another too closely, then hands the
        // view to onViewClicked, which tells the two arrows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
        view7f0905de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BloodOxygen_DayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temp_dayview = null;
        target.date = null;
        target.TEMP_value = null;
        target.day_avg_temp_value = null;
        target.day_min_temp_value = null;
        target.day_max_temp_value = null;
        target.index_date = null;
        target.oxy_status = null;

        // Listeners are removed so the arrow views no longer call into the fragment after it is
        // released.
        view7f0904a7.setOnClickListener(null);
        view7f0904a7 = null;
        view7f0905de.setOnClickListener(null);
        view7f0905de = null;
    }
}

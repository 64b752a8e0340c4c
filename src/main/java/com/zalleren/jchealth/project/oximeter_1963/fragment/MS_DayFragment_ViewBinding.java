/*
 * Binds MS_DayFragment's views and arrow clicks for ButterKnife. The constructor looks up each
 * required view in the inflated layout and assigns it to the matching fragment field, and unbind
 * undoes this. MS_DayFragment creates it through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class MS_DayFragment_ViewBinding implements Unbinder {
    private MS_DayFragment target;
    /**
     * Both arrow views are kept so that unbind can remove their click listeners.
     */
    private View viewLastImg;
    private View viewNestImg;

    public MS_DayFragment_ViewBinding(final MS_DayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or has another
        // type, so a layout mismatch fails at bind time.
        target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", MS_dayView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
        target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
        target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
        target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
        target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
        target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
        view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
        viewLastImg = view;
        // ButterKnife's debouncing listener ignores a burst of clicks after the first one until it
        // is re-enabled. It then forwards to onViewClicked with the clicked view, whose id chooses
        // the direction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
        viewNestImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MS_DayFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Once these fields are null, the fragment's chart callbacks take their early-return null
        // checks.
        target.temp_dayview = null;
        target.date = null;
        target.TEMP_value = null;
        target.day_avg_temp_value = null;
        target.day_min_temp_value = null;
        target.day_max_temp_value = null;
        target.index_date = null;
        target.heart_value_tips = null;

        viewLastImg.setOnClickListener(null);
        viewLastImg = null;
        viewNestImg.setOnClickListener(null);
        viewNestImg = null;
    }
}

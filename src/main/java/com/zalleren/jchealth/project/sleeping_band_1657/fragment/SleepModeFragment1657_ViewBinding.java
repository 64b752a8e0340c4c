/*
 * Connects the fragment's annotated fields to views in the inflated layout. Required lookups fail
 * with a message naming the field if an id is missing. The three time and temperature text views
 * also get debouncing click listeners that forward to the fragment's onViewClicked. unbind
 * reverses this: it nulls every field, detaches the three listeners and marks the binding cleared
 * so a second call throws.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SleepModeFragment1657_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is null once unbind has run.
     */
    private SleepModeFragment1657 target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the fragment
     * fields are nulled.
     */
    private View view7f0802e1;
    private View view7f080287;
    private View view7f080286;

    public SleepModeFragment1657_ViewBinding(final SleepModeFragment1657 target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target, so the same instance gets
        // the cast and the listener.
        View view;
        target.tvSleepModeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode_describe, "field 'tvSleepModeDescribe'", TextView.class);
        target.ivSleepModeBed = Utils.findRequiredViewAsType(source, R.id.iv_sleepMode_bed, "field 'ivSleepModeBed'", ImageView.class);
        target.tvSleepModeEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepModeEnable, "field 'tvSleepModeEnable'", TextView.class);
        target.aiSleepModeSwitch = Utils.findRequiredViewAsType(source, R.id.aiSleepModeSwitch, "field 'aiSleepModeSwitch'", SwitchButton.class);
        target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
        target.tvSleepTempEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepLongTimeHeatEnable, "field 'tvSleepTempEnable'", TextView.class);
        target.aiTempSwitch = Utils.findRequiredViewAsType(source, R.id.sh_sleepLongTimeHeatSwitch, "field 'aiTempSwitch'", SwitchButton.class);
        target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
        target.tvSleepTempSet = Utils.findRequiredViewAsType(source, R.id.tv_sleepTempSet, "field 'tvSleepTempSet'", TextView.class);
        // Fetched untyped first and cast separately because the view is needed as a plain View for
        // setOnClickListener.
        view = Utils.findRequiredView(source, R.id.tv_sleepTempValue, "field 'tvSleepTempValue' and method 'onViewClicked'");
        target.tvSleepTempValue = Utils.castView(view, R.id.tv_sleepTempValue, "field 'tvSleepTempValue'", TextView.class);
        view7f0802e1 = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick. The fragment adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
        target.ivSleepStart = Utils.findRequiredViewAsType(source, R.id.iv_sleepStart, "field 'ivSleepStart'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime' and method 'onViewClicked'");
        target.tvAiSleepGoBedTime = Utils.castView(view, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime'", TextView.class);
        view7f080287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
        target.ivSleepEnd = Utils.findRequiredViewAsType(source, R.id.iv_sleepEnd, "field 'ivSleepEnd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime' and method 'onViewClicked'");
        target.tvAiSleepUpBedTime = Utils.castView(view, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime'", TextView.class);
        view7f080286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SleepModeFragment1657 target = this.target;
        // Guards against double unbinding; the fragment avoids this by nulling its Unbinder after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its view is destroyed.
        target.tvSleepModeDescribe = null;
        target.ivSleepModeBed = null;
        target.tvSleepModeEnable = null;
        target.aiSleepModeSwitch = null;
        target.viewDivider1 = null;
        target.tvSleepTempEnable = null;
        target.aiTempSwitch = null;
        target.viewDivider2 = null;
        target.tvSleepTempSet = null;
        target.tvSleepTempValue = null;
        target.viewDivider3 = null;
        target.ivSleepStart = null;
        target.tvAiSleepGoBedTime = null;
        target.viewDivider4 = null;
        target.ivSleepEnd = null;
        target.tvAiSleepUpBedTime = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        view7f0802e1.setOnClickListener(null);
        view7f0802e1 = null;
        view7f080287.setOnClickListener(null);
        view7f080287 = null;
        view7f080286.setOnClickListener(null);
        view7f080286 = null;
    }
}

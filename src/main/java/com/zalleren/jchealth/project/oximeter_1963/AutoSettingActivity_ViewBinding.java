/*
 * Connects AutoSettingActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view by id and stores it in the activity field with the
 * expected type. It also attaches debouncing click listeners to the three clickable rows, and all
 * of them forward to onViewClicked. unbind reverses this: it nulls the activity fields, detaches
 * the listeners and forgets the views, and it may run only once.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class AutoSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private AutoSettingActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0906d6;
    private View view7f0903b5;
    private View view7f0908a4;

    public AutoSettingActivity_ViewBinding(AutoSettingActivity target) {
        // When only the activity is given, the window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public AutoSettingActivity_ViewBinding(final AutoSettingActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an exception if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
        target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", AppCompatTextView.class);
        target.maxandmin_temp = Utils.findRequiredViewAsType(source, R.id.maxandmin_temp, "field 'maxandmin_temp'", AppCompatTextView.class);
        target.heart_switch = Utils.findRequiredViewAsType(source, R.id.heart_switch, "field 'heart_switch'", SwitchButton.class);
        target.temp_switch = Utils.findRequiredViewAsType(source, R.id.temp_switch, "field 'temp_switch'", SwitchButton.class);



        view7f0906d6 = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
        // which also applies its own isFastClick check.
        view7f0906d6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.heartrate_warning_rt, "method 'onViewClicked'");
        view7f0903b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.temp_rtmian, "method 'onViewClicked'");
        view7f0908a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AutoSettingActivity target = this.target;
        // A second call throws here, which is why AutoSettingActivity nulls its Unbinder after
        // using it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.heartrate_value = null;
        target.maxandmin_temp = null;
        target.heart_switch = null;
        target.temp_switch = null;

        view7f0906d6.setOnClickListener(null);
        view7f0906d6 = null;
        view7f0903b5.setOnClickListener(null);
        view7f0903b5 = null;
        view7f0908a4.setOnClickListener(null);
        view7f0908a4 = null;
    }
}

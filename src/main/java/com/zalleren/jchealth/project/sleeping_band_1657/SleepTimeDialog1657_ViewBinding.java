/*
 * Connects a SleepTimeDialog1657 to the views of its inflated layout. The constructor looks up the
 * view for each annotated field by id and assigns it, and wires the two buttons to onViewClicked.
 * unbind reverses this by clearing those fields and both click listeners, and it may run only
 * once. The dialog gets this object from ButterKnife.bind in onCreateDialog and releases it in
 * onDestroyView.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class SleepTimeDialog1657_ViewBinding implements Unbinder {
    private com.zalleren.jchealth.project.sleeping_band_1657.SleepTimeDialog1657 target;

    private View timeCancelView;
    private View timeOkView;

    @UiThread
    public SleepTimeDialog1657_ViewBinding(com.zalleren.jchealth.project.sleeping_band_1657.SleepTimeDialog1657 target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the layout; the typed variant also fails when the view has a different class.
        target.timeWarningTitle = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'timeWarningTitle'", TextView.class);
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.tipview = Utils.findRequiredView(source, R.id.tipview, "field 'tipview'");
        View view;
        view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
        target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", Button.class);
        // Kept so that unbind can still reach the button and detach its listener after the
        // target's fields are nulled.
        timeCancelView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has been posted back, so a fast double tap cannot call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_ok, "field 'timeOk' and method 'onViewClicked'");
        target.timeOk = Utils.castView(view, R.id.time_ok, "field 'timeOk'", Button.class);
        timeOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.submitRt = Utils.findRequiredViewAsType(source, R.id.submit_rt, "field 'submitRt'", RelativeLayout.class);
        target.limitLowWheelView = Utils.findRequiredViewAsType(source, R.id.limit_low, "field 'limitLowWheelView'", WheelView.class);
        target.limitHighWheelView = Utils.findRequiredViewAsType(source, R.id.limit_high, "field 'limitHighWheelView'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.zalleren.jchealth.project.sleeping_band_1657.SleepTimeDialog1657 target = this.target;
        // A second call finds target already null and throws, which is why the dialog discards its
        // Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeWarningTitle = null;
        target.titleLine = null;
        target.tipview = null;
        target.timeCancel = null;
        target.timeOk = null;
        target.submitRt = null;
        target.limitLowWheelView = null;
        target.limitHighWheelView = null;

        // Removing the listeners drops the references that the buttons hold, through the anonymous
        // classes, to the dialog.
        timeCancelView.setOnClickListener(null);
        timeCancelView = null;
        timeOkView.setOnClickListener(null);
        timeOkView = null;
    }
}

/*
 * Binds the views of StartEcgPpgActivity from a root view: the ECG and PPG wave views, a status
 * image, heart-rate, measuring-time and breathing text views, and the back button. A click on the
 * back button goes through a debouncing listener to the activity's onViewClicked. The constructor
 * does every lookup at once, so it must run after the activity's layout is set, and a missing or
 * mistyped id fails right there. unbind reverses the work and may be called only once.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth.views.ecg_stick_1791.PpgWaveView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class StartEcgPpgActivity_ViewBinding implements Unbinder {
    private StartEcgPpgActivity target;

    /**
     * Kept so unbind can detach the click listener later; the other views need no such reference,
     * because only their fields on the target are cleared.
     */
    private View backEegrtView;

    /**
     * With only the activity given, ids are searched in the window's decor view, which covers all
     * of the activity's content.
     */
    public StartEcgPpgActivity_ViewBinding(StartEcgPpgActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public StartEcgPpgActivity_ViewBinding(final StartEcgPpgActivity target, View source) {
        this.target = target;

        target.ecg_view = Utils.findRequiredViewAsType(source, R.id.ecg_view, "field 'ecg_view'", EcgWaveView.class);
        target.ppg_view = Utils.findRequiredViewAsType(source, R.id.ppg_view, "field 'ppg_view'", PpgWaveView.class);
        target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", AppCompatImageView.class);
        target.heartvalue = Utils.findRequiredViewAsType(source, R.id.heartvalue, "field 'heartvalue'", MultiplTextView.class);
        target.min_heartrate_value = Utils.findRequiredViewAsType(source, R.id.min_heartrate_value, "field 'min_heartrate_value'", MultiplTextView.class);
        target.max_heartrate_value = Utils.findRequiredViewAsType(source, R.id.max_heartrate_value, "field 'max_heartrate_value'", MultiplTextView.class);
        target.ble_status = Utils.findRequiredViewAsType(source, R.id.ble_status, "field 'ble_status'", TextView.class);
        target.measuring_timevalue = Utils.findRequiredViewAsType(source, R.id.measuring_timevalue, "field 'measuring_timevalue'", MultiplTextView.class);
        target.breathingtext = Utils.findRequiredViewAsType(source, R.id.breathing, "field 'breathingtext'", MultiplTextView.class);
        // The back view is looked up as a plain View because it is used only for its click and is
        // not stored on the activity.
        View view = Utils.findRequiredView(source, R.id.back_eegrt, "method 'onViewClicked'");
        backEegrtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StartEcgPpgActivity target = this.target;
        // A second call to unbind throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ecg_view = null;
        target.ppg_view = null;
        target.status_img = null;
        target.heartvalue = null;
        target.min_heartrate_value = null;
        target.max_heartrate_value = null;
        target.ble_status = null;
        target.measuring_timevalue = null;
        target.breathingtext = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        backEegrtView.setOnClickListener(null);
        backEegrtView = null;
    }
}

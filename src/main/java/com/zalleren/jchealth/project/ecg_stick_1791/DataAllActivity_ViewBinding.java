/*
 * Assigns DataAllActivity's eight TextViews and two wave views from a root view, and makes the
 * back view call onViewClicked through a debouncing listener. The one-argument constructor uses
 * the window's decor view, so the layout must already be set. unbind nulls every bound field and
 * detaches the back listener. The target field is cleared first, so a second unbind throws.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth.views.ecg_stick_1791.PpgWaveView;

/**
 * Binds the views and click handler of DataAllActivity; unbind() undoes it once.
 */
public class DataAllActivity_ViewBinding implements Unbinder {
  private DataAllActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View backView;

  public DataAllActivity_ViewBinding(DataAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataAllActivity_ViewBinding(final DataAllActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // layout change shows up at bind time.
    target.measuring_time_value = Utils.findRequiredViewAsType(source, R.id.measuring_time_value, "field 'measuring_time_value'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
    target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
    target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
    target.heartrate_variability_value = Utils.findRequiredViewAsType(source, R.id.heartrate_variability_value, "field 'heartrate_variability_value'", TextView.class);
    target.mental_pressure_value = Utils.findRequiredViewAsType(source, R.id.mental_pressure_value, "field 'mental_pressure_value'", TextView.class);
    target.physical_fatigue_value = Utils.findRequiredViewAsType(source, R.id.physical_fatigue_value, "field 'physical_fatigue_value'", TextView.class);
    target.excited_index_value = Utils.findRequiredViewAsType(source, R.id.excited_index_value, "field 'excited_index_value'", TextView.class);
    target.ecg_view = Utils.findRequiredViewAsType(source, R.id.ecg_view, "field 'ecg_view'", EcgWaveView.class);
    target.ppg_view = Utils.findRequiredViewAsType(source, R.id.ppg_view, "field 'ppg_view'", PpgWaveView.class);
    // Only backView holds this view; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, before
    // the activity's own isFastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measuring_time_value = null;
    target.heart_value = null;
    target.heart_min_value = null;
    target.heart_max_value = null;
    target.heartrate_variability_value = null;
    target.mental_pressure_value = null;
    target.physical_fatigue_value = null;
    target.excited_index_value = null;
    target.ecg_view = null;
    target.ppg_view = null;

    // Removing the listener drops its reference to target, which the anonymous class holds through
    // the final parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}

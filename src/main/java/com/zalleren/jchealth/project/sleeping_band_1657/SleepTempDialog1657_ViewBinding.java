/*
 * Connects SleepTempDialog1657's annotated fields to views inside the given root view and routes
 * taps on the cancel and OK buttons to onViewClicked. Both button views are kept so unbind can
 * remove their listeners. unbind nulls every field and may run only once.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class SleepTempDialog1657_ViewBinding implements Unbinder {
  private SleepTempDialog1657 target;

  private View view7f0908d6;

  private View view7f0908d8;

  /**
   * Requires a root view, which the dialog passes as its inflated layout from onCreateDialog.
   */
  public SleepTempDialog1657_ViewBinding(final SleepTempDialog1657 target, View source) {
    this.target = target;

    View view;
    target.timeWarningTitle = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'timeWarningTitle'", TextView.class);
    // titleLine and tipview are plain View fields, so no type cast is checked for them.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.tipview = Utils.findRequiredView(source, R.id.tipview, "field 'tipview'");
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
    target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", Button.class);
    view7f0908d6 = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ok, "field 'timeOk' and method 'onViewClicked'");
    target.timeOk = Utils.castView(view, R.id.time_ok, "field 'timeOk'", Button.class);
    view7f0908d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitRt = Utils.findRequiredViewAsType(source, R.id.submit_rt, "field 'submitRt'", RelativeLayout.class);
    target.limitLowWheelView = Utils.findRequiredViewAsType(source, R.id.limit_low, "field 'limitLowWheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SleepTempDialog1657 target = this.target;
    // A second call throws; the dialog nulls its unbinder after the first call so this is not
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeWarningTitle = null;
    target.titleLine = null;
    target.tipview = null;
    target.timeCancel = null;
    target.timeOk = null;
    target.submitRt = null;
    target.limitLowWheelView = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
    view7f0908d8.setOnClickListener(null);
    view7f0908d8 = null;
  }
}

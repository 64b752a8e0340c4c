/*
 * Binds SleepTempDialog's view fields inside the dialog's own inflated layout and sends taps on
 * the cancel and OK buttons to its onViewClicked. Both button views are also kept here so unbind
 * can remove their listeners after clearing the dialog's fields, and a second unbind throws.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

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

public class SleepTempDialog_ViewBinding implements Unbinder {
  private SleepTempDialog target;

  /**
   * These two fields hold the cancel and OK button views, in that order, only so unbind can detach
   * their listeners.
   */
  private View view7f0908d6;

  private View view7f0908d8;

  /**
   * The only constructor: the caller supplies the root view, here the layout inflated in
   * onCreateDialog, and every lookup searches inside it.
   */
  @UiThread
  public SleepTempDialog_ViewBinding(final SleepTempDialog target, View source) {
    this.target = target;

    View view;
    target.timeWarningTitle = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'timeWarningTitle'", TextView.class);
    // Bound as a plain View, so the lookup only checks that the id exists and performs no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.tipview = Utils.findRequiredView(source, R.id.tipview, "field 'tipview'");
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
    target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", Button.class);
    view7f0908d6 = view;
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
  @CallSuper
  public void unbind() {
    SleepTempDialog target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeWarningTitle = null;
    target.titleLine = null;
    target.tipview = null;
    target.timeCancel = null;
    target.timeOk = null;
    target.submitRt = null;
    target.limitLowWheelView = null;

    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
    view7f0908d8.setOnClickListener(null);
    view7f0908d8 = null;
  }
}

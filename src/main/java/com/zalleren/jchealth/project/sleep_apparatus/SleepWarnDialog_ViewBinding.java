/*
 * Connects a SleepWarnDialog to its inflated layout. The constructor finds each view by id,
 * including the two limit title labels, stores them in the dialog's fields and sends both buttons'
 * clicks to onViewClicked. unbind reverses this by clearing every field and listener. It is
 * created by ButterKnife.bind in onCreateDialog and released through the Unbinder in
 * onDestroyView.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class SleepWarnDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released, and a further
   * unbind then throws.
   */
  private SleepWarnDialog target;

  /**
   * Kept so unbind can remove the cancel button's listener.
   */
  private View timeCancelView;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View timeOkView;

  public SleepWarnDialog_ViewBinding(SleepWarnDialog target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is missing, so a
    // layout without one of these views fails at bind time.
    target.timeWarningTitle = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'timeWarningTitle'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.tipview = Utils.findRequiredView(source, R.id.tipview, "field 'tipview'");
    View view;
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
    target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", Button.class);
    timeCancelView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so that onViewClicked can switch on its id.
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
    // The title labels are required too, so this layout must contain warn_high_title and
    // warn_low_title.
    target.warnHighTitle = Utils.findRequiredViewAsType(source, R.id.warn_high_title, "field 'warnHighTitle'", TextView.class);
    target.warnLowTitle = Utils.findRequiredViewAsType(source, R.id.warn_low_title, "field 'warnLowTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepWarnDialog target = this.target;
    // A second unbind throws, which is why the dialog sets its Unbinder to null after use.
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
    target.warnHighTitle = null;
    target.warnLowTitle = null;

    // The listeners are removed so the buttons no longer reach the dialog after unbinding.
    timeCancelView.setOnClickListener(null);
    timeCancelView = null;
    timeOkView.setOnClickListener(null);
    timeOkView = null;
  }
}

/*
 * Connects a SleepTimeDialog to its inflated layout. The constructor finds each view by id, stores
 * it in the dialog's fields and routes both buttons' clicks to onViewClicked. unbind clears those
 * fields and listeners again. It is created by ButterKnife.bind in onCreateDialog and released
 * through the Unbinder in onDestroyView.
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

public class SleepTimeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SleepTimeDialog target;

  /**
   * Kept so that unbind can remove the buttons' click listeners.
   */
  private View timeCancelView;
  private View timeOkView;

  public SleepTimeDialog_ViewBinding(SleepTimeDialog target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is missing from
    // the layout, so a layout change fails at bind time rather than at first use.
    target.timeWarningTitle = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'timeWarningTitle'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.tipview = Utils.findRequiredView(source, R.id.tipview, "field 'tipview'");
    View view;
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
    target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", Button.class);
    timeCancelView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell cancel from confirm by its
        // id.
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
  public void unbind() {
    SleepTimeDialog target = this.target;
    // A second unbind throws, which is why the dialog sets its Unbinder to null after calling it.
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

    // The listeners are removed so the buttons no longer reach the dialog through these bindings.
    timeCancelView.setOnClickListener(null);
    timeCancelView = null;
    timeOkView.setOnClickListener(null);
    timeOkView = null;
  }
}

/*
 * Binds HeartRateVariabilityMianActivity's title and rg_mains fields to their views and forwards
 * clicks on back to onViewClicked. unbind detaches the listener and clears the fields again.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class HeartRateVariabilityMianActivity_ViewBinding implements Unbinder {
  private HeartRateVariabilityMianActivity target;

  private View backView;

  /**
   * Searches from the window's decor view, which needs the activity's layout already in place.
   */
  public HeartRateVariabilityMianActivity_ViewBinding(HeartRateVariabilityMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateVariabilityMianActivity_ViewBinding(final HeartRateVariabilityMianActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, with the field name in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener discards clicks that follow closely after another, before the
    // activity sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateVariabilityMianActivity target = this.target;
    // Clearing target first means a second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg_mains = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

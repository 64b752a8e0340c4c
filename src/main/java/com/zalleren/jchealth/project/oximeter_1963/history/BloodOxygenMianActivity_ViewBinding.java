/*
 * Connects BloodOxygenMianActivity to its views: it fills the title and rg_mains fields and routes
 * clicks on back to onViewClicked. unbind reverses all three so the views no longer reach the
 * activity.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class BloodOxygenMianActivity_ViewBinding implements Unbinder {
  private BloodOxygenMianActivity target;

  private View backView;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  public BloodOxygenMianActivity_ViewBinding(BloodOxygenMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenMianActivity_ViewBinding(final BloodOxygenMianActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops further clicks arriving in quick succession, before the
    // activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BloodOxygenMianActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg_mains = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

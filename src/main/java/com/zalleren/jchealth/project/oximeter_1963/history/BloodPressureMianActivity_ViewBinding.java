/*
 * Wires BloodPressureMianActivity's title and rg_mains fields to their views and sends back clicks
 * to onViewClicked; unbind undoes all of it.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class BloodPressureMianActivity_ViewBinding implements Unbinder {
  private BloodPressureMianActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the layout has to be set beforehand.
   */
  public BloodPressureMianActivity_ViewBinding(BloodPressureMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureMianActivity_ViewBinding(final BloodPressureMianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Quick repeated clicks are filtered here before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureMianActivity target = this.target;
    // Nulling target before the rest makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg_mains = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

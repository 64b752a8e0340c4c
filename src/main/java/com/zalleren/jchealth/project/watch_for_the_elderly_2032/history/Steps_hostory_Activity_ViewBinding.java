/*
 * Wires Steps_hostory_Activity to its views. The title and StepsView_2032 are looked up by id and
 * stored on the activity. The back view gets a DebouncingOnClickListener that forwards taps to
 * onViewClicked. unbind() works once, clearing those fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.watch_for_the_elderly_2032.StepsView_2032;

public class Steps_hostory_Activity_ViewBinding implements Unbinder {
  private Steps_hostory_Activity target;

  private View backView;

  public Steps_hostory_Activity_ViewBinding(Steps_hostory_Activity target) {
    // Uses the window's decor view as the root for lookups, which requires the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public Steps_hostory_Activity_ViewBinding(final Steps_hostory_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stepsView_2032 = Utils.findRequiredViewAsType(source, R.id.stepsView_2032, "field 'stepsView_2032'", StepsView_2032.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Steps_hostory_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.stepsView_2032 = null;

    // Detaching the listener keeps later back taps from calling the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

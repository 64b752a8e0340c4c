/*
 * Wires Sleep_hostory_Activity to its layout. The constructor finds the title, the two ticker
 * views and the circle picker by id and stores them on the activity. It then attaches a
 * DebouncingOnClickListener to the back view that forwards taps to onViewClicked. unbind() clears
 * those fields and the back listener once; a second call throws IllegalStateException.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.TickerView;
import com.zalleren.jchealth.views.watch_for_the_elderly_2032.CirclePicker;

public class Sleep_hostory_Activity_ViewBinding implements Unbinder {
  private Sleep_hostory_Activity target;

  private View backView;

  public Sleep_hostory_Activity_ViewBinding(Sleep_hostory_Activity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Sleep_hostory_Activity_ViewBinding(final Sleep_hostory_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.start_sleep_value = Utils.findRequiredViewAsType(source, R.id.start_sleep_value, "field 'start_sleep_value'", TickerView.class);
    target.out_sleep_value = Utils.findRequiredViewAsType(source, R.id.out_sleep_value, "field 'out_sleep_value'", TickerView.class);
    target.circlePicker = Utils.findRequiredViewAsType(source, R.id.circlePicker, "field 'circlePicker'", CirclePicker.class);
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
    Sleep_hostory_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.start_sleep_value = null;
    target.out_sleep_value = null;
    target.circlePicker = null;

    // Removing the listener stops the back view from reaching the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}

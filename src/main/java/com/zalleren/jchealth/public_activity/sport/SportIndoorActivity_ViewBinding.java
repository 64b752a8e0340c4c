/*
 * Wires SportIndoorActivity's title, timer text and pause button into its fields and routes clicks
 * on the pause and end views to onViewClicked. unbind clears the target, the three fields and both
 * listeners, in that order. GodeSportActivity_ViewBinding builds on this class, so the same steps
 * also run for the outdoor page.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views and click handler of SportIndoorActivity; unbind() undoes it once.
 */
public class SportIndoorActivity_ViewBinding implements Unbinder {
  private SportIndoorActivity target;

  private View sportPauseView;

  private View sportEndView;

  public SportIndoorActivity_ViewBinding(SportIndoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportIndoorActivity_ViewBinding(final SportIndoorActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.sport_time = Utils.findRequiredViewAsType(source, R.id.sport_time, "field 'sport_time'", TextView.class);
    // sport_pause is looked up twice, once as the Button field and once as a click source; both
    // lookups return the same view.
    target.sport_pause = Utils.findRequiredViewAsType(source, R.id.sport_pause, "field 'sport_pause'", Button.class);
    view = Utils.findRequiredView(source, R.id.sport_pause, "method 'onViewClicked'");
    sportPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sport_end has no field of its own; only its view is kept, in sportEndView, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.sport_end, "method 'onViewClicked'");
    sportEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportIndoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sport_time = null;
    target.sport_pause = null;

    sportPauseView.setOnClickListener(null);
    sportPauseView = null;
    sportEndView.setOnClickListener(null);
    sportEndView = null;
  }
}

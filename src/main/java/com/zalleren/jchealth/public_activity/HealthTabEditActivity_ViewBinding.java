/*
 * Connects HealthTabEditActivity's title and list fields, and its back-button click, to views
 * found under a source view, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as that source.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class HealthTabEditActivity_ViewBinding implements Unbinder {
  private HealthTabEditActivity target;

  /**
   * The back view is kept so that unbind can remove the click listener set on it.
   */
  private View view;

  public HealthTabEditActivity_ViewBinding(HealthTabEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthTabEditActivity_ViewBinding(final HealthTabEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.health_edit_Recy = Utils.findRequiredViewAsType(source, R.id.health_edit_Recy, "field 'health_edit_Recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.view = view;
    // The debouncing listener ignores clicks that come right after an accepted one, and passes the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthTabEditActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_edit_Recy = null;
    target.title = null;

    view.setOnClickListener(null);
    view = null;
  }
}

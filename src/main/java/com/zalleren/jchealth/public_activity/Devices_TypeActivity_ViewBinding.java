/*
 * Binds the category page's RecyclerView and title button from the given root view, which is the
 * decor view by default. The back button is wired through a debouncing listener to onViewClicked.
 * unbind clears the two fields and the back button's listener, and it throws if called a second
 * time.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class Devices_TypeActivity_ViewBinding implements Unbinder {
  private Devices_TypeActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f090114;

  public Devices_TypeActivity_ViewBinding(Devices_TypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Devices_TypeActivity_ViewBinding(final Devices_TypeActivity target, View source) {
    this.target = target;

    View view;
    target.health_edit_Recy = Utils.findRequiredViewAsType(source, R.id.health_edit_Recy, "field 'health_edit_Recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Devices_TypeActivity target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_edit_Recy = null;
    target.title = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}

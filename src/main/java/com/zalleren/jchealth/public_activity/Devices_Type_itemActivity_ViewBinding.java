/*
 * Binds the device list page's RecyclerView and title button from the given root view, which is
 * the decor view by default. The back button is wired through a debouncing listener to
 * onViewClicked. Nine fliter_name string arrays and device_class_type are loaded from resources
 * into the page's fields. unbind clears the view fields and the back listener but leaves the
 * arrays in place, and it throws if called again.
 */
package com.zalleren.jchealth.public_activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class Devices_Type_itemActivity_ViewBinding implements Unbinder {
  private Devices_Type_itemActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view7f090114;

  public Devices_Type_itemActivity_ViewBinding(Devices_Type_itemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Devices_Type_itemActivity_ViewBinding(final Devices_Type_itemActivity target,
      View source) {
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
    // Arrays are read once, at bind time, through the root view's context, so they reflect that
    // context's configuration, such as its language. They are not reloaded later.
    Resources res = source.getContext().getResources();
    target.fliter_name0 = res.getStringArray(R.array.fliter_name0);
    target.fliter_name1 = res.getStringArray(R.array.fliter_name1);
    target.fliter_name2 = res.getStringArray(R.array.fliter_name2);
    target.fliter_name3 = res.getStringArray(R.array.fliter_name3);
    target.fliter_name4 = res.getStringArray(R.array.fliter_name4);
    target.fliter_name5 = res.getStringArray(R.array.fliter_name5);
    target.fliter_name6 = res.getStringArray(R.array.fliter_name6);
    target.fliter_name7 = res.getStringArray(R.array.fliter_name7);
    target.fliter_name8 = res.getStringArray(R.array.fliter_name8);
    target.device_class_type = res.getStringArray(R.array.device_class_type);
  }

  @Override
  public void unbind() {
    Devices_Type_itemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.health_edit_Recy = null;
    target.title = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}

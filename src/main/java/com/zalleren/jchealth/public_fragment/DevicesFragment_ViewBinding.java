/*
 * Binds the fragment's annotated fields to views found in the inflated layout and wires both
 * add-device views to onViewClicked through debouncing listeners. unbind reverses this exactly
 * once: it nulls the fields and the listeners, and a second call throws IllegalStateException.
 */
package com.zalleren.jchealth.public_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View view7f0900d9;

  private View view7f0900d8;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    target.devices_Recy = Utils.findRequiredViewAsType(source, R.id.devices_Recy, "field 'devices_Recy'", RecyclerView.class);
    target.devices_couts = Utils.findRequiredViewAsType(source, R.id.devices_couts, "field 'devices_couts'", TextView.class);
    target.no_devices = Utils.findRequiredViewAsType(source, R.id.no_devices, "field 'no_devices'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.add_devices_rt, "field 'add_devices_rt' and method 'onViewClicked'");
    target.add_devices_rt = Utils.castView(view, R.id.add_devices_rt, "field 'add_devices_rt'", RelativeLayout.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_device_mian has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.add_device_mian, "method 'onViewClicked'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices_Recy = null;
    target.devices_couts = null;
    target.no_devices = null;
    target.add_devices_rt = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}

/*
 * Wires the ten views of one device row into a DevicesMianAdapter.ViewHolder and later releases
 * them. The constructor looks each view up by id in the inflated row, checks its type and assigns
 * it straight to the holder's fields. unbind nulls the same ten fields so the holder no longer
 * keeps the row's views. The constructor runs first, and unbind may run only once: it clears the
 * target, so a second call throws.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class DevicesMianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private DevicesMianAdapter.ViewHolder target;

  public DevicesMianAdapter$ViewHolder_ViewBinding(DevicesMianAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout
    // or the view has another type, so the layout must contain all ten ids.
    target.item_device_back = Utils.findRequiredViewAsType(source, R.id.item_device_back, "field 'item_device_back'", RelativeLayout.class);
    target.img_ioc = Utils.findRequiredViewAsType(source, R.id.img_ioc, "field 'img_ioc'", ImageView.class);
    target.devices_name = Utils.findRequiredViewAsType(source, R.id.devices_name, "field 'devices_name'", TextView.class);
    target.ble_status_img = Utils.findRequiredViewAsType(source, R.id.ble_status_img, "field 'ble_status_img'", ImageView.class);
    target.ble_status_textview = Utils.findRequiredViewAsType(source, R.id.ble_status_textview, "field 'ble_status_textview'", TextView.class);
    target.battery_img = Utils.findRequiredViewAsType(source, R.id.battery_img, "field 'battery_img'", ImageView.class);
    target.battery_value = Utils.findRequiredViewAsType(source, R.id.battery_value, "field 'battery_value'", TextView.class);
    target.ble_toconted = Utils.findRequiredViewAsType(source, R.id.ble_toconted, "field 'ble_toconted'", TextView.class);
    target.have_new_version = Utils.findRequiredViewAsType(source, R.id.have_new_version, "field 'have_new_version'", TextView.class);
    target.new_msg = Utils.findRequiredViewAsType(source, R.id.new_msg, "field 'new_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesMianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_device_back = null;
    target.img_ioc = null;
    target.devices_name = null;
    target.ble_status_img = null;
    target.ble_status_textview = null;
    target.battery_img = null;
    target.battery_value = null;
    target.ble_toconted = null;
    target.have_new_version = null;
    target.new_msg = null;
  }
}

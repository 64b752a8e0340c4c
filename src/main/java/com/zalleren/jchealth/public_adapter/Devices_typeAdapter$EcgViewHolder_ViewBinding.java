/*
 * Binds the title text and the background container of a device type row into
 * Devices_typeAdapter.EcgViewHolder, and fills its device_class array from resources. unbind
 * clears the two views and the target, and a second call throws. The string array is left in place
 * because it holds no view.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class Devices_typeAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Devices_typeAdapter.EcgViewHolder target;

  public Devices_typeAdapter$EcgViewHolder_ViewBinding(Devices_typeAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.devices_title = Utils.findRequiredViewAsType(source, R.id.devices_title, "field 'devices_title'", TextView.class);
    target.devices_mian = Utils.findRequiredViewAsType(source, R.id.devices_mian, "field 'devices_mian'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read through the row's context once per holder, when the holder is bound.
    target.device_class = res.getStringArray(R.array.device_class);
  }

  @Override
  public void unbind() {
    Devices_typeAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices_title = null;
    target.devices_mian = null;
  }
}

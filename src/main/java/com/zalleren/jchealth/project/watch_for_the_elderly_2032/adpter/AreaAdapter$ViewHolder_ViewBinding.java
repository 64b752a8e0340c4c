/*
 * Connects an AreaAdapter.ViewHolder to the views inside one inflated area row. The constructor
 * looks up each required view by id under the given row view and stores it in the matching holder
 * field. It also loads a string array from the row's resources. unbind() drops the view references
 * and works once per binding, since a second call finds target already null and throws.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.ViewHolder target;

  public AreaAdapter$ViewHolder_ViewBinding(AreaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_index = Utils.findRequiredViewAsType(source, R.id.item_index, "field 'item_index'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.family_status = Utils.findRequiredViewAsType(source, R.id.family_status, "field 'family_status'", ImageView.class);
    target.title_name_tips = Utils.findRequiredViewAsType(source, R.id.title_name_tips, "field 'title_name_tips'", TextView.class);
    target.sefa_area_value = Utils.findRequiredViewAsType(source, R.id.sefa_area_value, "field 'sefa_area_value'", TextView.class);
    target.sefa_area_item_value = Utils.findRequiredViewAsType(source, R.id.sefa_area_item_value, "field 'sefa_area_item_value'", TextView.class);
    target.edit_2032_rt = Utils.findRequiredViewAsType(source, R.id.edit_2032_rt, "field 'edit_2032_rt'", RelativeLayout.class);
    target.mian_LL = Utils.findRequiredViewAsType(source, R.id.mian_LL, "field 'mian_LL'", LinearLayout.class);
    // The array is read through the row's Context resources rather than found as a view, and
    // unbind() leaves this field in place.
    target.sefa_area_wearing = source.getContext().getResources().getStringArray(R.array.sefa_area_wearing);
  }

  @Override
  public void unbind() {
    AreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() on this same binding fail with the exception
    // above.
    this.target = null;

    target.item_index = null;
    target.title_name = null;
    target.family_status = null;
    target.title_name_tips = null;
    target.sefa_area_value = null;
    target.sefa_area_item_value = null;
    target.edit_2032_rt = null;
    target.mian_LL = null;
  }
}

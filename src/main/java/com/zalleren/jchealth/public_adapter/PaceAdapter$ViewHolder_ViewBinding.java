/*
 * Fills the view fields of PaceAdapter.ViewHolder from a row view, and nulls them again on unbind.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of PaceAdapter.ViewHolder; unbind() undoes it once.
 */
public class PaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaceAdapter.ViewHolder target;

  public PaceAdapter$ViewHolder_ViewBinding(PaceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has another
    // type. The quoted text names the field in that error.
    target.pace_index = Utils.findRequiredViewAsType(source, R.id.pace_index, "field 'pace_index'", TextView.class);
    target.pace_value = Utils.findRequiredViewAsType(source, R.id.pace_value, "field 'pace_value'", TextView.class);
    target.pace_bar = Utils.findRequiredViewAsType(source, R.id.pace_bar, "field 'pace_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaceAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pace_index = null;
    target.pace_value = null;
    target.pace_bar = null;
  }
}

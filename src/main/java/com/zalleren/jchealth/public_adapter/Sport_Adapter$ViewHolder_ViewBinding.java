/*
 * Fills the view fields of Sport_Adapter.ViewHolder from a row view, and nulls them again on
 * unbind.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of Sport_Adapter.ViewHolder; unbind() undoes it once.
 */
public class Sport_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Sport_Adapter.ViewHolder target;

  public Sport_Adapter$ViewHolder_ViewBinding(Sport_Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field in the quoted text, if the layout lacks this id or the view has
    // another type.
    target.sport_img = Utils.findRequiredViewAsType(source, R.id.sport_img, "field 'sport_img'", ImageView.class);
    target.sport_title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'sport_title'", TextView.class);
  }

  @Override
  public void unbind() {
    Sport_Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sport_img = null;
    target.sport_title = null;
  }
}

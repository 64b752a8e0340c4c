/*
 * Fills the view fields of Sporthistory_report_Adapter.ViewHolder from a row view, and nulls them
 * again on unbind.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of Sporthistory_report_Adapter.ViewHolder; unbind() undoes it once.
 */
public class Sporthistory_report_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Sporthistory_report_Adapter.ViewHolder target;

  public Sporthistory_report_Adapter$ViewHolder_ViewBinding(Sporthistory_report_Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field in the quoted text, if the layout lacks this id or the view has
    // another type.
    target.report_value = Utils.findRequiredViewAsType(source, R.id.report_value, "field 'report_value'", TextView.class);
    target.report_title = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'report_title'", TextView.class);
  }

  @Override
  public void unbind() {
    Sporthistory_report_Adapter.ViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_value = null;
    target.report_title = null;
  }
}

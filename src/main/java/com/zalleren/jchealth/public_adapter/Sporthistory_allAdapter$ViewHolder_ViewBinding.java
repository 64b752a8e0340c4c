/*
 * Fills the view fields of Sporthistory_allAdapter.ViewHolder from a row view, and nulls them
 * again on unbind.
 */
package com.zalleren.jchealth.public_adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of Sporthistory_allAdapter.ViewHolder; unbind() undoes it once.
 */
public class Sporthistory_allAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Sporthistory_allAdapter.ViewHolder target;

  public Sporthistory_allAdapter$ViewHolder_ViewBinding(Sporthistory_allAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field in the quoted text, if the layout lacks this id or the view has
    // another type.
    target.year_rt = Utils.findRequiredViewAsType(source, R.id.year_rt, "field 'year_rt'", RelativeLayout.class);
    target.year_text = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'year_text'", TextView.class);
    target.sport_count = Utils.findRequiredViewAsType(source, R.id.sport_count, "field 'sport_count'", TextView.class);
    target.sport_total = Utils.findRequiredViewAsType(source, R.id.sport_total, "field 'sport_total'", TextView.class);
    target.sport_total_tips = Utils.findRequiredViewAsType(source, R.id.sport_total_tips, "field 'sport_total_tips'", TextView.class);
    target.record_rcview = Utils.findRequiredViewAsType(source, R.id.record_rcview, "field 'record_rcview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sporthistory_allAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year_rt = null;
    target.year_text = null;
    target.sport_count = null;
    target.sport_total = null;
    target.sport_total_tips = null;
    target.record_rcview = null;
  }
}

/*
 * Connects HRV_DayFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching fragment field, and routes clicks on the two arrow views to
 * onViewClicked. unbind reverses all of this. The binding must be created before the fragment
 * touches any bound field, and unbind may run only once.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class HRV_DayFragment_ViewBinding implements Unbinder {
  private HRV_DayFragment target;

  /**
   * The arrow views are kept so unbind can detach their listeners.
   */
  private View view7f0904a7;

  private View view7f0905de;

  public HRV_DayFragment_ViewBinding(final HRV_DayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", HRV_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0904a7 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap steps only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f0905de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HRV_DayFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_dayview = null;
    target.date = null;
    target.TEMP_value = null;
    target.day_avg_temp_value = null;
    target.day_min_temp_value = null;
    target.day_max_temp_value = null;
    target.index_date = null;
    target.heart_value_tips = null;

    // Removing the listeners stops an arrow click from calling into a fragment whose fields are
    // already null.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}

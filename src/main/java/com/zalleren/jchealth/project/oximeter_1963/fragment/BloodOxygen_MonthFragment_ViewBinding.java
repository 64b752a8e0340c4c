/*
 * Wires BloodOxygen_MonthFragment's view fields and the two arrow clicks when it is constructed,
 * and undoes all of it in unbind. The two arrow views are kept in fields so that unbind can detach
 * their listeners; every other view is reached only through the target.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.Oxy_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

/**
 * Binds the month SpO2 chart and its values to BloodOxygen_MonthFragment and routes the two month
 * arrows to onViewClicked.
 */
public class BloodOxygen_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is also how a second unbind is detected.
   */
  private BloodOxygen_MonthFragment target;

  /**
   * This is the last_img arrow, kept only so unbind can remove its listener.
   */
  private View view7f090180;

  /**
   * This is the nest_img arrow, kept for the same reason.
   */
  private View view7f0901bc;

  public BloodOxygen_MonthFragment_ViewBinding(final BloodOxygen_MonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Oxy_monthView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
    // Both arrows call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f090180 = view;
    // A DebouncingOnClickListener drops a second click that comes in before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before its views are
    // nulled.
    BloodOxygen_MonthFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the fragment is null, so fragment code running later must
    // not touch them.
    target.date = null;
    target.temp_monthview = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.oxy_status = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
  }
}

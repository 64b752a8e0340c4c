/*
 * Wires eight views of a TempMonthFragment layout into the fragment's fields and sends taps on the
 * last_img and nest_img views to its onViewClicked. The constructor does every lookup once.
 * unbind() reverses them and may run only once, because a nulled target is how a second call is
 * detected.
 */
package com.zalleren.jchealth.project.ecg_stick_1791.fragment.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

/**
 * Binds the views and click handler of TempMonthFragment; unbind() undoes it once.
 */
public class TempMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  private TempMonthFragment target;

  private View lastImgView;

  private View nestImgView;

  public TempMonthFragment_ViewBinding(final TempMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout lacking any of these ids cannot be bound.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", HRV_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // Both arrows go to the same onViewClicked, which tells them apart by view id; the debouncing
    // listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    nestImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TempMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.heart_value_tips = null;

    // The anonymous listeners capture target, so they are removed from the kept views as well as
    // the fields being nulled.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}

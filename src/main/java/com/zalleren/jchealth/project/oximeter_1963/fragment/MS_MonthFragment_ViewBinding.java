/*
 * Binds MS_MonthFragment's view fields and its click handler to an inflated layout. The
 * constructor looks up each required view by id and stores it on the target, then routes taps on
 * last_img and nest_img to target.onViewClicked. unbind undoes this once: it nulls the target's
 * view fields and removes both listeners.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.MS_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class MS_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null value as proof that it
   * already ran.
   */
  private MS_MonthFragment target;

  /**
   * Kept only so unbind can remove the listener it installed; view7f0905de does the same for
   * nest_img.
   */
  private View view7f0904a7;

  private View view7f0905de;

  public MS_MonthFragment_ViewBinding(final MS_MonthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when source lacks the id or the view has another class, and the quoted
    // text names the field in that error.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", MS_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0904a7 = view;
    // The debouncing listener drops further taps until its reset is posted back, so a rapid double
    // tap reaches onViewClicked once.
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
    MS_MonthFragment target = this.target;
    // Copying to a local before nulling this.target lets the rest of the method clear fields,
    // while a second call fails at once.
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

    // Removing the listeners drops the anonymous classes' hold on the fragment, which each
    // captured as target.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}

/*
 * Binds MS_WeekFragment's eight view fields and its shared arrow click handler to an inflated
 * layout. The constructor assigns each required view to the target and routes taps on last_img and
 * nest_img to onViewClicked. unbind reverses both steps once.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.MS_weekView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class MS_WeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, whose null check on it rejects a second call.
   */
  private MS_WeekFragment target;

  private View view7f0904a7;

  private View view7f0905de;

  public MS_WeekFragment_ViewBinding(final MS_WeekFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, with the quoted field named
    // in the message.
    target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", MS_weekView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", TextView.class);
    target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", TextView.class);
    target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0904a7 = view;
    // The debouncing listener ignores taps until its reset is posted back, so a quick double tap
    // calls onViewClicked once.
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
    MS_WeekFragment target = this.target;
    // Reading into a local before nulling this.target lets a second call fail at once while this
    // call clears every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_weekview = null;
    target.date = null;
    target.temp_value = null;
    target.index_date = null;
    target.week_avg_temp_value = null;
    target.week_min_temp_value = null;
    target.week_max_temp_value = null;
    target.heart_value_tips = null;

    // Clearing the listeners removes the anonymous classes' reference to the captured target
    // fragment.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}

/*
 * Assigns HeartMianActivity's title button, day chart and six more views from a root view. The
 * back, previous-day and next-day views are routed to onViewClicked, which tells them apart by id.
 * Each click view is kept in a field so that unbind can remove its listener. unbind also nulls the
 * bound fields, and clearing target first makes a second call throw.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

/**
 * Binds the views and click handler of HeartMianActivity; unbind() undoes it once.
 */
public class HeartMianActivity_ViewBinding implements Unbinder {
  private HeartMianActivity target;

  private View backView;

  private View lastImgView;

  private View nestImgView;

  /**
   * Binds against the decor view, so the layout must already be set.
   */
  public HeartMianActivity_ViewBinding(HeartMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartMianActivity_ViewBinding(final HeartMianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if an id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.heart_dayview = Utils.findRequiredViewAsType(source, R.id.heart_dayview, "field 'heart_dayview'", HRV_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.day_avg_heart_value = Utils.findRequiredViewAsType(source, R.id.day_avg_heart_value, "field 'day_avg_heart_value'", MultiplTextView.class);
    target.day_min_heart_value = Utils.findRequiredViewAsType(source, R.id.day_min_heart_value, "field 'day_min_heart_value'", MultiplTextView.class);
    target.day_max_heart_value = Utils.findRequiredViewAsType(source, R.id.day_max_heart_value, "field 'day_max_heart_value'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // HeartMianActivity runs no fast-click check of its own, so this debouncing is its only guard
    // against quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler for last_img; from it, the activity moves queryDate back one day.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From nest_img, the activity moves queryDate forward one day.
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
    HeartMianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.heart_dayview = null;
    target.date = null;
    // The activity's ReadData() callback checks heart_value and index_date for this null.
    target.heart_value = null;
    target.index_date = null;
    target.day_avg_heart_value = null;
    target.day_min_heart_value = null;
    target.day_max_heart_value = null;

    // Each listener is detached so the views no longer reach target.
    backView.setOnClickListener(null);
    backView = null;
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}

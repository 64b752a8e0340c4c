/*
 * Connects the clickable rows of AboutMeFragment's view to its onViewClicked method, and later
 * disconnects them. The constructor looks up each of thirteen ids in the source view and keeps the
 * found view in its own field. It then attaches a debouncing listener that forwards the click to
 * the fragment. unbind removes those listeners from the same views, and any later call to it
 * throws.
 */
package com.hyphenate.easeim.section.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * @see AboutMeFragment
 */
public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private AboutMeFragment target;

  /**
   * Each view field keeps the view found for one id, so that unbind can remove exactly the
   * listener attached here.
   */
  private View view7f0909ac;

  private View view7f090874;

  private View view7f0907cd;

  private View view7f0900e5;

  private View view7f090237;

  private View view7f0901d7;

  private View view7f0909ee;

  private View view7f090658;

  private View view7f090552;

  private View view7f09033f;

  private View view7f090288;

  private View view7f0909d3;

  private View view7f09054b;

  /**
   * source is the fragment's root view; findRequiredView throws if any id is missing and names
   * onViewClicked in the message, so a layout that drops a row fails at bind time.
   */
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup before the view is copied into its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.userinfo_rt, "method 'onViewClicked'");
    view7f0909ac = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, then
    // calls doClick; the fragment's own fast-click check runs on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than the field, so nulling the field in
        // unbind does not affect this listener; only removing the listener stops these calls.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.steps_rt, "method 'onViewClicked'");
    view7f090874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_rt, "method 'onViewClicked'");
    view7f0907cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_clock_rt, "method 'onViewClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rt, "method 'onViewClicked'");
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_records_rt, "method 'onViewClicked'");
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_for_watches_rt, "method 'onViewClicked'");
    view7f0909ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_saving_period_rt, "method 'onViewClicked'");
    view7f090658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_remote_shutdown_rt, "method 'onViewClicked'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.findphone_rt, "method 'onViewClicked'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_watch_rt, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound and forwarded like every other row; what the click does depends only on
    // onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.watch_charges_rt, "method 'onViewClicked'");
    view7f0909d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_more_setting_rt, "method 'onViewClicked'");
    view7f09054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners, so the check above rejects any later call even if a step below
    // throws.
    target = null;

    // Setting each listener to null removes the reference from the view back to the fragment, and
    // nulling the field drops this binding's hold on the view.
    view7f0909ac.setOnClickListener(null);
    view7f0909ac = null;
    view7f090874.setOnClickListener(null);
    view7f090874 = null;
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0909ee.setOnClickListener(null);
    view7f0909ee = null;
    view7f090658.setOnClickListener(null);
    view7f090658 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0909d3.setOnClickListener(null);
    view7f0909d3 = null;
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
  }
}

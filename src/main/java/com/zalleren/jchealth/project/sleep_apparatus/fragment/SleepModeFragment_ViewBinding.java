/*
 * Connects SleepModeFragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the declared field type and stores it on the fragment. It also routes clicks on the
 * temperature value and both time labels to onViewClicked. unbind reverses this, clearing every
 * view field and detaching the three click listeners, and may run only once. The fragment creates
 * this through ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SleepModeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private SleepModeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two view fields serve the
   * same purpose for the time labels.
   */
  private View view7f090983;

  private View view7f090926;

  private View view7f090927;

  /**
   * Each required lookup throws an exception naming the field when the layout lacks the id or the
   * view has the wrong type. The layout ids and the fragment's annotated fields must therefore
   * stay in step.
   */
  public SleepModeFragment_ViewBinding(final SleepModeFragment target, View source) {
    this.target = target;

    View view;
    target.tvSleepModeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode_describe, "field 'tvSleepModeDescribe'", TextView.class);
    target.ivSleepModeBed = Utils.findRequiredViewAsType(source, R.id.iv_sleepMode_bed, "field 'ivSleepModeBed'", ImageView.class);
    target.tvSleepModeEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepModeEnable, "field 'tvSleepModeEnable'", TextView.class);
    target.aiSleepModeSwitch = Utils.findRequiredViewAsType(source, R.id.aiSleepModeSwitch, "field 'aiSleepModeSwitch'", SwitchButton.class);
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvSleepTempEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepLongTimeHeatEnable, "field 'tvSleepTempEnable'", TextView.class);
    target.aiTempSwitch = Utils.findRequiredViewAsType(source, R.id.sh_sleepLongTimeHeatSwitch, "field 'aiTempSwitch'", SwitchButton.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.tvSleepTempSet = Utils.findRequiredViewAsType(source, R.id.tv_sleepTempSet, "field 'tvSleepTempSet'", TextView.class);
    // The lookup message names both the field and onViewClicked, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_sleepTempValue, "field 'tvSleepTempValue' and method 'onViewClicked'");
    target.tvSleepTempValue = Utils.castView(view, R.id.tv_sleepTempValue, "field 'tvSleepTempValue'", TextView.class);
    view7f090983 = view;
    // DebouncingOnClickListener debounces repeated clicks before they reach the fragment, which
    // applies its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    target.ivSleepStart = Utils.findRequiredViewAsType(source, R.id.iv_sleepStart, "field 'ivSleepStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime' and method 'onViewClicked'");
    target.tvAiSleepGoBedTime = Utils.castView(view, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime'", TextView.class);
    view7f090926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
    target.ivSleepEnd = Utils.findRequiredViewAsType(source, R.id.iv_sleepEnd, "field 'ivSleepEnd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime' and method 'onViewClicked'");
    target.tvAiSleepUpBedTime = Utils.castView(view, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime'", TextView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepModeFragment target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.tvSleepModeDescribe = null;
    target.ivSleepModeBed = null;
    target.tvSleepModeEnable = null;
    target.aiSleepModeSwitch = null;
    target.viewDivider1 = null;
    target.tvSleepTempEnable = null;
    target.aiTempSwitch = null;
    target.viewDivider2 = null;
    target.tvSleepTempSet = null;
    target.tvSleepTempValue = null;
    target.viewDivider3 = null;
    target.ivSleepStart = null;
    target.tvAiSleepGoBedTime = null;
    target.viewDivider4 = null;
    target.ivSleepEnd = null;
    target.tvAiSleepUpBedTime = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captured through target.
    view7f090983.setOnClickListener(null);
    view7f090983 = null;
    view7f090926.setOnClickListener(null);
    view7f090926 = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
  }
}

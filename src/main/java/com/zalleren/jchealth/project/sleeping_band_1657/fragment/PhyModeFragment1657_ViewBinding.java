/*
 * Binds the fragment's views and string arrays from the inflated layout, and wires three clickable
 * text views to onViewClicked. The constructor looks up each required view in source, casting it
 * where the field has a specific type, and keeps the click-wired views in its own fields. unbind
 * nulls the fragment's fields and detaches those listeners. It can run only once per instance.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class PhyModeFragment1657_ViewBinding implements Unbinder {
  private PhyModeFragment1657 target;

  /**
   * Kept only so unbind can remove the click listeners attached to the temperature, start-time and
   * duration rows.
   */
  private View view7f090983;

  private View view7f090926;

  private View view7f090927;

  public PhyModeFragment1657_ViewBinding(final PhyModeFragment1657 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, so a layout mismatch shows up at bind time.
    target.tvSleepModeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode_describe, "field 'tvSleepModeDescribe'", TextView.class);
    target.ivSleepModeBed = Utils.findRequiredViewAsType(source, R.id.iv_sleepMode_bed, "field 'ivSleepModeBed'", ImageView.class);
    target.tvSleepModeEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepModeEnable, "field 'tvSleepModeEnable'", TextView.class);
    target.aiSleepModeSwitch = Utils.findRequiredViewAsType(source, R.id.aiSleepModeSwitch, "field 'aiSleepModeSwitch'", SwitchButton.class);
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvSleepTempSet = Utils.findRequiredViewAsType(source, R.id.tv_sleepTempSet, "field 'tvSleepTempSet'", TextView.class);
    // The description names both the field and the click method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_sleepTempValue, "field 'tvSleepTempValue' and method 'onViewClicked'");
    target.tvSleepTempValue = Utils.castView(view, R.id.tv_sleepTempValue, "field 'tvSleepTempValue'", TextView.class);
    view7f090983 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click arriving before it re-enables itself
    // after the previous one; the fragment then applies its own Utils.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    target.ivSleepStart = Utils.findRequiredViewAsType(source, R.id.iv_sleepStart, "field 'ivSleepStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime' and method 'onViewClicked'");
    target.tvAiSleepGoBedTime = Utils.castView(view, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime'", TextView.class);
    view7f090926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
    target.ivSleepEnd = Utils.findRequiredViewAsType(source, R.id.iv_sleepEnd, "field 'ivSleepEnd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime' and method 'onViewClicked'");
    target.tvAiSleepUpBedTime = Utils.castView(view, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime'", TextView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays come from the resources of the view's context, so they follow that context's
    // configuration, such as locale.
    target.phyTimeArray = res.getStringArray(R.array.phySettingTime_array);
    target.phyTempArray = res.getStringArray(R.array.phySettingTemp_array);
  }

  @Override
  public void unbind() {
    PhyModeFragment1657 target = this.target;
    // target is cleared before any field, so a second unbind throws instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepModeDescribe = null;
    target.ivSleepModeBed = null;
    target.tvSleepModeEnable = null;
    target.aiSleepModeSwitch = null;
    target.viewDivider1 = null;
    target.tvSleepTempSet = null;
    target.tvSleepTempValue = null;
    target.viewDivider3 = null;
    target.ivSleepStart = null;
    target.tvAiSleepGoBedTime = null;
    target.viewDivider4 = null;
    target.ivSleepEnd = null;
    target.tvAiSleepUpBedTime = null;

    // Listeners are detached through the stored views, since the fragment's matching fields were
    // nulled just above.
    view7f090983.setOnClickListener(null);
    view7f090983 = null;
    view7f090926.setOnClickListener(null);
    view7f090926 = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
  }
}

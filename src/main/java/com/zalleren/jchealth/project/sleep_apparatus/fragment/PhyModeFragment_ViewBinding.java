/*
 * Connects PhyModeFragment to its inflated layout and disconnects it afterwards. The constructor
 * looks up each view by id, casting where a type is required, and assigns it to the fragment's
 * package-visible fields. Clicks on the temperature, go-bed and up-bed labels are routed to
 * onViewClicked, and both string arrays are loaded from the source view's resources. unbind clears
 * the fields and the three click listeners, and it may be called only once.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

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

public class PhyModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PhyModeFragment target;

  /**
   * view7f090983, view7f090926 and view7f090927 keep tv_sleepTempValue, tv_aiSleepGoBedTime and
   * tv_aiSleepUpBedTime so unbind can detach their listeners after the fragment's fields are
   * nulled.
   */
  private View view7f090983;

  private View view7f090926;

  private View view7f090927;

  /**
   * The required lookups fail when the layout lacks any of these ids or holds the wrong view type,
   * so a mismatched layout fails at bind time instead of leaving a null field.
   */
  public PhyModeFragment_ViewBinding(final PhyModeFragment target, View source) {
    this.target = target;

    View view;
    target.tvSleepModeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_sleepMode_describe, "field 'tvSleepModeDescribe'", TextView.class);
    target.ivSleepModeBed = Utils.findRequiredViewAsType(source, R.id.iv_sleepMode_bed, "field 'ivSleepModeBed'", ImageView.class);
    target.tvSleepModeEnable = Utils.findRequiredViewAsType(source, R.id.tv_sleepModeEnable, "field 'tvSleepModeEnable'", TextView.class);
    target.aiSleepModeSwitch = Utils.findRequiredViewAsType(source, R.id.aiSleepModeSwitch, "field 'aiSleepModeSwitch'", SwitchButton.class);
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvSleepTempSet = Utils.findRequiredViewAsType(source, R.id.tv_sleepTempSet, "field 'tvSleepTempSet'", TextView.class);
    // The description names both the field and onViewClicked so that a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_sleepTempValue, "field 'tvSleepTempValue' and method 'onViewClicked'");
    target.tvSleepTempValue = Utils.castView(view, R.id.tv_sleepTempValue, "field 'tvSleepTempValue'", TextView.class);
    view7f090983 = view;
    // All three clickable labels share the same routing; onViewClicked tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    target.ivSleepStart = Utils.findRequiredViewAsType(source, R.id.iv_sleepStart, "field 'ivSleepStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime' and method 'onViewClicked'");
    target.tvAiSleepGoBedTime = Utils.castView(view, R.id.tv_aiSleepGoBedTime, "field 'tvAiSleepGoBedTime'", TextView.class);
    view7f090926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
    target.ivSleepEnd = Utils.findRequiredViewAsType(source, R.id.iv_sleepEnd, "field 'ivSleepEnd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime' and method 'onViewClicked'");
    target.tvAiSleepUpBedTime = Utils.castView(view, R.id.tv_aiSleepUpBedTime, "field 'tvAiSleepUpBedTime'", TextView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The arrays are read through the source view's context, so their text follows that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phyTimeArray = res.getStringArray(R.array.phySettingTime_array);
    target.phyTempArray = res.getStringArray(R.array.phySettingTemp_array);
  }

  @Override
  public void unbind() {
    PhyModeFragment target = this.target;
    // Makes a second unbind fail loudly instead of silently clearing fields twice.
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

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable through the views.
    view7f090983.setOnClickListener(null);
    view7f090983 = null;
    view7f090926.setOnClickListener(null);
    view7f090926 = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
  }
}

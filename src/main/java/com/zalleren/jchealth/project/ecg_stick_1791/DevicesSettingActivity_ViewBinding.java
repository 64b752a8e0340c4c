/*
 * Connects a DevicesSettingActivity's eight view fields and its four clickable rows to views found
 * under a root view, and disconnects them again. The constructor looks up each view by id, checks
 * its type and stores it in the activity. It then gives the back view and the three setting rows
 * click listeners that all call the activity's onViewClicked, which tells them apart by view id.
 * The binding keeps the four clicked views so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class DevicesSettingActivity_ViewBinding implements Unbinder {
  private DevicesSettingActivity target;

  /**
   * This field and the three below are kept only so unbind can remove the click listeners set on
   * these views.
   */
  private View backView;

  private View heartrateWarningRtView;

  private View tempRtmianView;

  private View tempRtView;

  /**
   * Uses the window's decor view as the search root, so this works only after the activity's
   * content view is set.
   */
  public DevicesSettingActivity_ViewBinding(DevicesSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so binding stops at the first
   * bad view.
   */
  public DevicesSettingActivity_ViewBinding(final DevicesSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.heart_switch = Utils.findRequiredViewAsType(source, R.id.heart_switch, "field 'heart_switch'", SwitchButton.class);
    target.temp_switch = Utils.findRequiredViewAsType(source, R.id.temp_switch, "field 'temp_switch'", SwitchButton.class);
    target.ecgppg_switch = Utils.findRequiredViewAsType(source, R.id.ecgppg_switch, "field 'ecgppg_switch'", SwitchButton.class);
    target.donot_disturb_switch = Utils.findRequiredViewAsType(source, R.id.donot_disturb_switch, "field 'donot_disturb_switch'", SwitchButton.class);
    target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", TextView.class);
    target.maxandmin_temp = Utils.findRequiredViewAsType(source, R.id.maxandmin_temp, "field 'maxandmin_temp'", TextView.class);
    target.temp_time_value = Utils.findRequiredViewAsType(source, R.id.temp_time_value, "field 'temp_time_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one double tap does not open a
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Heart rate and temperature rows route to the same handler, which uses the view id to pick
    // the dialog.
    view = Utils.findRequiredView(source, R.id.heartrate_warning_rt, "method 'onViewClicked'");
    heartrateWarningRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_rtmian, "method 'onViewClicked'");
    tempRtmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_rt, "method 'onViewClicked'");
    tempRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicesSettingActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.heart_switch = null;
    target.temp_switch = null;
    target.ecgppg_switch = null;
    target.donot_disturb_switch = null;
    target.heartrate_value = null;
    target.maxandmin_temp = null;
    target.temp_time_value = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    heartrateWarningRtView.setOnClickListener(null);
    heartrateWarningRtView = null;
    tempRtmianView.setOnClickListener(null);
    tempRtmianView = null;
    tempRtView.setOnClickListener(null);
    tempRtView = null;
  }
}

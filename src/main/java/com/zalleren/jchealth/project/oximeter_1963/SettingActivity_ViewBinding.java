/*
 * Connects SettingActivity to its inflated layout. The constructor looks up thirteen views and
 * stores them in the activity's fields. It also routes clicks on six container views to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may succeed only once per instance.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * The six clicked views are kept only so that unbind can remove their listeners.
   */
  private View view7f0906d6;

  private View view7f090638;

  private View view7f0907e6;

  private View view7f090243;

  private View view7f0902a5;

  private View view7f090299;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the activity's decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clicked view in turn.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.have_updata = Utils.findRequiredViewAsType(source, R.id.have_updata, "field 'have_updata'", AppCompatTextView.class);
    target.RadioGroup_brightness = Utils.findRequiredViewAsType(source, R.id.RadioGroup_brightness, "field 'RadioGroup_brightness'", RadioGroup.class);
    target.RadioGroup_hour = Utils.findRequiredViewAsType(source, R.id.RadioGroup_hour, "field 'RadioGroup_hour'", RadioGroup.class);
    target.find_phone_switch = Utils.findRequiredViewAsType(source, R.id.find_phone_switch, "field 'find_phone_switch'", SwitchButton.class);
    target.bleunconted_switch = Utils.findRequiredViewAsType(source, R.id.bleunconted_switch, "field 'bleunconted_switch'", SwitchButton.class);
    target.weather_reminder_switch = Utils.findRequiredViewAsType(source, R.id.weather_reminder_switch, "field 'weather_reminder_switch'", SwitchButton.class);
    target.light_the_screen_switch = Utils.findRequiredViewAsType(source, R.id.light_the_screen_switch, "field 'light_the_screen_switch'", SwitchButton.class);
    target.social_distance_switch = Utils.findRequiredViewAsType(source, R.id.social_distance_switch, "field 'social_distance_switch'", SwitchButton.class);
    target.RadioButton_brightness0 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness0, "field 'RadioButton_brightness0'", RadioButton.class);
    target.RadioButton_brightness1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness1, "field 'RadioButton_brightness1'", RadioButton.class);
    target.RadioButton_brightness2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness2, "field 'RadioButton_brightness2'", RadioButton.class);
    target.RadioButton_12 = Utils.findRequiredViewAsType(source, R.id.RadioButton_12, "field 'RadioButton_12'", RadioButton.class);
    target.RadioButton_24 = Utils.findRequiredViewAsType(source, R.id.RadioButton_24, "field 'RadioButton_24'", RadioButton.class);
    // All six click targets share onViewClicked, which branches on the view id.
    // DebouncingOnClickListener ignores a click that comes too close after an earlier one.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view7f0906d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalized_dial_rt, "method 'onViewClicked'");
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_reminders_rt, "method 'onViewClicked'");
    view7f0907e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_photographing_rt, "method 'onViewClicked'");
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_updata_rt, "method 'onViewClicked'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "method 'onViewClicked'");
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.have_updata = null;
    target.RadioGroup_brightness = null;
    target.RadioGroup_hour = null;
    target.find_phone_switch = null;
    target.bleunconted_switch = null;
    target.weather_reminder_switch = null;
    target.light_the_screen_switch = null;
    target.social_distance_switch = null;
    target.RadioButton_brightness0 = null;
    target.RadioButton_brightness1 = null;
    target.RadioButton_brightness2 = null;
    target.RadioButton_12 = null;
    target.RadioButton_24 = null;

    // Removing the listeners drops the references that the views hold to the activity through
    // their click handlers.
    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f0907e6.setOnClickListener(null);
    view7f0907e6 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}

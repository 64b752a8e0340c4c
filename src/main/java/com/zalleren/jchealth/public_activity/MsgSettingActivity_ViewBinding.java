/*
 * Binds MsgSettingActivity's switch and title fields and sends back-view clicks to onViewClicked
 * through a debouncing listener. unbind nulls both fields and removes the listener, and calling it
 * again throws IllegalStateException.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class MsgSettingActivity_ViewBinding implements Unbinder {
  private MsgSettingActivity target;

  /**
   * The back view, kept only so unbind can take its listener off.
   */
  private View view7f090114;

  public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is absent, or, for typed lookups, of a different class, so a
    // layout change shows up as soon as the activity binds.
    target.msgsetting_switch = Utils.findRequiredViewAsType(source, R.id.msgsetting_switch, "field 'msgsetting_switch'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgsetting_switch = null;
    target.title = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}

/*
 * Fills the six view fields of a ClockAdapter.ViewHolder from its item view and clears them again
 * in unbind. ClockAdapter keeps each instance and calls unbind through its Unband method.
 */
package com.zalleren.jchealth.project.oximeter_1963.adpter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class ClockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockAdapter.ViewHolder target;

  public ClockAdapter$ViewHolder_ViewBinding(ClockAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view has another type.
    target.textClockTime = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_time, "field 'textClockTime'", FontView.class);
    target.textWeek = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_week, "field 'textWeek'", MultiplTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_content, "field 'textContent'", AppCompatTextView.class);
    target.colok_tips = Utils.findRequiredViewAsType(source, R.id.colok_tips, "field 'colok_tips'", AppCompatTextView.class);
    target.switchCompatClock = Utils.findRequiredViewAsType(source, R.id.clocklist_switch, "field 'switchCompatClock'", SwitchButton.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.ViewHolder target = this.target;
    // Once target is cleared, any further unbind call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClockTime = null;
    target.textWeek = null;
    target.textContent = null;
    target.colok_tips = null;
    target.switchCompatClock = null;
    target.img_status = null;
  }
}

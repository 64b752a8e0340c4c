/*
 * Connects SleepSettingActivity's fields to views in its layout and routes taps on the back,
 * heart-rate and breathing rows to the activity's onViewClicked. The constructor looks up each
 * view by id and casts it, throwing as soon as a required view is missing or has the wrong type.
 * The three clickable views are also kept in fields here so unbind can detach their listeners.
 * unbind clears the activity's fields and those listeners and may run only once per binding.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SleepSettingActivity_ViewBinding implements Unbinder {
  private SleepSettingActivity target;

  /**
   * These three fields hold the back, heart-rate row and breathing row views, in that order, only
   * so unbind can remove the click listeners set on them.
   */
  private View view7f090114;

  private View view7f0903b5;

  private View view7f0908a4;

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole screen; this
    // must run after the activity has set its content view, or the ids are not found and the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepSettingActivity_ViewBinding(final SleepSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    // The same view serves as the bound field and as the click source; the description string
    // names both so a lookup failure message points at each.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f090114 = view;
    // The debouncing listener ignores further clicks until a re-enable task it posts to the main
    // thread has run, then forwards the tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.heartrateWarning = Utils.findRequiredViewAsType(source, R.id.heartrate_warning, "field 'heartrateWarning'", AppCompatImageView.class);
    target.rightArrowHeartrate = Utils.findRequiredViewAsType(source, R.id.right_arrow_heartrate, "field 'rightArrowHeartrate'", AppCompatImageView.class);
    target.tvAbnormalHeartValue = Utils.findRequiredViewAsType(source, R.id.tv_Abnormal_heartValue, "field 'tvAbnormalHeartValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.heartrate_warning_rt, "field 'heartrateWarningRt' and method 'onViewClicked'");
    target.heartrateWarningRt = Utils.castView(view, R.id.heartrate_warning_rt, "field 'heartrateWarningRt'", RelativeLayout.class);
    view7f0903b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tempWarning = Utils.findRequiredViewAsType(source, R.id.temp_warning, "field 'tempWarning'", AppCompatImageView.class);
    target.rightArrowTemp = Utils.findRequiredViewAsType(source, R.id.right_arrow_temp, "field 'rightArrowTemp'", AppCompatImageView.class);
    target.tvAbnormalBreathValue = Utils.findRequiredViewAsType(source, R.id.tv_Abnormal_breathValue, "field 'tvAbnormalBreathValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.temp_rtmian, "field 'tempRtmian' and method 'onViewClicked'");
    target.tempRtmian = Utils.castView(view, R.id.temp_rtmian, "field 'tempRtmian'", RelativeLayout.class);
    view7f0908a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heartSwitchImg = Utils.findRequiredViewAsType(source, R.id.heart_switch_img, "field 'heartSwitchImg'", AppCompatImageView.class);
    target.AbnormalHeartSwitch = Utils.findRequiredViewAsType(source, R.id.Abnormal_heartSwitch, "field 'AbnormalHeartSwitch'", SwitchButton.class);
    target.tempSwitchImg = Utils.findRequiredViewAsType(source, R.id.temp_switch_img, "field 'tempSwitchImg'", AppCompatImageView.class);
    target.AbnormalBreathSwitch = Utils.findRequiredViewAsType(source, R.id.Abnormal_breathSwitch, "field 'AbnormalBreathSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepSettingActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.title = null;
    target.back = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.heartrateWarning = null;
    target.rightArrowHeartrate = null;
    target.tvAbnormalHeartValue = null;
    target.heartrateWarningRt = null;
    target.tempWarning = null;
    target.rightArrowTemp = null;
    target.tvAbnormalBreathValue = null;
    target.tempRtmian = null;
    target.heartSwitchImg = null;
    target.AbnormalHeartSwitch = null;
    target.tempSwitchImg = null;
    target.AbnormalBreathSwitch = null;

    // The anonymous listeners hold the activity through target, so they are detached here to stop
    // the views keeping the activity reachable.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f0908a4.setOnClickListener(null);
    view7f0908a4 = null;
  }
}

/*
 * Connects SleepSettingActivity1657's annotated fields to views in its layout and routes clicks on
 * the back, heart and breath rows to onViewClicked. The constructor looks up each view by id, and
 * a missing or wrongly typed view makes the lookup throw. It keeps the three clickable views in
 * fields so unbind can detach their listeners later. unbind clears every field on the activity
 * along with those listeners, and it may run only once.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SleepSettingActivity1657_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are already
   * cleared.
   */
  private SleepSettingActivity1657 target;

  /**
   * Kept only so unbind can remove the click listener placed on the back row.
   */
  private View view7f090114;

  /**
   * Kept so unbind can remove the listener on the heart range row.
   */
  private View view7f0903b5;

  /**
   * Kept so unbind can remove the listener on the breath range row.
   */
  private View view7f0908a4;

  public SleepSettingActivity1657_ViewBinding(SleepSettingActivity1657 target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public SleepSettingActivity1657_ViewBinding(final SleepSettingActivity1657 target, View source) {
    this.target = target;

    View view;
    // The string names the field, so a failed lookup reports which binding broke.
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    // back is both a field and a click target, so it is found once, cast to its field type, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f090114 = view;
    // Taps are forwarded to the activity's single handler, which tells the rows apart by view id
    // and applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and typed in one step.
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
  public void unbind() {
    SleepSettingActivity1657 target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above.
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

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f0908a4.setOnClickListener(null);
    view7f0908a4 = null;
  }
}

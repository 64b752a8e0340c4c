/*
 * Binds the views of SleepRealtimePhysiotherapyActivity's layout to its fields, following
 * ButterKnife's binding pattern, and sends clicks on the back, setting and start images to the
 * activity's onViewClick. The constructor looks up each view from a root, checks its type and
 * assigns it. Only those three views get listeners; the rest, including the custom wave, switch
 * and multi-line text views, are plain lookups. unbind nulls all 32 fields set in the constructor,
 * detaches the three listeners and may be called only once.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.CustomSwitch;
import com.zalleren.jchealth.views.sleep_apparatus.HeartBreatheWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.RealTimeBreatheWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.RealTimeHeartWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.TempWaveView;

public class SleepRealtimePhysiotherapyActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is nulled by unbind, which is how a second unbind is
   * detected.
   */
  private SleepRealtimePhysiotherapyActivity target;

  /**
   * backView, settingView and startView hold the clicked views so unbind can remove their
   * listeners after the target fields are cleared.
   */
  private View backView;

  private View settingView;

  private View startView;

  public SleepRealtimePhysiotherapyActivity_ViewBinding(SleepRealtimePhysiotherapyActivity target) {
    // Uses the window's decor view as the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SleepRealtimePhysiotherapyActivity_ViewBinding(final SleepRealtimePhysiotherapyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; castView then checks the class,
    // and the description string names the field and method for either error.
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.sleepRealtimePhy_iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so one rapid
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These two images are bound for direct use by the activity and get no click handler.
    target.iv_ashes = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_ashes, "field 'iv_ashes'", ImageView.class);
    target.iv_incense = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_incense, "field 'iv_incense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_setting, "field 'iv_setting' and method 'onViewClick'");
    target.iv_setting = Utils.castView(view, R.id.sleepRealtimePhy_iv_setting, "field 'iv_setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_start, "field 'iv_start' and method 'onViewClick'");
    target.iv_start = Utils.castView(view, R.id.sleepRealtimePhy_iv_start, "field 'iv_start'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The readings and status views below are looked up with findRequiredViewAsType, which throws
    // if a view is missing or of another class.
    target.tv_bedTemp = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_bedTemp, "field 'tv_bedTemp'", TextView.class);
    target.tv_envTemp = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_envTemp, "field 'tv_envTemp'", TextView.class);
    target.tv_envHum = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_envHum, "field 'tv_envHum'", TextView.class);
    target.tv_hr = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_heartrate, "field 'tv_hr'", TextView.class);
    target.tv_breathe = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_breathe, "field 'tv_breathe'", TextView.class);
    target.tv_inBedStatus = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_inBedStatus, "field 'tv_inBedStatus'", TextView.class);
    target.iv_inBedStatus = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_inBedStatus, "field 'iv_inBedStatus'", ImageView.class);
    target.prompt1 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_prompt1, "field 'prompt1'", TextView.class);
    target.tv_phyTime = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_time, "field 'tv_phyTime'", TextView.class);
    target.view_underline = Utils.findRequiredView(source, R.id.sleepRealtimePhy_v_underLine, "field 'view_underline'");
    target.tv_prompt2 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_prompt2, "field 'tv_prompt2'", TextView.class);
    // These wave views must be exactly these custom types in the layout, or the type check fails
    // at bind time.
    target.heartWave = Utils.findRequiredViewAsType(source, R.id.heart_HeartWave, "field 'heartWave'", RealTimeHeartWaveView.class);
    target.breatheWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_breatheWave, "field 'breatheWave'", RealTimeBreatheWaveView.class);
    target.tempWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tempWave, "field 'tempWave'", TempWaveView.class);
    target.heartBreatheWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_heartBreatheView, "field 'heartBreatheWave'", HeartBreatheWaveView.class);
    // sv is bound as CustomSwitch; any listener on it would be set by the activity, not here.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_sv, "field 'sv'", CustomSwitch.class);
    target.iv_breathe2 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_breathe2, "field 'iv_breathe2'", ImageView.class);
    // MultiplTextView fields are checked against that class, so a plain TextView under these ids
    // would fail to bind.
    target.tv_temp4 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_temp4, "field 'tv_temp4'", MultiplTextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_temp, "field 'tv_temp'", MultiplTextView.class);
    target.iv_temp = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_temp, "field 'iv_temp'", ImageView.class);
    target.iv_hr = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_heartRate, "field 'iv_hr'", ImageView.class);
    target.tv_heart = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_heart, "field 'tv_heart'", MultiplTextView.class);
    target.iv_hr2 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_heartRate2, "field 'iv_hr2'", ImageView.class);
    target.tv_heart2 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_heart2, "field 'tv_heart2'", MultiplTextView.class);
    target.iv_breathe = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_breathe, "field 'iv_breathe'", ImageView.class);
    target.tv_breathe3 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_breathe3, "field 'tv_breathe3'", TextView.class);
    target.tv_startPhy = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tv_startPhy, "field 'tv_startPhy'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepRealtimePhysiotherapyActivity target = this.target;
    // Throws if bindings were already cleared, guarding against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing mirrors the constructor one for one, so no view stays referenced from the
    // activity.
    target.iv_back = null;
    target.iv_ashes = null;
    target.iv_incense = null;
    target.iv_setting = null;
    target.iv_start = null;
    target.tv_bedTemp = null;
    target.tv_envTemp = null;
    target.tv_envHum = null;
    target.tv_hr = null;
    target.tv_breathe = null;
    target.tv_inBedStatus = null;
    target.iv_inBedStatus = null;
    target.prompt1 = null;
    target.tv_phyTime = null;
    target.view_underline = null;
    target.tv_prompt2 = null;
    target.heartWave = null;
    target.breatheWave = null;
    target.tempWave = null;
    target.heartBreatheWave = null;
    target.sv = null;
    target.iv_breathe2 = null;
    target.tv_temp4 = null;
    target.tv_temp = null;
    target.iv_temp = null;
    target.iv_hr = null;
    target.tv_heart = null;
    target.iv_hr2 = null;
    target.tv_heart2 = null;
    target.iv_breathe = null;
    target.tv_breathe3 = null;
    target.tv_startPhy = null;

    // Listeners are detached last, through the saved views, because the target fields holding them
    // were just nulled.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}

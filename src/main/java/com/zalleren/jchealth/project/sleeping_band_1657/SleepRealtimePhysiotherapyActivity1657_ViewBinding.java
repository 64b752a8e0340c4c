/*
 * Links fields of the realtime physiotherapy activity to views by id. The back, setting and start
 * icons get click listeners that all call onViewClick; the other views (image views, text views, a
 * switch and several wave views) are plain lookups. The one-argument constructor searches the
 * whole window, so the layout must be set first. Every lookup is required, so a missing id or a
 * view of a different class fails during binding. unbind nulls all 31 fields and the three
 * listeners, and throws if it is called a second time.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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

public class SleepRealtimePhysiotherapyActivity1657_ViewBinding implements Unbinder {
  private SleepRealtimePhysiotherapyActivity1657 target;

  /**
   * Only the three clickable views are kept, since unbind needs them to clear their listeners; the
   * other bound views are reachable only through the target's fields.
   */
  private View viewIvBack;

  private View viewIvStart;

  private View viewIvSetting;

  @UiThread
  public SleepRealtimePhysiotherapyActivity1657_ViewBinding(
      SleepRealtimePhysiotherapyActivity1657 target) {
    // Uses the decor view as the search root, which covers all the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepRealtimePhysiotherapyActivity1657_ViewBinding(
      final SleepRealtimePhysiotherapyActivity1657 target, View source) {
    this.target = target;

    View view;
    // For a clickable view, the view is found once, cast into the field and kept, and that same
    // object gets the listener, so the field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.sleepRealtimePhy_iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // No listeners are attached to these two image views; they are only bound as fields.
    target.iv_ashes = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_ashes, "field 'iv_ashes'", ImageView.class);
    target.iv_incense = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_incense, "field 'iv_incense'", ImageView.class);
    // The setting icon is wired before the start icon, unlike the order of the fields above. Both
    // listeners forward the clicked view to the same onViewClick, which can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_setting, "field 'iv_setting' and method 'onViewClick'");
    target.iv_setting = Utils.castView(view, R.id.sleepRealtimePhy_iv_setting, "field 'iv_setting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepRealtimePhy_iv_start, "field 'iv_start' and method 'onViewClick'");
    target.iv_start = Utils.castView(view, R.id.sleepRealtimePhy_iv_start, "field 'iv_start'", ImageView.class);
    viewIvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Each findRequiredViewAsType call both finds and casts; the description string names the
    // field in the error raised when the id is absent or the type does not match.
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
    // The wave views and the switch are custom classes from the app's views package, so the layout
    // must declare exactly these classes for the casts to succeed.
    target.heartWave = Utils.findRequiredViewAsType(source, R.id.heart_HeartWave, "field 'heartWave'", RealTimeHeartWaveView.class);
    target.breatheWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_breatheWave, "field 'breatheWave'", RealTimeBreatheWaveView.class);
    target.tempWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_tempWave, "field 'tempWave'", TempWaveView.class);
    target.heartBreatheWave = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_heartBreatheView, "field 'heartBreatheWave'", HeartBreatheWaveView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_sv, "field 'sv'", CustomSwitch.class);
    target.iv_breathe2 = Utils.findRequiredViewAsType(source, R.id.sleepRealtimePhy_iv_breathe2, "field 'iv_breathe2'", ImageView.class);
    // Some text fields are MultiplTextView rather than TextView, and the cast checks against the
    // class given here, so changing the view in the layout needs the matching field type changed
    // too.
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
  @CallSuper
  public void unbind() {
    SleepRealtimePhysiotherapyActivity1657 target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, 31 in all; a field added to the
    // constructor needs a matching line here to be released.
    target.iv_back = null;
    target.iv_ashes = null;
    target.iv_incense = null;
    target.iv_setting = null;
    target.iv_start = null;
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

    // Listeners are removed from the three stored views before those references are dropped, so
    // the views no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
  }
}

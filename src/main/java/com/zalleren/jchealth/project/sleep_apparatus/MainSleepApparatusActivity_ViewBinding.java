/*
 * Connects MainSleepApparatusActivity's view fields to the views in its layout and sends taps on
 * eight of those views to the activity's single onViewClicked method. The constructor looks up
 * each required view in the source hierarchy, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps a reference in a view7f… field and attaches a
 * debouncing listener. unbind undoes this by nulling every target field and then detaching each
 * stored listener, and it may be called only once per binding.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class MainSleepApparatusActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private MainSleepApparatusActivity target;

  /**
   * Each view7f… field holds a view that was given a click listener, so unbind can remove the
   * listener without looking the view up again; views that are not clickable are reached only
   * through the target's fields.
   */
  private View view7f090114;

  private View view7f090468;

  private View view7f090690;

  private View view7f0900e3;

  private View view7f0907d0;

  private View view7f09029b;

  private View view7f0902a5;

  private View view7f090299;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the window
   * hierarchy. The activity's content view must already be set, or the first required lookup
   * throws.
   */
  public MainSleepApparatusActivity_ViewBinding(MainSleepApparatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSleepApparatusActivity_ViewBinding(final MainSleepApparatusActivity target,
      View source) {
    // Lookups run in the order written, and each required lookup throws when its id is absent or
    // the view has the wrong type, so a failure partway leaves the earlier fields set and the
    // later ones unset.
    this.target = target;

    View view;
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    // Clickable views are fetched untyped first so that the same View can be cast into the field
    // and also receive the listener; the description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f090114 = view;
    // The debouncing listener suppresses repeated taps in quick succession, then passes the tapped
    // view to onViewClicked, which has to tell all eight clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", RelativeLayout.class);
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.sleepImg = Utils.findRequiredViewAsType(source, R.id.sleep_img, "field 'sleepImg'", AppCompatImageView.class);
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connectStatus'", TextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", TextView.class);
    // nullView1, nullView2 and nullView3 are bound as plain View with no cast, so any view type is
    // accepted under those ids.
    target.nullView1 = Utils.findRequiredView(source, R.id.null_view1, "field 'nullView1'");
    target.bedTempValue = Utils.findRequiredViewAsType(source, R.id.bedTemp_value, "field 'bedTempValue'", TextView.class);
    target.heartValueTips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heartValueTips'", TextView.class);
    target.heartValueTipsInfo = Utils.findRequiredViewAsType(source, R.id.heart_value_tips_info, "field 'heartValueTipsInfo'", TextView.class);
    target.nullView2 = Utils.findRequiredView(source, R.id.null_view2, "field 'nullView2'");
    target.roomTempValue = Utils.findRequiredViewAsType(source, R.id.roomTemp_value, "field 'roomTempValue'", TextView.class);
    target.heartMaxValueTips = Utils.findRequiredViewAsType(source, R.id.heart_max_value_tips, "field 'heartMaxValueTips'", TextView.class);
    target.nullView3 = Utils.findRequiredView(source, R.id.null_view3, "field 'nullView3'");
    target.roomHumValue = Utils.findRequiredViewAsType(source, R.id.roomHum_value, "field 'roomHumValue'", TextView.class);
    target.heartMinValueTips = Utils.findRequiredViewAsType(source, R.id.heart_min_value_tips, "field 'heartMinValueTips'", TextView.class);
    target.electrocardiogramImg = Utils.findRequiredViewAsType(source, R.id.electrocardiogram_img, "field 'electrocardiogramImg'", AppCompatImageView.class);
    // Like back and ivShare, this row is both a field and a click source, and it shares the same
    // handler.
    view = Utils.findRequiredView(source, R.id.realTimePhy_rt, "field 'realTimePhyRt' and method 'onViewClicked'");
    target.realTimePhyRt = Utils.castView(view, R.id.realTimePhy_rt, "field 'realTimePhyRt'", RelativeLayout.class);
    view7f090690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", AppCompatImageView.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'tempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aiMode_rt, "field 'aiModeRt' and method 'onViewClicked'");
    target.aiModeRt = Utils.castView(view, R.id.aiMode_rt, "field 'aiModeRt'", RelativeLayout.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleepStatus'", AppCompatImageView.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleepTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "field 'sleepStatusRt' and method 'onViewClicked'");
    target.sleepStatusRt = Utils.castView(view, R.id.sleep_status_rt, "field 'sleepStatusRt'", RelativeLayout.class);
    view7f0907d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.devicesSetting = Utils.findRequiredViewAsType(source, R.id.devices_setting, "field 'devicesSetting'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "field 'devicesSettingRt' and method 'onViewClicked'");
    target.devicesSettingRt = Utils.castView(view, R.id.devices_setting_rt, "field 'devicesSettingRt'", RelativeLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.devicesUpdata = Utils.findRequiredViewAsType(source, R.id.devices_updata, "field 'devicesUpdata'", AppCompatImageView.class);
    target.haveNewVersionSetting = Utils.findRequiredViewAsType(source, R.id.have_new_version_setting, "field 'haveNewVersionSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.devices_updata_rt, "field 'devicesUpdataRt' and method 'onViewClicked'");
    target.devicesUpdataRt = Utils.castView(view, R.id.devices_updata_rt, "field 'devicesUpdataRt'", RelativeLayout.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.devicesReset = Utils.findRequiredViewAsType(source, R.id.devices_reset, "field 'devicesReset'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "field 'devicesResetRt' and method 'onViewClicked'");
    target.devicesResetRt = Utils.castView(view, R.id.devices_reset_rt, "field 'devicesResetRt'", RelativeLayout.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // battery_horizontal is the last lookup, so it is set only if every earlier required view was
    // found.
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared; a second call finds null and
    // throws IllegalStateException instead of nulling an activity twice.
    MainSleepApparatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its bound views, and any later use of these
    // fields sees null.
    target.titleImg = null;
    target.title = null;
    target.back = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.sleepImg = null;
    target.connectStatus = null;
    target.battry = null;
    target.nullView1 = null;
    target.bedTempValue = null;
    target.heartValueTips = null;
    target.heartValueTipsInfo = null;
    target.nullView2 = null;
    target.roomTempValue = null;
    target.heartMaxValueTips = null;
    target.nullView3 = null;
    target.roomHumValue = null;
    target.heartMinValueTips = null;
    target.electrocardiogramImg = null;
    target.realTimePhyRt = null;
    target.tempImg = null;
    target.tempValue = null;
    target.aiModeRt = null;
    target.sleepStatus = null;
    target.sleepTime = null;
    target.sleepStatusRt = null;
    target.devicesSetting = null;
    target.devicesSettingRt = null;
    target.devicesUpdata = null;
    target.haveNewVersionSetting = null;
    target.devicesUpdataRt = null;
    target.devicesReset = null;
    target.devicesResetRt = null;
    target.battery_horizontal = null;

    // This relies on the constructor having completed, because each view7f… field is dereferenced
    // here. The views stay in their hierarchy; only their click handling is removed, so taps after
    // unbinding no longer reach onViewClicked.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f090690.setOnClickListener(null);
    view7f090690 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0907d0.setOnClickListener(null);
    view7f0907d0 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}

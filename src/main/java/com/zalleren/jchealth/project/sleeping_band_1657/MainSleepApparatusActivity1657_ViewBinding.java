/*
 * Connects the sleep-device activity's view fields to views in its layout, and sends clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor finds each id
 * under a source view, casts it to the field's type and stores it on the activity. Views that take
 * clicks are also kept in this binder's own fields. unbind reverses this once: it clears the
 * activity's fields and then detaches the listeners. Binding must therefore come after the layout
 * is set, and unbind can run at most once per binder.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Holds the activity only between construction and unbind; a null target marks a binder that has
 * already been cleared.
 */
public class MainSleepApparatusActivity1657_ViewBinding implements Unbinder {
  private MainSleepApparatusActivity1657 target;

  /**
   * Each of these seven fields keeps the clicked view itself, so unbind can still remove its
   * listener after the activity's own fields have been nulled.
   */
  private View backClick;
  private View ivShareClick;
  private View realTimePhyRtClick;
  private View sleepStatusRtClick;
  private View devicesSettingRtClick;
  private View devicesUpdataRtClick;
  private View devicesResetRtClick;

  /**
   * Searches the window's decor view, so every id in the activity's content can be reached; call
   * it only after setContentView, or the required lookups find nothing and fail.
   */
  public MainSleepApparatusActivity1657_ViewBinding(MainSleepApparatusActivity1657 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired or castView call throws when the id is missing or the view has the wrong
   * type, which stops binding partway and leaves the later fields unset.
   */
  public MainSleepApparatusActivity1657_ViewBinding(final MainSleepApparatusActivity1657 target,
      View source) {
    this.target = target;

    // Reused for every clickable view: each one is looked up, cast into the activity field, saved
    // for unbind and then given a listener, in that order.
    View view;
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onViewClicked once; the handler receives the clicked
    // view and must tell the seven sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", RelativeLayout.class);
    ivShareClick = view;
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
    // The three null_view entries are bound as plain View with no cast, so any view type in the
    // layout is accepted.
    target.nullView1 = Utils.findRequiredView(source, R.id.null_view1, "field 'nullView1'");
    target.heartValueTips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heartValueTips'", TextView.class);
    target.heartValueTipsInfo = Utils.findRequiredViewAsType(source, R.id.heart_value_tips_info, "field 'heartValueTipsInfo'", TextView.class);
    target.nullView2 = Utils.findRequiredView(source, R.id.null_view2, "field 'nullView2'");
    target.roomTempValue = Utils.findRequiredViewAsType(source, R.id.roomTemp_value, "field 'roomTempValue'", TextView.class);
    target.heartMaxValueTips = Utils.findRequiredViewAsType(source, R.id.heart_max_value_tips, "field 'heartMaxValueTips'", TextView.class);
    target.nullView3 = Utils.findRequiredView(source, R.id.null_view3, "field 'nullView3'");
    target.roomHumValue = Utils.findRequiredViewAsType(source, R.id.roomHum_value, "field 'roomHumValue'", TextView.class);
    target.heartMinValueTips = Utils.findRequiredViewAsType(source, R.id.heart_min_value_tips, "field 'heartMinValueTips'", TextView.class);
    target.electrocardiogramImg = Utils.findRequiredViewAsType(source, R.id.electrocardiogram_img, "field 'electrocardiogramImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.realTimePhy_rt, "field 'realTimePhyRt' and method 'onViewClicked'");
    target.realTimePhyRt = Utils.castView(view, R.id.realTimePhy_rt, "field 'realTimePhyRt'", RelativeLayout.class);
    realTimePhyRtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", AppCompatImageView.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'tempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "field 'sleepStatusRt' and method 'onViewClicked'");
    target.sleepStatusRt = Utils.castView(view, R.id.sleep_status_rt, "field 'sleepStatusRt'", RelativeLayout.class);
    sleepStatusRtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.devicesSetting = Utils.findRequiredViewAsType(source, R.id.devices_setting, "field 'devicesSetting'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "field 'devicesSettingRt' and method 'onViewClicked'");
    target.devicesSettingRt = Utils.castView(view, R.id.devices_setting_rt, "field 'devicesSettingRt'", RelativeLayout.class);
    devicesSettingRtClick = view;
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
    devicesUpdataRtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.devicesReset = Utils.findRequiredViewAsType(source, R.id.devices_reset, "field 'devicesReset'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "field 'devicesResetRt' and method 'onViewClicked'");
    target.devicesResetRt = Utils.castView(view, R.id.devices_reset_rt, "field 'devicesResetRt'", RelativeLayout.class);
    devicesResetRtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still reaches the
    // activity while a second unbind call sees null and throws.
    MainSleepApparatusActivity1657 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout; activity code
    // that reads these fields after unbind gets null.
    target.titleImg = null;
    target.title = null;
    target.back = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.sleepImg = null;
    target.connectStatus = null;
    target.battry = null;
    target.nullView1 = null;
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
    target.sleepStatusRt = null;
    target.devicesSetting = null;
    target.devicesSettingRt = null;
    target.devicesUpdata = null;
    target.haveNewVersionSetting = null;
    target.devicesUpdataRt = null;
    target.devicesReset = null;
    target.devicesResetRt = null;
    target.battery_horizontal = null;

    // Listeners are removed from the saved views because each anonymous listener captures the
    // activity; if they stayed attached, the views would keep the activity reachable.
    backClick.setOnClickListener(null);
    backClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    realTimePhyRtClick.setOnClickListener(null);
    realTimePhyRtClick = null;
    sleepStatusRtClick.setOnClickListener(null);
    sleepStatusRtClick = null;
    devicesSettingRtClick.setOnClickListener(null);
    devicesSettingRtClick = null;
    devicesUpdataRtClick.setOnClickListener(null);
    devicesUpdataRtClick = null;
    devicesResetRtClick.setOnClickListener(null);
    devicesResetRtClick = null;
  }
}

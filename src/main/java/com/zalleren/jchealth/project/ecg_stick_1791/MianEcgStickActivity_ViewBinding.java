/*
 * Wires MianEcgStickActivity to its inflated layout. Sixteen view fields are looked up and
 * type-checked, and eleven views get a debouncing click listener that forwards to the single
 * onViewClicked. A string array is then copied into a field. iv_share is the only view that is
 * both a field and a click source, so it is found once and then cast. Every click view is also
 * kept in a view7f… field, which is what lets unbind detach all eleven listeners.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the ECG-stick home page (battery, status, temperature, steps and heart-rate values), loads
 * title_name_four and routes the back, card, menu and device-row clicks to onViewClicked.
 */
public class MianEcgStickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MianEcgStickActivity target;

  /**
   * Holds iv_share, the view that is both a field and a click source.
   */
  private View view7f090174;

  /**
   * Holds back; the fields below hold, in order, ecgppg_rt, temp_rt, step_rt, hr_rt,
   * electrocardiogram_rt, devices_setting_rt, devices_updata_rt, devices_reset_rt and the view
   * bound by number.
   */
  private View view7f0900c5;

  private View view7f090129;

  private View view7f0902ae;

  private View view7f09029e;

  private View view7f090163;

  private View view7f09012d;

  private View view7f090116;

  private View view7f09011a;

  private View view7f090114;

  private View view7f0908a3;

  /**
   * Convenience form for an activity; the two-argument form accepts any root view.
   */
  public MianEcgStickActivity_ViewBinding(MianEcgStickActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it; they keep it reachable until unbind
   * detaches them.
   */
  public MianEcgStickActivity_ViewBinding(final MianEcgStickActivity target, View source) {
    this.target = target;

    // One local is reused for every click view before each is stored in its own field.
    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    // castView checks the type of the view already found, so iv_share is looked up only once for
    // both its field and its listener.
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    view7f090174 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely and otherwise
    // calls doClick; every doClick here forwards to onViewClicked, which has to branch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fifteen fields get no listener; unbind only nulls them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", TextView.class);
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", TextView.class);
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TextView.class);
    target.Steps_value = Utils.findRequiredViewAsType(source, R.id.Steps_value, "field 'Steps_value'", TextView.class);
    target.kilometre_value_tips = Utils.findRequiredViewAsType(source, R.id.kilometre_value_tips, "field 'kilometre_value_tips'", TextView.class);
    target.kilometre_value = Utils.findRequiredViewAsType(source, R.id.kilometre_value, "field 'kilometre_value'", TextView.class);
    target.Kcal_value = Utils.findRequiredViewAsType(source, R.id.Kcal_value, "field 'Kcal_value'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
    target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
    target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
    target.heart_value_tips_info = Utils.findRequiredViewAsType(source, R.id.heart_value_tips_info, "field 'heart_value_tips_info'", TextView.class);
    target.have_new_version_setting = Utils.findRequiredViewAsType(source, R.id.have_new_version_setting, "field 'have_new_version_setting'", TextView.class);
    // back has no activity field; view7f0900c5 is its only holder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card and device rows follow the same pattern as back: find the view, keep it, attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ecgppg_rt, "method 'onViewClicked'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_rt, "method 'onViewClicked'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_rt, "method 'onViewClicked'");
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hr_rt, "method 'onViewClicked'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electrocardiogram_rt, "method 'onViewClicked'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "method 'onViewClicked'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_updata_rt, "method 'onViewClicked'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131298467 is given by number in @OnClick; values/public.xml pins R.id.ecg_stick_more to it.
    view = Utils.findRequiredView(source, 2131298467, "method 'onViewClicked'");
    // Kept like the others so that unbind can detach this listener too.
    view7f0908a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources are read once, at bind time; unbind leaves them in place.
    Resources res = source.getContext().getResources();
    // Assigned last, after every view lookup has succeeded, so a missing view throws before the
    // array is read.
    target.title_name_four_array = res.getStringArray(R.array.title_name_four);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields still be cleared after this.target is nulled.
    MianEcgStickActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above catch every later call.
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them once it is
    // unbound.
    target.iv_share = null;
    target.title = null;
    target.battery_horizontal = null;
    target.battry = null;
    target.connect_status = null;
    target.ecg_img = null;
    target.temp_value = null;
    target.Steps_value = null;
    target.kilometre_value_tips = null;
    target.kilometre_value = null;
    target.Kcal_value = null;
    target.heart_value = null;
    target.heart_max_value = null;
    target.heart_min_value = null;
    target.heart_value_tips_info = null;
    target.have_new_version_setting = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    // back's listener comes next, then the card, row and numbered views, in the order they were
    // attached.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0908a3.setOnClickListener(null);
    view7f0908a3 = null;
  }
}

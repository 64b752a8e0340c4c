/*
 * Binds PhySettingDialog's two buttons, two wheels and title to views in the given layout, and
 * loads its two string arrays from that layout's resources. Both buttons get debouncing listeners
 * that forward to onViewClick, and their views are kept in view7f… fields so unbind can detach
 * them. unbind nulls the view fields but leaves the arrays in place, and it throws if called
 * twice.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class PhySettingDialog_ViewBinding implements Unbinder {
  private PhySettingDialog target;

  private View view7f0908d8;

  private View view7f0908d6;

  /**
   * The only constructor takes the inflated dialog view as source; any of the five ids missing
   * from it makes a required lookup throw.
   */
  public PhySettingDialog_ViewBinding(PhySettingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_ok, "field 'btn_ok' and method 'onViewClick'");
    target.btn_ok = Utils.castView(view, R.id.time_ok, "field 'btn_ok'", Button.class);
    view7f0908d8 = view;
    // Both buttons share onViewClick, which tells them apart by id; debouncing drops rapid repeat
    // taps so a double tap on OK does not report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'btn_cancel' and method 'onViewClick'");
    target.btn_cancel = Utils.castView(view, R.id.time_cancel, "field 'btn_cancel'", Button.class);
    view7f0908d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wv_temp = Utils.findRequiredViewAsType(source, R.id.phySettingDialog_wv_temp, "field 'wv_temp'", WheelView.class);
    target.wv_time = Utils.findRequiredViewAsType(source, R.id.phySettingDialog_wv_time, "field 'wv_time'", WheelView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'tv_title'", TextView.class);

    // The arrays come from the source view's context, so their entries follow that context's
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tempArray = res.getStringArray(R.array.phySettingTemp_array);
    target.timeArray = res.getStringArray(R.array.phySettingTime_array);
  }

  @Override
  public void unbind() {
    PhySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_cancel = null;
    target.wv_temp = null;
    target.wv_time = null;
    target.tv_title = null;

    // Once the listeners are removed, a tap on a button that is still on screen no longer reaches
    // onViewClick.
    view7f0908d8.setOnClickListener(null);
    view7f0908d8 = null;
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
  }
}

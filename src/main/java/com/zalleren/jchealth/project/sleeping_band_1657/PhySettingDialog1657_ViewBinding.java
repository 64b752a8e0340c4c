/*
 * Binds the dialog's OK and Cancel buttons, its two wheels and its title view from a root view,
 * sends both button clicks to onViewClick, and loads the temperature and time string arrays from
 * the root's resources. unbind can run once; it clears the view fields and detaches both
 * listeners, but leaves the two arrays in place.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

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

public class PhySettingDialog1657_ViewBinding implements Unbinder {
  private PhySettingDialog1657 target;

  private View okClick;
  private View cancelClick;

  /**
   * This is the only constructor, so the caller must pass the inflated root; the arrays are read
   * through that root's context.
   */
  public PhySettingDialog1657_ViewBinding(final PhySettingDialog1657 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_ok, "field 'btn_ok' and method 'onViewClick'");
    target.btn_ok = Utils.castView(view, R.id.time_ok, "field 'btn_ok'", Button.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'btn_cancel' and method 'onViewClick'");
    target.btn_cancel = Utils.castView(view, R.id.time_cancel, "field 'btn_cancel'", Button.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wv_temp = Utils.findRequiredViewAsType(source, R.id.phySettingDialog_wv_temp, "field 'wv_temp'", WheelView.class);
    target.wv_time = Utils.findRequiredViewAsType(source, R.id.phySettingDialog_wv_time, "field 'wv_time'", WheelView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.time_warning_title, "field 'tv_title'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tempArray = res.getStringArray(R.array.phySettingTemp_array);
    target.timeArray = res.getStringArray(R.array.phySettingTime_array);
  }

  @Override
  public void unbind() {
    PhySettingDialog1657 target = this.target;
    // A second unbind finds the target already null and throws, so the dialog nulls its own
    // reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_cancel = null;
    target.wv_temp = null;
    target.wv_time = null;
    target.tv_title = null;

    // Both listeners capture the dialog fragment, so they are removed before the saved views are
    // dropped.
    okClick.setOnClickListener(null);
    okClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}

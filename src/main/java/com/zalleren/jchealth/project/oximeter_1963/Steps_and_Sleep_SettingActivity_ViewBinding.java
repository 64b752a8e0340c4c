/*
 * Connects Steps_and_Sleep_SettingActivity to its layout. The constructor looks up five views by
 * id and stores them in the activity's fields. It also routes clicks on back and iv_share to
 * onViewClicked through DebouncingOnClickListener, keeping both clicked views in fields so unbind
 * can detach their listeners. unbind clears the target, the view fields and the listeners; a
 * second call throws IllegalStateException.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class Steps_and_Sleep_SettingActivity_ViewBinding implements Unbinder {
  private Steps_and_Sleep_SettingActivity target;

  private View view7f090114;

  private View view7f090468;

  public Steps_and_Sleep_SettingActivity_ViewBinding(Steps_and_Sleep_SettingActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Steps_and_Sleep_SettingActivity_ViewBinding(final Steps_and_Sleep_SettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing from the layout or has the wrong type; the
    // quoted text names the field in that error.
    target.steps_WheelView = Utils.findRequiredViewAsType(source, R.id.steps_WheelView, "field 'steps_WheelView'", WheelView.class);
    target.hour_WheelView = Utils.findRequiredViewAsType(source, R.id.hour_WheelView, "field 'hour_WheelView'", WheelView.class);
    target.minte_WheelView = Utils.findRequiredViewAsType(source, R.id.minte_WheelView, "field 'minte_WheelView'", WheelView.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    target.date_rt = Utils.findRequiredViewAsType(source, R.id.date_rt, "field 'date_rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Steps_and_Sleep_SettingActivity target = this.target;
    // Clearing target first marks the binding as used, so any repeat call reaches the exception
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.steps_WheelView = null;
    target.hour_WheelView = null;
    target.minte_WheelView = null;
    target.rg_mains = null;
    target.date_rt = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
  }
}

/*
 * Links the history activity's fields to views found by id and sends clicks on the back area and
 * the calendar icon to its onViewClick. Lookups are required, so a missing id or a view of another
 * class fails at bind time rather than showing up later as a null field. unbind clears the fields
 * and both listeners, and it may run only once.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class SleepMattressHistoryActivity1657_ViewBinding implements Unbinder {
  private SleepMattressHistoryActivity1657 target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewTitleBack;

  private View viewIvCalendar;

  @UiThread
  public SleepMattressHistoryActivity1657_ViewBinding(SleepMattressHistoryActivity1657 target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepMattressHistoryActivity1657_ViewBinding(
      final SleepMattressHistoryActivity1657 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'rl_back' and method 'onViewClick'");
    target.rl_back = Utils.castView(view, R.id.title_back, "field 'rl_back'", LinearLayout.class);
    viewTitleBack = view;
    // Clicks pass through ButterKnife's debouncing listener and then through the activity's own
    // isFastClick check in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sleepMattressHistory_iv_calendar, "field 'iv_calendar' and method 'onViewClick'");
    target.iv_calendar = Utils.castView(view, R.id.sleepMattressHistory_iv_calendar, "field 'iv_calendar'", ImageView.class);
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.v_decoration = Utils.findRequiredView(source, R.id.sleepMattressHistory_v, "field 'v_decoration'");
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_sleepMattressHistory_tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMattressHistoryActivity1657 target = this.target;
    // A second call throws because target is already null; the activity avoids this by nulling its
    // unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.rg = null;
    target.frameLayout = null;
    target.iv_calendar = null;
    target.v_decoration = null;
    target.tv_date = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold
    // through the captured target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
  }
}

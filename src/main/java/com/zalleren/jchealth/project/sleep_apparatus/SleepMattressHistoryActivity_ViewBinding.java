/*
 * Binds the views of SleepMattressHistoryActivity's layout to its fields and sends clicks on the
 * back and calendar views to onViewClick, in ButterKnife's binding pattern. Lookup starts from a
 * root view. unbind clears every bound field and detaches both click listeners, and may be called
 * only once.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class SleepMattressHistoryActivity_ViewBinding implements Unbinder {
  private SleepMattressHistoryActivity target;

  /**
   * titleBackView and calendarView are kept only so unbind can detach their listeners.
   */
  private View titleBackView;

  private View calendarView;

  public SleepMattressHistoryActivity_ViewBinding(SleepMattressHistoryActivity target) {
    // Uses the window's decor view as root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SleepMattressHistoryActivity_ViewBinding(final SleepMattressHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'rl_back' and method 'onViewClick'");
    target.rl_back = Utils.castView(view, R.id.title_back, "field 'rl_back'", LinearLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, on top of the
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
    calendarView = view;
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
  public void unbind() {
    SleepMattressHistoryActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.rg = null;
    target.frameLayout = null;
    target.iv_calendar = null;
    target.v_decoration = null;
    target.tv_date = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}

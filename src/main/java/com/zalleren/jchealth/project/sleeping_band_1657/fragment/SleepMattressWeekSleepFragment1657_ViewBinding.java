/*
 * Connects the fragment's bound fields and click handler to its inflated layout. The constructor
 * finds each required view by id, checks its type and stores it on the fragment. end_img and
 * start_img get debouncing listeners that both forward to onViewClicked, and end_img is also kept
 * as iv_nextDay. unbind reverses all of this and may run only once per binding.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_breath_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_heart_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView_info;

public class SleepMattressWeekSleepFragment1657_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private SleepMattressWeekSleepFragment1657 target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297016;

  private View view2131298395;

  public SleepMattressWeekSleepFragment1657_ViewBinding(final SleepMattressWeekSleepFragment1657 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when a view is missing or has
    // the wrong type, so the layout must contain every id used here.
    target.sleeep_weekView = Utils.findRequiredViewAsType(source, R.id.Sleeep_weekView, "field 'sleeep_weekView'", Sleeep_weekView.class);
    target.sleeep_weekView_info = Utils.findRequiredViewAsType(source, R.id.sleeep_weekView_info, "field 'sleeep_weekView_info'", Sleeep_weekView_info.class);
    target.sleeep_heart_week = Utils.findRequiredViewAsType(source, R.id.Sleeep_heart_week, "field 'sleeep_heart_week'", Sleeep_heart_week.class);
    target.sleeep_breath_week = Utils.findRequiredViewAsType(source, R.id.Sleeep_breath_week, "field 'sleeep_breath_week'", Sleeep_breath_week.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", AppCompatTextView.class);
    target.tv_avgHeart = Utils.findRequiredViewAsType(source, R.id.avg_heart, "field 'tv_avgHeart'", TextView.class);
    target.tv_avgBreathe = Utils.findRequiredViewAsType(source, R.id.avg_bearth, "field 'tv_avgBreathe'", TextView.class);
    target.tv_avgSleepHour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'tv_avgSleepHour'", MultiplTextView.class);
    target.tv_avgSleepMin = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'tv_avgSleepMin'", MultiplTextView.class);
    target.tv_avgDeepSleepHour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'tv_avgDeepSleepHour'", MultiplTextView.class);
    target.tv_avgDeepSleepMin = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'tv_avgDeepSleepMin'", MultiplTextView.class);
    // end_img is looked up once and serves both the field and the listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.end_img, "field 'iv_nextDay' and method 'onViewClicked'");
    target.iv_nextDay = Utils.castView(view, R.id.end_img, "field 'iv_nextDay'", ImageView.class);
    view2131297016 = view;
    // The debouncing listener drops taps that come right after another before the fragment sees
    // them; the fragment adds its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // start_img has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
    view2131298395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepMattressWeekSleepFragment1657 target = this.target;
    // A second call throws, which is why the fragment nulls its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no views after unbinding.
    target.sleeep_weekView = null;
    target.sleeep_weekView_info = null;
    target.sleeep_heart_week = null;
    target.sleeep_breath_week = null;
    target.tv_week = null;
    target.tv_avgHeart = null;
    target.tv_avgBreathe = null;
    target.tv_avgSleepHour = null;
    target.tv_avgSleepMin = null;
    target.tv_avgDeepSleepHour = null;
    target.tv_avgDeepSleepMin = null;
    target.iv_nextDay = null;

    // The listeners are removed so these views no longer reference the fragment.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131298395.setOnClickListener(null);
    view2131298395 = null;
  }
}

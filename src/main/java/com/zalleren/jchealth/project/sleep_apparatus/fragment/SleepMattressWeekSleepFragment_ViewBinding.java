/*
 * Connects the week-sleep fragment to its layout through ButterKnife. The constructor looks up
 * each required view in the inflated source and assigns it to the fragment's field of the same
 * role. It also routes taps on both arrow images to onViewClicked through debouncing listeners.
 * unbind reverses all of this, and it may be called only once.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class SleepMattressWeekSleepFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this marks that the bindings are already cleared.
   */
  private SleepMattressWeekSleepFragment target;

  /**
   * The two clicked views are kept so that unbind can detach their listeners.
   */
  private View endImgView;
  private View startImgView;

  @UiThread
  public SleepMattressWeekSleepFragment_ViewBinding(final SleepMattressWeekSleepFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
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
    // end_img is both the iv_nextDay field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.end_img, "field 'iv_nextDay' and method 'onViewClicked'");
    target.iv_nextDay = Utils.castView(view, R.id.end_img, "field 'iv_nextDay'", ImageView.class);
    endImgView = view;
    // DebouncingOnClickListener drops taps that come too close together, on top of the fragment's
    // own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // start_img has no field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
    startImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMattressWeekSleepFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null so the fragment holds no views after unbinding.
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

    // Removing the listeners stops the views from calling into the fragment once it is unbound.
    endImgView.setOnClickListener(null);
    endImgView = null;
    startImgView.setOnClickListener(null);
    startImgView = null;
  }
}

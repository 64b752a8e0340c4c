/*
 * Connects the sleep-mattress day-sleep fragment to its inflated layout and resources, in the form
 * Butter Knife uses for its generated bindings. The constructor looks up each required view under
 * the root view by id, casts it, and stores it in a field of the target. It also wires the
 * previous-day and next-day images to the target's click handler and loads two string arrays from
 * resources. unbind reverses this by clearing the view fields and the two click listeners. unbind
 * works once per instance; a second call throws.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.UMExpandLayout;
import com.zalleren.jchealth.views.sleep_apparatus.SleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.Sleep_Trends_dayView1911;
import com.zalleren.jchealth.views.sleep_apparatus.Sleep_Turnover_dayView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.AllSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.DeepSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.LightSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.RemView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.SoberView1911;

/**
 * Implements Unbinder so the fragment can keep the returned binding and release every view
 * reference in one call when its view is destroyed. It is not reusable: after unbind, a new
 * binding must be built from a fresh root view.
 */
public class SleepMattressDaySleepFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, and that null is what marks the
   * binding as already cleared.
   */
  private SleepMattressDaySleepFragment target;

  /**
   * Raw View kept only so unbind can detach its click listener; the typed reference lives in the
   * target's iv_yesterday field.
   */
  private View yesterdayView;
  private View nextDayView;

  /**
   * source must be the root of the inflated layout that contains every id below. A missing id
   * makes the matching Utils lookup throw IllegalStateException, with the quoted description in
   * its message, so the first absent view aborts binding and leaves later fields unset.
   */
  public SleepMattressDaySleepFragment_ViewBinding(final SleepMattressDaySleepFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for both clickable images, because they need the untyped View for
    // the listener as well as a typed cast.
    View view;
    // findRequiredViewAsType finds and casts in one step; a view of the wrong class also ends in
    // an IllegalStateException naming the field.
    target.UME_xpandLayout = Utils.findRequiredViewAsType(source, R.id.SleepMattressDayFragment_expendLayout, "field 'UME_xpandLayout'", UMExpandLayout.class);
    target.sleepView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_sleepView, "field 'sleepView'", SleepView1911.class);
    target.tv_avgHeart = Utils.findRequiredViewAsType(source, R.id.avg_heart, "field 'tv_avgHeart'", TextView.class);
    target.tv_avgBreathe = Utils.findRequiredViewAsType(source, R.id.avg_breathe, "field 'tv_avgBreathe'", TextView.class);
    target.tv_sleepEfficiency = Utils.findRequiredViewAsType(source, R.id.sleep_efficiency, "field 'tv_sleepEfficiency'", TextView.class);
    // Finding and casting are split here so the same uncast View can be stored and given a
    // listener after the typed field is assigned.
    view = Utils.findRequiredView(source, R.id.start_img, "field 'iv_yesterday' and method 'onViewClick'");
    target.iv_yesterday = Utils.castView(view, R.id.start_img, "field 'iv_yesterday'", ImageView.class);
    yesterdayView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap on the arrow reaches onViewClick once. The anonymous
    // class captures target, so the view keeps the fragment reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both arrows call the same handler, so onViewClick has to tell them apart by the clicked
        // view, for example by comparing v.getId() with R.id.start_img or R.id.end_img.
        target.onViewClick(v);
      }
    });
    // Same pattern as the previous-day image: find, cast into iv_nextDay, remember the raw view,
    // attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.end_img, "field 'iv_nextDay' and method 'onViewClick'");
    target.iv_nextDay = Utils.castView(view, R.id.end_img, "field 'iv_nextDay'", ImageView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    // The calendar view comes from the com.haibin.calendarview library; only its reference is
    // bound here, with no listeners set.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView_data, "field 'calendarView'", CalendarView.class);
    target.tv_sleepQualityDescription = Utils.findRequiredViewAsType(source, R.id.miaosu_zhiliang, "field 'tv_sleepQualityDescription'", TextView.class);
    target.tv_descriptionHour = Utils.findRequiredViewAsType(source, R.id.sleep_hour, "field 'tv_descriptionHour'", TextView.class);
    target.tv_descriptionMins = Utils.findRequiredViewAsType(source, R.id.sleep_fen, "field 'tv_descriptionMins'", TextView.class);
    target.tv_deepSleepHour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'tv_deepSleepHour'", TextView.class);
    target.tv_deepSleepMin = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'tv_deepSleepMin'", TextView.class);
    target.tv_lightSleepHour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'tv_lightSleepHour'", TextView.class);
    target.tv_lightSleepMin = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'tv_lightSleepMin'", TextView.class);
    target.tv_remHour = Utils.findRequiredViewAsType(source, R.id.rem_hour, "field 'tv_remHour'", TextView.class);
    target.tv_remMin = Utils.findRequiredViewAsType(source, R.id.rem_min, "field 'tv_remMin'", TextView.class);
    target.tv_awakeHour = Utils.findRequiredViewAsType(source, R.id.awake_hour, "field 'tv_awakeHour'", TextView.class);
    target.tv_awakeMin = Utils.findRequiredViewAsType(source, R.id.awake_min, "field 'tv_awakeMin'", TextView.class);
    target.allSleepView = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allSleepView'", AllSleepView1911.class);
    target.deepSleepView = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'deepSleepView'", DeepSleepView1911.class);
    target.lightSleepView = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'lightSleepView'", LightSleepView1911.class);
    target.remView = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'remView'", RemView1911.class);
    target.awakeView = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'awakeView'", SoberView1911.class);
    target.tv_allSleepPercent = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'tv_allSleepPercent'", TextView.class);
    target.tv_deepSleepPercent = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'tv_deepSleepPercent'", TextView.class);
    target.tv_lightSleepPercent = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'tv_lightSleepPercent'", TextView.class);
    target.tv_remPercent = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'tv_remPercent'", TextView.class);
    target.tv_currentSleepHour = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_currentSleepHour, "field 'tv_currentSleepHour'", TextView.class);
    target.tv_currentSleepMin = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_currentSleepMin, "field 'tv_currentSleepMin'", TextView.class);
    target.tv_currentSleepStatus = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_currentSleepStatus, "field 'tv_currentSleepStatus'", TextView.class);
    target.tv_currentSleepRegion = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_currentSleepRegion, "field 'tv_currentSleepRegion'", TextView.class);
    target.tv_sleepScore = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'tv_sleepScore'", TextView.class);
    target.sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);
    target.tv_allSleepHour2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_allSleepHour, "field 'tv_allSleepHour2'", TextView.class);
    target.tv_allSleepMin2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_allSleepMin, "field 'tv_allSleepMin2'", TextView.class);
    target.tv_deepSleepHour2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_deepSleepHour, "field 'tv_deepSleepHour2'", TextView.class);
    target.tv_deepSleepMin2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_deepSleepMin, "field 'tv_deepSleepMin2'", TextView.class);
    target.tv_lightSleepHour2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_lightSleepHour, "field 'tv_lightSleepHour2'", TextView.class);
    target.tv_lightSleepMin2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_lightSleepMin, "field 'tv_lightSleepMin2'", TextView.class);
    target.tv_remSleepHour2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_remHour, "field 'tv_remSleepHour2'", TextView.class);
    target.tv_remSleepMin2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_remMin, "field 'tv_remSleepMin2'", TextView.class);
    target.tv_awakeSleepHour2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_awakeHour, "field 'tv_awakeSleepHour2'", TextView.class);
    target.tv_awakeSleepMin2 = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_tv_awakeMin, "field 'tv_awakeSleepMin2'", TextView.class);
    // Bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout or a
    // subclass, or the cast check fails.
    target.rl_date = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_rl1, "field 'rl_date'", RelativeLayout.class);
    target.turnoverView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_turnoverView, "field 'turnoverView'", Sleep_Turnover_dayView1911.class);
    target.trendsView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_trendsView, "field 'trendsView'", Sleep_Trends_dayView1911.class);
    target.mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
    target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
    target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
    target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
    target.tv_scoreUnit = Utils.findRequiredViewAsType(source, R.id.score_unit, "field 'tv_scoreUnit'", TextView.class);

    // Resources come from the root view's context, so the arrays follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    // Arrays are stored directly on the target and are not cleared by unbind, so they stay usable
    // after the views are released.
    target.sleepArrays = res.getStringArray(R.array.sleep_level);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
  }

  /**
   * Call once, after the fragment no longer needs its views. Afterwards every bound view field on
   * the fragment is null and must not be touched.
   */
  @Override
  public void unbind() {
    SleepMattressDaySleepFragment target = this.target;
    // A second call finds target already null and throws instead of failing later on the listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later step throws.
    this.target = null;

    // Each field is nulled so the fragment no longer holds the destroyed view tree. Code that
    // reads these fields after unbind will hit a NullPointerException.
    target.UME_xpandLayout = null;
    target.sleepView = null;
    target.tv_avgHeart = null;
    target.tv_avgBreathe = null;
    target.tv_sleepEfficiency = null;
    target.iv_yesterday = null;
    target.iv_nextDay = null;
    target.tv_date = null;
    target.tv_week = null;
    target.calendarView = null;
    target.tv_sleepQualityDescription = null;
    target.tv_descriptionHour = null;
    target.tv_descriptionMins = null;
    target.tv_deepSleepHour = null;
    target.tv_deepSleepMin = null;
    target.tv_lightSleepHour = null;
    target.tv_lightSleepMin = null;
    target.tv_remHour = null;
    target.tv_remMin = null;
    target.tv_awakeHour = null;
    target.tv_awakeMin = null;
    target.allSleepView = null;
    target.deepSleepView = null;
    target.lightSleepView = null;
    target.remView = null;
    target.awakeView = null;
    target.tv_allSleepPercent = null;
    target.tv_deepSleepPercent = null;
    target.tv_lightSleepPercent = null;
    target.tv_remPercent = null;
    target.tv_currentSleepHour = null;
    target.tv_currentSleepMin = null;
    target.tv_currentSleepStatus = null;
    target.tv_currentSleepRegion = null;
    target.tv_sleepScore = null;
    target.sleep_qualityvalue = null;
    target.tv_allSleepHour2 = null;
    target.tv_allSleepMin2 = null;
    target.tv_deepSleepHour2 = null;
    target.tv_deepSleepMin2 = null;
    target.tv_lightSleepHour2 = null;
    target.tv_lightSleepMin2 = null;
    target.tv_remSleepHour2 = null;
    target.tv_remSleepMin2 = null;
    target.tv_awakeSleepHour2 = null;
    target.tv_awakeSleepMin2 = null;
    target.rl_date = null;
    target.turnoverView = null;
    target.trendsView = null;
    target.mubiao_two = null;
    target.mubiao_there = null;
    target.mubiao_four = null;
    target.mubiao_five = null;
    target.tv_scoreUnit = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // captured target. The stored view references are then dropped too.
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}

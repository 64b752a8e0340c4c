/*
 * Connects a SleepMattressDaySleepFragment1657 to the views of an inflated layout and later
 * releases them. The constructor looks up each view by resource id under the given root, checks
 * its type, and stores it in the matching field of the fragment. It also attaches click handlers
 * to the two image views at start_img and end_img and copies two string arrays from resources into
 * the fragment. unbind reverses this: it clears every bound field, detaches both click listeners
 * and drops the fragment reference. It must therefore run once, after the constructor and while
 * the views still exist; a second call fails at the guard.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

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
 * Implementing Unbinder lets the owner keep one handle and call unbind when the view hierarchy is
 * torn down, without knowing which fields were filled.
 */
public class SleepMattressDaySleepFragment1657_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the flag that says whether
     * the bindings have already been cleared.
     */
    private SleepMattressDaySleepFragment1657 target;
    /**
     * Holds the raw start_img view so unbind can remove its listener even though
     * target.iv_yesterday has already been set to null by then.
     */
    private View viewStartImg;
    /**
     * Same role as viewStartImg, for end_img and target.iv_nextDay.
     */
    private View viewEndImg;

    /**
     * source must be a root that contains every id listed below. Butter Knife's lookups throw as
     * soon as an id is missing or a view has the wrong class, so one bad id stops the binding. The
     * quoted description text is used only to build that error message.
     */
    public SleepMattressDaySleepFragment1657_ViewBinding(SleepMattressDaySleepFragment1657 target, View source) {
        this.target = target;

        View view;
        target.UME_xpandLayout = Utils.findRequiredViewAsType(source, R.id.SleepMattressDayFragment_expendLayout, "field 'UME_xpandLayout'", UMExpandLayout.class);
        target.sleepView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_sleepView, "field 'sleepView'", SleepView1911.class);
        target.tv_avgHeart = Utils.findRequiredViewAsType(source, R.id.avg_heart, "field 'tv_avgHeart'", TextView.class);
        target.tv_avgBreathe = Utils.findRequiredViewAsType(source, R.id.avg_breathe, "field 'tv_avgBreathe'", TextView.class);
        target.tv_sleepEfficiency = Utils.findRequiredViewAsType(source, R.id.sleep_efficiency, "field 'tv_sleepEfficiency'", TextView.class);
        // This lookup and the cast are separate steps, unlike the lines around it, because the
        // untyped View is also needed to attach the listener and is kept in viewStartImg.
        view = Utils.findRequiredView(source, R.id.start_img, "field 'iv_yesterday' and method 'onViewClick'");
        target.iv_yesterday = Utils.castView(view, R.id.start_img, "field 'iv_yesterday'", ImageView.class);
        viewStartImg = view;
        // Butter Knife's debouncing listener ignores a second click that comes in before the first
        // has been handled. This helps on day-navigation buttons that could otherwise fire twice
        // from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both image views call the same onViewClick and pass the clicked view. That lets
                // the target tell the two apart by the view's id.
                target.onViewClick(v);
            }
        });
        // Mirrors the start_img block for end_img, with the raw view saved in viewEndImg for
        // unbind.
        view = Utils.findRequiredView(source, R.id.end_img, "field 'iv_nextDay' and method 'onViewClick'");
        target.iv_nextDay = Utils.castView(view, R.id.end_img, "field 'iv_nextDay'", ImageView.class);
        viewEndImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From here on each field is a plain typed lookup with no listener. Pairs such as
        // tv_deepSleepHour and tv_deepSleepHour2 are bound to different ids, so they are separate
        // views that the fragment has to fill on their own.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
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
        // These five fields expect the project's own view classes. If a layout change put a
        // different class at one of these ids, findRequiredViewAsType would throw here instead of
        // failing later.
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
        // rl_date is typed as RelativeLayout, so the layout element at
        // sleepMattressDayFragment_rl1 must be a RelativeLayout or a subclass of it.
        target.rl_date = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_rl1, "field 'rl_date'", RelativeLayout.class);
        target.turnoverView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_turnoverView, "field 'turnoverView'", Sleep_Turnover_dayView1911.class);
        target.trendsView = Utils.findRequiredViewAsType(source, R.id.sleepMattressDayFragment_trendsView, "field 'trendsView'", Sleep_Trends_dayView1911.class);
        target.mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
        target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
        target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
        target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
        target.tv_scoreUnit = Utils.findRequiredViewAsType(source, R.id.score_unit, "field 'tv_scoreUnit'", TextView.class);

        // The Resources object comes from the root view's context. The two arrays are read once
        // here and stored on the fragment, so they reflect the configuration that applies at bind
        // time. They are not updated for the life of this binding.
        Resources res = source.getContext().getResources();
        target.sleepArrays = res.getStringArray(R.array.sleep_level);
        target.arrayBp = res.getStringArray(R.array.string_bp_array);
    }

    /**
     * Clears everything the constructor set so the fragment no longer holds the old view
     * hierarchy. After this, fragment code that reads these fields gets null.
     */
    @Override
    public void unbind() {
        // The field is copied into a local so this.target can be cleared first, while the fields
        // are still reachable through the local copy.
        SleepMattressDaySleepFragment1657 target = this.target;
        // Calling unbind twice ends here with an exception, because the line after this one sets
        // this.target to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field order matches the constructor's. Any field added to the constructor must also be
        // cleared here, or the fragment keeps a reference to a view that is no longer shown.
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

        // The listeners are removed through the saved raw views because the target's typed fields
        // are already null. The guard at the top ensures this runs once, so these fields are still
        // non-null here.
        viewStartImg.setOnClickListener(null);
        viewStartImg = null;
        // Removing the listener breaks the link from the end_img view back to the fragment through
        // the anonymous listener. Nulling the field then releases the view from this binding.
        viewEndImg.setOnClickListener(null);
        viewEndImg = null;
    }
}

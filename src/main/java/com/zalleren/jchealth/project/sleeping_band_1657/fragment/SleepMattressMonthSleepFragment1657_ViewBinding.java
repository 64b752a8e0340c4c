/*
 * Connects a SleepMattressMonthSleepFragment1657 to its layout. The constructor looks up each view
 * by id and stores it in the matching field, then hooks the two arrow images to onViewClicked
 * through debouncing listeners. unbind reverses this: it clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_breath_month;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_heart_month;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_monthView_info;

public class SleepMattressMonthSleepFragment1657_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private SleepMattressMonthSleepFragment1657 target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f0902f8;
    private View view7f09085b;

    @UiThread
    public SleepMattressMonthSleepFragment1657_ViewBinding(final SleepMattressMonthSleepFragment1657 target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type makes the binding
        // throw at once, before the fragment uses any field.
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", AppCompatTextView.class);
        target.sleeep_monthView_info = Utils.findRequiredViewAsType(source, R.id.sleeep_monthView_info, "field 'sleeep_monthView_info'", Sleeep_monthView_info.class);
        target.sleeep_heart_month = Utils.findRequiredViewAsType(source, R.id.Sleeep_heart_monrh, "field 'sleeep_heart_month'", Sleeep_heart_month.class);
        target.sleeep_breath_month = Utils.findRequiredViewAsType(source, R.id.Sleeep_breath_month, "field 'sleeep_breath_month'", Sleeep_breath_month.class);
        target.tv_avgHeart = Utils.findRequiredViewAsType(source, R.id.avg_heart, "field 'tv_avgHeart'", TextView.class);
        target.tv_avgBreathe = Utils.findRequiredViewAsType(source, R.id.avg_bearth, "field 'tv_avgBreathe'", TextView.class);
        target.tv_avgSleepHour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'tv_avgSleepHour'", MultiplTextView.class);
        target.tv_avgSleepMin = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'tv_avgSleepMin'", MultiplTextView.class);
        target.tv_avgDeepSleepHour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'tv_avgDeepSleepHour'", MultiplTextView.class);
        target.tv_avgDeepSleepMin = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'tv_avgDeepSleepMin'", MultiplTextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView_data_month, "field 'calendarView'", CalendarView.class);

        View view;
        // end_img is both stored as iv_nextDay and wired to onViewClicked, so both uses share the
        // same view.
        view = Utils.findRequiredView(source, R.id.end_img, "field 'iv_nextDay' and method 'onViewClicked'");
        target.iv_nextDay = Utils.castView(view, R.id.end_img, "field 'iv_nextDay'", ImageView.class);
        view7f0902f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        // start_img is only wired to the click handler and no field holds it.
        view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
        view7f09085b = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one it has
        // already passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        SleepMattressMonthSleepFragment1657 target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_week = null;
        target.sleeep_monthView_info = null;
        target.sleeep_heart_month = null;
        target.sleeep_breath_month = null;
        target.tv_avgHeart = null;
        target.tv_avgBreathe = null;
        target.tv_avgSleepHour = null;
        target.tv_avgSleepMin = null;
        target.tv_avgDeepSleepHour = null;
        target.tv_avgDeepSleepMin = null;
        target.calendarView = null;
        target.iv_nextDay = null;

        // The listeners are removed so the views no longer call into the released fragment.
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f09085b.setOnClickListener(null);
        view7f09085b = null;
    }
}

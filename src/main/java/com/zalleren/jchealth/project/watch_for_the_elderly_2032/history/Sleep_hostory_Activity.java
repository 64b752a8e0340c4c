/*
 * Shows one day's sleep summary. The title gets the current time formatted with the
 * R.string.dates_day pattern, two ticker views show the sleep and wake times, and a circular
 * picker shows the span between them. init binds the views first, then sets up both tickers, then
 * calls SetcirclePicker with fixed start and end strings. onDestroy releases the bindings.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.public_views.TickerUtils;
import com.zalleren.jchealth.views.public_views.TickerView;
import com.zalleren.jchealth.views.watch_for_the_elderly_2032.CirclePicker;

public class Sleep_hostory_Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start_sleep_value)
    TickerView start_sleep_value;
    @BindView(R.id.out_sleep_value)
    TickerView out_sleep_value;
    @BindView(R.id.circlePicker)
    CirclePicker circlePicker;
    Unbinder unbinder;
    @Override
    public void init() {
        // Binding must come first; every view field used below stays null until it runs.
        unbinder = ButterKnife.bind(this);
        title.setText(DateUtils.getFormatTimeString(System.currentTimeMillis(),getString(R.string.dates_day)));

        start_sleep_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        start_sleep_value.setAnimationInterpolator(new DecelerateInterpolator());

        out_sleep_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        out_sleep_value.setAnimationInterpolator(new DecelerateInterpolator());

        SetcirclePicker("2021-04-06 23:20:20","2021-04-07 09:30:00");
    }

    /**
     * Minutes since midnight are halved onto the picker's 0 to 720 scale, e.g. 22:30 gives 1350
     * minutes and then 675. The total duration is split into whole hours and leftover minutes as
     * strings, e.g. 485 minutes gives "8" and "5".
     */
    protected void SetcirclePicker(String Start,String End){
        start_sleep_value.setText(DateUtils.getHourandMinutes(Start),true);
        out_sleep_value.setText(DateUtils.getHourandMinutes(End),true);

        int Start_I = DateUtils.getHour(Start)*60+DateUtils.getMinter(Start);
        int End_I =  DateUtils.getHour(End)*60+DateUtils.getMinter(End);
        long mi = DateUtils.getAllMinutes(Start,End);
        float Start_F1 = Start_I*720f/1440f;
        float End_F1 = End_I*720f/1440f;
        circlePicker.setInitialTime(Start_F1,End_F1,""+mi/60,""+mi%60);
    }
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            this.finish();
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when init never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.hostory_sleep_2032;
    }
}

/*
 * Charts the step records of one device as steps, distance or kcal, per hour of a day or per day
 * of a week or month. init reads the address and TYPE, wires the controls, sets dates to the
 * current day and calls loding. loding runs Getdata inside an RxJava Observable; Getdata queries
 * StepDetailDataDaoManager for each date and replaces temp. onComplete then writes the header,
 * total and average, shows the matching chart and hands it temp, with listeners that show the
 * touched point. The radio group resets dates to the current period, and the arrows shift dates
 * only after a load has finished, shown by isok.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth.views.oximeter_1963.Hrv_weekView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps (TYPE 0), distance (TYPE 1) or kcal (TYPE 2) of the device in the extra, per hour of a
 * day, per day of a week or per day of a month. The arrows move the shown day, week or month.
 */
public class SportActivity extends BaseActivity {
    /**
     * Values of FRAGMENT_FLAG: they choose how startDates and the arrows build dates, and which
     * chart onComplete shows.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    Button title;
    RadioGroup rg_mains;
    /**
     * Header date range, period total, average, and the date and value of the touched chart point.
     */
    TextView date, all_value, avg_value, index_date, index_value;
    /**
     * Only the chart matching FRAGMENT_FLAG is visible after a load; the other two are set to
     * GONE.
     */
    HRV_dayView dayView;
    Hrv_weekView weekView;
    HRV_monthView monthView;
    /**
     * A missing extra leaves Address null, and the queries receive it as it is.
     */
    String Address;
    /**
     * 0 steps, 1 distance, 2 kcal: the field argument of Utils.GetAvgStepData.
     */
    int TYPE;
    /**
     * Starts on the day page, which matches the first startDates call in init.
     */
    int FRAGMENT_FLAG = heart_DAY;
    /**
     * The shown days as "yyyy-MM-dd": one for the day page, seven for the week, the whole month.
     */
    String[] dates;
    /**
     * Filled by Getdata with a new list on each load and read by onComplete and the chart views;
     * onDestroy clears it.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * The load in progress. A new load disposes it, so a stale load's onComplete never overwrites
     * newer results.
     */
    Disposable disposable;
    /**
     * False from the start of loding until its onComplete runs, so arrow taps cannot change dates
     * while Getdata reads it.
     */
    boolean isok = false;
    /**
     * Shared by format; the two-decimal limit is set in init, and the locale's default grouping
     * applies.
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance();

    @Override
    public int layoutId() {
        return R.layout.activity_sport_1963;
    }

    @Override
    public void init() {
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        // When the extra is absent TYPE defaults to 0, which means steps.
        TYPE = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        numberFormat.setMaximumFractionDigits(2);
        title = findViewById(R.id.title);
        rg_mains = findViewById(R.id.rg_mains);
        date = findViewById(R.id.date);
        all_value = findViewById(R.id.all_value);
        avg_value = findViewById(R.id.avg_value);
        index_date = findViewById(R.id.index_date);
        index_value = findViewById(R.id.index_value);
        dayView = findViewById(R.id.temp_dayview);
        weekView = findViewById(R.id.temp_weekview);
        monthView = findViewById(R.id.temp_monthview);
        // TYPE 0 gives the steps title, 1 the distance title, and any other value the Kcal title.
        title.setText(getString(TYPE == 0 ? R.string.Steps_unit : TYPE == 1 ? R.string.Cumulative_distance : R.string.Kcal));
        findViewById(R.id.back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.last_img).setOnClickListener(this::onViewClicked);
        findViewById(R.id.nest_img).setOnClickListener(this::onViewClicked);
        // Changing the page always starts from the current period instead of keeping the period on
        // screen.
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = rg_mains.findViewById(checkedId);
            // only react to changes made by the user's touch
            if (!radioButton.isPressed()) {
                return;
            }
            // An unknown id keeps FRAGMENT_FLAG, so the current page reloads at the current
            // period.
            if (checkedId == R.id.dan_bt) {
                FRAGMENT_FLAG = heart_DAY;
            } else if (checkedId == R.id.zhou_bt) {
                FRAGMENT_FLAG = heart_WEEK;
            } else if (checkedId == R.id.yue_bt) {
                FRAGMENT_FLAG = heart_MONTH;
            }
            startDates();
            loding();
        });
        // The first load shows today on the day page.
        startDates();
        loding();
    }

    /**
     * Today, this week or this month.
     */
    private void startDates() {
        // Today is taken from the device clock.
        String today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (FRAGMENT_FLAG == heart_DAY) {
            dates = new String[]{today};
        } else if (FRAGMENT_FLAG == heart_WEEK) {
            // The week array needs at least seven entries, because the forward arrow reads
            // dates[6].
            dates = DateUtils.getTodayWeek(0L);
        } else {
            // The month is derived from today's date with a midnight time appended.
            dates = DateUtils.getMonth(today + " 00:00:00", this);
        }
    }

    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.last_img:
            case R.id.nest_img:
                // last_img moves back one period and nest_img moves forward.
                boolean last = view.getId() == R.id.last_img;
                // Arrow taps during a load are dropped, not queued.
                if (!isok) {
                    return;
                }
                if (FRAGMENT_FLAG == heart_DAY) {
                    // The day page moves one day from dates[0], always as a single-entry array.
                    dates = new String[]{last ? DateUtils.getYesterdayDateString(dates[0], "yyyy-MM-dd") : DateUtils.getTomorrowDateString(dates[0], "yyyy-MM-dd")};
                } else if (FRAGMENT_FLAG == heart_WEEK) {
                    // Going back uses the first day of the week as its reference, and going
                    // forward uses the seventh.
                    dates = last ? DateUtils.getWeekString(dates[0], 396, "yyyy-MM-dd") : DateUtils.getWeekString(dates[6], 326, "yyyy-MM-dd");
                } else {
                    // Both month directions use the first entry as their reference.
                    dates = last ? DateUtils.getLastMonth(dates[0]) : DateUtils.getNextMonth(dates[0]);
                }
                loding();
                break;
        }
    }

    private void loding() {
        // Cleared before the new load starts, so the arrows stay inactive until onComplete sets it
        // again.
        isok = false;
        // Disposing the previous subscription stops its callbacks, so only the newest load reaches
        // the views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nothing is ever emitted. Completion only means Getdata has returned, and an exception
        // from Getdata goes to the empty onError, leaving the views and isok unchanged.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata();
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that a later loding or onDestroy can cancel this load.
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The day page shows one date; the other pages show "first-last" from the ends of
                // dates.
                date.setText(dates.length == 1 ? DateUtils.getGetmonthoeWeek(dates[0], SportActivity.this)
                        : DateUtils.getGetmonthoeWeek(dates[0], SportActivity.this) + "-" + DateUtils.getGetmonthoeWeek(dates[dates.length - 1], SportActivity.this));
                // For example, week values 1000, 0 and 2000 with the rest 0 give all 3000 and days
                // 2, so the average is 1500.
                double all = 0;
                int days = 0;
                for (DataChartInfo info : temp) {
                    all += info.getMax();
                }
                // The average counts the days that have a value; the day page shows the total twice.
                for (DataChartInfo info : temp) {
                    if (info.getMax() > 0) days++;
                }
                all_value.setText(format(all));
                // The guard on days avoids dividing by zero for a period with no data, showing 0
                // instead.
                avg_value.setText(FRAGMENT_FLAG == heart_DAY ? format(all) : format(days == 0 ? 0 : all / days));
                // Resets the touched-point readout, because the new data replaces any earlier
                // selection.
                index_date.setText("--");
                index_value.setText("0");
                dayView.setVisibility(FRAGMENT_FLAG == heart_DAY ? View.VISIBLE : View.GONE);
                weekView.setVisibility(FRAGMENT_FLAG == heart_WEEK ? View.VISIBLE : View.GONE);
                monthView.setVisibility(FRAGMENT_FLAG == heart_MONTH ? View.VISIBLE : View.GONE);
                if (FRAGMENT_FLAG == heart_DAY) {
                    // The day chart reports the touched hour and value separately; an hour of 7
                    // shows "07:00" and 14 shows "14:00".
                    dayView.setDataSourceheart(temp, new HRV_dayView.Xylistener() {
                        @Override
                        public void ReadData(DataChartInfo dataChartInfo) {
                            index_value.setText(dataChartInfo == null ? "0" : format(dataChartInfo.getMax()));
                        }

                        @Override
                        public void ReadData(int index) {
                            index_date.setText((index < 10 ? "0" + index : "" + index) + ":00");
                        }

                        @Override
                        public void ReadData() {
                            index_value.setText("0");
                        }
                    });
                } else if (FRAGMENT_FLAG == heart_WEEK) {
                    weekView.setDataSourceheart(temp, new Hrv_weekView.Xylistener() {
                        @Override
                        public void ReadData(DataChartInfo dataChartInfo) {
                            // For the week and month charts, the point's index is used as a
                            // position in dates, so it must be below dates.length.
                            showDay(dataChartInfo.getIndex(), dataChartInfo.getMax());
                        }

                        @Override
                        public void ReadDataX(int index) {
                            // A touch on the x axis alone shows that date with the value 0.
                            showDay(index, 0);
                        }

                        @Override
                        public void ReadData() {
                            index_value.setText("0");
                        }
                    });
                } else {
                    monthView.setDataSourceheart(temp, new HRV_monthView.Xylistener() {
                        @Override
                        public void ReadData(DataChartInfo dataChartInfo) {
                            showDay(dataChartInfo.getIndex(), dataChartInfo.getMax());
                        }

                        @Override
                        public void ReadDataX(int index) {
                            showDay(index, 0);
                        }

                        @Override
                        public void ReadData() {
                            index_value.setText("0");
                        }
                    });
                }
                // Set only on success, which re-enables the arrows for the data now on screen.
                isok = true;
            }
        });
    }

    /**
     * Formats dates[index] with the dates_month pattern and shows the value through format, so the
     * unit rules of TYPE apply.
     */
    private void showDay(int index, double value) {
        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(dates[index], "yyyy-MM-dd"), getString(R.string.dates_month)));
        index_value.setText(format(value));
    }

    /**
     * Steps as a whole number; distance (in miles when the app is set to English units) and kcal
     * with at most two decimals.
     */
    private String format(double value) {
        // Steps are truncated, not rounded: 1234.9 becomes "1234".
        if (TYPE == 0) {
            return String.valueOf(Double.valueOf(value).intValue());
        }
        // With the preference false, distance is multiplied by 0.621, so 10 becomes 6.21. The
        // preference defaults to true, which skips the conversion.
        if (TYPE == 1 && !SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true)) {
            value = value * 0.621;
        }
        // Any other value keeps at most two decimals, for example 3.14159 becomes "3.14".
        return numberFormat.format(value);
    }

    /**
     * Day page: 24 hourly sums. Week and month pages: one sum per day, with month labels on day 1,
     * the last day and every fifth day except 30.
     */
    private void Getdata() {
        List<DataChartInfo> data = new ArrayList<>();
        // A single date means the day page; any longer array builds one point per date.
        if (dates.length == 1) {
            // Loads the records of that day for the current user and this device.
            List<StepDetailData> list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, dates[0]);
            for (int i = 0; i < 24; i++) {
                DataChartInfo info = new DataChartInfo();
                // Each hour i is formatted with two digits, so i = 9 passes "yyyy-MM-dd 09:00:00"
                // to GetAvgStepData along with 0 and TYPE.
                info.setMax(Utils.GetAvgStepData(list, dates[0] + " " + (i < 10 ? "0" + i : "" + i) + ":00:00", 0, TYPE));
                data.add(info);
            }
            // temp is replaced, not appended to, so each load shows only its own period.
            temp = data;
            return;
        }
        for (int i = 0; i < dates.length; i++) {
            List<StepDetailData> list = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, dates[i]);
            DataChartInfo info = new DataChartInfo();
            // Each day sums steps, distance or kcal depending on TYPE; any TYPE other than 0 or 1
            // sums kcal.
            info.setMax(TYPE == 0 ? Utils.GetAllStepData(list) : TYPE == 1 ? Utils.GetAlljuliData(list) : Utils.GetAllkaluliData(list));
            // For 31 days the labels are 1, 5, 10, 15, 20, 25 and 31, and 30 is skipped; a week
            // gets 1, 5 and 7. Every other day gets "0".
            info.setXtext(i == 0 || (i + 1) == dates.length || ((i + 1) != 30 && (i + 1) % 5 == 0) ? "" + (i + 1) : "0");
            data.add(info);
        }
        temp = data;
    }

    /**
     * Disposing the running load keeps its onComplete from reaching the views after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Clearing temp releases the chart data that the views were given.
        temp.clear();
        Address = null;
    }
}

/*
 * Shows the stored body temperatures of the device whose address arrives in the intent, as a day,
 * week or month chart. startDates fills `dates` for the chosen page and the arrows step it. loding
 * then runs Getdata through an Observable: Getdata reads the local database for each shown day and
 * hands its bars to `temp`. onComplete fills the labels and feeds `temp` to the one visible chart
 * view. `isok` is false while a load is pending, so the arrows only act on a `dates` that a
 * finished load has drawn.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth.views.oximeter_1963.MS_monthView;
import com.zalleren.jchealth.views.oximeter_1963.MS_weekView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Body temperature history of the watch in the extra: the highest reading per hour of a day, and
 * per day of a week or a month a bar from the day's lowest to its highest reading. The arrows
 * move the shown day, week or month.
 */
public class Temp1963MianActivity extends BaseActivity {
    /**
     * Page modes held in FRAGMENT_FLAG; they pick how `dates` is built and stepped and which chart
     * view is shown.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    Button title;
    RadioGroup rg_mains;
    TextView date, all_value, avg_value, index_date, index_value;
    MS_dayView dayView;
    MS_weekView weekView;
    MS_monthView monthView;
    String Address;
    int FRAGMENT_FLAG = heart_DAY;
    /**
     * The shown days as "yyyy-MM-dd": one for the day page, seven for the week, the whole month.
     */
    String[] dates;
    /**
     * Replaced as a whole by Getdata, and only when the dates it read are still the shown ones.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * The load in progress; starting another load or destroying the screen disposes it, so its
     * onComplete no longer updates the views.
     */
    Disposable disposable;
    /**
     * Set true at the end of onComplete and false at the start of each load.
     */
    boolean isok = false;
    NumberFormat numberFormat = NumberFormat.getNumberInstance();

    @Override
    public int layoutId() {
        return R.layout.activity_temp1963_mian;
    }

    @Override
    public void init() {
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // One fraction digit, so 36.54 shows as "36.5" and 37.0 as "37".
        numberFormat.setMaximumFractionDigits(1);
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
        title.setText(getString(R.string.body_temperature));
        findViewById(R.id.back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.last_img).setOnClickListener(this::onViewClicked);
        findViewById(R.id.nest_img).setOnClickListener(this::onViewClicked);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = rg_mains.findViewById(checkedId);
            // only react to changes made by the user's touch
            if (!radioButton.isPressed()) {
                return;
            }
            if (checkedId == R.id.dan_bt) {
                FRAGMENT_FLAG = heart_DAY;
            } else if (checkedId == R.id.zhou_bt) {
                FRAGMENT_FLAG = heart_WEEK;
            } else if (checkedId == R.id.yue_bt) {
                FRAGMENT_FLAG = heart_MONTH;
            }
            // A tab change always starts again from the current day, week or month rather than the
            // one the arrows reached.
            startDates();
            loding();
        });
        // First load shows today on the day page.
        startDates();
        loding();
    }

    /**
     * Today, this week or this month.
     */
    private void startDates() {
        String today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (FRAGMENT_FLAG == heart_DAY) {
            dates = new String[]{today};
        } else if (FRAGMENT_FLAG == heart_WEEK) {
            dates = DateUtils.getTodayWeek(0L);
        } else {
            dates = DateUtils.getMonth(today + " 00:00:00", this);
        }
    }

    public void onViewClicked(View view) {
        // Repeated taps on the same id in quick succession are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.last_img:
            case R.id.nest_img:
                boolean last = view.getId() == R.id.last_img;
                // Arrows are ignored until the last load has finished, so `dates` is not stepped
                // again while Getdata is still reading it.
                if (!isok) {
                    return;
                }
                if (FRAGMENT_FLAG == heart_DAY) {
                    dates = new String[]{last ? DateUtils.getYesterdayDateString(dates[0], "yyyy-MM-dd") : DateUtils.getTomorrowDateString(dates[0], "yyyy-MM-dd")};
                } else if (FRAGMENT_FLAG == heart_WEEK) {
                    // The week page needs seven entries here, since the next week is reached from
                    // dates[6].
                    dates = last ? DateUtils.getWeekString(dates[0], 396, "yyyy-MM-dd") : DateUtils.getWeekString(dates[6], 326, "yyyy-MM-dd");
                } else {
                    // Both directions step from the first day of the shown month.
                    dates = last ? DateUtils.getLastMonth(dates[0]) : DateUtils.getNextMonth(dates[0]);
                }
                loding();
                break;
        }
    }

    private void loding() {
        isok = false;
        // Disposes any earlier load so its onComplete cannot overwrite the labels after the new
        // range is set.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Getdata runs inside the emitter and nothing is emitted, so onComplete is the only
        // callback that changes the screen.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata();
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                // One date gives a single label; a week or month gives "first-last", each end
                // formatted by getGetmonthoeWeek.
                date.setText(dates.length == 1 ? DateUtils.getGetmonthoeWeek(dates[0], Temp1963MianActivity.this)
                        : DateUtils.getGetmonthoeWeek(dates[0], Temp1963MianActivity.this) + "-" + DateUtils.getGetmonthoeWeek(dates[dates.length - 1], Temp1963MianActivity.this));
                // The highest reading and the average of the bars that have one.
                all_value.setText(format(Utils.GetWeekMonthtemp(temp, 1).getMax()));
                avg_value.setText(format(Utils.GetAvgtempone(temp, false)));
                // The touched-bar area starts empty and is filled by the chart listeners below.
                index_date.setText("--");
                index_value.setText("0");
                dayView.setVisibility(FRAGMENT_FLAG == heart_DAY ? View.VISIBLE : View.GONE);
                weekView.setVisibility(FRAGMENT_FLAG == heart_WEEK ? View.VISIBLE : View.GONE);
                monthView.setVisibility(FRAGMENT_FLAG == heart_MONTH ? View.VISIBLE : View.GONE);
                if (FRAGMENT_FLAG == heart_DAY) {
                    dayView.setDataSourceheart(temp, new MS_dayView.Xylistener() {
                        @Override
                        public void ReadData(DataChartInfo dataChartInfo) {
                            // A null bar shows "0" rather than the no-data text.
                            index_value.setText(dataChartInfo == null ? "0" : format(dataChartInfo.getMax()));
                        }

                        @Override
                        public void ReadData(int index) {
                            // Hour labels are zero-padded, e.g. 7 gives "07:00" and 13 gives
                            // "13:00".
                            index_date.setText((index < 10 ? "0" + index : "" + index) + ":00");
                        }

                        @Override
                        public void ReadData() {
                            index_value.setText("0");
                        }
                    });
                } else if (FRAGMENT_FLAG == heart_WEEK) {
                    weekView.setDataSourceheart(temp, new MS_weekView.Xylistener() {
                        @Override
                        public void ReadData(DataChartInfo dataChartInfo) {
                            // The bar's index picks its day out of `dates` for the label.
                            showDay(dataChartInfo.getIndex(), dataChartInfo.getMax());
                        }

                        @Override
                        public void ReadDataX(int index) {
                            // Passing 0 makes format show line_notdata for the value.
                            showDay(index, 0);
                        }

                        @Override
                        public void ReadData() {
                            index_value.setText("0");
                        }
                    });
                } else {
                    monthView.setDataSourceheart(temp, new MS_monthView.Xylistener() {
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
                isok = true;
            }
        });
    }

    private void showDay(int index, double value) {
        // dates[index] is parsed as yyyy-MM-dd and shown with the dates_month pattern, so index
        // must lie within `dates`.
        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(dates[index], "yyyy-MM-dd"), getString(R.string.dates_month)));
        index_value.setText(format(value));
    }

    /**
     * One decimal; 0 means no reading and shows line_notdata.
     */
    private String format(double value) {
        return value == 0 ? getString(R.string.line_notdata) : numberFormat.format(value);
    }

    /**
     * Day page: the highest reading of each of the 24 hours. Week and month pages: the day's
     * highest and lowest reading, with month labels on day 1, the last day and every fifth day
     * except 30.
     */
    private void Getdata() {
        // A local reference to the array being read, compared with `dates` at the end to spot a
        // range change during the read.
        String[] d = dates;
        List<DataChartInfo> result = new ArrayList<>();
        if (d.length == 1) {
            List<TemperatureHistoryData> list = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), d[0], Address);
            // Day page: 24 bars keyed by the day plus a two-digit hour, e.g. hour 7 is "<day> 07".
            for (int i = 0; i < 24; i++) {
                DataChartInfo info = new DataChartInfo();
                info.setMax(Utils.GetTempdatavalueHIS(list, d[0] + " " + (i < 10 ? "0" + i : "" + i), 0));
                info.setDataer(info.getMax());
                result.add(info);
            }
        } else {
            for (int i = 0; i < d.length; i++) {
                List<TemperatureHistoryData> list = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), d[i], Address);
                DataChartInfo info = new DataChartInfo();
                // Mode 0 fetches the day's highest reading and mode 1 its lowest.
                info.setMax(Utils.GetTempdatavalueHIS(list, d[i], 0));
                info.setMin(Utils.GetTempdatavalueHIS(list, d[i], 1));
                info.setDataer(info.getMax());
                // Labels go on the first bar, the last bar and every fifth day except 30, others
                // get "0". A 7-day week labels 1, 5 and 7; a 31-day month labels 1, 5, 10, 15, 20,
                // 25 and 31.
                info.setXtext(i == 0 || (i + 1) == d.length || ((i + 1) != 30 && (i + 1) % 5 == 0) ? "" + (i + 1) : "0");
                result.add(info);
            }
        }
        // The arrows and tabs always assign a new array to `dates`, so a read for an older range
        // fails this check and its result is dropped.
        synchronized (this) {
            if (d == dates) {
                temp = result;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending load so its onComplete does not touch the views of a destroyed
        // screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        temp.clear();
        Address = null;
    }
}

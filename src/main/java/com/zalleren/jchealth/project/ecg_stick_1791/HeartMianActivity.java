/*
 * Shows one day of a device's heart-rate data as 24 hourly ranges, plus the day's average, lowest
 * and highest, and the arrows step one day back or forward. loding runs the HeartDataDaoManager
 * query and builds the hourly list inside Observable.create. onComplete then writes the day
 * figures and hands the hourly list to heart_dayview, with a listener that labels the picked hour.
 * The flag isok is false while a load runs; it blocks the arrows and the listener until the load
 * completes or fails. list and heart are shared between the query step and the completion step.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率历史: one day of the device's heart rate, an hourly lowest-to-highest bar each, with the
 * day's average, lowest and highest; the arrows step through the days.
 */
public class HeartMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.heart_dayview)
    HRV_dayView heart_dayview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.heart_value)
    MultiplTextView heart_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.day_avg_heart_value)
    MultiplTextView day_avg_heart_value;
    @BindView(R.id.day_min_heart_value)
    MultiplTextView day_min_heart_value;
    @BindView(R.id.day_max_heart_value)
    MultiplTextView day_max_heart_value;
    protected Unbinder unbinder;
    String Address;
    String queryDate;
    /**
     * The day's raw records; each load reassigns it.
     */
    List<HeartData> list = new ArrayList<>();
    /**
     * 24 entries, one for each hour from 00 to 23, rebuilt in place on each load.
     */
    List<DataChartInfo> heart = new ArrayList<>();
    Disposable disposable = null;
    /**
     * True once the last load has completed or failed.
     */
    boolean isok = false;

    @Override
    public int layoutId() {
        return R.layout.activity_heart_mian;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        title.setText(getString(R.string.bpm_min));
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loding(queryDate);
    }

    @OnClick({R.id.back, R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.last_img:
                // Ignored while a load runs, so the arrows start only one load at a time.
                if (isok) {
                    // queryDate moves before loding so that later arrow taps step from the new
                    // day.
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding(queryDate);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding(queryDate);
                }
                break;
        }
    }

    private void loding(String queryDate) {
        isok = false;
        Observable.create(e -> {
            list = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
            heart.clear();
            // Each hour gets the key "<date> HH", so hour 7 gives "<date> 07"; GetHeartdatavalue
            // with 0 fills max and with 1 fills min for that key.
            for (int i = 0; i < 24; i++) {
                DataChartInfo info = new DataChartInfo();
                String hour = queryDate + " " + String.format("%02d", i);
                info.setMax(Utils.GetHeartdatavalue(list, hour, 0, false));
                info.setMin(Utils.GetHeartdatavalue(list, hour, 1, false));
                heart.add(info);
            }
            // No onNext is emitted; results reach onComplete only through list and heart.
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only the latest subscription is kept for onDestroy; isok keeps arrow-started
                // loads from overlapping.
                disposable = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the day figures read as no data and isok is reset, while the chart
                // keeps its previous data.
                date.setText(DateUtils.getGetmonthoeWeek(queryDate, HeartMianActivity.this));
                day_avg_heart_value.setText(getString(R.string.line_notdata));
                day_min_heart_value.setText(getString(R.string.line_notdata));
                day_max_heart_value.setText(getString(R.string.line_notdata));
                isok = true;
            }

            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(queryDate, HeartMianActivity.this));
                // The day figures use the bare date as key; Math.round takes an average of 72.5 to
                // 73.
                int avg = (int) Math.round(Utils.GetAvgHeart(list, queryDate, 0));
                int min = Utils.GetHeartdatavalue(list, queryDate, 1, false);
                int max = Utils.GetHeartdatavalue(list, queryDate, 0, false);
                // A zero from the helpers means no data for the day, and line_notdata is shown
                // instead.
                day_avg_heart_value.setText(avg == 0 ? getString(R.string.line_notdata) : String.valueOf(avg));
                day_min_heart_value.setText(min == 0 ? getString(R.string.line_notdata) : String.valueOf(min));
                day_max_heart_value.setText(max == 0 ? getString(R.string.line_notdata) : String.valueOf(max));
                heart_dayview.setDataSourceheart(heart, new HRV_dayView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataChartInfo) {
                        if (isok) {
                            // The range is shown as whole numbers, so min 58.0 and max 96.0 give
                            // "58-96"; no entry gives "--".
                            heart_value.setText(dataChartInfo == null ? "--" : (int) dataChartInfo.getMin() + "-" + (int) dataChartInfo.getMax());
                        }
                    }

                    @Override
                    public void ReadData(int index) {
                        if (isok) {
                            // index is the hour, so 9 gives "09:00".
                            index_date.setText(String.format("%02d:00", index));
                        }
                    }

                    @Override
                    public void ReadData() {
                        // The fields are checked because unbind sets them to null.
                        if (isok && heart_value != null && index_date != null) {
                            heart_value.setText("--");
                            index_date.setText("--");
                        }
                    }
                });
                // Set after setDataSourceheart, so any listener call made during that call is
                // ignored.
                isok = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

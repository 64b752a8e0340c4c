/*
 * Shows one day of blood oxygen readings for one device address as a 24-point hourly chart, with
 * the day's average, lowest and highest value and a normal or abnormal status. initView picks the
 * day to show, either from the date passed in or today. loding then runs Getdata inside an
 * Observable composed with SchedulersTransformer.applySchedulers(). Getdata refills the shared
 * temp list, and onComplete reads it to fill the texts and the chart. The isok flag is false for
 * the whole load and turns true only at the end of onComplete; the day arrows and the chart
 * callbacks do nothing while it is false.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.oximeter_1963.Oxy_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧--天
 */
public class BloodOxygen_DayFragment extends BaseFragment {
    /**
     * Held per instance; onCreate sets it from the arguments, and onDestroyView of this instance
     * sets it back to null.
     */
    protected String lastdata;
    /**
     * Device address from the arguments; when it is empty no query is made and Getdata works from
     * an empty list of readings.
     */
    protected String Address;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, where unbind clears
     * every bound view field.
     */
    protected Unbinder unbinder;
    /**
     * 时间
     */
    @BindView(R.id.date)
    TextView date;
    /**
     * 血氧图表
     */
    @BindView(R.id.temp_dayview)
    Oxy_dayView temp_dayview;
    /**
     * 时间坐标
     */
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    /**
     * 当前点位所在数值(血氧)
     */
    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    /**
     * Chart points: Getdata clears the list and adds exactly 24, one per hour starting at 00:00,
     * and onComplete passes the same list to the Utils statistics and to the chart.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Subscription of the running load, kept so onDestroyView can dispose it.
     */
    Disposable disposable = null;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    MultiplTextView day_max_temp_value;
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;
    /**
     * Day shown, as yyyy-MM-dd; the arrows move it one day at a time and loding passes it to
     * Getdata.
     */
    private String queryDate;
    boolean isok = false;

    /**
     * The address goes under param1 and the optional starting day under param2; onCreate reads
     * both back, and a null or empty param2 makes initView start at today.
     */
    public static BloodOxygen_DayFragment newInstance(String address, String lastdatafo) {
        BloodOxygen_DayFragment fragment = new BloodOxygen_DayFragment();
        Bundle args = new Bundle();
        args.putString("param1", address);
        args.putString("param2", lastdatafo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_oxygen_day,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        // Address is read again because onDestroyView sets it to null; without this a view created
        // again for the same instance would query nothing.
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        initView();
        return view;
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The date moves back one day only when the reload runs; taps during a load are
                // ignored.
                if (isok) {
                    queryDate = DateUtils.getYesterdayDateString(queryDate,
                            "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate,
                            "yyyy-MM-dd");
                    loding();
                }
                break;

        }
    }

    /**
     * lastdata is reformatted as yyyy-MM-dd; once onDestroyView has cleared it, a view created
     * again starts at today instead.
     */
    protected void initView() {
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata,
                    "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(),
                    "yyyy-MM-dd");
        }
        loding();

    }

    private void loding() {
        // Cleared first so taps and chart callbacks are ignored until the new data is in place.
        isok = false;
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    Getdata(queryDate);
                    // Nothing is emitted; the result travels through the temp field, so onNext has
                    // nothing to do.
                    emitter.onComplete();
                })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onComplete() {
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));
                        // The three statistics come from Utils over the 24 hourly points and are
                        // cut to whole numbers, so 96.8 becomes 96; a result of 0 is taken to mean
                        // no data and shows line_notdata.
                        int day_avg_temp = Double.valueOf(Utils.GetAvgtempone(temp, false)).intValue();
                        int day_min_temp = Double.valueOf(Utils.GetAvgtemp(temp, 0, false)).intValue();
                        int day_max_temp = Double.valueOf(Utils.GetAvgtemp(temp, 1, false)).intValue();

                        day_avg_temp_value.setText(day_avg_temp == 0 ? getString(R.string.line_notdata) : day_avg_temp + "");
                        day_min_temp_value.setText(day_min_temp == 0 ? getString(R.string.line_notdata) : day_min_temp + "");
                        day_max_temp_value.setText(day_max_temp == 0 ? getString(R.string.line_notdata) : day_max_temp + "");

                        if (day_avg_temp == 0) {
                            oxy_status.setText("--");
                        } else {
                            // An average of 94 or less is marked abnormal, so 94 gives
                            // abnormal_data and 95 gives normal_data.
                            oxy_status.setText(day_avg_temp <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));
                        }
                        // The chart reports the selected point, the selected hour or a cleared
                        // selection through three ReadData overloads, and each writes only once
                        // isok is true.
                        temp_dayview.setDataSourceheart(temp, new Oxy_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dc) {
                                if (isok) {
                                    if (dc != null) {
                                        // A null point shows 0; otherwise the hourly value is cut
                                        // to an integer, so 97.6 shows 97.
                                        TEMP_value.setText(Double.valueOf(dc.getDataer()).intValue() + "");
                                    } else {
                                        TEMP_value.setText("0");
                                    }

                                }

                            }

                            @Override
                            public void ReadData(int date1) {
                                if (isok) {
                                    // Single-digit hours get a leading zero, so 7 shows 07:00 and
                                    // 15 shows 15:00.
                                    index_date.setText((String.valueOf(date1).length() == 1 ? "0" + date1 : date1) + ":00");
                                }

                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    if (TEMP_value != null && index_date != null) {
                                        TEMP_value.setText("0");
                                        index_date.setText("--");
                                    }
                                }
                            }
                        });

                        // Set last, after the chart has its data, so no callback or tap acts on a
                        // half-filled screen.
                        isok = true;
                    }

                    // A failed load leaves isok false, so the arrows keep ignoring taps.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Fills temp with one point per hour: for each hour i it appends i as HH:00:00 to dates, e.g.
     * 09:00:00 for i = 9, parses that to milliseconds, formats it back with the same pattern and
     * passes it with mode 0 to Utils.GetAvgSpo2 over the day's readings.
     */
    private void Getdata(String dates) {
        temp.clear();
        List<Spo2Data> heartdata;
        if (!TextUtils.isEmpty(Address)) {
            heartdata = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, dates);

        } else {
            heartdata = new ArrayList<>();
        }
        for (int i = 0; i < 24; i++) {

            DataChartInfo dc = new DataChartInfo();
            dc.setDataer(Utils.GetAvgSpo2(heartdata, DateUtils.getFormatTimeString(DateUtils.getDateLong(dates + " " + (String.valueOf(i).length() == 1 ? "0" + i : i) + ":00:00", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));

            temp.add(dc);
        }
    }

    /**
     * Teardown order: the chart is cleared, the running load is disposed and the fields are reset,
     * and only then does unbind set every bound view to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            temp_dayview.clearView();
            temp_dayview = null;
        }
        if (queryDate != null) {
            queryDate = null;
        }
        if (lastdata != null) {
            lastdata = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (Address != null) {
            Address = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

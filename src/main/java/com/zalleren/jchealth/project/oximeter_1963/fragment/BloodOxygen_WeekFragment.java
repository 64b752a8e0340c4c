/*
 * Shows one week of SpO2 readings for the device in the Address argument. loding runs Getdata
 * inside an Observable to fill temp with seven per-day entries; onComplete then writes the date
 * range, the week's average, lowest and highest values and the status, and passes temp to the
 * chart. The chart's callbacks fill in the selected day, and the arrows replace thisWeek and load
 * again. isok is false while a load is running, and it gates both the arrows and the callbacks.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.oximeter_1963.Hrv_weekView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧--周
 */
public class BloodOxygen_WeekFragment extends BaseFragment {
    /**
     * The field is static, so every instance shares it; it is set from the arguments and nulled in
     * onDestroyView.
     */
    protected static String Address;
    /**
     * 时间
     */
    TextView date;
    /**
     * 图表: one bar per day, from the day's lowest to its highest reading
     */
    Hrv_weekView temp_weekview;
    /**
     * 当日最低/最高血氧
     */
    MultiplTextView temp_value;
    /**
     * This shows the date of the day chosen on the chart.
     */
    MultiplTextView index_date;
    /**
     * These three show the week's average, lowest and highest values, or line_notdata when the
     * value is 0.
     */
    TextView week_avg_temp_value;
    TextView week_min_temp_value;
    TextView week_max_temp_value;
    MultiplTextView oxy_status;
    /**
     * Holds seven entries, where entry i belongs to thisWeek[i]; Getdata refills it and onComplete
     * reads it.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    Disposable disposable = null;
    /**
     * The seven "yyyy-MM-dd" days of the shown week.
     */
    String[] thisWeek;
    /**
     * The flag is set only after the chart has its data; a load that ends in onError leaves it
     * false, which keeps the arrows disabled.
     */
    boolean isok = false;

    public static BloodOxygen_WeekFragment newInstance(String address) {
        BloodOxygen_WeekFragment fragment = new BloodOxygen_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_oxygen_week,
                container, false);
        date = view.findViewById(R.id.date);
        temp_weekview = view.findViewById(R.id.temp_weekview);
        temp_value = view.findViewById(R.id.temp_value);
        index_date = view.findViewById(R.id.index_date);
        week_avg_temp_value = view.findViewById(R.id.week_avg_temp_value);
        week_min_temp_value = view.findViewById(R.id.week_min_temp_value);
        week_max_temp_value = view.findViewById(R.id.week_max_temp_value);
        oxy_status = view.findViewById(R.id.oxy_status);
        view.findViewById(R.id.last_img).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.nest_img).setOnClickListener(this::onViewClicked);
        initView();
        return view;
    }

    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // thisWeek starts as the week returned by DateUtils.getTodayWeek(0L).
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();
    }

    private void loding() {
        isok = false;
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    Getdata(thisWeek);
                    emitter.onComplete();
                })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept so onDestroyView can cancel a load that is still
                        // running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onComplete() {
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        // Values are cut to whole numbers, not rounded, so 97.8 shows as 97; a
                        // result of 0 counts as no data.
                        int week_avg_temp = Double.valueOf(Utils.GetAvgtempone(temp, true)).intValue();
                        int week_min_temp = Double.valueOf(Utils.GetWeekMonthtemp(temp, 0).getMin()).intValue();
                        int week_max_temp = Double.valueOf(Utils.GetWeekMonthtemp(temp, 1).getMax()).intValue();
                        week_avg_temp_value.setText(week_avg_temp == 0 ? getString(R.string.line_notdata) : week_avg_temp + "");
                        week_min_temp_value.setText(week_min_temp == 0 ? getString(R.string.line_notdata) : week_min_temp + "");
                        week_max_temp_value.setText(week_max_temp == 0 ? getString(R.string.line_notdata) : week_max_temp + "");
                        if (week_avg_temp == 0) {
                            oxy_status.setText("--");
                        } else {
                            // Same bands as the day and month pages: 94 or less is abnormal.
                            oxy_status.setText(week_avg_temp <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));
                        }
                        // ReadData gets a day's entry, and its index picks the date from thisWeek;
                        // a day with min 93.0 and max 99.0 shows "93/99". ReadDataX gets only an
                        // index and shows 0, and ReadData() with no arguments resets the value to
                        // 0.
                        temp_weekview.setDataSourceheart(temp, new Hrv_weekView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataInfo) {
                                if (isok) {
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataInfo.getIndex()],
                                            "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    temp_value.setText(Double.valueOf(dataInfo.getMin()).intValue() + "/" + Double.valueOf(dataInfo.getMax()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if (isok) {
                                    temp_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index],
                                            "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok && temp_value != null) {
                                    temp_value.setText("0");
                                }
                            }
                        });
                        // Setting this true only now keeps the callbacks and arrows idle until the
                        // chart holds the new week.
                        isok = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // The previous week is built from the current first day, and the next week
                    // (below) from the last day, thisWeek[6]; both reload, and both do nothing
                    // while a load runs.
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    /**
     * One query for the whole week, then per day the average, highest and lowest reading.
     */
    private void Getdata(String[] dates) {
        // Clearing first keeps temp at exactly seven entries after each load.
        temp.clear();
        List<Spo2Data> heartdata;
        if (!TextUtils.isEmpty(Address)) {
            // A single query covers the first to the last date; with no address the week stays
            // empty, so every day comes out as 0.
            heartdata = Spo2DataDaoManager.queryData(NetWorkUtil.getUserId(), Address, dates[0], dates[dates.length - 1]);
        } else {
            heartdata = new ArrayList<>();
        }
        // The loop assumes dates holds at least seven days.
        for (int i = 0; i < 7; i++) {
            DataChartInfo dc = new DataChartInfo();
            dc.setData(Utils.GetAvgSpo2(heartdata, dates[i], 1));
            // Flag 0 gives the day's highest reading and flag 1 its lowest.
            dc.setMax(Utils.GetSPO2datavalue(heartdata, dates[i], 0));
            dc.setMin(Utils.GetSPO2datavalue(heartdata, dates[i], 1));
            temp.add(dc);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        temp.clear();
        // The chart is cleared and dropped so it holds no data once the view is gone.
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        // Disposing stops onComplete from reaching views that have been destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        // Because Address is static, this also clears it for any other instance.
        if (Address != null) {
            Address = null;
        }
    }
}

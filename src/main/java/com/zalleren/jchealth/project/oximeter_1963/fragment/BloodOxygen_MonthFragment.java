/*
 * Shows one calendar month of blood oxygen readings for a device address as a chart with one point
 * per day, plus the month's average, lowest and highest value and a normal or abnormal status.
 * thisWeek holds the month's day strings: initView fills it for the current month and the arrows
 * swap it for the month before or after. loding runs Getdata inside an Observable composed with
 * SchedulersTransformer.applySchedulers(). Getdata refills temp with each day's average, highest
 * and lowest reading and an axis label, and onComplete reads temp to fill the texts and the chart.
 * isok stays false during a load and gates the arrows and chart callbacks.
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
import com.zalleren.jchealth.views.oximeter_1963.Oxy_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧--月
 */
public class BloodOxygen_MonthFragment extends BaseFragment {
    /**
     * Static, so every instance shares it; onCreate and initView set it and onDestroyView sets it
     * back to null.
     */
    protected static String Address;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which clears the bound
     * views.
     */
    protected Unbinder unbinder;
    /**
     * 时间
     */
    @BindView(R.id.date)
    TextView date;
    /**
     * 图表
     */
    @BindView(R.id.temp_monthview)
    Oxy_monthView temp_monthview;
    /**
     * 当日最低/最高血氧
     */
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    /**
     * 时间点
     */
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    /**
     * One point per day of thisWeek, in order, holding the average in data plus max, min and an
     * axis label; a day is skipped if the fragment is no longer attached when it is reached.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    Disposable disposable = null;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    @BindView(R.id.oxy_status)
    MultiplTextView oxy_status;
    /**
     * Day strings of the month shown, first to last; element 0 anchors the month arrows, and the
     * first and last elements bound the query and the heading.
     */
    String[] thisWeek;
    /**
     * False while a load runs; onComplete sets it true as its last step, and taps and chart
     * callbacks check it.
     */
    boolean isok = false;

    /**
     * Only the address is passed, under param1; the month shown always starts as the current one.
     */
    public static BloodOxygen_MonthFragment newInstance(String address) {
        BloodOxygen_MonthFragment fragment = new BloodOxygen_MonthFragment();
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
        View view = inflater.inflate(R.layout.fragment_blood_oxygen_month,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // Read again because onDestroyView sets Address to null; a view created again would
        // otherwise query nothing.
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // The current time is formatted with seconds and given to DateUtils.getMonth to get the
        // days of this month.
        thisWeek = DateUtils.getMonth(DateUtils
                .getdayDate(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"), requireActivity());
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
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onComplete() {
                        // The heading runs from the first day to the last day of thisWeek, each
                        // formatted by getGetmonthoeWeek.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        // The average comes from GetAvgtempone with true, and the lowest and
                        // highest from GetWeekMonthtemp with modes 0 and 1, read through getMin
                        // and getMax; each is cut to an integer and 0 means no data.
                        int month_avg_temp = Double.valueOf(Utils.GetAvgtempone(temp, true)).intValue();
                        int month_min_temp = Double.valueOf(Utils.GetWeekMonthtemp(temp, 0).getMin()).intValue();
                        int month_max_temp = Double.valueOf(Utils.GetWeekMonthtemp(temp, 1).getMax()).intValue();
                        month_avg_temp_value.setText(month_avg_temp == 0 ? getString(R.string.line_notdata) : month_avg_temp + "");
                        month_min_temp_value.setText(month_min_temp == 0 ? getString(R.string.line_notdata) : month_min_temp + "");
                        month_max_temp_value.setText(month_max_temp == 0 ? getString(R.string.line_notdata) : month_max_temp + "");
                        if (month_avg_temp == 0) {
                            oxy_status.setText("--");
                        } else {
                            // Same threshold as the daily view: an average of 94 or less is
                            // abnormal, 95 or more is normal.
                            oxy_status.setText(month_avg_temp <= 94 ? getString(R.string.abnormal_data) : getString(R.string.normal_data));
                        }
                        temp_monthview.setDataSourceheart(temp, new Oxy_monthView.Xylistener() {

                            @Override
                            public void ReadData(DataChartInfo date) {
                                if (isok) {
                                    // The point's index picks its day string from thisWeek, which
                                    // is reformatted with the dates_month pattern for the label.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[date.getIndex()],
                                            "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    // Shows the day's lowest and highest reading cut to integers,
                                    // so 91.8 and 98.2 give 91/98.
                                    temp_monthview_value.setText(Double.valueOf(date.getMin()).intValue() + "/" + Double.valueOf(date.getMax()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int date1) {
                                if (isok) {
                                    temp_monthview_value.setText("0");
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[date1],
                                            "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    if (temp_monthview_value != null) {
                                        temp_monthview_value.setText("0");
                                    }
                                }
                            }
                        });
                        isok = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The new month is worked out from the first day of the current one. The array is
                // replaced only when the reload runs.
                if (isok) {
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    // Same rule going forward: the month after the one holding thisWeek[0].
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding();
                }
                break;

        }
    }

    /**
     * One range query covers the whole month from dates[0] to the last day. Each day then gets its
     * average from GetAvgSpo2 with mode 1, and its highest and lowest from GetSPO2datavalue with
     * modes 0 and 1.
     */
    private void Getdata(String[] dates) {
        temp.clear();
        List<Spo2Data> heartdata;
        if (!TextUtils.isEmpty(Address)) {
            heartdata = Spo2DataDaoManager.queryData(NetWorkUtil.getUserId(), Address, dates[0], dates[dates.length - 1]);
        } else {
            heartdata = new ArrayList<>();
        }
        for (int i = 0; i < dates.length; i++) {

            // Checked for each day, so once the activity is finishing or the fragment is detached,
            // the remaining days are left out of temp.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                DataChartInfo dc = new DataChartInfo();
                dc.setData(Utils.GetAvgSpo2(heartdata, dates[i], 1));
                dc.setMax(Utils.GetSPO2datavalue(heartdata, dates[i], 0));
                dc.setMin(Utils.GetSPO2datavalue(heartdata, dates[i], 1));
                // Axis labels go on day 1, the last day and every fifth day except 30, and all
                // other days get 0. A 31-day month is labeled 1, 5, 10, 15, 20, 25, 31, while a
                // 30-day month still shows 30 because it is the last day.
                if (i == 0) {
                    dc.setXtext("1");
                } else if ((i + 1) == dates.length) {
                    dc.setXtext("" + (i + 1));
                } else {
                    if ((i + 1) != 30 && (i + 1) % 5 == 0) {
                        dc.setXtext("" + (i + 1));
                    } else {
                        dc.setXtext("0");
                    }
                }
                temp.add(dc);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is emptied before the chart is cleared and the load disposed; unbind comes
        // last, after which the bound views are null.
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        if (Address != null) {
            Address = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

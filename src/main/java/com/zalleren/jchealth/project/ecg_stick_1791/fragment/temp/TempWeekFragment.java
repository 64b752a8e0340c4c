/*
 * Shows one week of body temperature: for seven dates it loads the stored readings, draws each
 * day's lowest and highest value in a week chart, and fills in the week's average, minimum and
 * maximum. loding() runs Getdata inside an RxJava Observable and, on completion, writes the
 * results into the views and installs the chart's selection listener. The isok flag is false while
 * a load is in progress, so arrow taps and chart callbacks are ignored until onComplete has
 * finished. The arrows replace thisWeek with a new seven-date array and load again.
 */
package com.zalleren.jchealth.project.ecg_stick_1791.fragment.temp;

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
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.oximeter_1963.Hrv_weekView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//体温周数据
public class TempWeekFragment extends BaseFragment {
    @BindView(R.id.temp_weekview)
    Hrv_weekView temp_weekview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_value)
    MultiplTextView temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.week_avg_temp_value)
    TextView week_avg_temp_value;
    @BindView(R.id.week_min_temp_value)
    TextView week_min_temp_value;
    @BindView(R.id.week_max_temp_value)
    TextView week_max_temp_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    protected Unbinder unbinder;
    /**
     * Chart points, refilled by Getdata to exactly seven entries, one per date of thisWeek in the
     * same order.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    Disposable disposable = null;
    String[] thisWeek;
    /**
     * All readings of the loaded week, replaced by a new list on each load and used only for the
     * average.
     */
    protected List<Temp> list = new ArrayList<>();
    /**
     * Static, so one device address is shared by every instance of this fragment; onDestroyView
     * sets it to null for all of them.
     */
    protected static String Address;
    boolean isok = false;
    /**
     * One decimal place, e.g. 36.74 is shown as 36.7.
     */
    DecimalFormat df = new DecimalFormat("0.0");

    public static TempWeekFragment newInstance(String param1) {
        TempWeekFragment fragment = new TempWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.temp_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Read again here because onDestroyView nulls Address, and a view recreated from the
            // back stack does not pass through onCreate.
            Address = getArguments().getString(ARG_PARAM1);
        }
        thisWeek = DateUtils.getTodayWeek(0L);
        loding(thisWeek);
        return view;
    }

    private void loding(String[] thisWeek) {
        // Cleared before the work starts, so taps and chart callbacks during the load do nothing.
        isok = false;
        Observable.create(e -> {
            // Getdata fills temp and list, which onComplete then reads.
            Getdata(thisWeek);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                double avg = Utils.GetTempAvgdata(list);
                double min = Utils.GetWeekMonthtemp(temp, 0).getMin();
                double max = Utils.GetWeekMonthtemp(temp, 1).getMax();
                // A result of zero stands for no data and is shown as the line_notdata text
                // instead of 0.0.
                week_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : df.format(avg));
                week_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : df.format(min));
                week_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : df.format(max));
                // The listener indexes thisWeek with the chart's point index, so the chart must
                // get exactly the seven points of temp.
                temp_weekview.setDataSourceheart(temp, new Hrv_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataInfo) {
                        if (isok) {
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            // The selected day's maximum is the headline value; the tips show its
                            // range, e.g. 36.2-36.9.
                            temp_value.setText(df.format(dataInfo.getMax()));
                            heart_value_tips.setText(df.format(dataInfo.getMin()) + "-" + df.format(dataInfo.getMax()));
                        }
                    }

                    @Override
                    public void ReadDataX(int index) {
                        if (isok) {
                            // When only an index is reported, the values reset to 0 and -- while
                            // the date still follows that index.
                            temp_value.setText("0");
                            heart_value_tips.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        if (isok && heart_value_tips != null && temp_value != null) {
                            heart_value_tips.setText("--");
                            temp_value.setText("0");
                        }
                    }
                });
                // Set last, so any callback fired while setDataSourceheart installs the listener
                // is still ignored.
                isok = true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // The new seven-date array replaces thisWeek before loading; last_img derives
                    // it from thisWeek[0] and nest_img from thisWeek[6], so thisWeek must hold at
                    // least seven dates.
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
        }
    }

    /**
     * One entry per day of the week: the day's lowest and highest temperature.
     */
    private void Getdata(String[] thisWeek) {
        temp.clear();
        list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Without an address no query runs and every day gets an empty list, so the week shows
            // no data.
            List<Temp> day = TextUtils.isEmpty(Address) ? new ArrayList<>() : TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, thisWeek[i]);
            list.addAll(day);
            DataChartInfo chart = new DataChartInfo();
            // Mode 0 is stored as the day's maximum and mode 1 as its minimum, both computed from
            // that day's readings alone.
            chart.setMax(Utils.GetTempdatavalue(day, thisWeek[i], 0));
            chart.setMin(Utils.GetTempdatavalue(day, thisWeek[i], 1));
            temp.add(chart);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is disposed before unbind releases the bound views, so a pending
        // onComplete cannot write into them.
        temp.clear();
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        thisWeek = null;
        Address = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

/*
 * Shows a week of blood pressure readings for a device address as one bar per day plus a summary,
 * and lets the user step a week back or forward. initView gets the first week from
 * DateUtils.getTodayWeek. loding runs Getdata in an RxJava Observable, and onComplete writes the
 * date range, the summary and the chart. The daily averages and the summary come from
 * BloodPressure_DayFragment.GetBpChart and ShowSummary. The isok flag blocks the arrows and chart
 * callbacks while a load runs, and the static Address is shared by every instance of this class.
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
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.views.oximeter_1963.MS_weekView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压--周: one bar per day, from the day's average diastolic to its average systolic pressure.
 */
public class BloodPressure_WeekFragment extends BaseFragment {
    /**
     * Device address from param1; onDestroyView nulls it and initView reads it back from the
     * arguments.
     */
    protected static String Address;
    TextView date;
    MS_weekView temp_weekview;
    MultiplTextView temp_value;
    MultiplTextView index_date;
    TextView week_avg_temp_value;
    TextView week_min_temp_value;
    TextView week_max_temp_value;
    MultiplTextView bp_status;
    /**
     * One point per day of thisWeek, in the same order, so a point's position matches its day.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Rows of the whole week, fetched by one range query and then split by day.
     */
    List<HealthData> list = new ArrayList<>();
    Disposable disposable = null;
    /**
     * The "yyyy-MM-dd" days of the shown week.
     */
    String[] thisWeek;
    /**
     * False from the start of loding until onComplete ends; clicks and chart callbacks do nothing
     * in the meantime.
     */
    boolean isok = false;

    public static BloodPressure_WeekFragment newInstance(String address) {
        BloodPressure_WeekFragment fragment = new BloodPressure_WeekFragment();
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
        View view = inflater.inflate(R.layout.fragment_blood_pressure_week,
                container, false);
        date = view.findViewById(R.id.date);
        temp_weekview = view.findViewById(R.id.temp_weekview);
        temp_value = view.findViewById(R.id.temp_value);
        index_date = view.findViewById(R.id.index_date);
        week_avg_temp_value = view.findViewById(R.id.week_avg_temp_value);
        week_min_temp_value = view.findViewById(R.id.week_min_temp_value);
        week_max_temp_value = view.findViewById(R.id.week_max_temp_value);
        bp_status = view.findViewById(R.id.bp_status);
        view.findViewById(R.id.last_img).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.nest_img).setOnClickListener(this::onViewClicked);
        initView();
        return view;
    }

    protected void initView() {
        if (getArguments() != null) {
            // Read again for each new view because onDestroyView nulls this static field.
            Address = getArguments().getString("param1");
        }
        thisWeek = DateUtils.getTodayWeek(0L);
        loding();
    }

    private void loding() {
        isok = false;
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    // Getdata runs inside the Observable and emits nothing, so the page is drawn
                    // only in onComplete.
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
                        // The label spans the first and the last day of thisWeek.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                        BloodPressure_DayFragment.ShowSummary(BloodPressure_WeekFragment.this, list, week_avg_temp_value, week_min_temp_value, week_max_temp_value, bp_status);
                        temp_weekview.setDataSourceheart(temp, new MS_weekView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataInfo) {
                                if (isok) {
                                    // getIndex() is used as a position in thisWeek, which relies
                                    // on temp having been built in the same order as thisWeek.
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataInfo.getIndex()],
                                            "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                                    temp_value.setText(Double.valueOf(dataInfo.getMax()).intValue() + "/" + Double.valueOf(dataInfo.getMin()).intValue());
                                }
                            }

                            @Override
                            public void ReadDataX(int index) {
                                if (isok) {
                                    // Shows "0" as the value while still naming the day at index.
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
                    // The previous week is derived from thisWeek[0] and the next one from
                    // thisWeek[6], so thisWeek must hold at least seven days.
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

    private void Getdata(String[] dates) {
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            // A single range query from the first day to the last replaces per-day queries;
            // GetBpChart then filters the rows by day.
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, dates[0], dates[dates.length - 1]);
        } else {
            list = new ArrayList<>();
        }
        for (String day : dates) {
            // Each yyyy-MM-dd day string is the prefix, so only that day's rows count toward its
            // point, and a day with no readings gives 0/0; unlike the month page, no axis text is
            // set.
            temp.add(BloodPressure_DayFragment.GetBpChart(list, day));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here; Getdata refills it on the next load.
        temp.clear();
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing keeps a load that is still running from reaching onComplete and writing to
            // the views released above.
            disposable.dispose();
            disposable = null;
        }
        thisWeek = null;
        // This field is static, so nulling it also clears the address for any other instance of
        // this class.
        Address = null;
    }
}

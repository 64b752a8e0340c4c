/*
 * Shows one day of blood pressure readings for a device address as 24 hourly bars plus a summary,
 * and lets the user step a day back or forward. initView picks the start day. loding runs Getdata
 * inside an RxJava Observable composed with SchedulersTransformer, and its onComplete writes the
 * date, the summary from ShowSummary and the points to MS_dayView. GetBpChart and ShowSummary are
 * static and package-visible, and the week and month pages call them too, so changing their
 * averaging or thresholds changes all three pages. Address and lastdata are static fields, so
 * every instance of this class shares them.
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
import com.zalleren.jchealth.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压--天: 24 hourly bars, each from the hour's average diastolic (min) to its average systolic
 * (max) pressure.
 */
public class BloodPressure_DayFragment extends BaseFragment {
    /**
     * Time passed as param2; when it is not empty, initView opens on its day instead of today.
     */
    protected static String lastdata;
    /**
     * Device address passed as param1; when it is empty, Getdata queries nothing and the page
     * shows no data.
     */
    protected static String Address;
    TextView date;
    MS_dayView temp_dayview;
    MultiplTextView index_date;
    /**
     * 当前点位所在数值(收缩压/舒张压)
     */
    MultiplTextView TEMP_value;
    MultiplTextView day_avg_temp_value;
    MultiplTextView day_min_temp_value;
    MultiplTextView day_max_temp_value;
    MultiplTextView bp_status;
    /**
     * The 24 hourly points that Getdata builds and hands to the chart; each load clears and
     * refills them.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * The day's rows from the last query; ShowSummary reads them after Getdata has replaced the
     * list.
     */
    List<HealthData> list = new ArrayList<>();
    Disposable disposable = null;
    /**
     * Day currently shown, as yyyy-MM-dd; each arrow moves it by one day and reloads.
     */
    private String queryDate;
    /**
     * Becomes true only when a load has finished and turns false again in loding, so the arrows
     * cannot start a second load that would refill temp while the first is still running.
     */
    boolean isok = false;

    public static BloodPressure_DayFragment newInstance(String address, String lastdatafo) {
        BloodPressure_DayFragment fragment = new BloodPressure_DayFragment();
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
        View view = inflater.inflate(R.layout.fragment_blood_pressure_day,
                container, false);
        date = view.findViewById(R.id.date);
        temp_dayview = view.findViewById(R.id.temp_dayview);
        index_date = view.findViewById(R.id.index_date);
        TEMP_value = view.findViewById(R.id.TEMP_value);
        day_avg_temp_value = view.findViewById(R.id.day_avg_temp_value);
        day_min_temp_value = view.findViewById(R.id.day_min_temp_value);
        day_max_temp_value = view.findViewById(R.id.day_max_temp_value);
        bp_status = view.findViewById(R.id.bp_status);
        view.findViewById(R.id.last_img).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.nest_img).setOnClickListener(this::onViewClicked);
        // Read again because onDestroyView nulls these static fields while the fragment object
        // itself can outlive its view, so a recreated view would otherwise query with no address.
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
            lastdata = getArguments().getString("param2");
        }
        initView();
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // DateUtils moves the yyyy-MM-dd string one day back, and loding then reloads
                    // the page for that day.
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding();
                }
                break;
        }
    }

    /**
     * Starts on the day of lastdata when one was passed, otherwise on today.
     */
    protected void initView() {
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding();
    }

    private void loding() {
        // Cleared first so that clicks and chart callbacks are ignored until onComplete has
        // redrawn the page.
        isok = false;
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    // Getdata fills list and temp inside the Observable, on whatever schedulers
                    // SchedulersTransformer applies; nothing is emitted, so only onComplete
                    // carries the result.
                    Getdata(queryDate);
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
                        // The summary is drawn from the same list that Getdata has just stored.
                        ShowSummary(BloodPressure_DayFragment.this, list, day_avg_temp_value, day_min_temp_value, day_max_temp_value, bp_status);
                        temp_dayview.setDataSourceheart(temp, new MS_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dc) {
                                if (isok) {
                                    // Shows "systolic/diastolic" for the touched hour; for
                                    // example, max 123 and min 81 give "123/81", and a null point
                                    // shows "0".
                                    TEMP_value.setText(dc != null ? Double.valueOf(dc.getMax()).intValue() + "/" + Double.valueOf(dc.getMin()).intValue() : "0");
                                }
                            }

                            @Override
                            public void ReadData(int date1) {
                                if (isok) {
                                    // Pads single-digit hours, so 9 gives "09:00" and 14 gives
                                    // "14:00".
                                    index_date.setText((String.valueOf(date1).length() == 1 ? "0" + date1 : date1) + ":00");
                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok && TEMP_value != null && index_date != null) {
                                    TEMP_value.setText("0");
                                    index_date.setText("--");
                                }
                            }
                        });
                        // Set last, so any listener call made while setDataSourceheart is running
                        // still sees false and is ignored.
                        isok = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 24 hourly points of the "yyyy-MM-dd" day; without an address nothing is queried.
     */
    private void Getdata(String dates) {
        // Cleared before the query because the same list object is handed to the chart on every
        // load.
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            list = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, dates);
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < 24; i++) {
            // Hour keys are zero-padded to match the HH part of row times, so hour 7 matches rows
            // starting with dates + " 07". Every hour adds a point, empty hours included, so temp
            // holds 24 entries after each call.
            temp.add(GetBpChart(list, dates + " " + (String.valueOf(i).length() == 1 ? "0" + i : i)));
        }
    }

    /**
     * The point of the rows whose time starts with time: max = average systolic, min = average
     * diastolic, both 0 when no row has a reading.
     */
    static DataChartInfo GetBpChart(List<HealthData> list, String time) {
        int high = 0, low = 0, count = 0;
        for (HealthData data : list) {
            // A row without a positive systolic value is skipped entirely, so its diastolic value
            // does not pull the average down either.
            if (data.getTime().startsWith(time) && data.getHighBloodPressure() > 0) {
                high += data.getHighBloodPressure();
                low += data.getLowBloodPressure();
                count++;
            }
        }
        DataChartInfo dc = new DataChartInfo();
        if (count > 0) {
            // Averages are rounded half up: systolic 120 and 125 give 245 / 2 = 122.5, stored as
            // 123; diastolic 80 and 81 give 80.5, stored as 81.
            dc.setMax(Math.round((double) high / count));
            dc.setMin(Math.round((double) low / count));
        }
        return dc;
    }

    /**
     * Average "systolic/diastolic", the lowest diastolic, the highest systolic and the status of
     * the readings; line_notdata and "--" when there are none. An average from 140 systolic or
     * 90 diastolic up counts as abnormal.
     */
    static void ShowSummary(BaseFragment fragment, List<HealthData> list, TextView avg, TextView min, TextView max, TextView status) {
        // An empty prefix matches every row, so this averages the whole list into one point.
        DataChartInfo all = GetBpChart(list, "");
        // Every counted reading has a systolic value of at least 1, so a rounded average of 0
        // means that no reading was counted.
        if (all.getMax() == 0) {
            avg.setText(fragment.getString(R.string.line_notdata));
            min.setText(fragment.getString(R.string.line_notdata));
            max.setText(fragment.getString(R.string.line_notdata));
            status.setText("--");
            return;
        }
        int lowest = 0, highest = 0;
        for (HealthData data : list) {
            if (data.getHighBloodPressure() > 0) {
                highest = Math.max(highest, data.getHighBloodPressure());
                // lowest starts at 0 as "not set yet", takes the first counted diastolic value and
                // then keeps only smaller ones.
                lowest = lowest == 0 ? data.getLowBloodPressure() : Math.min(lowest, data.getLowBloodPressure());
            }
        }
        // With readings 130/85 and 118/76 the average is 124/81 (161 / 2 = 80.5 rounds up), the
        // lowest is 76 and the highest is 130. The status is normal because 124 < 140 and 81 < 90.
        avg.setText((int) all.getMax() + "/" + (int) all.getMin());
        min.setText(String.valueOf(lowest));
        max.setText(String.valueOf(highest));
        status.setText(all.getMax() >= 140 || all.getMin() >= 90 ? fragment.getString(R.string.abnormal_data) : fragment.getString(R.string.normal_data));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            temp_dayview.clearView();
            temp_dayview = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing stops RxJava from calling onComplete later, which would otherwise write to
            // the views this method has just released.
            disposable.dispose();
            disposable = null;
        }
        queryDate = null;
        // These fields are static, so nulling them here also clears them for any other instance of
        // this class.
        lastdata = null;
        Address = null;
    }
}

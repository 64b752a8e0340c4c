/*
 * Shows one week of HRV readings for the device address passed in as "param1": a seven-point
 * chart, the week's date range, and its average, minimum and maximum. initView takes the current
 * week and calls loding. loding rebuilds the per-day points in Getdata inside an RxJava Observable
 * and fills the views in onComplete. The arrow clicks step thisWeek to another week and reload,
 * but only while isok is true, and onComplete sets isok after the chart is filled. onDestroyView
 * disposes the running load, unbinds the views and clears the static Address shared by all
 * instances.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.HealthData;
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

public class HRV_WeekFragment extends BaseFragment {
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
     * Seven chart points, one per day of thisWeek; Getdata clears and refills this list on each
     * load.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Handle of the latest load; onDestroyView disposes it so that onComplete does not write to
     * views that have been unbound.
     */
    Disposable disposable = null;
    /**
     * Date strings of the shown week, parsed as yyyy-MM-dd in the chart callbacks; Getdata reads
     * the first seven.
     */
    String[] thisWeek;
    /**
     * Records returned for the week's date range; they feed both the per-day points and the weekly
     * average.
     */
    protected List<HealthData> list;
    /**
     * Static, so every instance shares it. It is set from the "param1" argument before each load
     * and cleared in onDestroyView.
     */
    protected static String Address;
    /**
     * False while a load is running; it gates the arrow clicks and the chart callbacks, and only
     * the end of onComplete sets it to true.
     */
    boolean isok = false;

    /**
     * Stores the address under "param1" in the arguments, where onCreate and loding read it back.
     */
    public static HRV_WeekFragment newInstance(String param1) {
        HRV_WeekFragment fragment = new HRV_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hrv_week, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    protected void initView() {
        thisWeek = DateUtils.getTodayWeek(0L);
        loding(thisWeek);
    }

    private void loding(String[] thisWeek) {
        // Cleared first so that arrow clicks made during this load are ignored.
        isok = false;
        // Re-read on every load because onDestroyView of any instance can set the shared static
        // Address to null.
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // Getdata runs in the subscribe body, on the scheduler chosen by
        // SchedulersTransformer.applySchedulers; no item is emitted, only completion or an error.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            Getdata(thisWeek);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String integer) {

            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged and isok stays false, so arrow clicks keep being
                // ignored afterwards.
                Log.e("aasfa", e.toString());
            }

            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                // The average comes from the raw list, while the extremes come from the seven day
                // points through GetWeekMonthtemp with selector 0 and 1, truncated to int.
                int heart_avg = Utils.GetAvghrv(list);
                DataChartInfo max_tempdata = Utils.GetWeekMonthtemp(temp, 0);
                DataChartInfo min_temp = Utils.GetWeekMonthtemp(temp, 1);
                int min_temper = Double.valueOf(max_tempdata.getMin()).intValue();
                int max_temp = Double.valueOf(min_temp.getMax()).intValue();
                // A zero from any of the three values is shown as the line_notdata string instead
                // of a number.
                week_avg_temp_value.setText(heart_avg == 0 ? getString(R.string.line_notdata) : String.valueOf(heart_avg));
                week_min_temp_value.setText(min_temper == 0 ? getString(R.string.line_notdata) : String.valueOf(min_temper));
                week_max_temp_value.setText(max_temp == 0 ? getString(R.string.line_notdata) : String.valueOf(max_temp));
                // Every callback checks isok, so a call made before isok is set below leaves the
                // labels unchanged.
                temp_weekview.setDataSourceheart(temp, new Hrv_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataInfo) {
                        if (isok) {
                            // The callback's index picks the day string, which is parsed as
                            // yyyy-MM-dd and reformatted with the dates_month pattern.
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            temp_value.setText(String.valueOf(Double.valueOf(dataInfo.getMax()).intValue()));
                            // Tip bands on the day value: 75 or more is excellent, 51 up to 75 is
                            // good, 25 up to 51 is normal, and anything lower is low_side. For
                            // example, 50.5 gives normal and 51 gives good.
                            if (dataInfo.getMax() >= 75) {
                                heart_value_tips.setText(getString(R.string.excellent));
                            } else if (dataInfo.getMax() < 75 && dataInfo.getMax() >= 51) {
                                heart_value_tips.setText(getString(R.string.good));
                            } else if (dataInfo.getMax() >= 25 && dataInfo.getMax() < 51) {
                                heart_value_tips.setText(getString(R.string.normal_data));
                            } else {
                                heart_value_tips.setText(getString(R.string.low_side));
                            }
                        }
                    }

                    @Override
                    public void ReadDataX(int index) {
                        if (isok) {
                            // Only an index is given here, so the value is reset to 0 and the tip
                            // to -- while the date still follows the index.
                            temp_value.setText("0");
                            heart_value_tips.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        // This callback also checks that the views are still bound, because unbind
                        // sets them to null.
                        if (isok && heart_value_tips != null && temp_value != null) {
                            heart_value_tips.setText("--");
                            temp_value.setText("0");
                        }
                    }
                });
                isok = true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // thisWeek moves only when isok is true; the click is skipped while a load is
                // running.
                if (isok) {
                    // The new week comes from getWeekString, starting from the first day for
                    // last_img and from the seventh day for nest_img; it replaces thisWeek before
                    // the reload.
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
     * 获取数据的方法
     *
     * @param thisWeek
     */
    private void Getdata(String[] thisWeek) {
        // Cleared first so that repeated loads do not append to the previous week's points.
        temp.clear();

        // With no address, an empty list is used, so each day point gets whatever GetAvgHRV
        // returns for no records.
        if (!TextUtils.isEmpty(Address)) {
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        } else {
            list = new ArrayList<>();

        }
        // Exactly seven points are built, so thisWeek needs at least seven entries; max and min of
        // each point get the same daily value.
        for (int i = 0; i < 7; i++) {
            DataChartInfo chart = new DataChartInfo();
            chart.setMax(Utils.GetAvgHRV(list, thisWeek[i], 1));
            chart.setMin(Utils.GetAvgHRV(list, thisWeek[i], 1));
            temp.add(chart);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        temp.clear();
        if (list != null) {
            list.clear();
        }
        if (temp_weekview != null) {
            temp_weekview.clearView();
            temp_weekview = null;
        }
        // Disposing before unbind stops a pending load from reaching onComplete and writing to
        // views that unbind sets to null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (thisWeek != null) {
            thisWeek = null;
        }
        // Address is static, so this also clears it for every other instance; loding reads it
        // again from the arguments.
        if (Address != null) {
            Address = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}

/*
 * Shows one day of body temperature as 24 hourly low/high ranges. onCreateView sets queryDate to
 * today and calls loding, which runs Getdata through SchedulersTransformer.applySchedulers.
 * Getdata fills list with the day's Temp rows from TempDaoManager and temp with the hourly
 * entries. onComplete then writes the day's average, minimum and maximum and gives temp to the
 * HRV_dayView chart, whose listener shows the hour being touched. isok stays false during a load,
 * so day changes and chart callbacks are ignored until onComplete ends.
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
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//体温日数据
public class TempDayFragment extends BaseFragment {
    @BindView(R.id.temp_dayview)
    HRV_dayView temp_dayview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.TEMP_value)
    MultiplTextView TEMP_value;
    @BindView(R.id.day_avg_temp_value)
    MultiplTextView day_avg_temp_value;
    @BindView(R.id.day_min_temp_value)
    MultiplTextView day_min_temp_value;
    @BindView(R.id.day_max_temp_value)
    MultiplTextView day_max_temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;

    Unbinder unbinder;
    /*
     * 日期的查询 时间 */
    private String queryDate;
    /**
     * Static, so every instance of this class shares one address. It is cleared in onDestroyView;
     * while it is empty Getdata queries nothing.
     */
    protected static String Address;
    /**
     * Always holds 24 entries after Getdata, index 0 to 23 being the hour. The chart reads this
     * same list.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Raw rows of the queried day; the day average is computed from these, not from the hourly
     * entries.
     */
    List<Temp> list;
    /**
     * Subscription of the latest load, replaced on each call and disposed with the view.
     */
    Disposable disposable = null;
    boolean isok = false;
    /**
     * Shows one decimal, for example 36.54 becomes "36.5".
     */
    DecimalFormat df = new DecimalFormat("0.0");

    public TempDayFragment() {
        // Required empty public constructor
    }

    /**
     * The address travels as ARG_PARAM1 and is read back in onCreate and onCreateView.
     */
    public static TempDayFragment newInstance(String param1) {
        TempDayFragment fragment = new TempDayFragment();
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
        View inflate = inflater.inflate(R.layout.temp_day, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // It is read again here because onDestroyView nulls the static Address, and a recreated
        // view may not pass through onCreate.
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
        // The "yyyy-MM-dd" form is required because Getdata appends " HH" to it to build the
        // hourly keys.
        queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loding(queryDate);
        return inflate;
    }

    //设置上一日和下一日的点击事件
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // The guard blocks a second load while one is running, so two runs of Getdata
                // never rebuild temp at the same time.
                if (isok) {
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
            default:
                break;
        }
    }

    private void loding(String queryDate) {
        // Cleared before the load starts and set again only at the end of onComplete.
        isok = false;
        // The source emits no items; Getdata's results are handed over through the temp and list
        // fields, and only completion is observed.
        Observable.create(e -> {
            Getdata(queryDate);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));
                        // The average comes from the raw rows, while min and max come from the
                        // hourly entries through Utils.GetWeekMonthtemp with modes 0 and 1.
                        double avg = Utils.GetTempAvgdata(list);
                        double min = Utils.GetWeekMonthtemp(temp, 0).getMin();
                        double max = Utils.GetWeekMonthtemp(temp, 1).getMax();
                        // 0 是没有数据
                        day_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : df.format(avg));
                        day_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : df.format(min));
                        day_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : df.format(max));
                        // Each callback checks isok, so calls made while the chart is being loaded
                        // do not write to the labels.
                        temp_dayview.setDataSourceheart(temp, new HRV_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataChartInfo) {
                                if (isok) {
                                    if (dataChartInfo != null) {
                                        // The hour's high is shown as its value, and the range is
                                        // written low-high, for example "36.2-36.8".
                                        TEMP_value.setText(df.format(dataChartInfo.getMax()));
                                        heart_value_tips.setText(df.format(dataChartInfo.getMin()) + "-" + df.format(dataChartInfo.getMax()));
                                    } else {
                                        TEMP_value.setText("0");
                                        heart_value_tips.setText("--");
                                    }
                                }
                            }

                            @Override
                            public void ReadData(int index) {
                                if (isok && index_date != null) {
                                    // The index is the hour, so 9 is shown as "09:00".
                                    index_date.setText(String.format("%02d:00", index));
                                }
                            }

                            @Override
                            public void ReadData() {
                                // The views are checked for null because unbind clears them, and
                                // the chart can still call back after that.
                                if (isok && heart_value_tips != null && TEMP_value != null && index_date != null) {
                                    heart_value_tips.setText("--");
                                    TEMP_value.setText("0");
                                    index_date.setText("--");
                                }
                            }
                        });
                        // Set last, so callbacks fired while setDataSourceheart runs are ignored.
                        isok = true;
                    }
                });
    }

    /**
     * 24 hourly entries, each the hour's lowest and highest temperature.
     */
    private void Getdata(String queryDate) {
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            list = TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, queryDate);
        } else {
            list = new ArrayList<>();
        }
        // Always 24 entries, even when the day has no rows.
        for (int i = 0; i < 24; i++) {
            DataChartInfo tempinfo = new DataChartInfo();
            // For i = 7 the key is queryDate followed by " 07". Mode 0 gives that hour's high and
            // mode 1 its low.
            String hour = queryDate + " " + String.format("%02d", i);
            tempinfo.setMax(Utils.GetTempdatavalue(list, hour, 0));
            tempinfo.setMin(Utils.GetTempdatavalue(list, hour, 1));
            temp.add(tempinfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (temp_dayview != null) {
            temp_dayview.clearView();
            temp_dayview = null;
        }
        queryDate = null;
        // Clearing the static address also affects any other instance still showing.
        Address = null;
        // Disposing the pending load keeps onComplete from writing to views that are being
        // released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

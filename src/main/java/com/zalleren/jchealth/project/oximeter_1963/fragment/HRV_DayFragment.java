/*
 * Shows one day of health-data records for an address as 24 hourly chart points, with the day's
 * average, minimum and maximum and the value and rating of the point the user picks. Arrows step
 * one day back or forward. The starting day comes from the second argument, or today if it is
 * empty. Each load runs Getdata through an Observable; onComplete then fills the text views and
 * hands the points to HRV_dayView. The isok flag is false during a load and true once the chart
 * has its data, and it gates both the arrows and the chart callbacks.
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
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//人心率日数据
public class HRV_DayFragment extends BaseFragment {
    /**
     * Chart that receives the hourly points and reports the user's selection back through its
     * Xylistener.
     */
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
    /**
     * Shows the selected hour as HH:00, or -- after the no-argument callback.
     */
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    /**
     * Rating text for the selected point, or -- when it has no entry.
     */
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;

    /**
     * Bundle keys: the first holds the address passed to the database query, the second the start
     * date that initView reformats to yyyy-MM-dd.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and released in onDestroyView; the binding class throws if it is unbound
     * twice.
     */
    Unbinder unbinder;


    /*
     * 日期的查询 时间 */
    private String queryDate;
    /**
     * Static, so all instances of this fragment share one copy of each.
     */
    protected static String Address, lastdata;
    /**
     * The 24 chart points, one per hour from 00:00; Getdata clears and refills this same list
     * object on each load, and the chart is given that object.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Records for the shown day; empty when no address is set.
     */
    List<HealthData> list;
    /**
     * Holds only the latest load's subscription.
     */
    Disposable disposable = null;
    /**
     * False from the start of a load until onComplete has handed the data to the chart; while
     * false, arrow clicks and chart callbacks do nothing, so the arrows cannot start overlapping
     * loads.
     */
    boolean isok=false;

    public HRV_DayFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the address and param2 the start date; a null or empty param2 makes the
     * fragment open on today.
     */
    public static HRV_DayFragment newInstance(String param1, String param2) {
        HRV_DayFragment fragment = new HRV_DayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
            lastdata = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.hrv_day, container, false);
        // Binding must come before initView, because the first load's onComplete writes to the
        // bound fields.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }


    //设置上一日和下一日的点击事件
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // Each arrow moves queryDate by one day in yyyy-MM-dd and reloads, but only when no load
        // is running.
        switch (view.getId()) {
            case R.id.last_img:
                if(isok){
                    queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd"); //获取这个日期的前一天
                    loding(queryDate);
                }
              
                break;
            case R.id.nest_img:
                if(isok){
                    queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                    loding(queryDate);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Re-reads the statics from this instance's arguments, since any instance's onDestroyView may
     * have cleared them, then picks the start day and starts the first load.
     */
    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
            lastdata = getArguments().getString(ARG_PARAM2);
        }
        if (!TextUtils.isEmpty(lastdata)) {
            /*
             * 判断由上一级传过来的 日期是否为空 不空就显示 为空就显示当前时间 */
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding(queryDate);
    }

    private void loding(String queryDate) {
        // Blocks the arrows and chart callbacks until this load's onComplete finishes.
        isok=false;
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
        // Getdata fills list and temp before onComplete is signalled, so onComplete reads them
        // only after the fill; the project's scheduler transformer decides which threads run each
        // part.
        Observable.create(e -> {
            Getdata(queryDate);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                          // Kept so onDestroyView can cancel this load before it writes to unbound
                          // views.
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
                        /*
                        将查询时间设置显示*/
                        date.setText(DateUtils.getGetmonthoeWeek(queryDate,getActivity()));
                        int data = Utils.GetAvghrv(list);
                        int avg_hrv = data;

                        // The entries picked with selector 0 and 1 supply the day's minimum and
                        // maximum. Values are truncated to int, so 42.9 shows as 42. A result of 0
                        // shows the no-data text, so a minimum of 0.6 also reads as no data, as
                        // does an average of 0.
                        DataChartInfo mintempinfo = Utils.GetWeekMonthtemp(temp, 0);
                        DataChartInfo maxtempinfo = Utils.GetWeekMonthtemp(temp, 1);
                        int getMin = Double.valueOf(mintempinfo.getMin()).intValue();
                        int getMax = Double.valueOf(maxtempinfo.getMax()).intValue();
                        day_avg_temp_value.setText(avg_hrv == 0 ? getString(R.string.line_notdata) : String.valueOf(avg_hrv));
                        day_min_temp_value.setText(getMin == 0 ? getString(R.string.line_notdata) : String.valueOf(getMin));
                        day_max_temp_value.setText(getMax == 0 ? getString(R.string.line_notdata) : String.valueOf(getMax));
                        //把数据 设置到view

                        temp_dayview.setDataSourceheart(temp, new HRV_dayView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataChartInfo) {

                                // A null entry resets the value to 0 and the rating to --.
                                if (isok) {
                                    if (dataChartInfo != null) {
                                        /*
                                              * 获取最大的值 */
                                        TEMP_value.setText(String.valueOf(Double.valueOf(dataChartInfo.getMax()).intValue()));
                                        // Rating bands: 75 and above is excellent, 51 to under 75
                                        // is good, 25 to under 51 is normal, and anything else is
                                        // low_side. For example, 60 is good, 30 is normal and 20
                                        // is low_side.
                                        if(dataChartInfo.getMax()>=75){
                                            heart_value_tips.setText(getString(R.string.excellent));
                                        }else if(dataChartInfo.getMax()< 75 && dataChartInfo.getMax() >= 51){
                                            heart_value_tips.setText(getString(R.string.good));
                                        }else if(dataChartInfo.getMax()>=25&&dataChartInfo.getMax()<51){
                                            heart_value_tips.setText(getString(R.string.normal_data));
                                        }else {
                                            heart_value_tips.setText(getString(R.string.low_side));
                                        }

                                    } else {
                                        TEMP_value.setText("0");
                                        heart_value_tips.setText("--");
                                    }
                                }

                            }

                            @Override
                            public void ReadData(int index) {
                                if (isok) {
                                    if (index_date != null) {
                                        // Pads single-digit hours, so 7 shows as 07:00 and 13 as
                                        // 13:00; the null check skips the update once unbind has
                                        // cleared the field.
                                        index_date.setText((String.valueOf(index).length() == 1) ? ("0" + index) + ":00" : index + ":00");
                                    }

                                }
                            }

                            @Override
                            public void ReadData() {
                                // Resets value, hour and rating to their placeholders.
                                if (isok) {
                                    if (heart_value_tips != null && TEMP_value != null && index_date != null &&heart_value_tips != null) {
                                        heart_value_tips.setText("--");
                                        TEMP_value.setText("0");
                                        index_date.setText("--");
                                        heart_value_tips.setText("--");
                                    }
                                }
                            }
                        });
                        // Set only after setDataSourceheart returns, so any listener call the
                        // chart makes while taking the data is ignored.
                        isok = true;

                    }
                });
    }

    private void Getdata(String queryDate) {
        // Clearing first means temp always ends with exactly 24 points, even when list is empty.
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            // Records for the current user, this address and this day.
            list = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), Address, queryDate);
        } else {
            list = new ArrayList<>();
        }

        for (int i = 0; i < 24; i++) {
            DataChartInfo tempinfo = new DataChartInfo();
            // For i = 5 this gives the query day followed by 05:00:00. That string is parsed to
            // milliseconds and reformatted with the same pattern before it reaches GetAvgHRV.
            String time = queryDate + " " + ((String.valueOf(i).length() == 1) ? ("0" + i) + ":00:00" : i + ":00:00");
            // Max and min come from identical calls, so each hourly point has equal min and max.
            tempinfo.setMax(Utils.GetAvgHRV(list,  DateUtils.getFormatTimeString(DateUtils.getDateLong(time, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"),0));
            tempinfo.setMin(Utils.GetAvgHRV(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(time, "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss"),0));
            temp.add(tempinfo);
        }
    }

 
    @Override
    public void onDestroyView() {
        // The static fields are cleared here and restored from the arguments when the view is
        // rebuilt or a load starts.
        super.onDestroyView();
        // The chart is cleared and the pending load cancelled before unbind nulls the view fields,
        // because a disposed subscription gets no later onComplete to write into them.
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
        if (Address != null) {
            Address = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Runs last because clearView needs temp_dayview before unbind nulls it; unbind also
        // removes the arrow click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

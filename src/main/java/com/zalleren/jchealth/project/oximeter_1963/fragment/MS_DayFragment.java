/*
 * Shows one day of stored readings for an address as 24 hourly chart points plus the day's
 * average, minimum and maximum, and the last_img and nest_img buttons change the date. initView
 * takes the start date from the param2 argument or from today, and loding runs Getdata inside an
 * RxJava Observable. Getdata queries HealthDataDaoManager into list and rebuilds the shared temp
 * list, and onComplete then fills the labels and hands temp to MS_dayView with a listener for
 * touched points. The isok flag is false from the start of a load until onComplete finishes, and
 * both the click handler and the chart listener check it. onDestroyView disposes the pending load
 * before unbinding the views.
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
import com.zalleren.jchealth.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MS_DayFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.temp_dayview)
    MS_dayView temp_dayview;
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
     * Holds one DataChartInfo per hour of the loaded day, indexes 0 to 23. Getdata clears and
     * refills it on each load, and onComplete passes this same list to the chart view.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Readings for the loaded day, or an empty list when Address is empty. It stays null until the
     * first Getdata runs.
     */
    List<HealthData> list;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Subscription of the latest load, kept so onDestroyView can dispose it.
     */
    Disposable disposable = null;
    /**
     * The date being shown, in yyyy-MM-dd. The arrow clicks change it even while a load is
     * running.
     */
    private String queryDate;
    /**
     * Static, so every instance shares one value. It is set from the arguments in onCreate and
     * again when a view loads, and cleared in onDestroyView.
     */
    protected static String Address; //地址
    /**
     * Static like Address. It holds the param2 date string, which initView formats into the first
     * query date.
     */
    protected static String lastdata;
    /**
     * param1 becomes Address and param2 the starting date. Both go through the argument bundle, so
     * onCreate, initView and loding can read them back.
     */
    public static MS_DayFragment newInstance(String param1, String param2) {
        MS_DayFragment fragment = new MS_DayFragment();

        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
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
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.ms_day,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }
    /**
     * Each click replaces queryDate at once with the result of getYesterdayDateString or
     * getTomorrowDateString. A new load starts only when no load is running, and a running load
     * checks for the changed date when it completes.
     */
    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                if(isok)loding(queryDate);
                break;
            case R.id.nest_img:
                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                if(isok)loding(queryDate);
                break;
        }
    }
    protected void initView() {
        if (getArguments() != null) {
            lastdata = getArguments().getString("param2");
        }
        // A null or empty param2 falls back to today's date, built from the current time.
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loding(queryDate);
    }
    /**
     * False while a load runs and true after its onComplete. It also starts as false, so listener
     * callbacks made before the first load finishes are ignored.
     */
    boolean isok=false;
    private void loding(final String queryDate) {
        isok=false;
        // Address is static, and the onDestroyView of any instance sets it to null, so it is read
        // again from the arguments before each query.
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // Getdata runs inside the Observable, which emits no items and only completes. The
        // schedulers come from SchedulersTransformer.applySchedulers, and all view updates wait
        // for onComplete.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata(queryDate);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(queryDate, getActivity()));
                // A result of 0 is shown as the line_notdata text instead of a number. The minimum
                // and maximum below follow the same rule.
                int day_avg_value = Utils.GetAvgMs(list);
                day_avg_temp_value.setText(day_avg_value == 0 ? getString(R.string.line_notdata) : String.valueOf(day_avg_value));
                DataChartInfo heartMindata = Utils.GetWeekMonthtemp(temp, 0);
                DataChartInfo heartMaxdata = Utils.GetWeekMonthtemp(temp, 1);
                // The values are truncated, not rounded, so a minimum of 62.9 shows as 62.
                int mindata = Double.valueOf(heartMindata.getMin()).intValue();
                int maxdata = Double.valueOf(heartMaxdata.getMax()).intValue();
                day_min_temp_value.setText(mindata == 0 ? getString(R.string.line_notdata) : String.valueOf(mindata));
                day_max_temp_value.setText(maxdata == 0 ? getString(R.string.line_notdata) : String.valueOf(maxdata));
                temp_dayview.setDataSourceheart(temp, new MS_dayView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo entity) {
                        if(isok==false)return;
                        if (entity != null) {
                            // The label shows the truncated value, but the band test uses the raw
                            // one. A value of 100.7 therefore shows as 100 and still gets the
                            // nervous text.
                            TEMP_value.setText(String.valueOf(Double.valueOf(entity.getMax()).intValue()));
                            // Bands: 101 and up, then 61 to under 101, then 31 to under 61;
                            // everything lower falls to the last text.
                            if (entity.getMax() >= 101) {
                                heart_value_tips.setText(getString(R.string.anxious));
                            } else if (entity.getMax() < 101 && entity.getMax() >= 61) {
                                heart_value_tips.setText(getString(R.string.nervous));
                            } else if (entity.getMax() >= 31 && entity.getMax() < 61) {
                                heart_value_tips.setText(getString(R.string.oothing));
                            } else {
                                heart_value_tips.setText(getString(R.string.calm));
                            }
                        } else {
                            TEMP_value.setText("0");
                            heart_value_tips.setText("--");
                        }
                    }

                    @Override
                    public void ReadData(int hour) {
                        if(isok==false)return;
                        String data = hour + "";
                        // Pads single-digit hours to two characters: hour 5 gives 05:00 and hour
                        // 14 gives 14:00.
                        data = data.length() == 1 ? "0" + hour : "" + hour;
                        index_date.setText(data + ":00");
                    }

                    @Override
                    public void ReadData() {
                        if(isok==false)return;
                        // The bound views are null after unbind, so this callback returns early
                        // instead of writing to them.
                        if(heart_value_tips==null)return;
                        if(TEMP_value==null)return;
                        if(index_date==null)return;
                        if(heart_value_tips==null)return;
                        heart_value_tips.setText("--");
                        TEMP_value.setText("0");
                        index_date.setText("--");
                        heart_value_tips.setText("--");

                    }
                });
                // Any listener callback made before this point, including one made from inside
                // setDataSourceheart, returns early.
                isok=true;
                // The parameter queryDate is the date this load used, while the field holds the
                // latest requested date. If the arrows were clicked during the load, one more load
                // runs for the latest date. For example, clicking back twice while day A loads
                // ends with a single load for two days before A.
                if (!TextUtils.equals(queryDate, MS_DayFragment.this.queryDate)) {
                    loding(MS_DayFragment.this.queryDate);
                }
            }
        });

    }

    private void Getdata(String queryDate) {
        // Cleared first because each load rebuilds all 24 points in this same list.
        temp.clear();
        if(!TextUtils.isEmpty(Address)){
            list = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(),Address, queryDate);
        }else {
            list=new ArrayList<>();
        }
        // Builds one point per hour. For i = 7 the key is queryDate plus 07:00:00, which is parsed
        // to a timestamp and formatted back in the same pattern before the lookup.
        for (int i = 0; i < 24; i++) {
            DataChartInfo bean = new DataChartInfo();
            String time = queryDate + " " + (String.valueOf(i).length() == 1 ? "0" + i : i) + ":00:00";
            bean.setMax(Utils.GetAvgMS(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
            // Min comes from the same GetAvgMS call as max, so both fields of each hourly point
            // hold one value.
            bean.setMin(Utils.GetAvgMS(list, DateUtils.getFormatTimeString(DateUtils.getDateLong(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0));
            temp.add(bean);
        }
    }

    /**
     * This clears the static Address and lastdata. A view recreated without a new onCreate
     * reads them again from the arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(temp_dayview!=null){
            temp_dayview.clearView();
            temp_dayview=null;
        }
        if(queryDate!=null){
            queryDate=null;
        }
        if(lastdata!=null){
            lastdata=null;
        }
        if(Address!=null){
            Address=null;
        }
        // Disposing before unbind stops a running load from reaching onComplete and writing into
        // views that unbind sets to null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

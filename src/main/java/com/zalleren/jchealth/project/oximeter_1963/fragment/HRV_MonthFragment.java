/*
 * Shows one month of health-data records for an address as one chart point per date. It also shows
 * the month's average, minimum and maximum, and the date, value and rating of the point the user
 * picks. Arrows step one month back or forward. The month is held in thisWeek as an array of
 * yyyy-MM-dd date strings and starts at the current month. Each load runs Getdata through an
 * Observable, then onComplete fills the text views and hands the points to HRV_monthView. The isok
 * flag is false during a load and gates the arrows and chart callbacks.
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
import com.zalleren.jchealth.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link HRV_MonthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HRV_MonthFragment extends BaseFragment {
    @BindView(R.id.temp_monthview)
    HRV_monthView temp_monthview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    /**
     * Bundle key for the address passed to the database query.
     */
    private static final String ARG_PARAM1 = "param1";

    protected Unbinder unbinder;


    /**
     * Date strings of the shown month in yyyy-MM-dd, first to last; chart indexes map into it, and
     * the arrows replace it.
     */
    String[] thisWeek;
    /**
     * Static, so every instance shares it. It is set in onCreate and before each load, and
     * cleared in onDestroyView.
     */
    protected static String Address;
    /**
     * Chart points rebuilt by Getdata on each load, one per processed date.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    /**
     * Records from the month's first to last date, ascending; empty when no address is set.
     */
    protected List<HealthData> list;

    Disposable disposable = null;

    /**
     * False while a load runs; arrow clicks and chart callbacks are ignored until onComplete or
     * onError sets it.
     */
    boolean isok=false;

    public HRV_MonthFragment() {
        // Required empty public constructor
    }


    /**
     * param1 becomes the address; the fragment always opens on the current month.
     */
    public static HRV_MonthFragment newInstance(String param1) {
        HRV_MonthFragment fragment = new HRV_MonthFragment();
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
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.hrv_month, container, false);
        // Binding must come before initView, because the first load's onComplete writes to the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {

        // Builds the current month's dates from the current time formatted as yyyy-MM-dd HH:mm:ss.
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(Long.valueOf(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), getActivity());
        //设置给图表
        loding(thisWeek);
    }

    private void loding(String[] thisWeek) {
        isok=false;
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
        // Emits no items, only completion. An exception in Getdata reaches onError, which
        // re-enables navigation.
        Observable.create(e -> {
            Getdata(thisWeek);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isok = true;
                    }

                    @Override
                    public void onComplete() {
                        // The header spans the first and last date; thisWeek here is the loding
                        // parameter, which shadows the field.
                        date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0],getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1],getActivity()));
                        //最大最小和平均值
                        int data = Utils.GetAvghrv(list);
                        int avg_hrv =data;
                        // Selectors 0 and 1 pick the entries giving the month's minimum and
                        // maximum. Values are truncated to int and 0 shows the no-data text, so a
                        // peak of 0.8 or an average of 0 reads as no data.
                        DataChartInfo mintempinfo = Utils.GetWeekMonthtemp(temp, 0);
                        DataChartInfo maxtempinfo = Utils.GetWeekMonthtemp(temp, 1);
                        int getMin = Double.valueOf(mintempinfo.getMin()).intValue();
                        int getMax = Double.valueOf(maxtempinfo.getMax()).intValue();


                        month_avg_temp_value.setText(avg_hrv == 0 ? getString(R.string.line_notdata) : String.valueOf(avg_hrv));
                        month_min_temp_value.setText(getMin == 0 ? getString(R.string.line_notdata) : String.valueOf(getMin));
                        month_max_temp_value.setText(getMax == 0 ? getString(R.string.line_notdata) : String.valueOf(getMax));
                        //把数据 设置到view
                        temp_monthview.setDataSourceheart(temp, new HRV_monthView.Xylistener() {
                            @Override
                            public void ReadData(DataChartInfo dataChartInfo) {

                                // Rates the value with the same bands as the day view; the date
                                // comes from thisWeek at the point's index, formatted with the
                                // dates_month string resource as the pattern.
                                if (isok) {
                                    //日期
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[dataChartInfo.getIndex()], "yyyy-MM-dd"),getActivity().getString(R.string.dates_month)));
                                    //最大

                                    temp_monthview_value.setText(String.valueOf(Double.valueOf(dataChartInfo.getMax()).intValue()));
                                    //提示

                                    if(dataChartInfo.getMax()>=75){
                                        heart_value_tips.setText(getString(R.string.excellent));
                                    }else if(dataChartInfo.getMax()< 75 && dataChartInfo.getMax() >= 51){
                                        heart_value_tips.setText(getString(R.string.good));
                                    }else if(dataChartInfo.getMax()>=25&&dataChartInfo.getMax()<51){
                                        heart_value_tips.setText(getString(R.string.normal_data));
                                    }else {
                                        heart_value_tips.setText(getString(R.string.low_side));
                                    }


                                }

                            }

                            @Override
                            public void ReadDataX(int index) {
                                // A point without data shows 0 and -- but still shows its date.
                                if (isok) {
                                    heart_value_tips.setText("--");
                                    temp_monthview_value.setText("0");
                                    //日期
                                    index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[ index], "yyyy-MM-dd"),getActivity().getString(R.string.dates_month)));

                                }
                            }

                            @Override
                            public void ReadData() {
                                if (isok) {
                                    // Clears value and rating but leaves the last date shown.
                                    if(heart_value_tips!=null&&temp_monthview_value!=null){
                                        heart_value_tips.setText("--");
                                        temp_monthview_value.setText("0");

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

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // When no load is running, each arrow replaces the month with the one before or after
        // thisWeek[0] and reloads.
        switch (view.getId()) {
            case R.id.last_img:
                if(isok){
                    thisWeek = DateUtils.getLastMonth(thisWeek[0]); //获取上一个月
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if(isok){
                    thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                    loding(thisWeek);
                }
                break;
            default:
                break;
        }
    }
    //给图表表格赋值数据

    private void Getdata(String[] thisWeek) {
        // Rebuilding temp and list on every load keeps points from the previous month out.
        temp.clear();
        if (!TextUtils.isEmpty(Address)) {
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        } else {
            list = new ArrayList<>();
        }

        for (int i = 0; i < thisWeek.length; i++) {
            // Skips a date while the fragment has no live activity or is not added, which leaves
            // temp shorter than thisWeek.
            if(getActivity() == null||getActivity().isFinishing()||!isAdded()){
                continue;
            }
            DataChartInfo tempinfo = new DataChartInfo();
            // Max and min come from identical calls, so each day's point has equal min and max.
            tempinfo.setMax(Utils.GetAvgHRV(list, thisWeek[i], 1));
            tempinfo.setMin(Utils.GetAvgHRV(list, thisWeek[i], 1));
            // Labels go on the first day, every multiple of 5 except 30 and the last day, and the
            // last day itself; all others get 0. A 31-day month gives 1, 5, 10, 15, 20, 25, 31,
            // and a 30-day month gets its 30 from the last-day branch.
            if (i == 0) {
                tempinfo.setXtext("1");
            } else if (i + 1!=thisWeek.length&&(i + 1)!=30&&(i + 1) % 5 == 0) {
                tempinfo.setXtext((i + 1)+"");
            } else if(i + 1==thisWeek.length){
                tempinfo.setXtext((i + 1)+"");
            } else{
                tempinfo.setXtext("0");

            }


            temp.add(tempinfo);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fresh lists leave the ones a running load may still use untouched.
        temp = new ArrayList<>();
        list = new ArrayList<>();
        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }

        // Cancels the running load so its onComplete does not reach views that unbind is about to
        // null.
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
        // Runs last because clearView needs temp_monthview before unbind nulls it; unbind also
        // removes the arrow click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

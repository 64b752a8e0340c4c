/*
 * Shows one month of stored readings for an address as one chart point per day plus the month's
 * average, minimum and maximum, and the last_img and nest_img buttons call getLastMonth or
 * getNextMonth. The month is held in thisWeek as an array of day strings from DateUtils.getMonth.
 * loding runs Getdata inside an RxJava Observable; Getdata queries the whole range into list and
 * rebuilds temp, and onComplete fills the labels and hands temp to MS_monthView. The isok flag is
 * false while a load runs and gates both the arrow clicks and the chart listener. onDestroyView
 * clears the lists, disposes the pending load and unbinds the views.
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
import com.zalleren.jchealth.views.oximeter_1963.MS_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MS_MonthFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_monthview)
    MS_monthView temp_monthview;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    /**
     * Dates of the displayed month, from first to last. The index that the chart listener passes
     * back is used to look up its date here.
     */
    String[] thisWeek;
    /**
     * One DataChartInfo per day of thisWeek, rebuilt by each load.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    protected List<HealthData> list;
    Disposable disposable = null;
    /**
     * Static and shared by all instances. It is set in onCreate and initView and cleared in onDestroyView.
     */
    protected static String Address; //地址
    /**
     * param1 is the only argument, and it becomes the static Address.
     */
    public static MS_MonthFragment newInstance(String param1) {
        MS_MonthFragment fragment = new MS_MonthFragment();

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ms_month,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // The month is derived from the current date and time, so a recreated view starts again at
        // the current month.
        thisWeek = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),requireActivity());
        loding(thisWeek);
    }
    boolean isok=false;
    /**
     * isok drops to false before the query, so arrow clicks are ignored until onComplete or
     * onError sets it back to true.
     */
    private void loding(final String[] querdata) {
        isok=false;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Getdata(querdata);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(String o) {

            }

            @Override
            public void onError(Throwable e) {
                // Setting isok here keeps the arrows usable after a failed load. The labels keep
                // the values from the previous load.
                isok=true;
            }

            @Override
            public void onComplete() {
                // The header shows the first and last day of the month, joined by a dash.
                date.setText(DateUtils.getGetmonthoeWeek(querdata[0],requireActivity()) + "-" +
                        DateUtils.getGetmonthoeWeek(querdata[querdata.length-1], requireActivity()));
                int month_avg_value = Utils.GetAvgMs(list);
                month_avg_temp_value.setText(month_avg_value==0?getString(R.string.line_notdata):String.valueOf(month_avg_value));
                DataChartInfo heartMindata = Utils.GetWeekMonthtemp(temp, 0);
                DataChartInfo heartMaxdata = Utils.GetWeekMonthtemp(temp, 1);
                // The values are truncated to int, and 0 shows as line_notdata, as for the
                // average.
                int mindata = Double.valueOf(heartMindata.getMin()).intValue();
                int maxdata = Double.valueOf(heartMaxdata.getMax()).intValue();
                month_min_temp_value.setText(mindata==0?getString(R.string.line_notdata):String.valueOf(mindata) );
                month_max_temp_value.setText(maxdata==0?getString(R.string.line_notdata):String.valueOf(maxdata) );
                temp_monthview.setDataSourceheart(temp, new MS_monthView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo temp) {
                        if(!isok)return;
                        // The parameter hides the temp field. getIndex picks the day in querdata,
                        // which is formatted with the dates_month pattern.
                        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(querdata[temp.getIndex()], "yyyy-MM-dd"), requireActivity().getString(R.string.dates_month)));
                        temp_monthview_value.setText(String.valueOf(Double.valueOf(temp.getMax()).intValue()));
                        // Same bands as the day fragment: 101 and up, then 61 to under 101, then
                        // 31 to under 61, then everything lower.
                        if (temp.getMax() >= 101) {
                            heart_value_tips.setText(getString(R.string.anxious));
                        } else if (temp.getMax() < 101 && temp.getMax() >= 61) {
                            heart_value_tips.setText(getString(R.string.nervous));
                        } else if (temp.getMax() >= 31 && temp.getMax() < 61) {
                            heart_value_tips.setText(getString(R.string.oothing));
                        } else {
                            heart_value_tips.setText(getString(R.string.calm));
                        }
                    }

                    @Override
                    public void ReadDataX(int index) {
                        if(!isok)return;
                        heart_value_tips.setText("--");
                        temp_monthview_value.setText("0");
                        index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(querdata[index], "yyyy-MM-dd"), requireActivity().getString(R.string.dates_month)));
                    }

                    @Override
                    public void ReadData() {
                        if(!isok)return;
                        if(heart_value_tips==null)return;
                        if(temp_monthview_value==null)return;
                        heart_value_tips.setText("--");
                        temp_monthview_value.setText("0");
                    }
                });
                // From this point the listener callbacks and arrow clicks are accepted.
                isok=true;
            }
        });

    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                // Steps from the month's first day. Clicks during a load are ignored.
                if(!isok)break;
                thisWeek = DateUtils.getLastMonth(thisWeek[0]);
                loding(thisWeek);
                break;
            case R.id.nest_img:
                if(!isok)break;
                thisWeek = DateUtils.getNextMonth(thisWeek[0]);
                loding(thisWeek);
                break;
        }
    }

    private void Getdata(String[] querDay) {
        temp.clear();
        if(!TextUtils.isEmpty(Address)){
            // A single query covers the whole month, from the first day string to the last.
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(),Address, querDay[0], querDay[querDay.length-1]);
        }else {
            list=new ArrayList<>();
        }
        for (int i = 0; i < querDay.length; i++) {
            // When the fragment is detached or its activity is finishing, the day is skipped, so
            // temp can end up with fewer points than querDay has days.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) continue;
            DataChartInfo bean = new DataChartInfo();
            // This passes 1 as the last argument where the day fragment passes 0. Max and min
            // receive the same value.
            bean.setMax(Utils.GetAvgMS(list, querDay[i], 1));
            bean.setMin(Utils.GetAvgMS(list, querDay[i], 1));
            // For axis labels, day 1, the last day and every fifth day except 30 get their number,
            // and all other days get 0. In a 31-day month, day 30 gets 0 and day 31 gets 31. In a
            // 30-day month, day 30 is the last day and still gets 30, because the last-day branch
            // is checked first.
            if(i==0){
                bean.setXtext("1");
            }else if((i+1)==querDay.length){
                bean.setXtext((i+1) + "");
            }else if((i+1)!=30&&(i+1)%5==0){
                bean.setXtext((i+1) + "");
            }else{
                bean.setXtext("0");
            }
            temp.add(bean);
        }
    }

    /**
     * Clears the static Address. A recreated view sets it again from the arguments in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both lists are emptied along with the static Address. thisWeek is set to null, and
        // initView rebuilds it from the current date.
        temp.clear();
        if(list!=null){
            list.clear();
        }
        if(thisWeek!=null){
            thisWeek=null;
        }
        if(Address!=null){
            Address=null;
        }
        if(temp_monthview!=null){
            temp_monthview.clearView();
            temp_monthview=null;
        }
        // Disposing before unbind stops a pending onComplete from writing into views that unbind
        // sets to null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

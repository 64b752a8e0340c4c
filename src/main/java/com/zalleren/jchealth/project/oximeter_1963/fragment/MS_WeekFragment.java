/*
 * Shows a week of stored health readings for one device address as a chart, with average, minimum
 * and maximum labels and arrows to step to other weeks. initView takes the current week's day
 * strings and calls loding, whose Observable runs Getdata to query records into list and build one
 * chart entry per day in temp. onComplete then fills the labels and hands temp to the week chart,
 * whose listener updates the picked day's value, date and tip. isok is false while a load runs,
 * and clicks and chart callbacks act only once it is true. onDestroyView disposes any pending
 * load, clears state and unbinds.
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
import com.zalleren.jchealth.views.oximeter_1963.MS_weekView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MS_WeekFragment extends BaseFragment {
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
    @BindView(R.id.temp_weekview)
    MS_weekView temp_weekview;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;

    /**
     * This field is static, so every instance shares it. The latest onCreate or initView with
     * arguments sets it, and any onDestroyView clears it for all of them.
     */
    protected static String Address;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; its unbind throws if run
     * twice on the same binding.
     */
    Unbinder unbinder;

    /**
     * Records from the last Getdata query, or an empty list when Address is empty; onComplete
     * averages it.
     */
    protected List<HealthData> list;

    /**
     * The address goes into the arguments under "param1", which both onCreate and initView copy
     * into the static Address.
     */
    public static MS_WeekFragment newInstance(String Address) {
        MS_WeekFragment fragment = new MS_WeekFragment();
        Bundle args = new Bundle();
        args.putString("param1", Address);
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
        View view = inflater.inflate(R.layout.ms_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * thisWeek holds the shown week's day strings; isok stays false from the start of loding until
     * onComplete has set up the chart; disposable is the running load's subscription.
     */
    String[] thisWeek;
    boolean isok = false;
    Disposable disposable = null;

    protected void initView() {
        if (getArguments() != null) {
            Address = getArguments().getString("param1");
        }
        // The first and last entries of this array bound both the query and the date label.
        thisWeek = DateUtils.getTodayWeek(0);
        loding(thisWeek);
    }

    private void loding(String[] thisWeek) {
        isok = false;
        // Getdata runs inside the source, which completes without emitting, so onNext never fires
        // and onComplete is where the results reach the views.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            Getdata(thisWeek);
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // After a failure isok stays false, so the arrows and chart callbacks do nothing
                // until a later load completes.
                Log.e("aasfa", e.toString());
            }


            @Override
            public void onComplete() {
                date.setText(DateUtils.getGetmonthoeWeek(thisWeek[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisWeek[thisWeek.length - 1], getActivity()));
                int avgHR = Utils.GetAvgMs(list);
                DataChartInfo minHR = Utils.GetWeekMonthtemp(temp, 0);
                DataChartInfo maxHR = Utils.GetWeekMonthtemp(temp, 1);
                // Values are truncated to int, so 72.9 shows as 72 and anything under 1 shows
                // line_notdata, the same as a week without readings.
                int minHRv = Double.valueOf(minHR.getMin()).intValue();
                int maxHRv = Double.valueOf(maxHR.getMax()).intValue();
                week_avg_temp_value.setText(avgHR == 0 ? getString(R.string.line_notdata) : String.valueOf(avgHR));
                week_min_temp_value.setText((minHRv == 0 ? getString(R.string.line_notdata) : String.valueOf(minHRv)));
                week_max_temp_value.setText(maxHRv == 0 ? getString(R.string.line_notdata) : String.valueOf(maxHRv));
                // The listener is passed while isok is still false, so any callback made during
                // this call does nothing.
                temp_weekview.setDataSourceheart(temp, new MS_weekView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo inf) {
                        if (isok) {
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[inf.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            // Example: getMax 100.5 shows "100" and, being under 101 but at least
                            // 61, selects nervous; 30.9 shows "30" and falls to calm.
                            temp_value.setText(String.valueOf(Double.valueOf(inf.getMax()).intValue()));
                            // Ranges: 101 and up, 61 to under 101, 31 to under 61, and everything
                            // else.
                            if (inf.getMax() >= 101) {
                                heart_value_tips.setText(getString(R.string.anxious));
                            } else if (inf.getMax() < 101 && inf.getMax() >= 61) {
                                heart_value_tips.setText(getString(R.string.nervous));
                            } else if (inf.getMax() >= 31 && inf.getMax() < 61) {
                                heart_value_tips.setText(getString(R.string.oothing));
                            } else {
                                heart_value_tips.setText(getString(R.string.calm));
                            }
                        }
                    }

                    @Override
                    public void ReadDataX(int d) {
                        if (isok) {
                            temp_value.setText("0");
                            heart_value_tips.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisWeek[d], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        if (isok) {
                            if (heart_value_tips != null && temp_value != null) {
                                heart_value_tips.setText("--");
                                temp_value.setText("0");
                            }
                        }
                    }
                });
                // Set last so that input is accepted only once the labels and the chart match
                // thisWeek.
                isok = true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        // Both arrows share this handler and are told apart by view id; a tap during a load is
        // dropped because isok is false.
        switch (view.getId()) {
            case R.id.last_img:
                // thisWeek[0] here and thisWeek[6] below need a seven-entry array. thisWeek is
                // replaced only when isok is true and a reload starts.
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisWeek = DateUtils.getWeekString(thisWeek[6], 27 * 12 + 2, "yyyy-MM-dd");
                    loding(thisWeek);
                }
                break;
        }
    }

    /**
     * One entry per day, rebuilt by each Getdata and handed to the week chart; the same list
     * object is reused across loads.
     */
    List<DataChartInfo> temp = new ArrayList<>();

    private void Getdata(String[] thisWeek) {
        // Clearing first keeps a new week's entries from being appended after the previous seven.
        temp.clear();
        //加载数据
        if (!TextUtils.isEmpty(Address))
            list = HealthDataDaoManager.queryDayDataAsc(NetWorkUtil.getUserId(), Address, thisWeek[0], thisWeek[thisWeek.length - 1]);
        else
            list = new ArrayList<>();

        // Exactly seven entries are built, and each day's max and min both come from
        // GetAvgMS(list, day, 1), so a day's point carries one value.
        for (int i = 0; i < 7; i++) {
            DataChartInfo data = new DataChartInfo();
            data.setMax(Utils.GetAvgMS(list, thisWeek[i], 1));
            data.setMin(Utils.GetAvgMS(list, thisWeek[i], 1));
            temp.add(data);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a pending onComplete from writing to views that unbind is about to
        // clear.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
            disposable=null;
        }
        if(temp_weekview!=null){
            temp_weekview.clearView();
            temp_weekview=null;
        }
        if(thisWeek!=null){
            thisWeek=null;
        }
        if(Address!=null){
            Address=null;
        }

        temp.clear();
        if (list != null)
            list.clear();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

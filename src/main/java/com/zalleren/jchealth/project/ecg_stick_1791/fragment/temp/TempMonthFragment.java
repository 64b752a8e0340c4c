/*
 * Shows one month of body temperature as one low/high entry per day. thisMonth holds the month's
 * dates from DateUtils.getMonth. loding runs Getdata, which queries TempDaoManager day by day,
 * builds temp with axis labels and gathers every row in list. onComplete then writes the month's
 * average, minimum and maximum and loads HRV_monthView, whose callbacks show the touched day. The
 * buttons move thisMonth by one month; isok blocks them and the callbacks while a load is running.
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
import com.zalleren.jchealth.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//体温月数据
public class TempMonthFragment extends BaseFragment {
    @BindView(R.id.temp_monthview)
    HRV_monthView temp_monthview;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.temp_monthview_value)
    MultiplTextView temp_monthview_value;
    @BindView(R.id.index_date)
    MultiplTextView index_date;
    @BindView(R.id.month_avg_temp_value)
    TextView month_avg_temp_value;
    @BindView(R.id.month_min_temp_value)
    TextView month_min_temp_value;
    @BindView(R.id.month_max_temp_value)
    TextView month_max_temp_value;
    @BindView(R.id.heart_value_tips)
    MultiplTextView heart_value_tips;
    protected Unbinder unbinder;
    /**
     * One entry per date in thisMonth, in the same order, so a chart index is also an index into
     * thisMonth.
     */
    List<DataChartInfo> temp = new ArrayList<>();
    Disposable disposable = null;
    /**
     * Date strings in "yyyy-MM-dd" form, from the month's first day to its last.
     */
    String[] thisMonth;
    protected List<Temp> list = new ArrayList<>();
    /**
     * Static and shared by every instance, like the day fragment's address; onDestroyView clears
     * it.
     */
    protected static String Address;
    boolean isok = false;
    DecimalFormat df = new DecimalFormat("0.0");

    public static TempMonthFragment newInstance(String param1) {
        TempMonthFragment fragment = new TempMonthFragment();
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
        View view = inflater.inflate(R.layout.temp_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Re-read because onDestroyView nulls the static Address and the view can be rebuilt
        // without onCreate.
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
        thisMonth = DateUtils.getMonth(DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), getActivity());
        loding(thisMonth);
        return view;
    }

    private void loding(String[] thisMonth) {
        isok = false;
        Observable.create(e -> {
            Getdata(thisMonth);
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
                // The heading spans the first and the last date of thisMonth.
                date.setText(DateUtils.getGetmonthoeWeek(thisMonth[0], getActivity()) + "-" + DateUtils.getGetmonthoeWeek(thisMonth[thisMonth.length - 1], getActivity()));
                double avg = Utils.GetTempAvgdata(list);
                double min = Utils.GetWeekMonthtemp(temp, 0).getMin();
                double max = Utils.GetWeekMonthtemp(temp, 1).getMax();
                month_avg_temp_value.setText(avg == 0 ? getString(R.string.line_notdata) : df.format(avg));
                month_min_temp_value.setText(min == 0 ? getString(R.string.line_notdata) : df.format(min));
                month_max_temp_value.setText(max == 0 ? getString(R.string.line_notdata) : df.format(max));
                temp_monthview.setDataSourceheart(temp, new HRV_monthView.Xylistener() {
                    @Override
                    public void ReadData(DataChartInfo dataInfo) {
                        if (isok) {
                            // getIndex points into thisMonth; that date is reformatted with the
                            // dates_month pattern.
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisMonth[dataInfo.getIndex()], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                            temp_monthview_value.setText(df.format(dataInfo.getMax()));
                            heart_value_tips.setText(df.format(dataInfo.getMin()) + "-" + df.format(dataInfo.getMax()));
                        }
                    }

                    @Override
                    public void ReadDataX(int index) {
                        if (isok) {
                            temp_monthview_value.setText("0");
                            heart_value_tips.setText("--");
                            index_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(thisMonth[index], "yyyy-MM-dd"), getActivity().getString(R.string.dates_month)));
                        }
                    }

                    @Override
                    public void ReadData() {
                        if (isok && heart_value_tips != null && temp_monthview_value != null) {
                            heart_value_tips.setText("--");
                            temp_monthview_value.setText("0");
                        }
                    }
                });
                // Set last, so chart callbacks fired during setDataSourceheart are ignored.
                isok = true;
            }
        });
    }

    @OnClick({R.id.last_img, R.id.nest_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_img:
                if (isok) {
                    // The previous and next month are derived from the first date of the current
                    // month.
                    thisMonth = DateUtils.getLastMonth(thisMonth[0]);
                    loding(thisMonth);
                }
                break;
            case R.id.nest_img:
                if (isok) {
                    thisMonth = DateUtils.getNextMonth(thisMonth[0]);
                    loding(thisMonth);
                }
                break;
        }
    }

    /**
     * One entry per day of the month: the day's lowest and highest temperature.
     */
    private void Getdata(String[] thisMonth) {
        temp.clear();
        // A new list is built instead of clearing the old one, and every day's rows are appended
        // for the month average.
        list = new ArrayList<>();
        for (int i = 0; i < thisMonth.length; i++) {
            // One database query per day, so a 31-day month costs 31 queries; with no address each
            // day is empty.
            List<Temp> day = TextUtils.isEmpty(Address) ? new ArrayList<>() : TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), Address, thisMonth[i]);
            list.addAll(day);
            DataChartInfo chart = new DataChartInfo();
            chart.setMax(Utils.GetTempdatavalue(day, thisMonth[i], 0));
            chart.setMin(Utils.GetTempdatavalue(day, thisMonth[i], 1));
            // 第一天、每五天和最后一天显示日期
            chart.setXtext(i == 0 || i + 1 == thisMonth.length || ((i + 1) != 30 && (i + 1) % 5 == 0) ? String.valueOf(i + 1) : "0");
            temp.add(chart);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // temp is emptied before the chart is cleared and released.
        temp.clear();
        if (temp_monthview != null) {
            temp_monthview.clearView();
            temp_monthview = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        thisMonth = null;
        Address = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

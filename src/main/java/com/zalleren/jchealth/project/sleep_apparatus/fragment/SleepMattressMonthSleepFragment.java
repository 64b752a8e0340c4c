/*
 * Shows one month of sleep-mattress results for one device address: a calendar whose day cells are
 * coloured by sleep quality, a total-sleep chart, heart and breath rate charts, and average
 * figures. Each month change of the calendar, whether from a swipe or from the arrow buttons,
 * rebuilds the list of days and calls lodSleeep. lodSleeep reads each day's stored heart and
 * breath records, turns them into a SleepDetail through ResolveUtil, and collects per-day chart
 * points. When that load completes, the collected lists feed the charts, the averages and the
 * calendar marks. A new load disposes the previous subscription, and onDestroy disposes the
 * current one and unbinds the views.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.zallelin.sleeplibrary.ResolveUtil;
import com.zallelin.sleeplibrary.SleepDataListener;
import com.zallelin.sleeplibrary.SleepDetail;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.db.daoManager.BreathRate1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.sleep_apparatus.utils.ResolveData1911;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_breath_month;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_heart_month;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_monthView_info;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepMattressMonthSleepFragment extends BaseFragment {
    @BindView(R.id.tv_week)
    AppCompatTextView tv_week;
    @BindView(R.id.sleeep_monthView_info)
    Sleeep_monthView_info sleeep_monthView_info;
    @BindView(R.id.Sleeep_heart_monrh)
    Sleeep_heart_month sleeep_heart_month;
    @BindView(R.id.Sleeep_breath_month)
    Sleeep_breath_month sleeep_breath_month;
    @BindView(R.id.avg_heart)
    TextView tv_avgHeart;
    @BindView(R.id.avg_bearth)
    TextView tv_avgBreathe;
    @BindView(R.id.shenshui_hour)
    MultiplTextView tv_avgSleepHour;
    @BindView(R.id.shenshui_min)
    MultiplTextView tv_avgSleepMin;
    @BindView(R.id.qianshui_hour)
    MultiplTextView tv_avgDeepSleepHour;
    @BindView(R.id.qianshui_min)
    MultiplTextView tv_avgDeepSleepMin;
    @BindView(R.id.CalendarView_data_month)
    com.haibin.calendarview.CalendarView calendarView;
    @BindView(R.id.end_img)
    ImageView iv_nextDay;


    String time;

    ResolveUtil sdkResolveUtilForDay;

    /**
     * Days of the displayed month as yyyy-MM-dd strings, with the day before the 1st prepended at
     * index 0; replaced on every month change and read by lodSleeep.
     */
    List<String> thisWeek;
    /**
     * Device address from the arguments; every database query in lodSleeep filters on it together
     * with the current user id.
     */
    String address;
    /**
     * Calendar marks keyed by Calendar.toString(); each lodSleeep call replaces it with the map of
     * the newest load.
     */
    Map<String, Calendar> Schememap = new HashMap<>();
    /**
     * Puts the time and device address into the arguments bundle under the same keys onCreate
     * reads back.
     */
    public static SleepMattressMonthSleepFragment newInstance(String time, String address) {
        SleepMattressMonthSleepFragment fragment = new SleepMattressMonthSleepFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Time", time);
        bundle.putString("zallelin_jchealthapp_new1devicesaddress", address);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The arrow buttons move the calendar one month forward or back with animation, and the
     * resulting month change reloads the data. Taps that Utils.isFastClick flags for the same view
     * id are ignored.
     */
    @OnClick({R.id.end_img, R.id.start_img})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.end_img:
                calendarView.scrollToNext(true);
                break;
            case R.id.start_img:
                calendarView.scrollToPre(true);
                break;
        }
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released once in onDestroy.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            time = getArguments().getString("Time");
            address = getArguments().getString("zallelin_jchealthapp_new1devicesaddress");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_mattress_month_sleep, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        calendarView.setSelected(false);
        // The month change listener is the only place in this class that starts a load, so each
        // displayed month gets its data through onMonthChange.
        calendarView.setOnMonthChangeListener(new com.haibin.calendarview.CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Builds the first day of the new month with a zero-padded month, e.g. month 3
                // becomes 03, so the string is <year>-03-01, and asks DateUtils for that month's
                // days.
                String pasttime = year + "-" + String.format("%02d", month) + "-" + "01";
                thisWeek = DateUtils.getMonth(pasttime, getContext(), "yyyy-MM-dd");
                // Prepends the day before the 1st, so index 0 is the last day of the previous
                // month; because getSchemeCalendar marks the following day, the result for index 0
                // lands on the 1st.
                thisWeek.add(0, DateUtils.getYesterdayDateString(thisWeek.get(0),"yyyy-MM-dd"));
                // The forward arrow stays enabled only while beforeData reports the last listed
                // day as earlier than tomorrow's date (now plus 24 hours, formatted yyyy-MM-dd);
                // otherwise it is greyed out and disabled, so it cannot move to later months.
                if (DateUtils.beforeData(thisWeek.get(thisWeek.size() - 1), DateUtils.getdayDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                // The header label runs from the prepended day to the last day of the month.
                tv_week.setText(DateUtils.getGetmonthoeWeekother(thisWeek.get(0),requireActivity()) + "-" + DateUtils.getGetmonthoeWeekother(thisWeek.get(thisWeek.size() - 1),getActivity()));
                lodSleeep();
            }
        });
    }

    List<DataChartInfo> sleepdata;
    List<DataChartInfo> sleeplodBreattt;
    List<DataChartInfo> heart_data;
    List<DataChartInfo> sleepdata_DEEP;
    private Disposable loadDisposable;
    /**
     * Rebuilds every chart list for the current thisWeek. Disposing the previous subscription
     * first means its onComplete no longer runs, so an older, slower load cannot overwrite the
     * newer month on screen.
     */
    private void lodSleeep() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Each load keeps its own day list, map and result lists, so a load still running for
        // the previously shown month cannot touch them.
        final List<String> thisWeek = this.thisWeek;
        final Map<String, Calendar> Schememap = new HashMap<>();
        // Published to the field at once, while onComplete hands this local map to the calendar.
        this.Schememap = Schememap;
        final List<DataChartInfo> sleepdata = new ArrayList<>();
        final List<DataChartInfo> sleeplodBreattt = new ArrayList<>();
        final List<DataChartInfo> heart_data = new ArrayList<>();//用于心率均值计算
        final List<DataChartInfo> sleepdata_DEEP = new ArrayList<>();
        // Thread switching is left to SchedulersTransformer.applySchedulers; the block below does
        // the database reads and the ResolveUtil work one day at a time.
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    for (int i = 0; i < thisWeek.size(); i++) {
                        // Four fresh points per day: total sleep, breath rate, heart rate and deep
                        // sleep. They are final so the anonymous listener below can fill them.
                        final DataChartInfo dataChartInfo = new DataChartInfo();
                        final DataChartInfo dataChartInfobreath = new DataChartInfo();
                        final DataChartInfo heart = new DataChartInfo();
                        final DataChartInfo deepSleep = new DataChartInfo();
                        final int dayIndex = i;
                        // Each query covers the span from the listed day to the day after it, for
                        // this user and address.
                        String endday = DateUtils.getTomorrowDateString(thisWeek.get(i),"yyyy-MM-dd");
                        List<HeartRateData1911> daylist = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), thisWeek.get(i),
                                endday, address);
                        List<BreathData1911> breathdaylist = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), thisWeek.get(i),
                                endday, address);

                        // ResolveData1911 turns the day's records into the float arrays that
                        // ResolveUtil.getSleepData takes as heart and breath input.
                        float[] HeartData = ResolveData1911.getHeartFloatArray(daylist, thisWeek.get(i));
                        float[] breatheData = ResolveData1911.getBreatheFloatArray(breathdaylist, thisWeek.get(i));
                        // A new ResolveUtil is made for each day and kept in the field; only
                        // getSleepDetail does work here, and what it receives decides that day's
                        // points.
                        sdkResolveUtilForDay = new ResolveUtil(new SleepDataListener() {
                            @Override
                            public void getHeartDataArray(float[] floats) {
                            }

                            @Override
                            public void getBreathDataArray(float[] floats) {
                            }

                            @Override
                            public void getSleepDetail(SleepDetail sleepDetail) {
                                // A rest time of zero counts as a day without sleep: all four
                                // values become 0 and the day gets no calendar mark. Otherwise the
                                // values come from the SleepDetail, and the heart and breath
                                // averages are also stored as Dataer.
                                if (sleepDetail.getRestTime() != 0) {
                                    dataChartInfo.setMax(sleepDetail.getSleepTime());
                                    dataChartInfobreath.setMax(sleepDetail.getAvgBreathRate());
                                    heart.setMax(sleepDetail.getAvgHeartRate());
                                    deepSleep.setMax(sleepDetail.getDeepTime());

                                    heart.setDataer(sleepDetail.getAvgHeartRate());//记录“可用心率”均值
                                    dataChartInfobreath.setDataer(sleepDetail.getAvgBreathRate());
                                    // Quality levels 1 to 3 each get their own colour; level 4 and
                                    // any other level share the starting colour.
                                    int color = Color.parseColor("#23D600");
                                    switch (sleepDetail.getSleepQualityLevel()){
                                        case 1:
                                            color = Color.parseColor("#FF7E0B");
                                            break;
                                        case 2:
                                            color = Color.parseColor("#FFC80B");
                                            break;
                                        case 3:
                                            color = Color.parseColor("#0B78FF");
                                            break;
                                        case 4:
                                            color = Color.parseColor("#23D600");
                                            break;
                                        default:
                                            color = Color.parseColor("#23D600");
                                            break;
                                    }
                                    // The mark goes to the date after thisWeek.get(dayIndex) and
                                    // is keyed by its toString, so a repeated date replaces the
                                    // earlier mark.
                                    Calendar calendar = getSchemeCalendar(thisWeek.get(dayIndex), color);
                                    Schememap.put(calendar.toString(), calendar);
                                } else {
                                    dataChartInfo.setMax(0);
                                    dataChartInfobreath.setMax(0);
                                    heart.setMax(0);
                                    deepSleep.setMax(0);
                                }
                                // X-axis labels: the first point reads 1, the last reads the list
                                // size, and points whose position is a multiple of 5 read that
                                // position, except 30; all others read 0. With a 30-day month plus
                                // the prepended day the size is 31, so labels appear at 1, 5, 10,
                                // 15, 20, 25 and 31, and position 30 reads 0. The deep-sleep point
                                // gets no label.
                                if (dayIndex == 0) {
                                    dataChartInfo.setXtext(1 + "");
                                    dataChartInfobreath.setXtext(1 + "");
                                    heart.setXtext(1 + "");
                                } else {
                                    if (dayIndex + 1 == thisWeek.size()) {
                                        dataChartInfo.setXtext((dayIndex + 1) + "");
                                        dataChartInfobreath.setXtext((dayIndex + 1) + "");
                                        heart.setXtext((dayIndex + 1) + "");
                                    } else if (dayIndex + 1 != 30 && (dayIndex + 1) % 5 == 0){
                                        dataChartInfo.setXtext((dayIndex + 1) + "");
                                        dataChartInfobreath.setXtext((dayIndex + 1) + "");
                                        heart.setXtext((dayIndex + 1) + "");
                                    } else {
                                        dataChartInfo.setXtext(0 + "");
                                        dataChartInfobreath.setXtext(0 + "");
                                        heart.setXtext(0 + "");
                                    }
                                }
                                // All four lists grow in the same callback, so they keep equal
                                // length and index k means the same day in each.
                                sleepdata.add(dataChartInfo);
                                sleeplodBreattt.add(dataChartInfobreath);
                                heart_data.add(heart);
                                sleepdata_DEEP.add(deepSleep);
                            }
                        });
                        // Results arrive only through getSleepDetail above; a day for which it is
                        // never called adds no points.
                        sdkResolveUtilForDay.getSleepData(HeartData, breatheData);
                    }
                    // No onNext is emitted. Results reach the UI only through this load's lists,
                    // read in onComplete.
                    emitter.onComplete();
                })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so the next lodSleeep call or onDestroy can dispose this load.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; the charts, averages and marks keep the previous
                        // month's content.
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("gdgdgdgg", sleepdata.size() + "");
                        // Reads the local lists of this load, not the fields of the same name.
                        sleeep_monthView_info.setDataSource(sleepdata);
                        //计算心率数据，只计算可用的
                        double hargAvg = Utils.GetAvgtemp(heart_data, 1, false);
                        //计算呼吸数据，只计算可用的
                        double breatharg = Utils.GetAvgtemp(sleeplodBreattt, 1, false);
                        // Each chart gets its list together with the average computed just above.
                        sleeep_heart_month.setDataHeartSource(heart_data, hargAvg);
                        sleeep_breath_month.setDataBearthSource(sleeplodBreattt, breatharg);
                        //总睡眠均值
                        tv_avgSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata)) + "");
                        tv_avgSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata)) + "");
                        //深度睡眠均值
                        tv_avgDeepSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata_DEEP)) + "");
                        tv_avgDeepSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata_DEEP)) + "");

                        // A zero average is shown as "--" instead of a number; breath rate below
                        // follows the same rule.
                        if (Utils.SleeepAvg(heart_data) == 0) {
                            tv_avgHeart.setText("-- " + getResources().getString(R.string.bpm_min));
                        } else {
                            tv_avgHeart.setText(Utils.SleeepAvg(heart_data)   + getResources().getString(R.string.bpm_min));
                        }
                        if (Utils.SleeepAvg(sleeplodBreattt) == 0) {
                            tv_avgBreathe.setText("-- " + getResources().getString(R.string.bpm_ci));
                        } else {
                            tv_avgBreathe.setText(Utils.SleeepAvg(sleeplodBreattt)   + getResources().getString(R.string.bpm_ci));
                        }
                        // Replaces the calendar's marks with those collected in this load.
                        calendarView.setSchemeDate(Schememap);
                    }
                });
    }


    /**
     * Builds a calendar mark for the day after itme by splitting the yyyy-MM-dd result into year,
     * month and day; Integer.parseInt turns a part such as 03 into 3.
     */
    private Calendar getSchemeCalendar(String itme, int color) {
        String[] dateParts = DateUtils.getTomorrowDateString(itme,"yyyy-MM-dd").split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(dateParts[0]));
        calendar.setMonth(Integer.parseInt(dateParts[1]));
        calendar.setDay(Integer.parseInt(dateParts[2]));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    @Override
    public void onDestroy() {
        // Disposes the running load before unbinding, so its onComplete cannot reach views whose
        // fields unbind sets to null.
        super.onDestroy();
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }

        if (sleepdata != null) {
            sleepdata.clear();
            sleepdata = null;
        }
        if (sleepdata_DEEP != null) {
            sleepdata_DEEP.clear();
            sleepdata_DEEP = null;
        }
         if (sleeplodBreattt != null) {
            sleeplodBreattt.clear();
            sleeplodBreattt = null;
        }
        if (heart_data != null) {
            heart_data.clear();
            heart_data = null;
        }
        // unbind throws if it is called twice, so the reference is cleared after the single call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

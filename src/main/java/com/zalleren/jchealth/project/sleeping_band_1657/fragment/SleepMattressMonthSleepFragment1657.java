/*
 * Shows a month of sleep-mattress results. When the calendar moves to a month, the listener builds
 * the list of dates that DateUtils.getMonth returns, puts the day before the first date at the
 * front, and enables or disables the next-month button before calling lodSleeep. That load reads
 * the stored heart and breath records for each date and the device address, and passes them
 * through ResolveUtil. It collects one chart entry per date for sleep time, deep sleep, breath and
 * heart rate, plus a colored calendar mark for each date with nonzero rest time. When the load
 * completes, its lists replace the fields and feed the three charts, the average texts and the
 * calendar marks; a new load or onDestroy disposes the one still running.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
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

public class SleepMattressMonthSleepFragment1657 extends BaseFragment {


    @BindView(R.id.tv_week)
    AppCompatTextView tv_week;
    /**
     * Set in onCreateView and released in onDestroy; it must be unbound only once, because its
     * unbind throws when the bindings are already cleared.
     */
    protected Unbinder unbinder;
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
    CalendarView calendarView;
    /**
     * Enabled or disabled on every month change, so the calendar cannot be moved past the month
     * that holds the date after today.
     */
    @BindView(R.id.end_img)
    ImageView iv_nextDay;


    /**
     * Per-date entries of the last completed load, in the same order as thisWeek: total sleep
     * time, and deep sleep time.
     */
    List<DataChartInfo> sleepdata, sleepdata_DEEP;
    List<DataChartInfo> sleeplodBreattt;

    List<DataChartInfo> heart_data;

    /**
     * Dates of the shown month as yyyy-MM-dd strings, with the day before the month's first date
     * at index 0. It is rebuilt on each month change, and a running load keeps its own reference
     * to the list it started with.
     */
    List<String> thisWeek;
    /**
     * Calendar marks keyed by Calendar.toString(). A new map is made at the start of each load and
     * handed to the calendar when that load completes.
     */
    Map<String, Calendar> Schememap = new HashMap<>();


    /**
     * Read from the arguments in onCreate; address selects which device's records the queries
     * return.
     */
    String time, address;

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public static SleepMattressMonthSleepFragment1657 newInstance(String time, String address) {
        SleepMattressMonthSleepFragment1657 newInstance = new SleepMattressMonthSleepFragment1657();
        Bundle args = new Bundle();
        args.putString("Time", time);
        args.putString("zallelin_jchealthapp_new1devicesaddress", address);
        newInstance.setArguments(args);
        return newInstance;
    }


    @OnClick({R.id.end_img, R.id.start_img})
    public void onViewClicked(View view) {

        // A fast repeat click on the same view id is dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        // Scrolling the calendar changes its month, which reaches the listener set in initView and
        // starts a new load. end_img gets no clicks while the month listener keeps it disabled.
        switch (view.getId()) {
            case R.id.end_img:
                calendarView.scrollToNext(true);
                break;
            case R.id.start_img:
                calendarView.scrollToPre(true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, time and address stay null and the queries run with a null address.
        if (getArguments() != null) {
            time = getArguments().getString("Time");
            address = getArguments().getString("zallelin_jchealthapp_new1devicesaddress");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_mattress_month_sleep, container, false);

        // Views must be bound before initView, which uses calendarView, the button and the header
        // text.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

        calendarView.setSelected(false);

        //月份改变监听
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is padded to two digits, so month 3 gives a string ending in "-03-01".
                String time = year + "-" + String.format("%02d", month) + "-01";
                thisWeek = DateUtils.getMonth(time, getContext(), "yyyy-MM-dd");
                String beginStr = thisWeek.get(0);
                String yesterDayStr = DateUtils.getYesterdayDateString(beginStr, "yyyy-MM-dd");
                // Putting the previous day at index 0 gives the list one more entry than getMonth
                // returned, and every date shifts one index later.
                thisWeek.add(0, yesterDayStr);
                String endStr = thisWeek.get(thisWeek.size() - 1);
                // todayTime is the date 24 hours from now. The next button stays enabled only
                // while beforeData reports the last shown date as before it.
                String todayTime = DateUtils.getdayDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000), "yyyy-MM-dd");
                if (DateUtils.beforeData(endStr, todayTime, "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                // The header shows the week labels of the first entry (the previous day) and of
                // the last entry.
                String beginWeek = DateUtils.getGetmonthoeWeekother(thisWeek.get(0), requireActivity());
                String endWeek = DateUtils.getGetmonthoeWeekother(endStr, getActivity());
                tv_week.setText(beginWeek + "-" + endWeek);
                lodSleeep();
            }
        });
    }

    /**
     * Loads and resolves the sleep data for every date in thisWeek, then shows it. Only the
     * subscription that completes writes to the fields and views, so a load that is disposed early
     * leaves the shown data as it was.
     */
    private void lodSleeep() {
        // A load still running for an earlier month is dropped so its results are not shown.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Schememap = new HashMap<>();
        // The map and the date list are captured here, so this load keeps writing to its own
        // objects even if a later month change replaces the fields.
        final Map<String, Calendar> marks = Schememap;
        final List<String> days = thisWeek;
        // Each load fills its own lists, which replace the fields when it completes. They gain
        // entries only when getSleepDetail is called.
        final List<DataChartInfo> loadSleep = new ArrayList<>();
        final List<DataChartInfo> loadBreath = new ArrayList<>();
        final List<DataChartInfo> loadHeart = new ArrayList<>();
        final List<DataChartInfo> loadDeep = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            // One pass per date. Each pass creates four entries, which are appended only when the
            // listener reports a sleep detail.
            for (int i = 0; i <days.size() ; i++) {
                DataChartInfo dataChartInfo = new DataChartInfo();
                DataChartInfo breathDataChartInfo = new DataChartInfo();
                DataChartInfo heartDataChartInfo = new DataChartInfo();
                DataChartInfo deepSleepDataChartInfo = new DataChartInfo();
                // The query range runs from the date to the following date.
                String time = DateUtils.getTomorrowDateString(days.get(i), "yyyy-MM-dd");
                List<HeartRateData1911> heartRateData1911List = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), days.get(i), time, address);
                List<BreathData1911> breathData1911List = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), days.get(i), time, address);
                // The stored records are turned into the float arrays that ResolveUtil reads.
                float[] heartFloatArray = ResolveData1911.getHeartFloatArray(heartRateData1911List, days.get(i));
                float[] breatheFloatArray = ResolveData1911.getBreatheFloatArray(breathData1911List, days.get(i));

                final int finalI = i;
                // A new ResolveUtil is made for each date, and the field keeps only the last one.
                // finalI ties the callback to the date it was created for.
                sdkResolveUtilForDay = new ResolveUtil(new SleepDataListener() {
                    @Override
                    public void getSleepDetail(SleepDetail sleepDetail) {
                        // A nonzero rest time counts as a night with data: it fills the maxima,
                        // the averages and a calendar mark. Otherwise all four maxima are zero and
                        // no mark is added.
                        if (sleepDetail.getRestTime() != 0) {
                            dataChartInfo.setMax(sleepDetail.getSleepTime());
                            breathDataChartInfo.setMax(sleepDetail.getAvgBreathRate());
                            heartDataChartInfo.setMax(sleepDetail.getAvgHeartRate());
                            deepSleepDataChartInfo.setMax(sleepDetail.getDeepTime());
                            heartDataChartInfo.setDataer(sleepDetail.getAvgHeartRate());
                            breathDataChartInfo.setDataer(sleepDetail.getAvgBreathRate());
                            int sleepQualityLevel = sleepDetail.getSleepQualityLevel();

                            int color;
                            // Levels 1 to 3 each have their own color; level 4 and any other value
                            // share one color.
                            switch (sleepQualityLevel) {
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
                            Calendar calendar = getSchemeCalendar(days.get(finalI), color);
                            marks.put(calendar.toString(), calendar);

                        } else {
                            dataChartInfo.setMax(0D);
                            breathDataChartInfo.setMax(0D);
                            heartDataChartInfo.setMax(0D);
                            deepSleepDataChartInfo.setMax(0D);
                        }
                        // The labels are the 1-based position: index 0 and the last index always
                        // get their number, and other positions show theirs only if divisible by 5
                        // and not 30. Everything else gets "0". For 31 entries, index 4 gives "5",
                        // index 29 gives "0" and index 30 gives "31". The deep-sleep entry gets no
                        // label.
                        if (finalI == 0) {
                            dataChartInfo.setXtext("1");
                            breathDataChartInfo.setXtext("1");
                            heartDataChartInfo.setXtext("1");
                        } else {
                            if (finalI + 1 == days.size()) {
                                dataChartInfo.setXtext((finalI + 1) + "");
                                breathDataChartInfo.setXtext((finalI + 1) + "");
                                heartDataChartInfo.setXtext((finalI + 1) + "");
                            } else {
                                if (finalI + 1 != 30) {
                                    if ((finalI + 1) % 5 == 0) {
                                        dataChartInfo.setXtext((finalI + 1) + "");
                                        breathDataChartInfo.setXtext((finalI + 1) + "");
                                        heartDataChartInfo.setXtext((finalI + 1) + "");
                                    } else {
                                        dataChartInfo.setXtext("0");
                                        breathDataChartInfo.setXtext("0");
                                        heartDataChartInfo.setXtext("0");
                                    }

                                } else {
                                    dataChartInfo.setXtext("0");
                                    breathDataChartInfo.setXtext("0");
                                    heartDataChartInfo.setXtext("0");
                                }
                            }
                        }

                        // The four lists are appended together, so a given index refers to the
                        // same date in each.
                        loadSleep.add(dataChartInfo);
                        loadDeep.add(deepSleepDataChartInfo);
                        loadBreath.add(breathDataChartInfo);
                        loadHeart.add(heartDataChartInfo);

                    }


                    @Override
                    public void getBreathDataArray(float[] breathDataArray) {

                    }

                    @Override
                    public void getHeartDataArray(float[] heartDataArray) {

                    }
                });
                // The arrays are handed to the resolver. The entries for this date are added only
                // when the resolver calls getSleepDetail.
                sdkResolveUtilForDay.getSleepData(heartFloatArray, breatheFloatArray);
            }
            // The emitter sends no items; completion alone moves the results to the screen.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that the next load and onDestroy can cancel this one.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed load is only logged. The fields, the charts and the calendar
                        // keep the previous month's data.
                        Log.e("onError",e.toString());

                    }

                    @Override
                    public void onComplete() {
                        // The lists of this load replace the shown ones in one step before any
                        // view reads them.
                        sleepdata = loadSleep;
                        sleepdata_DEEP = loadDeep;
                        sleeplodBreattt = loadBreath;
                        heart_data = loadHeart;
                        Log.e("gdgdgdgg",""+sleepdata.size());
                        sleeep_monthView_info.setDataSource(sleepdata);
                        double HeartAvg = Utils.GetAvgtemp(heart_data, 1, false);
                        double BreatheAvg = Utils.GetAvgtemp(sleeplodBreattt, 1, false);
                        sleeep_heart_month.setDataHeartSource(heart_data, HeartAvg);
                        sleeep_breath_month.setDataBearthSource(sleeplodBreattt, BreatheAvg);
                        tv_avgSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata)) + "");
                        tv_avgSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata)) + "");
                        tv_avgDeepSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata_DEEP)) + "");
                        tv_avgDeepSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata_DEEP)) + "");
                        // An average of zero means no night had data, so "--" is shown in place of
                        // a number.
                        if (Utils.SleeepAvg(heart_data) == 0) {
                            tv_avgHeart.setText("-- " + getResources().getString(R.string.bpm_min));

                        } else {
                            tv_avgHeart.setText(Utils.SleeepAvg(heart_data) + getResources().getString(R.string.bpm_min));

                        }
                        if (Utils.SleeepAvg(sleeplodBreattt) == 0) {
                            tv_avgBreathe.setText("-- " + getResources().getString(R.string.bpm_ci));
                        } else {
                            tv_avgBreathe.setText(Utils.SleeepAvg(sleeplodBreattt) + getResources().getString(R.string.bpm_ci));

                        }
                        // The calendar marks are applied last, after the charts and the texts.
                        calendarView.setSchemeDate(Schememap);
                    }

                });
    }

    /**
     * Builds a mark for the date after tiem by splitting its yyyy-MM-dd string into year, month
     * and day. The scheme text is empty, so the mark differs from others only by its color. For
     * index 0, the day before beginStr, the mark lands on beginStr.
     */
    final Calendar getSchemeCalendar(String tiem, int color) {
        String scheme = "";
        Calendar calendar = new Calendar();
        String time = DateUtils.getTomorrowDateString(tiem, "yyyy-MM-dd");
        String[] split = time.split("-");
        calendar.setYear(Integer.parseInt(split[0]));
        calendar.setMonth(Integer.parseInt(split[1]));
        calendar.setDay(Integer.parseInt(split[2]));
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * Reassigned for each date during a load.
     */
    ResolveUtil sdkResolveUtilForDay;

    /**
     * The subscription of the latest load, or null before the first one.
     */
    Disposable loadDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The running load is disposed first, so it cannot reach the views after they are unbound.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // The lists are emptied and dropped. The next load would make new ones.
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
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

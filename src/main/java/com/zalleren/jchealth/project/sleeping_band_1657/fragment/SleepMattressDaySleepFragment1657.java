/*
 * Shows one night of sleep-mattress data for a picked date and marks the nights that have data on
 * a month calendar. Picking a day in the calendar sets the static pickedDate and calls
 * displayData. The arrow buttons instead scroll the calendar to the new day. displayData reads the
 * heart, breath, turnover, bed-temperature and room records stored from the previous day to that
 * date, builds chart buckets inside an Observable and passes heart and breath arrays to the sleep
 * library. The library's dayListener callback fills the summary, score and stage views on the UI
 * thread and sets duration, which displayData's completion then uses to draw or clear the trend
 * charts. A month change runs calculateMonth and lodSleeep, which analyse each day of that month
 * and color the calendar marks by sleep quality.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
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
import com.zalleren.jchealth.db.daoManager.EnviromentTempHimidity1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.TemperatureData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.TurnOver1911DaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.SleepForData1911;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.sleeping_band_1657.utils.ResolveData1911;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.ecg_stick_1791.UMExpandLayout;
import com.zalleren.jchealth.views.sleep_apparatus.SleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.Sleep_Trends_dayView1911;
import com.zalleren.jchealth.views.sleep_apparatus.Sleep_Turnover_dayView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.AllSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.DeepSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.LightSleepView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.RemView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.SoberView1911;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView; a null unbinder is
 * the signal that the views are gone, and dayListener checks it before touching any view.
 */
public class SleepMattressDaySleepFragment1657 extends BaseFragment {
    protected Unbinder unbinder;
    @BindView(R.id.CalendarView_data)
    CalendarView calendarView;
    @BindView(R.id.start_img)
    ImageView iv_yesterday;
    @BindView(R.id.end_img)
    ImageView iv_nextDay;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.sleepMattressDayFragment_turnoverView)
    Sleep_Turnover_dayView1911 turnoverView;
    @BindView(R.id.sleepMattressDayFragment_trendsView)
    Sleep_Trends_dayView1911 trendsView;
    @BindView(R.id.sleepMattressDayFragment_sleepView)
    SleepView1911 sleepView;

    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;//评价
    @BindView(R.id.sleep_efficiency)
    TextView tv_sleepEfficiency;//入睡效率

    @BindView(R.id.sleep_hour)
    TextView tv_descriptionHour;//时长
    @BindView(R.id.sleep_fen)
    TextView tv_descriptionMins;//时长


    @BindView(R.id.sleepMattressDayFragment_tv_allSleepHour)
    TextView tv_allSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_allSleepMin)
    TextView tv_allSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_deepSleepHour)
    TextView tv_deepSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_deepSleepMin)
    TextView tv_deepSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_lightSleepHour)
    TextView tv_lightSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_lightSleepMin)
    TextView tv_lightSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_remHour)
    TextView tv_remSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_remMin)
    TextView tv_remSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_awakeHour)
    TextView tv_awakeSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_awakeMin)
    TextView tv_awakeSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepHour)
    TextView tv_currentSleepHour;//小时
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepMin)
    TextView tv_currentSleepMin;//分
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepRegion)
    TextView tv_currentSleepRegion;//当前睡眠时间段
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepStatus)
    TextView tv_currentSleepStatus;//当前睡眠状态

    @BindView(R.id.baifenbi_one)
    TextView tv_allSleepPercent;//总睡眠百分比
    @BindView(R.id.shenshui_hour)
    TextView tv_deepSleepHour;
    @BindView(R.id.shenshui_min)
    TextView tv_deepSleepMin;
    @BindView(R.id.baifenbi_two)
    TextView tv_deepSleepPercent;

    @BindView(R.id.qianshui_hour)
    TextView tv_lightSleepHour;
    @BindView(R.id.qianshui_min)
    TextView tv_lightSleepMin;
    @BindView(R.id.baifenbi_there)
    TextView tv_lightSleepPercent;//浅睡百分比

    @BindView(R.id.rem_hour)
    TextView tv_remHour;
    @BindView(R.id.rem_min)
    TextView tv_remMin;
    @BindView(R.id.baifenbi_four)
    TextView tv_remPercent;//REM睡眠百分比

    @BindView(R.id.awake_hour)
    TextView tv_awakeHour;
    @BindView(R.id.awake_min)
    TextView tv_awakeMin;

    @BindView(R.id.avg_heart)
    TextView tv_avgHeart;//平均心率
    @BindView(R.id.avg_breathe)
    TextView tv_avgBreathe;//平均呼吸

    @BindView(R.id.score_value)
    TextView tv_sleepScore;//睡眠评分
    @BindView(R.id.score_unit)
    TextView tv_scoreUnit;//睡眠评分单位
    @BindView(R.id.miaosu_zhiliang)
    TextView tv_sleepQualityDescription;//睡眠质量


    @BindView(R.id.mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.mubiao_four)
    TextView mubiao_four;
    @BindView(R.id.mubiao_five)
    TextView mubiao_five;
    @BindView(R.id.sleepMattressDayFragment_rl1)
    RelativeLayout rl_date;

    @BindView(R.id.allsleep_view)
    AllSleepView1911 allSleepView;
    @BindView(R.id.DeepSleepView_view)
    DeepSleepView1911 deepSleepView;
    @BindView(R.id.LightSleepView_view)
    LightSleepView1911 lightSleepView;
    @BindView(R.id.RemView_view)
    RemView1911 remView;
    @BindView(R.id.SoberView_view)
    SoberView1911 awakeView;
    @BindView(R.id.SleepMattressDayFragment_expendLayout)
    UMExpandLayout UME_xpandLayout;

    /**
     * sleepArrays holds the stage labels indexed by the stage byte of a segment, and arrayBp holds
     * the rating texts, of which only entries 0, 1 and 2 are used by the stage ratings.
     */
    @BindArray(R.array.sleep_level)
    String[] sleepArrays;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;


    /**
     * Total sleep minutes of the shown night, taken from the last SleepDetail; 0 makes displayData
     * clear the trend charts and the score show 0.
     */
    int duration = 0;//当前段总睡眠时间
    String userId;
    List<DataChartInfo> BedTempChartInfo;
    List<DataChartInfo> EnvTempChartInfo;
    List<DataChartInfo> EnvHumidityChartInfo;
    List<DataChartInfo> HeartChartInfo;
    List<DataChartInfo> BreatheChartInfo;
    List<DataChartInfo> TurnOverChartInfo;
    /**
     * Arrays of the date currently being analysed in lodSleeep's loop; they are overwritten for
     * every date.
     */
    float[] heartDatas = null;
    float[] breatheDats = null;
    /**
     * Static, so it is shared by every instance; it holds yyyy-MM-dd, names the date whose
     * preceding night is shown, and is the base from which the arrow buttons step.
     */
    public static String pickedDate = "";
    /**
     * Year and month against which the date listener compares each selection; it moves only after
     * a month recalculation completes.
     */
    Calendar lastSelectedCalendar;//用于判断是否为同一月

    /**
     * Static flag read by showOrHideCalendar; initView resets it to false, and nothing in this
     * class sets it to true.
     */
    public static boolean isCalendarShow;


    /**
     * The day instance is created anew in each displayData run with dayListener; the month
     * instance is replaced for every date in lodSleeep.
     */
    ResolveUtil sdkResolveUtilForDay;
    ResolveUtil sdkResolveUtilForMonth;
    /**
     * Dates of a month from DateUtils.getMonth, with the day before its first entry prepended by
     * calculateMonth; monthListener reads it at currentDayIndex.
     */
    List<String> monthArray;
    List<HeartRateData1911> monthHeartRateData;
    List<BreathData1911> monthBreatheData;
    /**
     * Dates that monthListener records when a night has rest time; markDate turns them into
     * calendar marks, and calculateMonth restarts it empty each time.
     */
    List<String> listDates = new ArrayList<>();
    int currentDayIndex = 0;
    /**
     * Subscription of the latest displayData load; a new load disposes the old one, so an older
     * load's onComplete cannot redraw the charts over a newer date.
     */
    Disposable dayLoadDisposable;
    Map<String, Calendar> Schememap = new HashMap<>();
    String time;
    String address;
    /**
     * Puts the optional start date (yyyy-MM-dd) and the device address in the arguments bundle, so
     * they survive fragment recreation; onCreate reads them back with the same keys.
     */
    public static SleepMattressDaySleepFragment1657 newInstance(String time, String address) {
        SleepMattressDaySleepFragment1657 fragment = new SleepMattressDaySleepFragment1657();
        Bundle args = new Bundle();
        args.putString("Time", time);
        args.putString("zallelin_jchealthapp_new1devicesaddress", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, time and address stay null; initView then falls back to today's date,
        // and the DAO queries receive a null address.
        if (getArguments() != null) {
            time = getArguments().getString("Time");
            address = getArguments().getString("zallelin_jchealthapp_new1devicesaddress");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(this.time))
            this.time = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_mattress_day_sleep, container, false);
        // Binding has to come before EventBus registration and initView, because the event handler
        // and initView both touch bound views; onDestroyView undoes both steps.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Loads and charts the night ending on spString (yyyy-MM-dd). Every query spans from the
     * previous day to spString, and every chart index counts from noon of that previous day. The
     * work runs with SchedulersTransformer's schedulers; completion is observed on the main
     * thread, where the turnover and trend views are filled.
     */
    private void displayData(String spString) {
        // These lists are locals captured by the lambda and the observer, so each load fills its
        // own lists and the same-named fields stay untouched.
        List<DataChartInfo> BedTempChartInfo = new ArrayList<>();
        List<DataChartInfo> EnvTempChartInfo = new ArrayList<>();
        List<DataChartInfo> EnvHumidityChartInfo = new ArrayList<>();
        List<DataChartInfo> HeartChartInfo = new ArrayList<>();
        List<DataChartInfo> BreatheChartInfo = new ArrayList<>();
        List<DataChartInfo> TurnOverChartInfo = new ArrayList<>();
        Observable.create((ObservableEmitter<String> observableEmitter) -> {
            // yesday is the day before spString; the whole window starts there, so the night is
            // shown under its later date.
            String yesday = DateUtils.getYesterdayDateString(spString, "yyyy-MM-dd");
            List<HeartRateData1911> lsit = HeartRateData1911DaoManager.queryData(userId, yesday, spString,address);
            List<BreathData1911> breathData1911s = BreathRate1911DaoManager.queryData(userId, yesday, spString, address);

            // ResolveData1911 turns the stored heart and breath records into float arrays aligned
            // from yesday, which is the input form that getSleepData takes.
            float[] dayHeartDatas = ResolveData1911.getHeartFloatArray(lsit, yesday);
            float[] dayBreatheDatas = ResolveData1911.getBreatheFloatArray(breathData1911s, yesday);

            Log.e("Time:", DateUtils.getFormatTimeString(System.currentTimeMillis(), "HH:mm:ss:SSS") + "");
            // The analysis comes back through dayListener, which sets duration and fills the
            // summary views; a fresh ResolveUtil is built for every load.
            sdkResolveUtilForDay = new ResolveUtil(dayListener);
            sdkResolveUtilForDay.getSleepData(dayHeartDatas, dayBreatheDatas);
            Log.e("Time4:", DateUtils.getFormatTimeString(System.currentTimeMillis(), "HH:mm:ss:SSS") + "");

            List<TurnOverData1911> mTurnOverData = TurnOver1911DaoManager.getTurnOverData(address, userId, yesday, spString);//翻身
            // 24 hourly turnover buckets, with bucket 0 starting at noon of yesday; only five
            // buckets get axis labels, and the rest keep their default text.
            for (int i = 0; i < 24; i++) {
                TurnOverChartInfo.add(new DataChartInfo());
                if (i == 0) {
                    TurnOverChartInfo.get(i).setXtext("12:00");
                } else if (i == 5) {
                    TurnOverChartInfo.get(i).setXtext("18:00");
                } else if (i == 11) {
                    TurnOverChartInfo.get(i).setXtext("00:00");
                } else if (i == 17) {
                    TurnOverChartInfo.get(i).setXtext("06:00");
                } else if (i == 23) {
                    TurnOverChartInfo.get(i).setXtext("12:00");
                }
            }
            // Noon of yesday in milliseconds, the origin of both the hourly and the per-minute
            // indexes below.
            long today12 = DateUtils.getDefaultLongMi(yesday + " 12:00:00");
            for (int i = 0; i < mTurnOverData.size(); i++) {
                // Whole hours after today12, truncated; for example, a turnover at 23:30 on yesday
                // is 11.5 hours later and lands in bucket 11. Each record adds 1 to its bucket's
                // max, so a bar's height is the number of turnovers in that hour.
                int index = (int) ((DateUtils.getDefaultLongMi(mTurnOverData.get(i).getTime()) - today12) / (1000 * 60 * 60));
                TurnOverChartInfo.get(index).setMax(TurnOverChartInfo.get(index).getMax() + 1);
            }

            List<TemperatureData1911> temperatureData1911s = TemperatureData1911DaoManager.queryData(address, NetWorkUtil.getUserId(), yesday, spString);

            // 1440 one-minute buckets cover the 24 hours after today12; only the bed-temperature
            // list gets axis labels, at indexes 0, 359, 719, 1079 and 1439.
            for (int i = 0; i < 1440; i++) {
                BedTempChartInfo.add(new DataChartInfo());
                EnvTempChartInfo.add(new DataChartInfo());
                EnvHumidityChartInfo.add(new DataChartInfo());
                HeartChartInfo.add(new DataChartInfo());
                BreatheChartInfo.add(new DataChartInfo());

                if (i == 0) {
                    BedTempChartInfo.get(i).setXtext("12:00");
                } else if (i == 359) {
                    BedTempChartInfo.get(i).setXtext("18:00");
                } else if (i == 719) {
                    BedTempChartInfo.get(i).setXtext("00:00");
                } else if (i == 1079) {
                    BedTempChartInfo.get(i).setXtext("06:00");
                } else if (i == 1439) {
                    BedTempChartInfo.get(i).setXtext("12:00");
                }
            }

            for (int i = 0; i < temperatureData1911s.size(); i++) {
                // Whole minutes after today12; for example, a reading at 06:00 of spString is 18
                // hours after noon of yesday, so its index is 18 × 60 = 1080. Zero temperatures
                // are skipped, so those minutes keep their default value.
                int index = (int) ((DateUtils.getDefaultLongMi(temperatureData1911s.get(i).getTime()) - today12) / (1000 * 60));
                temperatureData1911s.get(i).getTime();

                if (temperatureData1911s.get(i).getTemperature() != 0)
                    BedTempChartInfo.get(index).setMax(temperatureData1911s.get(i).getTemperature());
            }

            List<EnviromentTempHimidity1911> EnviromentTempHimidity1911List = EnviromentTempHimidity1911DaoManager.queryData(NetWorkUtil.getUserId(), address, yesday, spString);

            // Room temperature and humidity share each record's minute index; a zero in either
            // field leaves only that one series unset for the minute.
            for (int i = 0; i < EnviromentTempHimidity1911List.size(); i++) {
                String date = EnviromentTempHimidity1911List.get(i).getTime();
                int index = (int) ((DateUtils.getDefaultLongMi(date) - today12) / (1000 * 60));

                if (EnviromentTempHimidity1911List.get(i).getTemperature() != 0)
                    EnvTempChartInfo.get(index).setMax(EnviromentTempHimidity1911List.get(i).getTemperature());
                if (EnviromentTempHimidity1911List.get(i).getHumidity() != 0)
                    EnvHumidityChartInfo.get(index).setMax(EnviromentTempHimidity1911List.get(i).getHumidity());
            }

            // setMax overwrites, so when several heart samples fall in one minute the last one
            // read wins; a sample whose index falls outside the 1440 buckets throws and is skipped
            // by the catch. Rates of 0 or below are ignored.
            for (int i = 0; i < lsit.size(); i++) {
                try {
                    int index = (int) ((DateUtils.getDefaultLongMi(lsit.get(i).getTime()) - today12) / (1000 * 60));
                    if (lsit.get(i).getRate() > 0)
                        HeartChartInfo.get(index).setMax(lsit.get(i).getRate());
                } catch (Exception e) {

                }

            }

            // Same minute bucketing for breath rate, keeping only positive rates; several samples
            // in one minute leave the last one.
            for (int i = 0; i < breathData1911s.size(); i++) {
                int index = (int) ((DateUtils.getDefaultLongMi(breathData1911s.get(i).getTime()) - today12) / (1000 * 60));
                if (breathData1911s.get(i).getRate() > 0)
                    BreatheChartInfo.get(index).setMax(breathData1911s.get(i).getRate());
            }

            // Nothing is emitted through onNext; completion alone tells the observer that all the
            // lists are filled.
            observableEmitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the newest load stays subscribed; disposing the previous one keeps
                        // its completion from reaching the charts.
                        if (dayLoadDisposable != null)
                            dayLoadDisposable.dispose();
                        dayLoadDisposable = d;

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // duration is set by dayListener from the library's sleep time; when it is
                        // 0 no sleep was found and the trend chart is cleared instead. The number
                        // passed with each list is handed to the view unchanged.
                        if (duration != 0) {
                            turnoverView.setDataHeartSource(TurnOverChartInfo, 9);
                            trendsView.setBedTempSource(BedTempChartInfo, 70);
                            trendsView.setEnvTempSource(EnvTempChartInfo, 70);
                            trendsView.setEnvHumiditySource(EnvHumidityChartInfo, 100);
                            trendsView.setHeartSource(HeartChartInfo, 110);
                            trendsView.setBreatheSource(BreatheChartInfo, 30);
                        } else {
                            trendsView.clearView();
                        }
                    }
                });
    }

    /**
     * Appends monthArray[currentDayIndex] to listDates when an analysed night has non-zero rest
     * time; lodSleeep analyses with a listener of its own.
     */
    SleepDataListener monthListener = new SleepDataListener() {
        @Override
        public void getHeartDataArray(float[] floats) {

        }

        @Override
        public void getBreathDataArray(float[] floats) {

        }

        @Override
        public void getSleepDetail(SleepDetail sleepDetail) {
            if (sleepDetail.getRestTime() != 0) {
                listDates.add(monthArray.get(currentDayIndex));
            }
        }
    };

    /**
     * Receives the analysis of the night loaded by displayData. getSleepDetail can arrive on the
     * thread that called getSleepData, so every view change is posted to the UI thread. It stops
     * early when the activity is gone or the views have been unbound.
     */
    SleepDataListener dayListener = new SleepDataListener() {
        @Override
        public void getHeartDataArray(float[] floats) {

        }

        @Override
        public void getBreathDataArray(float[] floats) {

        }

        @Override
        public void getSleepDetail(SleepDetail sleepDetail) {
            android.app.Activity activity = getActivity();
            if (activity == null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (unbinder == null)
                        return;
                    tv_currentSleepStatus.setText(getString(R.string.Sleep_Time_ALL));

                    // duration is set before the rest-time check, so a night without rest time
                    // still leaves the library's sleep time in it for displayData's completion.
                    duration = sleepDetail.getSleepTime();
                    // A rest time of 0 counts as no data for the night, and every field is reset
                    // through clearView.
                    if (sleepDetail.getRestTime() != 0) {
                        tv_avgHeart.setText(sleepDetail.getAvgHeartRate() + "");//平均心率
                        tv_avgBreathe.setText(sleepDetail.getAvgBreathRate() + "");//平均呼吸
                        tv_sleepEfficiency.setText(sleepDetail.getSleepEfficiency() + "%");//入睡效率
                        Log.e("Time2:", DateUtils.getFormatTimeString(System.currentTimeMillis(), "HH:mm:ss:SSS") + "");
                        // getSleepfordata splits each period's stage bytes into segments for the
                        // chart. SleepView1911 hands a segment, or null, to the listener below,
                        // which then shows that segment's stage, length and time range, or resets
                        // these fields to the whole-night label.
                        sleepView.setDataSource(getSleepfordata(sleepDetail.getNewData(), sleepDetail.getSleepPeriodList()), new SleepView1911.Xylistener() {

                            @Override
                            public void ReadEcgData(SleepForData1911 mSourceData) {
                                if (mSourceData != null) {
                                    int index = mSourceData.getIndex();
                                    int count = mSourceData.getCount();//分钟数
                                    // Keeps the stage index inside sleepArrays; with five labels,
                                    // an index of 7 shows the last label and an index of -1 shows
                                    // the first.
                                    if (index < 0) {
                                        index = 0;//容错
                                    }
                                    if (index >= sleepArrays.length){
                                        index = sleepArrays.length - 1;
                                    }
                                    tv_currentSleepStatus.setText(sleepArrays[index]);//睡眠状态
                                    tv_currentSleepHour.setText(DateUtils.formatHour(count));//小时
                                    tv_currentSleepMin.setText(DateUtils.formatMinte(count));//分钟
                                    tv_currentSleepRegion.setText("(" + mSourceData.getBegintime() + "-" + mSourceData.getEndtime() + ")");//时间段
                                } else {
                                    tv_currentSleepStatus.setText(getString(R.string.Sleep_Time_ALL));//睡眠状态
                                    tv_currentSleepHour.setText("" + DateUtils.formatHour(0));//小时
                                    tv_currentSleepMin.setText("" + DateUtils.formatMinte(0));//分钟
                                    tv_currentSleepRegion.setText("");//时间段
                                }
                            }
                        }, sleepDetail.getRestTime());//设置睡眠图
                        Log.e("Time3:", DateUtils.getFormatTimeString(System.currentTimeMillis(), "HH:mm:ss:SSS") + "");

                        SharedPreferenceUtils.getFloat("zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", 0);//个人设置的睡眠目标
                        float sleepTime = sleepDetail.getSleepTime();//睡眠时间（分钟）
                        // Percent of a fixed 480-minute night, truncated for display; 420 minutes
                        // gives 87.5, shown as 87%.
                        float mSleepPercent = sleepDetail.getSleepTime() / 480f * 100;//睡眠百分比
                        tv_allSleepPercent.setText((int) mSleepPercent + "%");//总睡眠百分比
                        allSleepView.setDataSource(sleepDetail.getSleepTime());//总睡眠占比图
                        // Minutes are split into hours and the remainder; 425 minutes shows 7 and
                        // 5. The same split is used for every stage below.
                        tv_descriptionHour.setText((sleepDetail.getSleepTime() / 60) + "");//时长
                        tv_descriptionMins.setText((sleepDetail.getSleepTime() % 60) + "");//时长


                        tv_allSleepHour2.setText((sleepDetail.getSleepTime() / 60) + "");//时长
                        tv_allSleepMin2.setText((sleepDetail.getSleepTime() % 60) + "");//时长

                        // Each stage share is a percentage of the total sleep time, truncated; 90
                        // deep minutes out of 420 give 21.4, shown as 21%. Light and REM use the
                        // same formula, while awake time gets no percentage.
                        float deepSleepPercent = sleepDetail.getDeepTime() / sleepTime * 100;//深睡时长百分比
                        tv_deepSleepPercent.setText((int) deepSleepPercent + "%");
                        tv_deepSleepHour.setText((sleepDetail.getDeepTime() / 60) + "");
                        tv_deepSleepMin.setText((sleepDetail.getDeepTime() % 60) + "");
                        deepSleepView.setDataSource(sleepDetail.getDeepTime());//深睡占比图

                        tv_deepSleepHour2.setText((sleepDetail.getDeepTime() / 60) + "");
                        tv_deepSleepMin2.setText((sleepDetail.getDeepTime() % 60) + "");


                        float lightSleepPercent = sleepDetail.getLightTime() / sleepTime * 100;//浅睡时长百分比
                        tv_lightSleepPercent.setText((int) lightSleepPercent + "%");
                        tv_lightSleepHour.setText((sleepDetail.getLightTime() / 60) + "");
                        tv_lightSleepMin.setText((sleepDetail.getLightTime() % 60) + "");
                        lightSleepView.setDataSource(sleepDetail.getLightTime());//浅睡占比图

                        tv_lightSleepHour2.setText((sleepDetail.getLightTime() / 60) + "");
                        tv_lightSleepMin2.setText((sleepDetail.getLightTime() % 60) + "");
                        float remSleepPercent = sleepDetail.getRemTime() / sleepTime * 100;//快速动眼睡眠时长百分比
                        tv_remPercent.setText((int) remSleepPercent + "%");
                        tv_remHour.setText((sleepDetail.getRemTime() / 60) + "");
                        tv_remMin.setText((sleepDetail.getRemTime() % 60) + "");
                        remView.setDataSource(sleepDetail.getRemTime());//快速动眼睡眠时长占比图

                        tv_remSleepHour2.setText((sleepDetail.getRemTime() / 60) + "");
                        tv_remSleepMin2.setText((sleepDetail.getRemTime() % 60) + "");

                        tv_awakeHour.setText((sleepDetail.getAwakeTime() / 60) + "");
                        tv_awakeMin.setText((sleepDetail.getAwakeTime() % 60) + "");
                        awakeView.setDataSource(sleepDetail.getAwakeTime());//清醒时长图

                        tv_awakeSleepHour2.setText((sleepDetail.getAwakeTime() / 60) + "");
                        tv_awakeSleepMin2.setText((sleepDetail.getAwakeTime() % 60) + "");

                        // The current-segment fields start with the whole night's minutes until
                        // SleepView1911 reports a segment.
                        tv_currentSleepHour.setText(DateUtils.formatHour(duration));//小时
                        tv_currentSleepMin.setText(DateUtils.formatMinte(duration));//分钟


                        // With duration 0 the four rating fields show dashes; otherwise each stage
                        // time is rated by its minute range into one of arrayBp's first three
                        // entries.
                        if (duration == 0) {
                            mubiao_two.setText("---");
                            mubiao_there.setText("---");
                            mubiao_four.setText("---");
                            mubiao_five.setText("---");
                        } else {
                            // Deep sleep below 72 minutes picks arrayBp[1], 72 to 150 inclusive
                            // picks arrayBp[0], and anything above picks arrayBp[2]; 100 deep
                            // minutes therefore show arrayBp[0]. Light sleep (150 to 288) and REM
                            // (192 to 252) follow the same pattern.
                            if (sleepDetail.getDeepTime() < 72) {
                                mubiao_two.setText(arrayBp[1]);
                            } else if (sleepDetail.getDeepTime() >= 72 && sleepDetail.getDeepTime() <= 150) {
                                mubiao_two.setText(arrayBp[0]);
                            } else {
                                mubiao_two.setText(arrayBp[2]);
                            }

                            if (sleepDetail.getLightTime() < 150) {
                                mubiao_there.setText(arrayBp[1]);
                            } else if (sleepDetail.getLightTime() >= 150 && sleepDetail.getLightTime() <= 288) {
                                mubiao_there.setText(arrayBp[0]);
                            } else {
                                mubiao_there.setText(arrayBp[2]);
                            }

                            if (sleepDetail.getRemTime() < 192) {
                                mubiao_four.setText(arrayBp[1]);
                            } else if (sleepDetail.getRemTime() >= 192 && sleepDetail.getRemTime() <= 252) {
                                mubiao_four.setText(arrayBp[0]);
                            } else {
                                mubiao_four.setText(arrayBp[2]);
                            }

                            mubiao_five.setText(arrayBp[2]);
                            // Rest time below 20 picks arrayBp[0]; anything else picks arrayBp[2].
                            if (sleepDetail.getRestTime() < 20) {
                                mubiao_five.setText(arrayBp[0]);
                            } else {
                                mubiao_five.setText(arrayBp[2]);
                            }
                        }


                        // Score from duration in minutes: 0 gives 0, up to 330 gives 60, 540 or
                        // more gives 80, and exactly 435 gives 100. Between 330 and 435 the score
                        // rises linearly from 60 toward 100; between 435 and 540 it falls from
                        // near 100 toward 80.
                        if (duration == 0)
                            tv_sleepScore.setText("0");
                        else if (duration <= 330) {
                            tv_sleepScore.setText("60");
                        } else if (duration >= 540) {
                            tv_sleepScore.setText("80");
                        } else if (duration == 435) {
                            tv_sleepScore.setText("100");
                        } else if (duration < 435) {
                            // For example, duration 400 gives (400 − 330) / 105 ≈ 0.667, then × 40
                            // + 60 ≈ 86.7, truncated to 86.
                            float score = (float) (duration - 330) / 105.0f;
                            int cajax = (int) (score * 40 + 60);
                            tv_sleepScore.setText(cajax + "");

                        } else {
                            // For example, duration 500 gives (540 − 500) / 105 ≈ 0.381, then × 20
                            // + 80 ≈ 87.6, truncated to 87; duration 436 gives 99.
                            float score = (540.0f - (float) duration) / 105.0f;
                            int cajax = (int) (score * 20 + 80);
                            tv_sleepScore.setText(cajax + "");
                        }

                        // Quality text by duration: under 330 is poor, 330 to 540 inclusive is
                        // average, and above 540 is good. Gender 0 picks the male variant and any
                        // other value the female one. userInfo is never null here, because
                        // initView creates a record when none is stored.
                        if (duration < 330) {
                            if (userInfo.getGender() == 0)
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
                            else
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_Poor));
                        } else if (duration >= 330 && duration <= 540) {
                            if (userInfo.getGender() == 0)
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
                            else
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_good));
                        } else {
                            if (userInfo.getGender() == 0)
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
                            else
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_general));
                        }

                    } else {
                        // No rest time means no usable night, so every summary field and both
                        // charts are reset.
                        clearView();
                    }
                }
            });


        }
    };
    UserInfo userInfo;

    /**
     * Sets the start date, the calendar's first month, the user record and the date-selected
     * listener, then starts marking the current month in the background.
     */
    private void initView() {
        // The score unit label stays visible only when Utils.isZh reports a Chinese locale.
        if (!Utils.isZh(getContext()))
            tv_scoreUnit.setVisibility(View.GONE);
        // A date passed in the arguments wins; otherwise the fragment starts on today's date.
        if (!TextUtils.isEmpty(time))
            pickedDate = time;
        else
            pickedDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");


        // java.util.Date counts years from 1900 and months from 0, hence +1900 and +1, matching
        // the 1-based month that the date listener formats.
        Date date = new Date();
        date.setTime(DateUtils.getDatefomat(pickedDate, "yyyy-MM-dd"));
        lastSelectedCalendar = new Calendar();
        lastSelectedCalendar.setYear(date.getYear() + 1900);
        lastSelectedCalendar.setMonth(date.getMonth()+1);
        lastSelectedCalendar.setDay(date.getDate());

        // After 100 ms, all five calendar text colors are set to -1, which as an ARGB int is
        // opaque white.
        calendarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarView.setTextColor(-1, -1, -1, -1, -1);
            }
        }, 100);

        isCalendarShow = false;
        UME_xpandLayout.setAnimationDuration(300);
        UME_xpandLayout.initExpand(false);
        // This stored uid is used by displayData's heart, breath and turnover queries, while its
        // temperature and room queries use NetWorkUtil.getUserId().
        userId = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app");

        userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // With no stored user, a record holding only the user id is inserted, so the gender checks
        // in dayListener always have an object to read.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }
        sdkResolveUtilForMonth = new ResolveUtil(monthListener);
        calendarView.setOnDateSelectedListener((calendar, isClick) -> {
            //显示日期
            String dateStr = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay()) + " 01:00:00";
            String selectedDate = pickedDate = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
            // Other subscribers learn that the calendar value changed before the new day is
            // loaded.
            EventBus.getDefault().post(new EventMsg(EventBusCode.SleepMattressCalendarValueNotify1911));
            tv_date.setText(DateUtils.getMonthandDay(getContext(), calendar));
            tv_week.setText(DateUtils.getWeek(dateStr, getActivity()));
            // Every selection reloads the day, including a repeat of the same date.
            displayData(pickedDate);

            // Compares year and month. The month marks are recalculated when the month
            // changes, and lastSelectedCalendar is advanced only after that recalculation
            // completes.
            if (lastSelectedCalendar != null && (lastSelectedCalendar.getYear() != calendar.getYear() || lastSelectedCalendar.getMonth() != calendar.getMonth())) {
                // Because lastSelectedCalendar only moves when the recalculation completes,
                // selections made while it runs still compare against the older month and can
                // start another run.
                Observable.create((ObservableEmitter<String> observableEmitter) -> {
                    calculateMonth(selectedDate);
                    observableEmitter.onComplete();
                }).compose(SchedulersTransformer.applySchedulers())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("onError", e.toString());
                            }

                            @Override
                            public void onComplete() {
                                lastSelectedCalendar = calendar;
                            }
                        });
            }
        });
        // The first marks are computed for the current system month, whatever pickedDate is;
        // errors from this run are ignored.
        Observable.create((ObservableEmitter<String> observableEmitter) -> {
            calculateMonth(DateUtils.getFormatTimeString(java.util.Calendar.getInstance(), "yyyy-MM-dd"));
            observableEmitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Steps pickedDate one day back or forward and scrolls the calendar there; no data is loaded
     * here directly, since loading happens in the date-selected listener registered in initView.
     */
    @OnClick({R.id.end_img, R.id.start_img})
    public void onViewClick(View view) {
        // Utils.isFastClick filters rapid repeated taps on the same button id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.start_img:
                pickedDate = DateUtils.getYesterdayDateString(pickedDate, "yyyy-MM-dd");
                java.util.Calendar c = DateUtils.getCalendar(pickedDate, "yyyy-MM-dd");
                Log.e("PickedDate:", "" + c.get(java.util.Calendar.YEAR) + (c.get(java.util.Calendar.MONTH) + 1) + c.get(java.util.Calendar.DAY_OF_MONTH));
                calendarView.scrollToCalendar(c.get(java.util.Calendar.YEAR), (c.get(java.util.Calendar.MONTH) + 1), c.get(java.util.Calendar.DAY_OF_MONTH));
                // The next-day arrow stays enabled only while DateUtils.beforeData returns true
                // for pickedDate against tomorrow's date, computed as the current time plus 24
                // hours.
                if (DateUtils.beforeData(pickedDate, DateUtils.getdayDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000L), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
            case R.id.end_img:
                // Same steps as the previous-day branch, one day forward, with the same check on
                // the next-day arrow.
                pickedDate = DateUtils.getTomorrowDateString(pickedDate, "yyyy-MM-dd");
                java.util.Calendar calendar = DateUtils.getCalendar(pickedDate, "yyyy-MM-dd");
                calendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), (calendar.get(java.util.Calendar.MONTH) + 1), calendar.get(java.util.Calendar.DAY_OF_MONTH));
                if (DateUtils.beforeData(pickedDate, DateUtils.getdayDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000L), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread; only the calendar-display code is handled, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case EventBusCode.SleepMattressCalendarDisplayNotify1911:
                showOrHideCalendar();
                break;
        }
    }

    /**
     * Shows the date row while isCalendarShow is false and hides it otherwise, then toggles the
     * expanding calendar.
     */
    private void showOrHideCalendar() {
        if (isCalendarShow) {
            rl_date.setVisibility(View.GONE);
        } else {
            rl_date.setVisibility(View.VISIBLE);
        }
        UME_xpandLayout.toggleExpand();
    }

    /**
     * Runs on the caller's thread, which is the background work started in initView and in the
     * date listener. It rebuilds monthArray, starts lodSleeep and posts markDate to the UI thread.
     * getActivity() must be non-null when it runs.
     */
    private void calculateMonth(String format) {
        listDates = new ArrayList<>();
        monthArray = DateUtils.getMonth(format, getContext(), "yyyy-MM-dd");
        // Marks land on the day after each analysed date (see getSchemeCalendar), so the day
        // before the month's first date is added to give the first day of the month a mark.
        monthArray.add(0, DateUtils.getYesterdayDateString(monthArray.get(0), "yyyy-MM-dd"));
        lodSleeep(monthArray);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // markDate replaces the calendar's marks with those from listDates; lodSleeep's
                // completion later sets its own map, so whichever runs last decides what the
                // calendar shows.
                markDate();
            }
        });
    }


    /**
     * For each date, analyses the night from that date to the next day and collects colored marks
     * in a local map; on completion that map replaces the calendar's marks and the progress dialog
     * is dismissed.
     */
    private void lodSleeep(List<String> dates) {
        Map<String, Calendar> Schememap = new HashMap<>();
        Observable.create((ObservableEmitter<String> observableEmitter) -> {
            for (int i = 0; i < dates.size(); i++) {
                String tomorrowDate = DateUtils.getTomorrowDateString(dates.get(i), "yyyy-MM-dd");
                List<HeartRateData1911> lsit = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), dates.get(i), tomorrowDate, address);
                List<BreathData1911> breathData1911s = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), dates.get(i), tomorrowDate, address);
                heartDatas = ResolveData1911.getHeartFloatArray(lsit, dates.get(i));
                breatheDats = ResolveData1911.getBreatheFloatArray(breathData1911s, dates.get(i));
                int finalI = i;
                sdkResolveUtilForMonth = new ResolveUtil(new SleepDataListener() {
                    @Override
                    public void getHeartDataArray(float[] floats) {

                    }

                    @Override
                    public void getBreathDataArray(float[] floats) {

                    }

                    @Override
                    public void getSleepDetail(SleepDetail sleepDetail) {
                        if (sleepDetail.getRestTime() != 0) {
                            int color;
                            // Quality levels 4, 3, 2 and 1 get their own colors; any other level
                            // falls back to the same green as level 4.
                            switch (sleepDetail.getSleepQualityLevel()) {
                                case 4:
                                    color = Color.parseColor("#23D600");
                                    break;
                                case 3:
                                    color = Color.parseColor("#0B78FF");
                                    break;
                                case 2:
                                    color = Color.parseColor("#FFC80B");
                                    break;
                                case 1:
                                    color = Color.parseColor("#FF7E0B");
                                    break;
                                default:
                                    color = Color.parseColor("#23D600");
                                    break;
                            }
                            // The mark goes on the day after the analysed date, and keying by
                            // Calendar.toString keeps one mark per day.
                            Calendar calendar = getSchemeCalendar(dates.get(finalI));
                            calendar.setSchemeColor(color);
                            Schememap.put(calendar.toString(), calendar);
                        }
                    }
                });
                sdkResolveUtilForMonth.getSleepData(heartDatas, breatheDats);

            }
            observableEmitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", e.toString());
            }

            @Override
            public void onNext(String value) {
            }

            @Override
            public void onComplete() {
                calendarView.setSchemeDate(Schememap);
                disMissProgressDialog();

            }
        });

    }

    /**
     * Builds a fresh map from listDates, each date moved to its next day, and replaces all
     * calendar marks; repeated dates collapse to one entry because the key is the calendar's
     * string.
     */
    private void markDate() {
        Map<String, Calendar> map = new HashMap<>();
        for (String datas : listDates) {
            Log.e("listDates", datas);
            Calendar schemeCalendar = getSchemeCalendar(datas);
            map.put(schemeCalendar.toString(), schemeCalendar);
        }
        calendarView.setSchemeDate(map);
    }

    /**
     * Parses the day after time from its yyyy-MM-dd form into year, month and day, so a "03" month
     * becomes 3; passing day D gives a calendar for D+1 with the default mark color and empty
     * scheme text.
     */
    final Calendar getSchemeCalendar(String time) {
        String tomorrowDate = DateUtils.getTomorrowDateString(time, "yyyy-MM-dd");
        String[] date1 = tomorrowDate.split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(date1[0]));
        calendar.setMonth(Integer.parseInt(date1[1]));
        calendar.setDay(Integer.parseInt(date1[2]));
        calendar.setSchemeColor(Color.parseColor("#01A8AE"));
        calendar.setScheme("");
        return calendar;
    }

    /**
     * 清空界面数据
     */
    private void clearView() {
        // Resets the summary fields to 0 or empty text, the percentages to 0% and the ratio charts
        // to 0, and clears the sleep and trend charts.
        sleepView.clearView();
        tv_avgBreathe.setText("0");
        tv_avgHeart.setText("0");
        tv_sleepEfficiency.setText("0");
        tv_currentSleepHour.setText("0");//小时
        tv_currentSleepMin.setText("0");//分钟
        tv_currentSleepRegion.setText("");//当前睡眠时间段
        tv_currentSleepStatus.setText("");//当前睡眠状态

        tv_allSleepPercent.setText(0 + "%");//总睡眠百分比
        allSleepView.setDataSource(0);//总睡眠占比图
        tv_descriptionHour.setText("0");//时长
        tv_descriptionMins.setText("0");//时长
        tv_allSleepHour2.setText("0");//时长
        tv_allSleepMin2.setText("0");//时长

        tv_deepSleepPercent.setText(0 + "%");//深睡时长百分比
        tv_deepSleepHour.setText("0");
        tv_deepSleepMin.setText("0");
        deepSleepView.setDataSource(0);//深睡占比图
        tv_deepSleepHour2.setText("0");
        tv_deepSleepMin2.setText("0");


        tv_lightSleepPercent.setText(0 + "%");//浅睡时长百分比
        tv_lightSleepHour.setText("0");
        tv_lightSleepMin.setText("0");
        lightSleepView.setDataSource(0);//浅睡占比图
        tv_lightSleepHour2.setText("0");
        tv_lightSleepMin2.setText("0");


        tv_remPercent.setText(0 + "%");//快速动眼睡眠时长百分比
        tv_remHour.setText("0");
        tv_remMin.setText("0");
        remView.setDataSource(0);//快速动眼睡眠时长占比图
        tv_remSleepHour2.setText("0");
        tv_remSleepMin2.setText("0");


        tv_awakeHour.setText("0");
        tv_awakeMin.setText("0");
        awakeView.setDataSource(0);//清醒时长图
        tv_awakeSleepHour2.setText("0");
        tv_awakeSleepMin2.setText("0");


        tv_sleepScore.setText("0");//睡眠评分
        sleep_qualityvalue.setText("");
        tv_sleepQualityDescription.setText("");//睡眠质量


        trendsView.clearView();
    }


    /**
     * 把睡眠状态数据按连续相同状态合并成睡眠图数据段
     *
     * @param mSleepData      睡觉状态数据
     * @param sleepPeriodList 各睡眠段的起始时间
     */
    private List<List<SleepForData1911>> getSleepfordata(List<byte[]> mSleepData, List<SleepDetail.SleepPeriod> sleepPeriodList) {


        // Run-length splits each period's stage bytes into segments. For example, bytes {2,2,3}
        // with start[0] = 100 give a stage-2 segment of count 2 from offset 100 to 102, labelled
        // P1 if start holds 100, followed by a stage-3 segment of count 1 from 102 to 103.
        List<List<SleepForData1911>> newData = new ArrayList<>();
        // One output list per period; sleepPeriodList must hold at least as many entries as
        // mSleepData, matched by index.
        for (int j = 0; j < mSleepData.size(); j++) {
            List<SleepForData1911> mList_sleep = new ArrayList<>();
            byte[] datas = mSleepData.get(j);
            int[] start = sleepPeriodList.get(j).getStart();
            int count = 1;
            // Byte i sits at beginTime + i, where beginTime is the period's first start value;
            // getCountTimeer turns such an offset into the displayed time text.
            int beginTime = start[0];
            for (int i = 0; i < datas.length; i++) {
                byte index = datas[i];
                SleepForData1911 mSleepForData = new SleepForData1911();
                mSleepForData.setIndex(index);
                mSleepForData.setBegintime(DateUtils.getCountTimeer(beginTime + i));
                // Scans ahead while the bytes equal the current stage, counting them; a run that
                // reaches the last byte is closed inside this loop with an end one past that byte.
                for (int k = i + 1; k < datas.length; k++) {
                    if (datas[k] == index) {
                        count++;
                        if (k == datas.length - 1) {
                            mSleepForData.setCount(count);
                            mSleepForData.setEndtime(DateUtils.getCountTimeer(beginTime + k + 1));
                            mList_sleep.add(mSleepForData);
                            break;
                        }
                    } else {
                        mSleepForData.setCount(count);
                        int lonh = beginTime + i;
                        // The P label is set only when a run ends at a different stage and begins
                        // exactly at one of the period's start values, numbered from P1.
                        for (int l = 0; l < start.length; l++) {
                            if (start[l] == lonh) {
                                mSleepForData.setP_INDEX("P" + (l + 1));
                            }
                        }
                        mSleepForData.setEndtime(DateUtils.getCountTimeer(beginTime + k));
                        mList_sleep.add(mSleepForData);
                        break;
                    }
                }
                // A single byte at the end never enters the inner loop, so it is closed here as
                // its own segment with count 1.
                if (i == datas.length - 1) {
                    mSleepForData.setCount(count);
                    mSleepForData.setEndtime(DateUtils.getCountTimeer(beginTime + i + 1));
                    mList_sleep.add(mSleepForData);
                }
                // Adding count − 1, plus the loop's own i++, moves i to the first byte of the next
                // run; count goes back to 1 for that run.
                i += count - 1;
                count = 1;
            }
            newData.add(mList_sleep);
        }
        return newData;

    }

    /**
     * Unregisters from EventBus and unbinds the views; setting unbinder to null makes any update
     * dayListener posts afterwards return without touching the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

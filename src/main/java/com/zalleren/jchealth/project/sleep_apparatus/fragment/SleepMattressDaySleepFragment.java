/*
 * Shows one night's sleep analysis for a bed-mattress sensor and marks the nights that have data
 * on a month calendar. For the picked day, displayData reads heart and breath records from the
 * previous day up to that day. It passes them to the sleep library's ResolveUtil, and dayListener
 * fills stage totals, percentages, ratings, score and quality texts on the UI thread. displayData
 * also bins turnover, temperature, humidity, heart and breath records into hourly or per-minute
 * chart slots counted from the previous day's 12:00. Picking a date in a new month reruns
 * calculateMonth, which analyzes each night in lodSleeep and colors the day after it by quality
 * level. The duration field, written by dayListener, gates the score, the ratings and whether the
 * trend charts are drawn.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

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
import com.zalleren.jchealth.project.sleep_apparatus.utils.ResolveData1911;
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
 * 睡眠管家DaySleepFragment
 */

public class SleepMattressDaySleepFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the day to show; onCreate reads it back into time.
     */
    private static final String ARG_PARAM1 = "Time";
    /**
     * Bundle key for the device address; the address filters every heart, breath, turnover,
     * temperature and humidity query below.
     */
    private static final String ARG_PARAM2 = "zallelin_jchealthapp_new1devicesaddress";
    @BindView(R.id.CalendarView_data)
    CalendarView calendarView;
    @BindView(R.id.sleepMattressDayFragment_tv_allSleepHour)
    TextView tv_allSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_allSleepMin)
    TextView tv_allSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_awakeHour)
    TextView tv_awakeSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_awakeMin)
    TextView tv_awakeSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_remHour)
    TextView tv_remSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_remMin)
    TextView tv_remSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_rl1)
    RelativeLayout rl_date;
    @BindArray(R.array.sleep_level)
    String[] sleepArrays;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.qianshui_hour)
    TextView tv_lightSleepHour;
    @BindView(R.id.qianshui_min)
    TextView tv_lightSleepMin;
    @BindView(R.id.shenshui_hour)
    TextView tv_deepSleepHour;
    @BindView(R.id.shenshui_min)
    TextView tv_deepSleepMin;
    @BindView(R.id.awake_hour)
    TextView tv_awakeHour;
    @BindView(R.id.awake_min)
    TextView tv_awakeMin;
    @BindView(R.id.rem_hour)
    TextView tv_remHour;
    @BindView(R.id.rem_min)
    TextView tv_remMin;
    @BindView(R.id.sleep_hour)
    TextView tv_descriptionHour;
    @BindView(R.id.sleep_fen)
    TextView tv_descriptionMins;
    @BindView(R.id.sleepMattressDayFragment_sleepView)
    SleepView1911 sleepView;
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
    @BindView(R.id.mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.mubiao_four)
    TextView mubiao_four;
    @BindView(R.id.mubiao_five)
    TextView mubiao_five;
    @BindView(R.id.sleepMattressDayFragment_trendsView)
    Sleep_Trends_dayView1911 trendsView;
    @BindView(R.id.sleepMattressDayFragment_turnoverView)
    Sleep_Turnover_dayView1911 turnoverView;
    @BindView(R.id.score_value)
    TextView tv_sleepScore;
    @BindView(R.id.score_unit)
    TextView tv_scoreUnit;
    @BindView(R.id.sleep_efficiency)
    TextView tv_sleepEfficiency;
    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;
    @BindView(R.id.miaosu_zhiliang)
    TextView tv_sleepQualityDescription;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepStatus)
    TextView tv_currentSleepStatus;
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepHour)
    TextView tv_currentSleepHour;
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepMin)
    TextView tv_currentSleepMin;
    @BindView(R.id.sleepMattressDayFragment_tv_currentSleepRegion)
    TextView tv_currentSleepRegion;
    @BindView(R.id.SleepMattressDayFragment_expendLayout)
    UMExpandLayout UME_xpandLayout;
    @BindView(R.id.baifenbi_one)
    TextView tv_allSleepPercent;
    @BindView(R.id.baifenbi_two)
    TextView tv_deepSleepPercent;
    @BindView(R.id.baifenbi_there)
    TextView tv_lightSleepPercent;
    @BindView(R.id.baifenbi_four)
    TextView tv_remPercent;
    @BindView(R.id.avg_heart)
    TextView tv_avgHeart;
    @BindView(R.id.avg_breathe)
    TextView tv_avgBreathe;
    @BindView(R.id.sleepMattressDayFragment_tv_deepSleepMin)
    TextView tv_deepSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_deepSleepHour)
    TextView tv_deepSleepHour2;
    @BindView(R.id.sleepMattressDayFragment_tv_lightSleepMin)
    TextView tv_lightSleepMin2;
    @BindView(R.id.sleepMattressDayFragment_tv_lightSleepHour)
    TextView tv_lightSleepHour2;
    @BindView(R.id.end_img)
    ImageView iv_nextDay;
    @BindView(R.id.start_img)
    ImageView iv_yesterday;

    /**
     * Chart slot lists built by displayData and replaced with new lists on each call. Turnover has
     * 24 hourly slots; the others have 1440 per-minute slots, all counted from the previous day's
     * 12:00.
     */
    List<DataChartInfo> TurnOverChartInfo;
    List<DataChartInfo> BedTempChartInfo;
    List<DataChartInfo> EnvTempChartInfo;
    List<DataChartInfo> EnvHumidityChartInfo;
    List<DataChartInfo> HeartChartInfo;
    List<DataChartInfo> BreatheChartInfo;
    /**
     * Dates that monthListener found to have nonzero rest time; markDate turns each into a
     * calendar mark. calculateMonth replaces it with an empty list before each month.
     */
    List<String> listDates = new ArrayList<>();
    String time;
    String address;
    UserInfo userInfo;
    String userId;
    /**
     * Selected day as yyyy-MM-dd. Being public static, it is shared by every instance of this
     * fragment and by other classes. initView sets it, the date listener overwrites it, and the
     * arrow handlers step it by one day.
     */
    public static String pickedDate = "";
    /**
     * Sleep time from the latest dayListener result, in the minutes implied by the /60 and %60
     * splits. Zero means no sleep: the score becomes 0, the rating labels show dashes and
     * displayData's completion clears the trend charts.
     */
    int duration = 0;

    /**
     * lodSleeep overwrites these on each loop pass and hands them straight to ResolveUtil, so
     * afterward they hold only the last date's arrays.
     */
    float[] heartDatas = null;
    float[] breatheDats = null;

    /**
     * Position in monthArray whose date monthListener adds to listDates when a night has rest
     * time.
     */
    int currentDayIndex = 0;
    List<String> monthArray;
    List<HeartRateData1911> monthHeartRateData;
    List<BreathData1911> monthBreatheData;
    /**
     * Public static flag that showOrHideCalendar reads to choose whether rl_date is hidden or
     * shown; initView resets it to false.
     */
    public static boolean isCalendarShow = false;
    /**
     * Holds the year and month last analyzed for calendar marks. The date listener compares
     * against it to decide whether calculateMonth must run again, and only that run's onComplete
     * replaces it.
     */
    Calendar lastSelectedCalendar;
    /**
     * initView creates this with monthListener; lodSleeep replaces it once per date with an
     * instance whose listener colors that date's mark.
     */
    ResolveUtil sdkResolveUtilForMonth;
    /**
     * Recreated by every displayData call and wired to dayListener.
     */
    ResolveUtil sdkResolveUtilForDay;
    /**
     * Callback for the month analysis: a nonzero rest time appends monthArray's entry at
     * currentDayIndex to listDates. The heart and breath array callbacks do nothing.
     */
    SleepDataListener monthListener = new SleepDataListener() {
        @Override
        public void getSleepDetail(SleepDetail sleepDetail) {
            if (sleepDetail.getRestTime() != 0) {
                listDates.add(monthArray.get(currentDayIndex));
            }
        }

        @Override
        public void getHeartDataArray(float[] heartDatas) {

        }

        @Override
        public void getBreathDataArray(float[] breatheDatas) {

        }
    };

    /**
     * Latest map of colored marks from lodSleeep, keyed by each Calendar's toString so that a day
     * appears only once.
     */
    Map<String, Calendar> Schememap = new HashMap<>();
    /**
     * Callback for the picked night. All view work is posted with runOnUiThread, so views are
     * touched on the main thread whichever thread ResolveUtil reports from. A nonzero rest time
     * fills the whole summary; a zero rest time calls clearView.
     */
    SleepDataListener dayListener = new SleepDataListener() {
        @Override
        public void getSleepDetail(final SleepDetail sleepDetail) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Default status label; the ReadEcgData callback replaces it with a stage name
                    // when a segment is picked in sleepView.
                    tv_currentSleepStatus.setText(getString(R.string.Sleep_Time_ALL));
                    // Set before the rest-time check, so even a night that is cleared keeps its
                    // sleep time in duration.
                    duration = sleepDetail.getSleepTime();
                    if (sleepDetail.getRestTime() != 0) {
                        tv_avgHeart.setText(sleepDetail.getAvgHeartRate() + "");
                        tv_avgBreathe.setText(sleepDetail.getAvgBreathRate() + "");
                        tv_sleepEfficiency.setText(sleepDetail.getSleepEfficiency() + "%");
                        // Stage segments grouped per sleep period; the chart draws them, and the
                        // summary branch below reads the first and last segment for the night's
                        // span.
                        List<List<SleepForData1911>> list = getSleepfordata(sleepDetail.getNewData(), sleepDetail.getSleepPeriodList());
                        sleepView.setDataSource(list, new SleepView1911.Xylistener() {
                            @Override
                            public void ReadEcgData(SleepForData1911 sampledata) {
                                // A null sample takes the summary branch. A zero duration shows
                                // zeros. Otherwise it shows the whole duration and a span from the
                                // first segment's start to the end of the last segment.
                                if (sampledata != null) {
                                    // The index is the raw stage byte from getSleepfordata. The
                                    // clamp keeps it inside sleepArrays: -1 shows sleepArrays[0],
                                    // and 9 with five labels shows sleepArrays[4].
                                    int index = sampledata.getIndex();
                                    int count = sampledata.getCount();
                                    index = index >= 0 ? index : 0;
                                    index = index < sleepArrays.length ? index : sleepArrays.length - 1;
                                    tv_currentSleepStatus.setText(sleepArrays[index]);
                                    tv_currentSleepHour.setText(DateUtils.formatHour(count));
                                    tv_currentSleepMin.setText(DateUtils.formatMinte(count));
                                    // The segment's count is split into hours and minutes, and its
                                    // begin and end strings form the bracketed region.
                                    tv_currentSleepRegion.setText("(" + sampledata.getBegintime() + "-" + sampledata.getEndtime() + ")");
                                } else {
                                    if (duration == 0) {
                                        tv_currentSleepStatus.setText(getString(R.string.Sleep_Time_ALL));
                                        tv_currentSleepHour.setText(DateUtils.formatHour(0));
                                        tv_currentSleepMin.setText(DateUtils.formatMinte(0));
                                        tv_currentSleepRegion.setText("");
                                    } else {
                                        tv_currentSleepHour.setText(DateUtils.formatHour(duration));
                                        tv_currentSleepMin.setText(DateUtils.formatMinte(duration));
                                        tv_currentSleepRegion.setText("(" + list.get(0).get(0).getBegintime() + "-" +
                                                list.get(list.size() - 1).get(list.get(list.size() - 1).size() - 1).getEndtime() + ")");
                                    }
                                }
                            }
                        }, sleepDetail.getRestTime());
                        SharedPreferenceUtils.getFloat("zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", 0);
                        // A float copy of the total, so the stage percentages below divide in
                        // floating point; integer division would print 0% for every stage shorter
                        // than the whole night.
                        float tempSleepAllTime = sleepDetail.getSleepTime();
                        // Share of a 480-minute night: 360 minutes gives (360/480)*100 = 75%, and
                        // anything above 480 minutes prints more than 100%.
                        int yasuixiaoliang = (int) ((sleepDetail.getSleepTime() / 480f) * 100f);
                        tv_allSleepPercent.setText(yasuixiaoliang + "%");
                        allSleepView.setDataSource(sleepDetail.getSleepTime());
                        // Minutes are split into hours and remainder, e.g. 135 gives "2" and "15";
                        // each stage writes the same split into two sets of labels.
                        tv_descriptionHour.setText(sleepDetail.getSleepTime() / 60 + "");
                        tv_descriptionMins.setText(sleepDetail.getSleepTime() % 60 + "");
                        tv_allSleepHour2.setText(sleepDetail.getSleepTime() / 60 + "");
                        tv_allSleepMin2.setText(sleepDetail.getSleepTime() % 60 + "");
                        // Example: 90 deep minutes of 360 gives (int)(0.25*100) = 25%. The cast
                        // truncates, so the stage percentages need not add up to 100.
                        tv_deepSleepPercent.setText((int) ((sleepDetail.getDeepTime() / tempSleepAllTime) * 100f) + "%");
                        tv_deepSleepHour.setText(sleepDetail.getDeepTime() / 60 + "");
                        tv_deepSleepMin.setText(sleepDetail.getDeepTime() % 60 + "");
                        deepSleepView.setDataSource(sleepDetail.getDeepTime());
                        tv_deepSleepHour2.setText(sleepDetail.getDeepTime() / 60 + "");
                        tv_deepSleepMin2.setText(sleepDetail.getDeepTime() % 60 + "");
                        tv_lightSleepPercent.setText((int) ((sleepDetail.getLightTime() / tempSleepAllTime) * 100f) + "%");
                        tv_lightSleepHour.setText(sleepDetail.getLightTime() / 60 + "");
                        tv_lightSleepMin.setText(sleepDetail.getLightTime() % 60 + "");
                        lightSleepView.setDataSource(sleepDetail.getLightTime());
                        tv_lightSleepHour2.setText(sleepDetail.getLightTime() / 60 + "");
                        tv_lightSleepMin2.setText(sleepDetail.getLightTime() % 60 + "");
                        tv_remPercent.setText((int) ((sleepDetail.getRemTime() / tempSleepAllTime) * 100f) + "%");
                        tv_remHour.setText(sleepDetail.getRemTime() / 60 + "");
                        tv_remMin.setText(sleepDetail.getRemTime() % 60 + "");
                        remView.setDataSource(sleepDetail.getRemTime());
                        tv_remSleepHour2.setText(sleepDetail.getRemTime() / 60 + "");
                        tv_remSleepMin2.setText(sleepDetail.getRemTime() % 60 + "");
                        tv_awakeHour.setText(sleepDetail.getAwakeTime() / 60 + "");
                        tv_awakeMin.setText(sleepDetail.getAwakeTime() % 60 + "");
                        awakeView.setDataSource(sleepDetail.getAwakeTime());
                        tv_awakeSleepHour2.setText(sleepDetail.getAwakeTime() / 60 + "");
                        tv_awakeSleepMin2.setText(sleepDetail.getAwakeTime() % 60 + "");
                        // Until a segment is picked, the current-segment labels show the whole
                        // night.
                        tv_currentSleepHour.setText(DateUtils.formatHour(duration));
                        tv_currentSleepMin.setText(DateUtils.formatMinte(duration));
                        // With no sleep, all four rating labels show dashes instead of an arrayBp
                        // entry.
                        if (duration == 0) {
                            mubiao_two.setText("---");
                            mubiao_there.setText("---");
                            mubiao_four.setText("---");
                            mubiao_five.setText("---");
                        } else {
                            // Deep sleep below 72 minutes takes arrayBp[1], 72 to 150 inclusive
                            // takes arrayBp[0], and above 150 takes arrayBp[2]; so 150 still takes
                            // arrayBp[0], and 151 takes arrayBp[2].
                            if (sleepDetail.getDeepTime() < 72) {//过低
                                mubiao_two.setText(arrayBp[1]);
                            } else if (sleepDetail.getDeepTime() >= 72 && sleepDetail.getDeepTime() <= 150) {//正常
                                mubiao_two.setText(arrayBp[0]);
                            } else//过高
                            {
                                mubiao_two.setText(arrayBp[2]);
                            }
                            // Light sleep uses the band 150 to 288 inclusive: 149 takes
                            // arrayBp[1], 289 takes arrayBp[2].
                            if (sleepDetail.getLightTime() < 150) {//过低
                                mubiao_there.setText(arrayBp[1]);
                            } else if (sleepDetail.getLightTime() >= 150 && sleepDetail.getLightTime() <= 288) {//正常
                                mubiao_there.setText(arrayBp[0]);
                            } else//过高
                            {
                                mubiao_there.setText(arrayBp[2]);
                            }

                            // REM uses the band 192 to 252 inclusive: 200 minutes takes
                            // arrayBp[0], 260 takes arrayBp[2].
                            if (sleepDetail.getRemTime() < 192) {//过低
                                mubiao_four.setText(arrayBp[1]);
                            } else if (sleepDetail.getRemTime() >= 192 && sleepDetail.getRemTime() <= 252) {//正常
                                mubiao_four.setText(arrayBp[0]);
                            } else//过高
                            {
                                mubiao_four.setText(arrayBp[2]);
                            }

                            mubiao_five.setText(arrayBp[2]);
                            // A rest time under 20 takes arrayBp[0]; 20 or more takes arrayBp[2].
                            if (sleepDetail.getRestTime() < 20) {
                                mubiao_five.setText(arrayBp[0]);
                            } else
                            {
                                mubiao_five.setText(arrayBp[2]);
                            }
                        }


                        //计算睡眠分数
                        int score = 0;
                        // Score curve: 0 for no sleep, 60 up to 330 minutes, rising linearly to
                        // 100 at 435, falling linearly to 80 at 540, then 80 flat. Both formulas
                        // reach 100 at 435 and match the flat values at 330 and 540, so the curve
                        // has no jumps.
                        if (duration == 0) {
                            score = 0;
                            tv_sleepScore.setText(score + "");
                        } else if (duration <= 330) {
                            score = 60;
                            tv_sleepScore.setText(score + "");
                        } else if (duration >= 540) {
                            score = 80;
                            tv_sleepScore.setText(score + "");
                        } else if (duration == 435) {
                            score = 100;
                            tv_sleepScore.setText(score + "");
                        } else if (duration < 435) {
                            // Example: 400 minutes gives (70/105)*40+60 = 86.67, which intValue
                            // truncates to 86.
                            score = Float.valueOf(((duration - 330) / 105f) * 40f + 60f).intValue();
                            tv_sleepScore.setText(score + "");
                        } else {
                            // Example: 480 minutes gives (60/105)*20+80 = 91.43, which truncates
                            // to 91.
                            score = Float.valueOf(((540 - duration) / 105f) * 20f + 80f).intValue();
                            tv_sleepScore.setText(score + "");
                        }
                        //睡眠质量
                        if (duration < 330) {
                            // Gender 0 picks the male wording and any other value the female one.
                            // userInfo is not null here, because initView creates and stores a
                            // user when the database has none.
                            if (userInfo.getGender() == 0) {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
                            } else {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
                            }
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," +
                                    getResources().getString(R.string.quality_Poor));
                        } else if (duration >= 330 && duration <= 540) {
                            if (userInfo.getGender() == 0) {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
                            } else {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
                            }
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," +
                                    getResources().getString(R.string.quality_good));
                        } else {
                            if (userInfo.getGender() == 0) {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
                            } else {
                                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
                            }
                            tv_sleepQualityDescription.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," +
                                    getResources().getString(R.string.quality_general));
                        }
                    } else {
                        // Zero rest time resets the summary views, but the rating labels keep
                        // their previous text.
                        clearView();
                    }
                }
            });
        }

        @Override
        public void getHeartDataArray(float[] heartDatas) {

        }

        @Override
        public void getBreathDataArray(float[] breatheDatas) {

        }
    };

    /**
     * The arguments are read back in onCreate; an empty or missing date makes initView fall back
     * to today.
     */
    public static SleepMattressDaySleepFragment newInstance(String param1, String param2) {
        SleepMattressDaySleepFragment fragment = new SleepMattressDaySleepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, time and address stay null.
        if (getArguments() != null) {
            time = getArguments().getString(ARG_PARAM1);
            address = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so a destroyed fragment no longer receives
        // EventMsg posts.
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(time)) {
            time = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sleep_mattress_day_sleep, container, false);
        // Views must be bound before initView, which sets text, visibility and listeners on them.
        ButterKnife.bind(this, v);
        // Registered before initView, so calendar display events can reach onEventMainThread as
        // soon as the view exists.
        EventBus.getDefault().register(this);
        initView();
        return v;
    }

    /**
     * The time parameter shadows the field; the lambda and every query use the date passed in.
     */
    private void displayData(String time) {
        // Each list is both a field and a final local that the lambda and the observer capture, so
        // a later call that replaces the fields does not change the lists this run fills and
        // publishes.
        final List<DataChartInfo> BedTempChartInfo = this.BedTempChartInfo = new ArrayList<>();
        final List<DataChartInfo> EnvTempChartInfo = this.EnvTempChartInfo = new ArrayList<>();
        final List<DataChartInfo> EnvHumidityChartInfo = this.EnvHumidityChartInfo = new ArrayList<>();
        final List<DataChartInfo> HeartChartInfo = this.HeartChartInfo = new ArrayList<>();
        final List<DataChartInfo> BreatheChartInfo = this.BreatheChartInfo = new ArrayList<>();
        final List<DataChartInfo> TurnOverChartInfo = new ArrayList<>();
        // The body only queries and fills slots, then completes without emitting items; the
        // observer does its work in onComplete on the main thread.
        Observable.create((ObservableEmitter<String> emitter) -> {
            // A day's night spans from the previous day to that day; all slot offsets below count
            // from 12:00 on the previous day.
            String yesterday = DateUtils.getYesterdayDateString(time, "yyyy-MM-dd");
            List<HeartRateData1911> mTodayHeartRateInfo = HeartRateData1911DaoManager.queryData(userId, yesterday, time, address);
            List<BreathData1911> mTodayBreatheInfo = BreathRate1911DaoManager.queryData(userId, yesterday, time, address);
            float[] heartDatas = ResolveData1911.getHeartFloatArray(mTodayHeartRateInfo, yesterday);
            float[] breatheDats = ResolveData1911.getBreatheFloatArray(mTodayBreatheInfo, yesterday);
            // A fresh ResolveUtil per call reports into dayListener, which posts the summary
            // update and sets duration.
            sdkResolveUtilForDay = new ResolveUtil(dayListener);
            sdkResolveUtilForDay.getSleepData(heartDatas, breatheDats);


            List<TurnOverData1911> mTurnOverChartInfo = TurnOver1911DaoManager.getTurnOverData(address, userId, yesterday, time);
            this.TurnOverChartInfo = TurnOverChartInfo;
            // Builds 24 hourly slots. Only indices 0, 5, 11, 17 and 23 get axis texts; the rest
            // stay unlabeled.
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
            long yesterdayData = DateUtils.getDefaultLongMi(yesterday + " 12:00:00");
            for (int i = 0; i < mTurnOverChartInfo.size(); i++) {

                // A record's offset from the base in whole hours selects the slot, and its max
                // grows by one, so max ends up as the number of turnovers in that hour. A record
                // at 02:30 the next morning is 14.5 hours after the base and counts in slot 14.
                // Records must lie within the 24 hours after the base, or get throws
                // IndexOutOfBoundsException.
                TurnOverChartInfo.get((int) ((DateUtils.getDefaultLongMi(mTurnOverChartInfo.get(i).getTime()) - yesterdayData) / 3600000)).setMax(TurnOverChartInfo.get((int) ((DateUtils.getDefaultLongMi(mTurnOverChartInfo.get(i).getTime()) - yesterdayData) / 3600000)).getMax() + 1);
            }
            List<TemperatureData1911> mTemperatureData = TemperatureData1911DaoManager.queryData(address, NetWorkUtil.getUserId(), yesterday, time);
            //每分钟一个点，从前一天12:00起共1440个
            for (int i = 0; i < 1440; i++) {
                // All five series share this slot layout; only the bed temperature list carries
                // the axis texts at six-hour marks.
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
            for (int i = 0; i < mTemperatureData.size(); i++) {
                // Minute offset from the base: 23:45 on the previous day is 705 minutes after
                // 12:00, so it fills slot 705. A later reading in the same minute overwrites the
                // earlier one, and zero temperatures are skipped, which leaves the slot empty.
                int x = (int) ((DateUtils.getDefaultLongMi(mTemperatureData.get(i).getTime()) - yesterdayData) / 60000);
                String s = mTemperatureData.get(i).getTime();
                if (mTemperatureData.get(i).getTemperature() == 0) {
                    continue;
                }
                BedTempChartInfo.get(x).setMax(mTemperatureData.get(i).getTemperature());
            }
            List<EnviromentTempHimidity1911> mEnviromentTempHimidityData = EnviromentTempHimidity1911DaoManager.queryData(NetWorkUtil.getUserId(), address, yesterday, time);
            for (int i = 0; i < mEnviromentTempHimidityData.size(); i++) {
                // Zero temperature and zero humidity are skipped independently, so one series can
                // fill a minute while the other stays empty.
                if (mEnviromentTempHimidityData.get(i).getTemperature() != 0) {
                    EnvTempChartInfo.get((int) ((DateUtils.getDefaultLongMi(mEnviromentTempHimidityData.get(i).getTime()) - yesterdayData) / 60000)).setMax(mEnviromentTempHimidityData.get(i).getTemperature());
                }
                if (mEnviromentTempHimidityData.get(i).getHumidity() != 0) {
                    EnvHumidityChartInfo.get((int) ((DateUtils.getDefaultLongMi(mEnviromentTempHimidityData.get(i).getTime()) - yesterdayData) / 60000)).setMax(mEnviromentTempHimidityData.get(i).getHumidity());
                }
            }
            // Only positive heart and breath rates are plotted; these are the same records that
            // were passed to the sleep analysis above.
            for (int i = 0; i < mTodayHeartRateInfo.size(); i++) {
                if (mTodayHeartRateInfo.get(i).getRate() > 0) {
                    HeartChartInfo.get((int) ((DateUtils.getDefaultLongMi(mTodayHeartRateInfo.get(i).getTime()) - yesterdayData) / 60000)).setMax(mTodayHeartRateInfo.get(i).getRate());
                }
            }
            for (int i = 0; i < mTodayBreatheInfo.size(); i++) {
                if (mTodayBreatheInfo.get(i).getRate() > 0) {
                    BreatheChartInfo.get((int) ((DateUtils.getDefaultLongMi(mTodayBreatheInfo.get(i).getTime()) - yesterdayData) / 60000)).setMax(mTodayBreatheInfo.get(i).getRate());
                }
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                android.util.Log.e("onError", e.toString());
            }

            @Override
            public void onComplete() {
                // duration is the sleep time dayListener stored. When it is zero, the turnover
                // chart gets an empty list and the trend chart is cleared instead of drawing 1440
                // empty slots.
                if (duration != 0) {
                    turnoverView.setDataHeartSource(TurnOverChartInfo, 9);
                    trendsView.setBedTempSource(BedTempChartInfo, 70);
                    trendsView.setEnvTempSource(EnvTempChartInfo, 70);
                    trendsView.setEnvHumiditySource(EnvHumidityChartInfo, 100);
                    trendsView.setHeartSource(HeartChartInfo, 110);
                    trendsView.setBreatheSource(BreatheChartInfo, 30);
                } else {
                    turnoverView.setDataHeartSource(new ArrayList<>(), 9);
                    trendsView.clearView();
                }
            }
        });
    }

    private void initView() {
        // The score unit label is shown only when Utils.isZh reports a Chinese locale.
        if (!Utils.isZh(getContext()))
            tv_scoreUnit.setVisibility(View.GONE);
        else
            tv_scoreUnit.setVisibility(View.VISIBLE);
        // A missing or empty date argument falls back to the device's current day.
        if (!TextUtils.isEmpty(time)) {
            pickedDate = time;
        } else {
            pickedDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        Date date = new Date();
        date.setTime(DateUtils.getDatefomat(pickedDate, "yyyy-MM-dd"));
        lastSelectedCalendar = new Calendar();
        // java.util.Date counts years from 1900 and months from 0, while this Calendar takes the
        // full year and a 1-based month, matching the yyyy-MM strings built from getMonth below.
        lastSelectedCalendar.setYear(date.getYear() + 1900);
        lastSelectedCalendar.setMonth(date.getMonth()+1);
        lastSelectedCalendar.setDay(date.getDate());
        calendarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarView.setTextColor(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
            }
        }, 100);
        // The calendar area starts collapsed with a 300 ms expand animation, and the flag starts
        // false to match.
        isCalendarShow = false;
        UME_xpandLayout.setAnimationDuration(300);
        UME_xpandLayout.initExpand(false);

        // displayData's heart, breath and turnover queries use this stored id, while the
        // temperature queries and the month analysis use NetWorkUtil.getUserId().
        userId = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app");
        userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // A missing user is created and inserted, so dayListener's gender check always has an
        // object to read.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }
        sdkResolveUtilForMonth = new ResolveUtil(monthListener);
        // Month and day are zero-padded, so month 3 and day 7 give "-03-07". date1 appends
        // 01:00:00 and is used only for the weekday lookup.
        calendarView.setOnDateSelectedListener((calendar, isClick) -> {
            //calendar 日历 isClick 是否是点击
            String date1 = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay()) + " 01:00:00";
            String monthDate = pickedDate = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth())
                    + "-" + String.format("%02d", calendar.getDay());
            // Other subscribers are told the calendar value changed before this fragment reloads
            // the day.
            EventBus.getDefault().post(new EventMsg(EventBusCode.SleepMattressCalendarValueNotify1911));
            tv_date.setText(DateUtils.getMonthandDay(getContext(), calendar));
            tv_week.setText(DateUtils.getWeek(date1, getActivity()));
            displayData(pickedDate);
            // Only a change of year or month reruns the month analysis; picks within the same
            // month keep the existing marks. Because lastSelectedCalendar is replaced only in
            // onComplete, every pick in the new month before that run finishes starts another run.
            if (lastSelectedCalendar != null && (lastSelectedCalendar.getYear() != calendar.getYear() || lastSelectedCalendar.getMonth() != calendar.getMonth())) {
                Observable.create((ObservableEmitter<String> emitter) -> {
                    calculateMonth(monthDate);

                    emitter.onComplete();
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        android.util.Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        lastSelectedCalendar = calendar;
                    }
                });

            }
        });
        // The first month analysis uses the device's current month, not pickedDate's month.
        Observable.create((ObservableEmitter<String> emitter) -> {
            java.util.Calendar c = java.util.Calendar.getInstance();
            String date1 = DateUtils.getFormatTimeString(c, "yyyy-MM-dd");
            calculateMonth(date1);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                android.util.Log.e("onError", e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.end_img,
            R.id.start_img})
    public void onViewClick(View view) {
        // Utils.isFastClick, keyed by the view id, drops repeated taps.
        if (Utils.isFastClick((Integer) view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.end_img:
                pickedDate = DateUtils.getTomorrowDateString(pickedDate, "yyyy-MM-dd");
                java.util.Calendar c = DateUtils.getCalendar(pickedDate, "yyyy-MM-dd");
                // java.util.Calendar months are 0-based, hence the +1 for the calendar view.
                calendarView.scrollToCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                // The next arrow is enabled when DateUtils.beforeData accepts pickedDate against
                // the date 86400000 ms (one day) after now; otherwise it shows the blocked icon
                // and is disabled.
                if (DateUtils.beforeData(pickedDate, DateUtils.getdayDate(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
            case R.id.start_img:
                pickedDate = DateUtils.getYesterdayDateString(pickedDate, "yyyy-MM-dd");
                java.util.Calendar lastc = DateUtils.getCalendar(pickedDate, "yyyy-MM-dd");
                // Calendar.MONDAY and Calendar.MONTH are both the int 2, so get(MONDAY) reads the
                // 0-based month field, and the +1 converts it as in the next-day branch.
                Log.e("PickedDate:", "" + lastc.get(java.util.Calendar.YEAR) + (lastc.get(java.util.Calendar.MONDAY) + 1) + lastc.get(java.util.Calendar.DAY_OF_MONTH));
                calendarView.scrollToCalendar(lastc.get(java.util.Calendar.YEAR), lastc.get(java.util.Calendar.MONDAY) + 1, lastc.get(java.util.Calendar.DAY_OF_MONTH));
                // The previous-day step applies the same check, so stepping back re-enables the
                // next arrow once pickedDate passes it.
                if (DateUtils.beforeData(pickedDate, DateUtils.getdayDate(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        // Only the calendar display code toggles the calendar; other EventMsg codes are ignored
        // here.
        if (event.getMsgCode() == EventBusCode.SleepMattressCalendarDisplayNotify1911) {
            showOrHideCalendar();
        }
    }

    private void showOrHideCalendar() {
        // The static flag decides rl_date's visibility, while the expand layout flips from
        // whatever state it is in.
        if (isCalendarShow) {
            rl_date.setVisibility(View.GONE);
        } else {
            rl_date.setVisibility(View.VISIBLE);
        }
        UME_xpandLayout.toggleExpand();
    }

    /**
     * 计算月
     */
    private void calculateMonth(String time) {
        // A new list, so markDate sees only dates found for this month.
        listDates = new ArrayList<>();
        monthArray = DateUtils.getMonth(time, getContext(), "yyyy-MM-dd");
        // Prepending the day before the first entry pairs with getSchemeCalendar, which marks the
        // day after each analyzed date, so the night leading into the month's first day can mark
        // that first day.
        monthArray.add(0, DateUtils.getYesterdayDateString(monthArray.get(0), "yyyy-MM-dd"));
        // lodSleeep starts its own Observable, and markDate is posted to the UI thread right
        // after; both hand a complete map to setSchemeDate.
        lodSleeep(monthArray);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                markDate();
            }
        });

    }

    /**
     * 加载本月睡眠
     *
     * @param list
     */
    private void lodSleeep(List<String> list) {
        // A new map per call, held both as the field and as a local that the lambda captures, so
        // each run fills and publishes its own map.
        final Map<String, Calendar> Schememap = this.Schememap = new HashMap<>();
        Observable.create((ObservableEmitter<String> emitter) -> {
            // Each date's window runs from that date to the next, and the arrays are built from
            // that date. This is the same window displayData uses when the following day is
            // picked.
            for (int i = 0; i < list.size(); i++) {
                String end = DateUtils.getTomorrowDateString(list.get(i), "yyyy-MM-dd");
                List<HeartRateData1911> mTodayHeartRateData = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), list.get(i), end, address);
                List<BreathData1911> mTodayBreatheData = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), list.get(i), end, address);
                heartDatas = ResolveData1911.getHeartFloatArray(mTodayHeartRateData, list.get(i));
                breatheDats = ResolveData1911.getBreatheFloatArray(mTodayBreatheData, list.get(i));
                final int index = i;
                // A new ResolveUtil per date, whose listener captures index so the mark lands on
                // the date being analyzed.
                sdkResolveUtilForMonth = new ResolveUtil(new SleepDataListener() {
                    @Override
                    public void getSleepDetail(SleepDetail sleepDetail) {
                        if (sleepDetail.getRestTime() != 0) {
                            // Quality levels 1 to 4 each pick a fixed color, and any other level
                            // takes level 4's color. A zero rest time adds no mark.
                            int huoshui = sleepDetail.getSleepQualityLevel();
                            int color;
                            switch (huoshui) {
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
                            Calendar cale = getSchemeCalendar(list.get(index));
                            cale.setSchemeColor(color);
                            // Keyed by toString, so a repeated result for the same day replaces
                            // the earlier mark.
                            Schememap.put(cale.toString(), cale);
                        }
                    }

                    @Override
                    public void getHeartDataArray(float[] heartDatas) {
                    }

                    @Override
                    public void getBreathDataArray(float[] breatheDatas) {

                    }
                });
                sdkResolveUtilForMonth.getSleepData(heartDatas, breatheDats);
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        android.util.Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // The whole map goes to the calendar at once; the progress dialog is then
                        // dismissed through BaseFragment.
                        calendarView.setSchemeDate(Schememap);
                        disMissProgressDialog();
                    }
                });

    }

    /**
     * 标记日期
     */
    private void markDate() {
        // Each listDates entry becomes a mark on the following day, with the default color and
        // empty scheme text.
        Map<String, Calendar> map = new HashMap<>();
        for (String listDate : listDates) {
            Log.e("listDates", listDate);
            Calendar cale = getSchemeCalendar(listDate);
            map.put(cale.toString(), cale);
        }
        calendarView.setSchemeDate(map);
    }

    /**
     * 获取一个Calendar对象
     *
     * @param date
     * @return
     */
    final Calendar getSchemeCalendar(String date) {
        // The mark goes on the day after date, the day on which that night ends. The next day's
        // string is split on "-" and parsed as integers, so leading zeros drop: "-02-01" gives
        // month 2 and day 1.
        String tomorrow = DateUtils.getTomorrowDateString(date, "yyyy-MM-dd");
        String[] split = tomorrow.split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(split[0]));
        calendar.setMonth(Integer.parseInt(split[1]));
        calendar.setDay(Integer.parseInt(split[2]));
        // Marks start with this color and an empty scheme text.
        calendar.setSchemeColor(Color.parseColor("#01A8AE"));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    /**
     * Zeroes or blanks the summary numbers, labels and charts; the rating labels and turnoverView
     * are left as they were.
     */
    private void clearView() {
        sleepView.clearView();
        tv_avgBreathe.setText("0");
        tv_avgHeart.setText("0");
        tv_sleepEfficiency.setText("0");
        tv_currentSleepHour.setText("0");//实时数据
        tv_currentSleepMin.setText("0");
        tv_currentSleepRegion.setText("");
        tv_currentSleepStatus.setText("");
        tv_allSleepPercent.setText("0%");
        allSleepView.setDataSource(0);
        tv_descriptionHour.setText("0");
        tv_descriptionMins.setText("0");
        tv_allSleepHour2.setText("0");
        tv_allSleepMin2.setText("0");
        tv_deepSleepPercent.setText("0%");
        tv_deepSleepHour.setText("0");
        tv_deepSleepMin.setText("0");
        deepSleepView.setDataSource(0);
        tv_deepSleepHour2.setText("0");
        tv_deepSleepMin2.setText("0");
        tv_lightSleepPercent.setText("0%");
        tv_lightSleepHour.setText("0");
        tv_lightSleepMin.setText("0");
        lightSleepView.setDataSource(0);
        tv_lightSleepHour2.setText("0");
        tv_lightSleepMin2.setText("0");
        tv_remPercent.setText("0%");
        tv_remHour.setText("0");
        tv_remMin.setText("0");
        remView.setDataSource(0);
        tv_remSleepHour2.setText("0");
        tv_remSleepMin2.setText("0");
        tv_awakeHour.setText("0");
        tv_awakeMin.setText("0");
        awakeView.setDataSource(0);
        tv_awakeSleepHour2.setText("0");
        tv_awakeSleepMin2.setText("0");
        tv_sleepScore.setText("0");
        sleep_qualityvalue.setText("");
        tv_sleepQualityDescription.setText("");
        trendsView.clearView();
    }

    /**
     * 获取睡眠质量数据
     * displayData不含P3的数据
     */
    private List<List<SleepForData1911>> getSleepfordata(List<byte[]> displayData, List<SleepDetail.SleepPeriod> sleepPeriodList) {
        // Run-length encodes each period's stage bytes into segments, each holding the stage, the
        // length in samples, begin and end times from getCountTimeer, and sometimes a P label.
        // sleepPeriodList must have at least displayData.size() entries, each with a non-empty
        // start array.
        List<List<SleepForData1911>> groups = new ArrayList<>();
        //循环有几组数据
        for (int i = 0; i < displayData.size(); i++) {
            List<SleepForData1911> list = new ArrayList<>();
            //显示数据，睡眠质量
            byte[] dataarr = displayData.get(i);

            // start_min[0] is the minute offset of the group's first sample; sample j sits at
            // startMinute + j.
            int[] start_min = sleepPeriodList.get(i).getStart();
            //第一组睡眠开始时间
            int startMinute = start_min[0];
            for (int j = 0; j < dataarr.length; j++) {

                byte c = dataarr[j];
                SleepForData1911 sleepForData = new SleepForData1911();
                sleepForData.setIndex(c);
                sleepForData.setBegintime(DateUtils.getCountTimeer(startMinute + j));//startMinute起始值+循环下标
                // Example with [1,1,2] and startMinute 600: the first run has count 2, begins at
                // 600 and ends at 602 when the 2 appears. j then jumps to 2, whose single-sample
                // run ends at 603.
                int count = 1;
                for (int k = j + 1; k < dataarr.length; k++) {
                    byte d = dataarr[k];
                    if (d == c) {
                        count++;
                        // A run that reaches the array's end is added here; the check after the
                        // loop covers only a single-sample run at the last index, so no segment is
                        // added twice.
                        if (k == dataarr.length - 1) {
                            sleepForData.setCount(count);
                            sleepForData.setEndtime(DateUtils.getCountTimeer(startMinute + k + 1));
                            list.add(sleepForData);
                        }
                        continue;
                    } else {
                        sleepForData.setCount(count);
                        //若该段起点是某个睡眠周期的开始，则标记为P+序号
                        for (int periodIndex = 0; periodIndex < start_min.length; periodIndex++) {
                            if (start_min[periodIndex] == j + startMinute) {
                                sleepForData.setP_INDEX("P" + (periodIndex + 1));
                            }
                        }

                        sleepForData.setEndtime(DateUtils.getCountTimeer(startMinute + k));
                        list.add(sleepForData);
                        break;
                    }
                }
                if (j == dataarr.length - 1) {
                    sleepForData.setCount(count);
                    sleepForData.setEndtime(DateUtils.getCountTimeer(startMinute + j + 1));
                    list.add(sleepForData);
                }
                // Skips the rest of the run; the loop's j++ then lands on the first sample of the
                // next run.
                j = j + count - 1;
            }
            groups.add(list);
        }
        return groups;
    }

}

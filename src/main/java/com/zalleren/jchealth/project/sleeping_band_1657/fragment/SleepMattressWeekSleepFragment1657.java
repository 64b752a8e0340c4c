/*
 * Shows a seven-day summary of total sleep, deep sleep, heart rate and breathing for one device
 * address, with buttons to step the shown week back and forth. onCreateView picks the current week
 * and calls initView, which writes the week label and starts lodSleeep. lodSleeep reads the stored
 * heart and breath records day by day inside an Rx Observable run on the schedulers from
 * SchedulersTransformer, turns each day into sleep figures with ResolveUtil, and fills the charts
 * and average texts in onComplete. The isloding flag and the thisWeek array are shared by the
 * click handler and the loader, so a tap made during a load is caught up once that load ends.
 */
package com.zalleren.jchealth.project.sleeping_band_1657.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.zalleren.jchealth.project.sleeping_band_1657.utils.ResolveData1911;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_breath_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_heart_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView_info;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SleepMattressWeekSleepFragment1657 extends BaseFragment {

    @BindView(R.id.Sleeep_weekView)
    Sleeep_weekView sleeep_weekView;//深浅睡眠view
    @BindView(R.id.sleeep_weekView_info)
    Sleeep_weekView_info sleeep_weekView_info;
    @BindView(R.id.Sleeep_heart_week)
    Sleeep_heart_week sleeep_heart_week;//心率
    @BindView(R.id.Sleeep_breath_week)
    Sleeep_breath_week sleeep_breath_week;
    @BindView(R.id.tv_week)
    AppCompatTextView tv_week;//周时间
    @BindView(R.id.avg_heart)
    TextView tv_avgHeart;
    @BindView(R.id.avg_bearth)//平均呼吸
            TextView tv_avgBreathe;
    @BindView(R.id.shenshui_hour)
            MultiplTextView tv_avgSleepHour;
    @BindView(R.id.shenshui_min)
    MultiplTextView tv_avgSleepMin;
    @BindView(R.id.end_img)
    ImageView iv_nextDay;
    @BindView(R.id.qianshui_hour)
            MultiplTextView tv_avgDeepSleepHour;
    @BindView(R.id.qianshui_min)
    MultiplTextView tv_avgDeepSleepMin;

    /**
     * Set in onCreateView and released in onDestroy, which then nulls it so unbind, which throws
     * on a second call, runs at most once.
     */
    protected Unbinder unbinder;
    /**
     * address comes from the arguments and filters every heart and breath query in lodSleeep.
     */
    String time, address;
    /**
     * Per-day chart entries from the last completed load, assigned only in onComplete; sleepdata
     * and sleepdata_DEEP carry total and deep sleep time, the other two carry average breath and
     * heart rates.
     */
    List<DataChartInfo> sleepdata, sleepdata_DEEP, sleeplodBreattt, heart_data;
    /**
     * Replaced by a new instance on every day of the load loop, so only the last day's instance
     * stays referenced.
     */
    ResolveUtil sdkResolveUtilForDay;
    /**
     * Dates of the shown week, first day at index 0, read elsewhere with the yyyy-MM-dd pattern;
     * lodSleeep reads indexes 0 to 6, so the array must hold at least seven entries.
     */
    String[] thisWeek;
    /**
     * True from initView until the load completes or fails; while it is true, a tap only replaces
     * thisWeek and the reload is left to onComplete.
     */
    boolean isloding = false;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private Disposable disposable;

    /**
     * Packs time and address into the arguments under keys that onCreate must read back unchanged,
     * so the values survive the fragment being re-created.
     */
    public static SleepMattressWeekSleepFragment1657 newInstance(String time, String address) {

        SleepMattressWeekSleepFragment1657 fragment = new SleepMattressWeekSleepFragment1657();
        Bundle arguments = new Bundle();
        arguments.putString("Time", time);
        arguments.putString("zallelin_jchealthapp_new1devicesaddress", address);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            time = getArguments().getString("Time");
            address = getArguments().getString("zallelin_jchealthapp_new1devicesaddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sleep_mattress_week_sleep, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Starts on the week returned by DateUtils.getTodayWeek before initView labels and loads
        // it.
        thisWeek = DateUtils.getTodayWeek(0);
        initView();
        return root;
    }

    @OnClick({R.id.end_img, R.id.start_img})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps on the same view id, on top of the debouncing listener that the
        // binding class installs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.end_img:
                // Recomputes thisWeek from the last day of the shown week; if a load is running,
                // only the array changes and onComplete reloads for it.
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326, "yyyy-MM-dd");
                if (!isloding) {
                    initView();
                }
                // the next button stays enabled only while the shown week ends before tomorrow
                if (DateUtils.beforeData(thisWeek[thisWeek.length - 1], DateUtils.getdayDate(System.currentTimeMillis() + 24 * 3600 * 1000L, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
            case R.id.start_img:
                // Same as end_img, but computed from the first day of the shown week; the
                // next-button check runs again because this step can also re-enable it.
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396, "yyyy-MM-dd");
                if (!isloding) {
                    initView();
                }
                if (DateUtils.beforeData(thisWeek[thisWeek.length - 1], DateUtils.getdayDate(System.currentTimeMillis() + 24 * 3600 * 1000L, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                } else {
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
        }
    }

    private void initView() {
        // Set before the load starts so taps that arrive meanwhile do not start a second load in
        // parallel.
        isloding = true;
        // The label reads first date to last date of thisWeek, each formatted by DateUtils.
        tv_week.setText(DateUtils.getGetmonthoeWeekother(thisWeek[0], requireActivity()) + "-" + DateUtils.getGetmonthoeWeekother(thisWeek[thisWeek.length - 1], getActivity()));
        lodSleeep();
    }



    private void lodSleeep() {
        // Snapshot of the week being loaded; onComplete compares it with thisWeek to detect a
        // change made during the load.
        final String[] week = thisWeek;
        // Results go into fresh lists that are handed to the fields only in onComplete, so the
        // views never get a half-filled week.
        final List<DataChartInfo> sleepList = new ArrayList<>();
        final List<DataChartInfo> breathList = new ArrayList<>();
        final List<DataChartInfo> heartList = new ArrayList<>();
        final List<DataChartInfo> deepList = new ArrayList<>();
        Observable.create((ObservableEmitter<String> emitter) -> {
            for (int i = 0; i < 7; i++) {
                DataChartInfo dataInfo = new DataChartInfo();
                DataChartInfo dataInfoB = new DataChartInfo();
                DataChartInfo dataInfoH = new DataChartInfo();
                DataChartInfo dataInfoD = new DataChartInfo();
                // Each day's query window runs from that day's date to the next day's date.
                String date2 = DateUtils.getTomorrowDateString(week[i], "yyyy-MM-dd");
                // Both queries filter by the current user id and by this fragment's address.
                List<HeartRateData1911> heartData = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), week[i], date2, address);
                List<BreathData1911> breathData = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), week[i], date2, address);
                float[] heartFloatArray = ResolveData1911.getHeartFloatArray(heartData, week[i]);
                float[] breatheFloatArray = ResolveData1911.getBreatheFloatArray(breathData, week[i]);
                // The lists grow only inside getSleepDetail, so a day adds entries only when
                // ResolveUtil calls back; all four lists are appended together and stay
                // index-aligned.
                sdkResolveUtilForDay = new ResolveUtil(new SleepDataListener() {
                    @Override
                    public void getSleepDetail(SleepDetail sleepDetail) {
                        // A rest time of zero marks a day without sleep: all four entries get max
                        // 0, which is what the views then receive for that day.
                        if (sleepDetail.getRestTime() != 0) {
                            dataInfo.setMax(sleepDetail.getSleepTime());
                            dataInfoD.setMax(sleepDetail.getDeepTime());
                            dataInfoB.setDataer(sleepDetail.getAvgBreathRate());
                            dataInfoB.setMax(sleepDetail.getAvgBreathRate());
                            dataInfoH.setMax(sleepDetail.getAvgHeartRate());
                            dataInfoH.setDataer(sleepDetail.getAvgHeartRate());
                        } else {
                            dataInfo.setMax(0);
                            dataInfoB.setMax(0);
                            dataInfoH.setMax(0);
                            dataInfoD.setMax(0);
                        }
                        sleepList.add(dataInfo);
                        breathList.add(dataInfoB);
                        heartList.add(dataInfoH);
                        deepList.add(dataInfoD);
                    }

                    // The per-point arrays go unused here; only the summary from getSleepDetail
                    // feeds the week views.
                    @Override
                    public void getHeartDataArray(float[] dataArray) {

                    }

                    @Override
                    public void getBreathDataArray(float[] breathDataArray) {

                    }
                });

                // Passing the day's heart and breath arrays is what triggers the listener above.
                sdkResolveUtilForDay.getSleepData(heartFloatArray, breatheFloatArray);
            }


            // No onNext is ever emitted; the filled lists are the result, and onComplete reads
            // them.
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
            public void onComplete() {
                sleepdata = sleepList;
                sleeplodBreattt = breathList;
                heart_data = heartList;
                sleepdata_DEEP = deepList;
                // sleepdata drives both sleep views; the breath and heart charts also get averages
                // computed by Utils.GetAvgtemp.
                sleeep_weekView.setDataSourceheart(sleepdata);
                double avgBreathe = Utils.GetAvgtemp(sleeplodBreattt, 1, false);
                double avgHeart = Utils.GetAvgtemp(heart_data, 1, false);
                sleeep_weekView_info.setDataSource(sleepdata);
                sleeep_breath_week.setDataBearthSource(sleeplodBreattt, avgBreathe);
                sleeep_heart_week.setDataHeartSource(heart_data, avgHeart);
                tv_avgSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata)) + "");
                tv_avgSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata)) + "");
                tv_avgDeepSleepHour.setText(DateUtils.formatHour(Utils.SleeepAvg(sleepdata_DEEP)) + "");
                tv_avgDeepSleepMin.setText(DateUtils.formatMinte(Utils.SleeepAvg(sleepdata_DEEP)) + "");
                // An average of 0 shows "--" with the unit instead of a number; the breathing text
                // below follows the same rule.
                if (Utils.SleeepAvg(heart_data) == 0) {
                    tv_avgHeart.setText("-- " + getResources().getString(R.string.bpm_min));
                } else {
                    tv_avgHeart.setText(Utils.SleeepAvg(heart_data)
                            + getResources().getString(R.string.bpm_min));
                }
                if (Utils.SleeepAvg(sleeplodBreattt) == 0) {
                    tv_avgBreathe.setText("-- " + getResources().getString(R.string.bpm_ci));
                } else {
                    tv_avgBreathe.setText(Utils.SleeepAvg(sleeplodBreattt)
                            + getResources().getString(R.string.bpm_ci));
                }




                // Cleared before the week check so that an initView triggered here can start the
                // next load.
                isloding = false;
                // The arrays are compared by reference: if a tap reassigned thisWeek to another
                // array during the load, the newest week is loaded now instead of being skipped.
                if (week != thisWeek) {
                    initView();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", e.toString());
                // The flag is reset so the next tap can load; thisWeek may already point at a week
                // whose data never loaded, and nothing here retries it.
                isloding = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a running load from reaching onComplete after the views are unbound.
        if (disposable != null) {
            disposable.dispose();
        }

        // These are the same list objects that onComplete handed to the chart views.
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

        // Unbinding nulls the bound view fields and detaches both click listeners.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

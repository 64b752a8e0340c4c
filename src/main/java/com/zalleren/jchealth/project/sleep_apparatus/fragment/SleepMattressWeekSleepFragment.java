/*
 * Shows one week of sleep-mattress results: a daily value for sleep time, deep sleep, breath rate
 * and heart rate, plus averages for the week. The week is a seven-date array kept in thisWeek. It
 * is first set from DateUtils.getTodayWeek and then moved by the two arrow images. initView writes
 * the range title and calls lodSleeep. lodSleeep reads each day's stored heart and breath rows for
 * the device address, runs them through the sleep library's ResolveUtil and gathers the results in
 * four shared lists. On completion the lists feed the charts and text views, and isloding is
 * cleared so the arrows respond again.
 */
package com.zalleren.jchealth.project.sleep_apparatus.fragment;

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
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_breath_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_heart_week;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView;
import com.zalleren.jchealth.views.sleep_apparatus.Sleeep_weekView_info;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one week of sleep data; it is created through newInstance so that time and address
 * arrive as arguments.
 */
public class SleepMattressWeekSleepFragment extends BaseFragment {

    @BindView(R.id.Sleeep_weekView)
    Sleeep_weekView sleeep_weekView;
    @BindView(R.id.sleeep_weekView_info)
    Sleeep_weekView_info sleeep_weekView_info;
    @BindView(R.id.Sleeep_heart_week)
    Sleeep_heart_week sleeep_heart_week;
    @BindView(R.id.Sleeep_breath_week)
    Sleeep_breath_week sleeep_breath_week;
    @BindView(R.id.tv_week)
    AppCompatTextView tv_week;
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
    @BindView(R.id.end_img)
    ImageView iv_nextDay;
    /**
     * A new ResolveUtil is made for every day in the load loop, and only the latest one is kept
     * here.
     */
    ResolveUtil sdkResolveUtilForDay;
    /**
     * Four lists with one DataChartInfo per reported day, in the order the results arrive: total
     * sleep, deep sleep, breath and heart. Each load rebuilds them, and onDestroy clears them and
     * sets them to null.
     */
    List<DataChartInfo> sleepdata,sleepdata_DEEP,sleeplodBreattt,heart_data;
    /**
     * Read from the arguments in onCreate; address picks which device's stored rows are queried.
     */
    String time,address;
    /**
     * Seven yyyy-MM-dd date strings, with index 0 as the first day and index 6 as the last; the
     * arrow handler and the load loop index it directly.
     */
    String[] thisWeek ;
    /**
     * Set from initView until onComplete; while it is true, arrow taps return early.
     */
    boolean isloding=false;
    /**
     * Kept so that onDestroy can dispose of the running load.
     */
    Disposable loadDisposable;


    /**
     * Both values go into the argument Bundle under the keys that onCreate reads back, so they
     * come back when the fragment is recreated.
     */
    public static SleepMattressWeekSleepFragment newInstance(String time, String address) {
        SleepMattressWeekSleepFragment fragment = new SleepMattressWeekSleepFragment();
        Bundle args = new Bundle();
        args.putString("Time", time);
        args.putString("zallelin_jchealthapp_new1devicesaddress",address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, time and address stay null.
        if (getArguments() != null) {
            time = getArguments().getString("Time");
            address=getArguments().getString("zallelin_jchealthapp_new1devicesaddress");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_sleep_mattress_week_sleep, container, false);
        ButterKnife.bind(this,view);

        // The week array must exist before initView reads its first and last entries.
        thisWeek= DateUtils.getTodayWeek(0L);

        initView();
        return view;
    }
    @OnClick({R.id.start_img, R.id.end_img})
    public void onViewClicked(View view) {
// Check to make sure it is not a fast double click, return if it is.
        if (Utils.isFastClick(view.getId()))
        {
            return;
        }
        // This blocks navigation during a load, so thisWeek is not replaced while the loop is
        // still reading it.
        if (isloding)
        {
            return;
        }
        switch (view.getId()) {

            case R.id.end_img:
                // The new week is built from the current week's seventh day. Arrow taps are
                // ignored while a load is running.
                thisWeek = DateUtils.getWeekString(thisWeek[6], 326,"yyyy-MM-dd");
                if(!isloding)
                    initView();
                // The next arrow stays enabled only when DateUtils.beforeData reports the week's
                // last day as before tomorrow's date (now plus 86400000 ms, which is one day), so
                // paging stops at the current week.
                if(DateUtils.beforeData(thisWeek[thisWeek.length-1],DateUtils.getdayDate(System.currentTimeMillis()+86400000L,"yyyy-MM-dd"),"yyyy-MM-dd")){
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                }else{
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;
            case R.id.start_img:
                // The previous week is built from the current week's first day; the remaining
                // steps are the same as in the next-arrow case.
                thisWeek = DateUtils.getWeekString(thisWeek[0], 396,"yyyy-MM-dd");
               if(!isloding)
                    initView();

                if(DateUtils.beforeData(thisWeek[thisWeek.length-1],DateUtils.getdayDate(System.currentTimeMillis()+86400000L,"yyyy-MM-dd"),"yyyy-MM-dd")){
                    iv_nextDay.setImageResource(R.mipmap.icon_next);
                    iv_nextDay.setEnabled(true);
                }else{
                    iv_nextDay.setImageResource(R.mipmap.icon_next_block);
                    iv_nextDay.setEnabled(false);
                }
                break;

        }
    }
    /**
     * The flag is raised before the load starts, and only the completion callback lowers it again.
     */
    private void initView() {
        isloding=true;
        // The title joins the formatted first and last days of the week with a dash.
        tv_week.setText(DateUtils.getGetmonthoeWeekother(thisWeek[0],requireActivity())
                +"-"+DateUtils.getGetmonthoeWeekother(thisWeek[thisWeek.length-1],getActivity()));
        lodSleeep();
    }
    private void lodSleeep() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                List<HeartRateData1911> list;
                // New lists for each load keep an earlier week's entries out of this one.
                sleepdata=new ArrayList<>();
                sleeplodBreattt=new ArrayList<>();
                heart_data=new ArrayList<>();
                sleepdata_DEEP=new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    final DataChartInfo sleepinfo=new DataChartInfo();
                    final DataChartInfo breatheinfo=new DataChartInfo();
                    final DataChartInfo heartinfo=new DataChartInfo();
                    final DataChartInfo sleepinfo_deep=new DataChartInfo();
                  // Each day's query covers the span from that date to the next day's date string.
                  String tomadte= DateUtils.getTomorrowDateString(thisWeek[i],"yyyy-MM-dd");
                    list = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), thisWeek[i],tomadte ,address);
                    List<BreathData1911> breath_list = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), thisWeek[i], tomadte, address);
                   // The stored rows become per-day float arrays, which is the input that
                   // ResolveUtil takes.
                   float[] heart_data=ResolveData1911.getHeartFloatArray(list,thisWeek[i]);
                   float[] breathe_data=ResolveData1911.getBreatheFloatArray(breath_list,thisWeek[i]);
                    sdkResolveUtilForDay = new ResolveUtil(new SleepDataListener() {
                        @Override
                        public void getBreathDataArray(float[] arrayBreath) {

                        }

                        @Override
                        public void getHeartDataArray(float[] arrayHeart) {

                        }

                        @Override
                        public void getSleepDetail(SleepDetail detail) {
                        // A rest time of zero counts as no sleep that day: all four values are set
                        // to 0, so the day still adds an entry to each list.
                        if(detail.getRestTime()!=0){
                            sleepinfo.setMax(detail.getSleepTime());
                            sleepinfo_deep.setMax(detail.getDeepTime());
                            breatheinfo.setDataer(detail.getAvgBreathRate());
                            breatheinfo.setMax(detail.getAvgBreathRate());
                            heartinfo.setMax(detail.getAvgHeartRate());
                            heartinfo.setDataer(detail.getAvgHeartRate());}
                            else{
                            sleepinfo.setMax(0.0);
                            breatheinfo.setMax(0.0);
                            heartinfo.setMax(0.0);
                            sleepinfo_deep.setMax(0.0);
                        }
                            // All four lists are appended together inside the callback, so they
                            // keep the same length and the same day order.
                            sleepdata.add(sleepinfo);
                            sleeplodBreattt.add(breatheinfo);
                            // The outer this is needed because the local heart_data array in the
                            // loop hides the field of the same name.
                            SleepMattressWeekSleepFragment.this.heart_data.add(heartinfo);
                            sleepdata_DEEP.add(sleepinfo_deep);


                        }
                    });
                    // Hands the day's arrays to the library, whose getSleepDetail callback fills
                    // in the four entries above.
                    sdkResolveUtilForDay.getSleepData(heart_data,breathe_data);
                }
                // No items are emitted; only onComplete drives the UI update.
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                // Saved so that onDestroy can stop delivery after the view is gone.
                loadDisposable = d;
            }

            @Override
            public void onNext(String homeDatabean)
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // Errors are logged, and the views keep whatever they showed before.
                Log.e("onError",e.toString());
            }

            @Override
            public void onComplete()
            {
                // The daily chart and the info view both take the total-sleep list.
                sleeep_weekView.setDataSourceheart(sleepdata);
                // avg_sleep holds the GetAvgtemp average of the breath list, and the breath chart
                // receives it together with that list.
                double avg_sleep=Utils.GetAvgtemp(sleeplodBreattt,1,false);
                double avg_heart=Utils.GetAvgtemp(heart_data,1,false);
                sleeep_weekView_info.setDataSource(sleepdata);
                sleeep_breath_week.setDataBearthSource(sleeplodBreattt,avg_sleep);
                sleeep_heart_week.setDataHeartSource(heart_data, avg_heart);
                // The same SleeepAvg value is split into its hour and minute parts by formatHour
                // and formatMinte.
                tv_avgSleepHour.setText(""+DateUtils.formatHour(Utils.SleeepAvg(sleepdata)));
                tv_avgSleepMin.setText(""+DateUtils.formatMinte(Utils.SleeepAvg(sleepdata)));
                tv_avgDeepSleepHour.setText(""+DateUtils.formatHour(Utils.SleeepAvg(sleepdata_DEEP)));
                tv_avgDeepSleepMin.setText(""+DateUtils.formatMinte(Utils.SleeepAvg(sleepdata_DEEP)));
                // An average of zero shows a dash with the unit in place of a number.
                if (Utils.SleeepAvg(heart_data) == 0) {
                    tv_avgHeart.setText("--"+" "+getResources().getString(R.string.bpm_min));
                } else {
                    tv_avgHeart.setText(Utils.SleeepAvg(heart_data) + getResources().getString(R.string.bpm_min));
                }
                if (Utils.SleeepAvg(sleeplodBreattt) == 0) {
                    tv_avgBreathe.setText("--"+" "+getResources().getString(R.string.bpm_ci));

                } else {
                    tv_avgBreathe.setText(Utils.SleeepAvg(sleeplodBreattt) + getResources().getString(R.string.bpm_ci));
                }
                // Cleared last, after every view is updated, so the arrows are unlocked only once
                // the week is shown.
                isloding=false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the subscription, so onComplete cannot reach views after destruction;
        // after that the lists are emptied and released.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if(sleepdata!=null){
            sleepdata.clear();
            sleepdata=null;
        }
        if(sleepdata_DEEP!=null){
            sleepdata_DEEP.clear();
            sleepdata_DEEP=null;
        }
        if(sleeplodBreattt!=null){
            sleeplodBreattt.clear();
            sleeplodBreattt=null;
        }
        if(heart_data!=null){
            heart_data.clear();
            heart_data=null;
        }
    }
}

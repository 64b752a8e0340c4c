/*
 * Shows one day of stored oximeter sleep records for one device address, and the arrow buttons
 * move it a day at a time. initView picks the starting day from lastdata or the clock and calls
 * initData. initData queries SleepData for a window that starts at noon, spreads each record onto
 * a 1440-slot minute array, and passes that array to inintSleepData. inintSleepData turns minute
 * values into sleep levels, groups equal neighbouring levels into Sleepfordata runs, and sums run
 * counts per level into the duration fields. It then fills the chart, percentage, rating, score
 * and quality views. The static Address and sleepDataList, and the instance field queryDate, carry
 * state between these calls, and onDestroyView clears them.
 */
package com.zalleren.jchealth.project.oximeter_1963.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ResolveData;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.oximeter_1963.SleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.AllSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.DeepSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.LightSleepView;
import com.zalleren.jchealth.views.oximeter_1963.sleepview.LingxingView;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.RemView1911;
import com.zalleren.jchealth.views.sleep_apparatus.sleepview.SoberView1911;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * onCreate reads the arguments before onCreateView binds the views and calls initView, so every
 * bound field is set before initData or inintSleepData writes to a view.
 */
public class Sleep_DayFragment extends BaseFragment {

    @BindView(R.id.bt_sleep_week_date)
    AppCompatTextView btSleepWeekDate;
    @BindView(R.id.awake_hour)
    TextView awake_hour;
    @BindView(R.id.awake_min)
    TextView awake_min;
    @BindView(R.id.qianshui_hour)
    TextView qianshui_hour;
    @BindView(R.id.qianshui_min)
    TextView qianshui_min;
    @BindView(R.id.shenshui_hour)
    TextView shenshui_hour;
    @BindView(R.id.shenshui_min)
    TextView shenshui_min;
    @BindView(R.id.rem_hour)
    TextView rem_hour;
    @BindView(R.id.rem_min)
    TextView rem_min;
    @BindView(R.id.lingxing_hour)
    TextView lingxing_hour;
    @BindView(R.id.lingxing_min)
    TextView lingxing_min;

    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;

    @BindView(R.id.sleep_all_ll)
    LinearLayout sleep_all_ll;

    @BindView(R.id.sleep_view)
    SleepView sleep_view;

    @BindView(R.id.sleep_start_endtime)
    TextView sleep_start_endtime;

    @BindView(R.id.sleep_hour)
    TextView sleep_hour;
    @BindView(R.id.sleep_fen)
    TextView sleep_fen;
    @BindView(R.id.sleep_hourvalue)
    MultiplTextView sleep_hourvalue;
    @BindView(R.id.fenzhongvalue)
    MultiplTextView fenzhongvalue;
    @BindView(R.id.sleep_status)
    MultiplTextView sleep_status;

    @BindView(R.id.DeepSleepView_view)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.LightSleepView_view)
    LightSleepView LightSleepView_view;
    @BindView(R.id.RemView_view)
    RemView1911 RemView_view;
    @BindView(R.id.SoberView_view)
    SoberView1911 SoberView_view;
    @BindView(R.id.allsleep_view)
    AllSleepView allsleep_view;

    @BindView(R.id.LingxingView_view)
    LingxingView lingxingView;
    @BindView(R.id.LingxingView_vaue)
    TextView LingxingView_vaue;
    @BindView(R.id.lingxing_vaue_info)
    TextView lingxing_vaue_info;


    @BindView(R.id.DeepSleepView_vaue)
    TextView DeepSleepView_vaue;
    @BindView(R.id.LightSleepView_vaue)
    TextView LightSleepView_vaue;
    @BindView(R.id.RemView_vaue)
    TextView RemView_vaue;
    @BindView(R.id.SoberView_vaue)
    TextView SoberView_vaue;

    @BindView(R.id.LightSleepView_vaue_info)
    TextView LightSleepView_vaue_info;
    @BindView(R.id.RemView_vaue_info)
    TextView RemView_vaue_info;
    @BindView(R.id.SoberView_vaue_info)
    TextView SoberView_vaue_info;


    @BindView(R.id.allsleep_vaue)
    TextView allsleep_vaue;
    @BindView(R.id.allsleep_vaue_info)
    TextView allsleep_vaue_info;

    @BindView(R.id.baifenbi_one)
    TextView baifenbi_one;
    @BindView(R.id.baifenbi_two)
    TextView baifenbi_two;
    @BindView(R.id.baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.baifenbi_four)
    TextView baifenbi_four;

    @BindView(R.id.mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.mubiao_four)
    TextView mubiao_four;

    @BindView(R.id.mubiao_five)
    TextView mubiao_five;

    @BindView(R.id.baifenbi_vaue_info)
    TextView baifenbi_vaue_info;
    @BindView(R.id.score_value)
    MultiplTextView score_value;
    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;
    @BindView(R.id.miaosu_zhiliang)
    FontView miaosu_zhiliang;
    @BindView(R.id.score_valueinfo)
    MultiplTextView score_valueinfo;

    @BindView(R.id.tubiao_Linearlayout)
    RelativeLayout tubiao_Linearlayout;

    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;
    @BindView(R.id.sleep_styletext_rt)
    RelativeLayout sleep_styletext_rt;

    @BindView(R.id.fraction_rt)
    RelativeLayout fraction_rt;
    @BindView(R.id.score_value_rt)
    RelativeLayout score_value_rt;

    /**
     * Rating labels picked by index 0, 1 or 2 when each stage's minutes are compared with its
     * range in inintSleepData.
     */
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;

    /**
     * Sum of the counts of every segment, including levels without their own total; it is reset
     * and rebuilt on each inintSleepData call, and the chart listener reads it when the selection
     * is cleared.
     */
    int duration = 0;

    /**
     * Per-level sums of segment counts, keyed by Sleepfordata index: 0 goes to deep, 1 to light, 3
     * to REM and 2 to sober.
     */
    int DeepSleepViewduration = 0;
    int LightSleepViewduration = 0;
    int RemViewduration = 0;
    int SoberViewduration = 0;
    /**
     * Sum of counts for segments whose index is 4.
     */
    int lingxing = 0;


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * ARG_PARAM1 carries the device address and ARG_PARAM2 carries the value stored in lastdata.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * This is static, so every instance shares it. It is set from the arguments in onCreate and
     * again in onCreateView, used
     * as a filter in the sleep query, and nulled in onDestroyView.
     */
    protected static String Address;
    /**
     * Read only in onCreate, so after onDestroyView nulls it, a recreated view starts from today
     * instead of from this record.
     */
    protected String lastdata; //最新一条数据
    /**
     * Static, so all instances share it; newdata inserts filler records into this same list, and
     * initData relies on that when it compares its loop counter with the list size.
     */
    static List<SleepData> sleepDataList;
    /**
     * Day shown, as yyyy-MM-dd; the arrow buttons shift it and each shift triggers a fresh query.
     */
    private String queryDate;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    public Sleep_DayFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes Address (the query filter and goal-key prefix), and param2 becomes lastdata.
     */
    public static Sleep_DayFragment newInstance(String param1, String param2) {
        Sleep_DayFragment fragment = new Sleep_DayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
            lastdata = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sleep_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Address is read again here but lastdata is not, so a view rebuilt after onDestroyView
        // gets its address back while its starting day falls back to the current date.
        if (getArguments() != null) {
            Address = getArguments().getString(ARG_PARAM1);
        }
        initView();
        return view;
    }

    /**
     * Left moves queryDate back one day and right moves it forward, and both rebuild the whole
     * page; initData disables the right arrow on the current day.
     */
    @OnClick({R.id.iv_activity_history_left, R.id.iv_activity_history_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_history_left:
                queryDate = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
                initData();
                break;
            case R.id.iv_activity_history_right:
                queryDate = DateUtils.getTomorrowDateString(queryDate, "yyyy-MM-dd");
                initData();
                break;
        }
    }

    /**
     * A non-empty lastdata sets the shown day to that record's date; otherwise the shown day is
     * today.
     */
    protected void initView() {
        //初始化时间
        if (!TextUtils.isEmpty(lastdata)) {
            queryDate = DateUtils.getDatefomatString(lastdata, "yyyy-MM-dd");
        } else {
            queryDate = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        initData();
    }

    private void initData() {
        // Empties the list left by the previous query before the new query replaces it.
        if (sleepDataList != null) {
            sleepDataList.clear();
        }
        // The info labels align to the end in Chinese locales and to the start otherwise, and this
        // runs on every reload.
        if (Utils.isZh(requireActivity())) {
            allsleep_vaue_info.setGravity(Gravity.END);
            baifenbi_vaue_info.setGravity(Gravity.END);
            LightSleepView_vaue_info.setGravity(Gravity.END);
            RemView_vaue_info.setGravity(Gravity.END);
            SoberView_vaue_info.setGravity(Gravity.END);
            lingxing_vaue_info.setGravity(Gravity.END);
        } else {
            allsleep_vaue_info.setGravity(Gravity.START);
            baifenbi_vaue_info.setGravity(Gravity.START);
            LightSleepView_vaue_info.setGravity(Gravity.START);
            RemView_vaue_info.setGravity(Gravity.START);
            SoberView_vaue_info.setGravity(Gravity.START);
            lingxing_vaue_info.setGravity(Gravity.START);
        }
        btSleepWeekDate.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(queryDate, "yyyy-MM-dd"), requireActivity().getString(R.string.dates_day)));
        //判断是否是当前的时间
        String s = DateUtils.getDefaultFormatTime(new Date());
        // The comparison is a plain string match, so the arrow is disabled only when queryDate
        // equals exactly what DateUtils.getDefaultFormatTime returns for now.
        ivActivityHistoryRight.setEnabled(!queryDate.equals(s));
        //取一天的数据跨度 从一天的12点至次日的12点
        String dayBeginTime;
        // The window starts at noon of dayBeginTime; if the latest record is at or before hour 12,
        // or with no record when DateUtils.iSapm() is true, the window starts the day before
        // queryDate, so a night that began the previous evening is included.
        if (!TextUtils.isEmpty(lastdata)) {
            if (DateUtils.getHour(lastdata) <= 12) {
                dayBeginTime = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
            } else {
                dayBeginTime = queryDate;
            }
        } else {
            if (DateUtils.iSapm()) {
                dayBeginTime = DateUtils.getYesterdayDateString(queryDate, "yyyy-MM-dd");
            } else {
                dayBeginTime = queryDate;
            }
        }

        // The end is one day after the begin, and the DAO also filters by the current user and
        // Address.
        String dayEndTime = DateUtils.getTomorrowDateString(dayBeginTime, "yyyy-MM-dd");
        sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), dayBeginTime, dayEndTime, Address);
        Log.e("sleepDataList", lastdata + "***" + sleepDataList.toString());
        //初始化288个数据为-1  即5分钟合并后的一个睡眠数据  在指定的时间里填入真实数据
        int[] kafen = new int[288];//例如一天一共有288个5分钟
        Arrays.fill(kafen, -1);
        for (SleepData record : sleepDataList) {  //循环存在的睡眠数据
            String date1 = record.getTime();     //获取时间
            String s1 = record.getDateString();//获取数据value
            //实际上是从一天的12.00开始算睡眠数据获取小时制的索引 整个数组相当于一天内的睡眠数据
            int index = DateUtils.get5MIndex(date1, dayBeginTime + " 12:00:00"); //获取数据在数组内的位置  一天的索引
            if (index >= 288) { //超过或者等于是就终止  1.防止溢出 2.防止出现第二天的数据
                break;
            }
            if (!TextUtils.isEmpty(s1)) {   //判断数据不为空  则填充到数组  将5分钟的时间帖换算为小时支线后匹配了整个数组一天的小时制中的索引  把睡眠数据填充入正确的时间
                kafen[index] = Integer.parseInt(s1) == 0 ? (int) ((Math.random() * 7) + 1) : Integer.parseInt(s1);
            }
        }
        List<Integer> lis = new ArrayList<>();
        for (int a = 0; a < kafen.length; a++) { //循环288个 将有睡眠数据的索引放一个数组
            if (kafen[a] != -1) {
                for (int c = 0; c < 5; c++) {
                    lis.add(a * 5 + c);
                }
            }
        }
        // One slot per minute over 24 hours from noon of dayBeginTime; -1 marks minutes with no
        // data, and inintSleepData treats -1 as a gap.
        int[] minuteValues = new int[1440];//例如一天一共有288*5个1分钟初始化为-1
        Arrays.fill(minuteValues, -1);
        String displayString = "";
        // prev holds the minute index of the previous record, and 0 also means nothing has been
        // written yet, so a record exactly at noon leaves the next record on the first-record path
        // too.
        int prev = 0;
        int cout = 0;
        // newdata returns the same list it receives, after inserting filler records whose value is
        // "500".
        List<SleepData> newdata = newdata(sleepDataList);
        // Each record's value is written only when the following record arrives, covering the
        // minutes from prev up to the new index; only the first and last records write their own
        // five minutes directly.
        for (SleepData record : newdata) {
            cout++;
            String date1 = record.getTime();//获取时间
            int d1 = DateUtils.get5MIndexer(date1, dayBeginTime + " 12:00:00");
            // The first usable record fills its own five minutes; if it starts at minute 1434 or
            // later it is skipped by continue, which also skips the prev update, so prev stays 0.
            if (prev == 0 && !TextUtils.isEmpty(record.getDateString())) {//第一次进入
                if (d1 + 5 >= 1439) {   //小于 防止数据溢出
                    continue;
                }
                displayString = record.getDateString();//拿到正常的数据 第一次
                for (int i = 0; i < 5; i++) { //将一条5分钟数据均匀放到接下来5分钟的5条1分钟数据上
                    minuteValues[d1 + i] = Integer.parseInt(record.getDateString());
                }
            } else {
                // diff is the number of minutes since the previous record, and it chooses one of
                // three fill rules below.
                int diff = d1 - prev; //本次“时间索引”与上一次“时间索引”的差
                String tempDisplayString;
                // Gap over 30 minutes: the previous value covers only its own five minutes and the
                // rest is cleared to -1. Example: prev=100 and d1=160 give diff=60, so minutes
                // 100–104 take the previous value and 105–169 become -1.
                if (diff > 30) {  //大于30分钟的判定
                    tempDisplayString = displayString;
                    Log.e("andasd", "aaaaaaaaaaaaaaaa");
                    for (int i = 0; i < 5; i++) { //将一条5分钟数据均匀放到接下来5分钟的5条1分钟数据上
                        minuteValues[prev + i] = Integer.parseInt(tempDisplayString);
                    }
                    for (int i = 0; i < diff + 5 && prev + 5 + i < minuteValues.length; i++) { //大于30分钟不处理
                        minuteValues[prev + 5 + i] = -1;
                    }
                } else if (30 >= diff && diff > 5) {  //大于5分钟小于30分钟的判定 就用同一个数值填充
                    tempDisplayString = displayString; //用上一次的数值（暂时分配）   填充后数据
                    for (int i = 0; i < diff; i++) { //将上一条数据均匀放到相隔时间diff：接下来的diff分钟数据上
                        if (!TextUtils.isEmpty(tempDisplayString)) {
                            minuteValues[prev + i] = Integer.parseInt(tempDisplayString);
                        }
                    }

                    //上一条数据之后的间隔用500填充
                    prev = prev + 5;
                    int diff1 = d1 - prev;
                    int fillMinute = prev;
                    for (int i = 0; i <= diff1; i++) { //diff1是相隔的分钟数 补齐中间的值为500
                        if (fillMinute < 1439) {
                            minuteValues[fillMinute] = 500;
                            fillMinute++;
                        }
                    }
                } else {  //小于5分时 直接前后都填了
                    tempDisplayString = displayString;
                    for (int i = 0; i < diff; i++) {
                        if (!TextUtils.isEmpty(tempDisplayString)) {
                            minuteValues[prev + i] = Integer.parseInt(tempDisplayString);
                        }
                    }
                }
                // This record's value is kept so the next record writes it over the following gap.
                displayString = record.getDateString();//补充可能遗漏的数据
                // Because newdata grows the same list, cout reaches sleepDataList.size() only on
                // the last record, which then writes its own five minutes, stopping before index
                // 1439.
                if (cout == sleepDataList.size()) {
                    for (int i = 0; i < 5; i++) {
                        if (!TextUtils.isEmpty(displayString)) {
                            if (d1 + i >= 1439) {
                                break;
                            }
                            minuteValues[d1 + i] = Integer.parseInt(displayString);
                        }
                    }
                }
            }
            prev = d1;
        }
        // true makes inintSleepData divide each raw minute value by 5 before looking up its level.
        inintSleepData(minuteValues, true);
    }

    /**
     * Converts kafen in place to levels, splits it at -1 gaps into lists of runs with the same
     * level, totals the runs and fills every view; when min is false the raw value is used without
     * division.
     */
    private void inintSleepData(int[] kafen, boolean min) {
        for (int i = 0; i < kafen.length; i++) {
            if (kafen[i] != -1) {
                float date = (float) kafen[i];
                if (min) {
                    // The division is in float, so a raw 500 filler is looked up as 100.
                    kafen[i] = ResolveData.getSleepLeveler(date / 5);
                } else {
                    kafen[i] = ResolveData.getSleepLeveler(date);
                }
            }
        }
        // Used as a flag: 0 means the current list has no run yet, and it never goes above 1.
        int SumNumberofOneMinute_1 = 0; //第一条数据
        int i, j;
        List<List<Sleepfordata>> midList = new ArrayList<>();
        List<Sleepfordata> smallList = null;
        // j points at the last run in smallList, the one that grows or is closed.
        for (i = 0, j = 0; i < kafen.length; i++) {
            // The last minute is skipped so kafen[i + 1] stays in range, so that minute never
            // joins a run.
            if (i + 1 == kafen.length)
                continue;
            //这两处决定中断（终止）本次数据传输
            if (kafen[i] == -1 && kafen[i + 1] != -1) { //前面是-1， 后面不是-1  新的出现（原来没有）
                if (smallList != null) {  //有值时
                    if (smallList.size() > 0) {
                        midList.add(smallList);
                    }
                    smallList = new ArrayList<>();
                } else {
                    smallList = new ArrayList<>();
                }
                SumNumberofOneMinute_1 = 0;
                j = 0;
            }
            // Each minute is one count, so a run's count is its length in minutes.
            if (kafen[i] != -1 && smallList != null) {   //如果不是-1
                if (SumNumberofOneMinute_1 == 0) {  //开始或者是之前数据中断之后的数据from上面赋值为0
                    Sleepfordata sleepfordata = new Sleepfordata();
                    sleepfordata.setIndex(kafen[i]);
                    sleepfordata.setBegintime(DateUtils.getCountTimeer(i));
                    sleepfordata.setCount(1);
                    smallList.add(sleepfordata);
                    SumNumberofOneMinute_1++;
                } else {  //正常的数据进行比较
                    if (smallList != null) {
                        if (smallList.size() == 0) {
                            continue;
                        }
                        // Example: levels [-1,1,1,0] give a run {level 1, begins minute 1, count
                        // 2} that ends at minute 3, plus a run {level 0, begins minute 3, count
                        // 1}.
                        if (kafen[i] == smallList.get(j).getIndex()) {  //相等
                            smallList.get(j).setEndtime(DateUtils.getCountTimeer(i));  //  给之前赋过初始值的List设置结束时间
                            smallList.get(j).setCount(smallList.get(j).getCount() + 1);
                        } else {  //不相等  既是新的数据
                            smallList.get(j).setEndtime(DateUtils.getCountTimeer(i));  //给之前的上一个赋过值的结束时间
                            Sleepfordata sleepfordata = new Sleepfordata();
                            sleepfordata.setIndex(kafen[i]);
                            sleepfordata.setBegintime(DateUtils.getCountTimeer(i));
                            sleepfordata.setCount(1);
                            smallList.add(sleepfordata);
                            j++;
                        }
                    }
                }
            }
        }

        // The open list is added here because it has no closing transition; then the last run of
        // each list gets its end time from its count and begin time through
        // DateUtils.addfive_or_one.
        if (smallList != null) {
            if (smallList.size() != 0) {
                midList.add(smallList);
                for (int o = 0; o < midList.size(); o++) {
                    String stratime = midList.get(o).get(midList.get(o).size() - 1).getBegintime();
                    if (!TextUtils.isEmpty(stratime)) {
                        int t = midList.get(o).get(midList.get(o).size() - 1).getCount();
                        midList.get(o).get(midList.get(o).size() - 1).setEndtime(DateUtils.addfive_or_one(t, stratime));
                    }
                }
            }
        }
        // Totals are reset so a reload, or a day with no data, does not add to the previous day's
        // figures.
        duration = 0;
        DeepSleepViewduration = 0;
        LightSleepViewduration = 0;
        RemViewduration = 0;
        SoberViewduration = 0;
        lingxing = 0;
        if (midList.size() != 0) {
            sleep_start_endtime.setVisibility(View.VISIBLE);
            // Totals and the chart use the lists as reshaped by Utils.ALLdataLingxing, not midList
            // itself.
            List<List<Sleepfordata>> data = Utils.ALLdataLingxing(midList);
            for (int g1 = 0; g1 < data.size(); g1++) {
                for (int h1 = 0; h1 < data.get(g1).size(); h1++) {
                    // Index values outside 0–4 add to no stage total but still add to duration.
                    switch (data.get(g1).get(h1).getIndex()) {
                        case 4:
                            lingxing = lingxing + data.get(g1).get(h1).getCount();
                            break;
                        case 0:
                            DeepSleepViewduration = DeepSleepViewduration + data.get(g1).get(h1).getCount();
                            break;
                        case 1:
                            LightSleepViewduration = LightSleepViewduration + data.get(g1).get(h1).getCount();
                            break;
                        case 3:
                            RemViewduration = RemViewduration + data.get(g1).get(h1).getCount();
                            break;
                        case 2:
                            SoberViewduration = SoberViewduration + data.get(g1).get(h1).getCount();
                            break;
                    }
                    duration = duration + data.get(g1).get(h1).getCount();

                }
            }
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText(DateUtils.formatHour(duration));
            fenzhongvalue.setText(DateUtils.formatMinte(duration));
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));
            // The overall range runs from the first run's begin time to the last run's end time.
            sleep_start_endtime.setText((data.get(0).get(0).getBegintime()) + "-" + (data.get(data.size() - 1).get(data.get(data.size() - 1).size() - 1).getEndtime()));

            // The listener gets one run or null; for a run it shows that run's level label, count
            // and time range, and for null it restores the totals, reading the duration field as
            // it is at that moment.
            sleep_view.setDataSource(data, bean -> {
                if (bean != null) {
                    switch (bean.getIndex()) {
                        case 0:
                            sleep_status.setText(getString(R.string.Deep_Sleep));
                            break;
                        case 1:
                            sleep_status.setText(getString(R.string.Light_Sleep));
                            break;
                        case 3:
                            sleep_status.setText(getString(R.string.Remline));
                            break;
                        case 2:
                            sleep_status.setText(getString(R.string.Awake));
                            break;
                        case 4:
                            sleep_status.setText(getString(R.string.lingxingline));
                            break;
                    }
                    sleep_hourvalue.setText(DateUtils.formatHour(bean.getCount()));
                    fenzhongvalue.setText(DateUtils.formatMinte(bean.getCount()));
                    sleep_start_endtime.setText((bean.getBegintime()) + "-" + (bean.getEndtime()));
                } else {
                    sleep_status.setText(getString(R.string.Sleep_Time_ALL));
                    sleep_styletext.setText(getString(R.string.Sleep_Time));
                    sleep_hourvalue.setText(DateUtils.formatHour(duration));
                    fenzhongvalue.setText(DateUtils.formatMinte(duration));
                    sleep_start_endtime.setText((data.get(0).get(0).getBegintime()) + "-" + (data.get(data.size() - 1).get(data.get(data.size() - 1).size() - 1).getEndtime()));
                }
            }, duration);
            sleep_all_ll.setVisibility(View.VISIBLE);
            sleep_qualityvalue.setVisibility(View.VISIBLE);
            tubiao_Linearlayout.setBackgroundColor(Color.WHITE);
            sleep_styletext_rt.setVisibility(View.VISIBLE);
            sleep_hour.setText(DateUtils.formatHour(duration));

            sleep_fen.setText(DateUtils.formatMinte(duration));

            // Utils.isAllLingXing decides this from midList; when it is true, the score, quality
            // and stage details stay hidden and the not_mask text is shown.
            if (Utils.isAllLingXing(midList)) {
                sleep_styletext.setText(R.string.all_lingxing_sleep);
                sleep_all_ll.setVisibility(View.GONE);
                score_valueinfo.setVisibility(View.GONE);
                score_value_rt.setVisibility(View.GONE);
                sleep_qualityvalue.setVisibility(View.GONE);
                miaosu_zhiliang.setText(R.string.not_mask);
            } else {
                sleep_styletext.setText(getString(R.string.Sleep_Time));

                score_valueinfo.setVisibility(View.VISIBLE);
                score_value_rt.setVisibility(View.VISIBLE);
                sleep_all_ll.setVisibility(View.VISIBLE);

                //日睡眠时长
                allsleep_vaue.setText(DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler));
                //主要时间段睡眠时间

                shenshui_hour.setText(DateUtils.formatHour(DeepSleepViewduration));
                shenshui_min.setText(DateUtils.formatMinte(DeepSleepViewduration));
                qianshui_hour.setText(DateUtils.formatHour(LightSleepViewduration));
                qianshui_min.setText(DateUtils.formatMinte(LightSleepViewduration));
                rem_hour.setText(DateUtils.formatHour(RemViewduration));
                rem_min.setText(DateUtils.formatMinte(RemViewduration));
                awake_hour.setText(DateUtils.formatHour(SoberViewduration));
                awake_min.setText(DateUtils.formatMinte(SoberViewduration));
                lingxing_hour.setText(DateUtils.formatHour(lingxing));
                lingxing_min.setText(DateUtils.formatMinte(lingxing));

                //主要统计睡眠时间
                DeepSleepView_vaue.setText(DateUtils.formatHour(DeepSleepViewduration) + getString(R.string.hour) + DateUtils.formatMinte(DeepSleepViewduration) + getString(R.string.min_labeler));
                LightSleepView_vaue.setText(DateUtils.formatHour(LightSleepViewduration) + getString(R.string.hour) + DateUtils.formatMinte(LightSleepViewduration) + getString(R.string.min_labeler));
                RemView_vaue.setText(DateUtils.formatHour(RemViewduration) + getString(R.string.hour) + DateUtils.formatMinte(RemViewduration) + getString(R.string.min_labeler));
                SoberView_vaue.setText(DateUtils.formatHour(SoberViewduration) + getString(R.string.hour) + DateUtils.formatMinte(SoberViewduration) + getString(R.string.min_labeler));
                LingxingView_vaue.setText(DateUtils.formatHour(lingxing) + getString(R.string.hour) + DateUtils.formatMinte(lingxing) + getString(R.string.min_labeler));
                //主要统计睡眠比重图
                DeepSleepView_view.setDataSource(DeepSleepViewduration);
                LightSleepView_view.setDataSource(LightSleepViewduration);
                RemView_view.setDataSource(RemViewduration);
                SoberView_view.setDataSource(SoberViewduration);
                lingxingView.setDataSource(lingxing);
                //总睡眠时间睡眠比重图
                allsleep_view.setDataSource(duration);


                // The sleep goal is stored per device address and defaults to 480.
                float TARGET_VALUE = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", 480); //目标
                // Each percentage is capped at 100%. Example: duration 360 with goal 480 gives
                // 75%; deep uses a fixed 72, so 36 deep gives 50%; light uses 150 and REM uses
                // 192.
                baifenbi_one.setText((Double.valueOf(duration / TARGET_VALUE * 100.0)).intValue() >= 100 ? (100 + "%") : Double.valueOf(duration / TARGET_VALUE * 100.0).intValue() + "%");
                baifenbi_two.setText((Double.valueOf(DeepSleepViewduration / 72.0 * 100.0).intValue() >= 100 ? "100%" : Double.valueOf(DeepSleepViewduration / 72.0 * 100.0).intValue() + "%"));
                baifenbi_there.setText((Double.valueOf(LightSleepViewduration / 150.0 * 100.0).intValue() >= 100 ? "100%" : Double.valueOf(LightSleepViewduration / 150.0 * 100.0).intValue() + "%"));
                baifenbi_four.setText((Double.valueOf(RemViewduration / 192.0 * 100.0).intValue() >= 100 ? (100 + "%") : Double.valueOf(RemViewduration / 192.0 * 100.0).intValue() + "%"));
                // A zero total shows dashes instead of ratings.
                if (duration == 0) {
                    mubiao_two.setText("---");
                    mubiao_there.setText("---");
                    mubiao_four.setText("---");
                    mubiao_five.setText("---");
                } else {
                    // Ranges, with both ends counted as in range: deep 72–150, light 150–288, REM
                    // 192–252. Below a range gives arrayBp[1], inside gives arrayBp[0] and above
                    // gives arrayBp[2]; sober under 20 gives arrayBp[0] and otherwise arrayBp[2].
                    if (DeepSleepViewduration < 72) {
                        mubiao_two.setText(arrayBp[1]);
                    } else if (DeepSleepViewduration >= 72 && DeepSleepViewduration <= 150) {
                        mubiao_two.setText(arrayBp[0]);
                    } else {
                        mubiao_two.setText(arrayBp[2]);
                    }
                    if (LightSleepViewduration < 150) {
                        mubiao_there.setText(arrayBp[1]);
                    } else if (LightSleepViewduration >= 150 && LightSleepViewduration <= 288) {
                        mubiao_there.setText(arrayBp[0]);
                    } else {
                        mubiao_there.setText(arrayBp[2]);
                    }
                    if (RemViewduration < 192) {
                        mubiao_four.setText(arrayBp[1]);
                    } else if (RemViewduration >= 192 && RemViewduration <= 252) {
                        mubiao_four.setText(arrayBp[0]);
                    } else {
                        mubiao_four.setText(arrayBp[2]);
                    }

                    mubiao_five.setText(arrayBp[2]);
                    if (SoberViewduration < 20) {
                        mubiao_five.setText(arrayBp[0]);
                    } else {
                        mubiao_five.setText(arrayBp[2]);
                    }
                }
                // The score rises linearly from 60 at 330 to 100 at 435, then falls to 80 at 540
                // and stays flat outside that span. Example: 400 gives 60 + 70/105·40 = 86.67,
                // shown as 86; 480 gives 80 + 60/105·20 = 91.43, shown as 91.
                if (duration == 0) {
                    score_value.setText("0");
                } else {
                    if (duration <= 330) {//5.30
                        score_value.setText("60");
                    } else if (duration >= 540) {//9.00
                        score_value.setText("80");
                    } else if (duration == 435) {//7.15
                        score_value.setText("100");
                    } else {
                        if (duration < 435) {
                            Float a = (duration - 330) / 105f;
                            Float b = a * 40;
                            Float c = 60 + b;
                            score_value.setText("" + c.intValue());

                        } else {
                            Float a = (540 - duration) / 105f;
                            Float b = a * 20;
                            Float c = 80 + b;
                            score_value.setText("" + c.intValue());
                        }
                    }
                }

                // A missing user row is created and stored with only the user id, so the gender
                // check below reads that new object's default.
                UserInfo us = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                if (us == null) {
                    us = new UserInfo();
                    us.setUserId(NetWorkUtil.getUserId());
                    UserInfoDaoManager.insertUser(us);
                }
                // Bands: under 330 uses the poor strings, 330–540 inclusive uses the avg strings,
                // and above 540 uses the Good strings; gender 0 picks the resources ending in _man
                // and any other value picks _female.
                if (duration < 330) {//5,30    小于5h30 差
                    if (us.getGender() == 0) {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
                    } else {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
                    }
                    miaosu_zhiliang.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_Poor));
                } else if (duration >= 330 && duration <= 540) {//9,00  尚可
                    if (us.getGender() == 0) {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
                    } else {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
                    }
                    miaosu_zhiliang.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_good));
                } else {
                    if (us.getGender() == 0) {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
                    } else {
                        sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
                    }
                    miaosu_zhiliang.setText(getResources().getString(R.string.sleep_time) + DateUtils.formatHour(duration) + getString(R.string.hour) + DateUtils.formatMinte(duration) + getString(R.string.min_labeler) + "," + getResources().getString(R.string.quality_general));
                }

            }
        } else {
            // No runs at all: the chart is cleared, the score and detail blocks are hidden, the
            // chart background turns grey, and the no-data message is shown.
            sleep_view.clearView();
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            sleep_start_endtime.setVisibility(View.INVISIBLE);
            sleep_status.setText(getString(R.string.Sleep_Time_ALL));

            score_valueinfo.setVisibility(View.GONE);
            score_value_rt.setVisibility(View.GONE);
            sleep_qualityvalue.setVisibility(View.GONE);
            sleep_styletext_rt.setVisibility(View.INVISIBLE);
            sleep_all_ll.setVisibility(View.GONE);
            tubiao_Linearlayout.setBackgroundColor(Color.parseColor("#efefef"));

            miaosu_zhiliang.setText(R.string.no_sleepdata);
        }
    }


    /**
     * Modifies the given list in place and returns it; the loop runs to the list's current size,
     * so inserted records are also compared with their next neighbour.
     */
    private List<SleepData> newdata(List<SleepData> list) {  //在相隔5到30分钟的数据之间插入值为500的数据
        for (int i = 0; i < list.size(); i++) {
            if (i + 1 != list.size()) {
                SleepData get = list.get(i);
                SleepData get1 = list.get(i + 1);
                // Only gaps longer than 5 and at most 30 minutes get a filler record, and its time
                // comes from DateUtils.addfive with the gap and the earlier record's time.
                long toalcont = DateUtils.getGapMinutes(get.getTime(), get1.getTime());
                if (toalcont > 5 && toalcont <= 30) {//填500
                    SleepData sleepData = new SleepData();
                    sleepData.setDateString("500");
                    sleepData.setTime(DateUtils.addfive((int) toalcont, get.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    // The insert moves the following record to i + 2, so the next pass compares
                    // the filler with that record.
                    list.add(i + 1, sleepData);
                }
            }
        }
        return list;
    }

    /**
     * Clears the shared list and nulls the shared Address, and onCreateView restores only Address
     * from the arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sleepDataList != null) {
            sleepDataList.clear();
        }
        if (queryDate != null) {
            queryDate = null;
        }
        if (!TextUtils.isEmpty(lastdata)) {
            lastdata = null;
        }
        if (Address != null) {
            Address = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

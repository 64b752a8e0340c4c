/*
 * Shows the report for one recorded workout, chosen by an intent extra. It loads the PathRecord,
 * works out the minute-of-day window from the record's start date and duration, and then builds
 * three sections on RxJava observables. These are a per-minute step column chart, a heart-rate
 * line chart with zone percentages and a tip, and a per-unit pace list built from GPS rows. For
 * exercise modes 0, 1 and 9 it also draws the stored navigation route, on AMap when Utils.isZh is
 * true and otherwise on Google Maps once that map is ready. The window fields must be set in
 * onCreated before DataLoding runs. Each subscription's Disposable is kept so that onDestroy can
 * dispose it.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseMapActivity;
import com.zalleren.jchealth.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.GpsData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.publicmode.sport.PaceData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_adapter.PaceAdapter;
import com.zalleren.jchealth.public_adapter.Sporthistory_report_Adapter;
import com.zalleren.jchealth.utils.ChartDataUtil;
import com.zalleren.jchealth.utils.CoordinateUtil;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.HealthDataUtils;
import com.zalleren.jchealth.utils.ResolveData;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.public_views.FontView;
import com.zalleren.jchealth.views.public_views.MapContainer;
import com.zalleren.jchealth.views.public_views.PiebinView;
import com.zalleren.jchealth.views.public_views.PregressView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SportHistoryReportActivity extends BaseMapActivity {

    /**
     * Every view and string below is injected by ButterKnife.bind in onCreated and stays null
     * until that call.
     */
    @BindView(R.id.mian_title_Rt)
    RelativeLayout mian_title_Rt;
    @BindView(R.id.tongji)
    TextView tongji;

    @BindView(R.id.tongji_date)
    TextView tongji_date;

    @BindView(R.id.tongji_date_other)
    TextView tongji_date_other;

    @BindView(R.id.time)
    FontView time_text;

    @BindView(R.id.tongji_sport_type)
    TextView tongji_sport_type;

    @BindView(R.id.gaode_mapview)
    MapView gaode_mapview;

    @BindView(R.id.heart_report_mianLl)
    LinearLayout heart_report_mianLl;

    @BindView(R.id.report_avg_heart)
    TextView report_avg_heart;

    @BindView(R.id.report_tips)
    TextView report_tips;

    @BindView(R.id.sportreport_0)
    ImageView sportreport_0;

    @BindView(R.id.sportreport_0_text)
    TextView sportreport_0_text;

    @BindView(R.id.sportreport_1)
    ImageView sportreport_1;

    @BindView(R.id.sportreport_1_text)
    TextView sportreport_1_text;

    @BindView(R.id.sportreport_2)
    ImageView sportreport_2;

    @BindView(R.id.sportreport_2_text)
    TextView sportreport_2_text;

    @BindView(R.id.sportreport_3)
    ImageView sportreport_3;

    @BindView(R.id.sportreport_3_text)
    TextView sportreport_3_text;

    @BindView(R.id.min_heart)
    FontView min_heart;

    @BindView(R.id.max_heart)
    FontView max_heart;

    @BindView(R.id.report_avg_buping)
    TextView report_avg_buping;

    /**
     * getHeartReport picks one of these four tips from the zone counts. heartTips0 is also used
     * when there are no heart samples at all.
     */
    @BindString(R.string.heart_tips_0)
    String heartTips0;

    @BindString(R.string.heart_tips_1)
    String heartTips1;

    @BindString(R.string.heart_tips_2)
    String heartTips2;

    @BindString(R.string.heart_tips_3)
    String heartTips3;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;

    @BindView(R.id.LineChartView_heart)
    LineChartView LineChartView_heart;

    @BindView(R.id.report_avg_pace)
    TextView report_avg_pace;

    @BindView(R.id.RecyclerView_pace)
    RecyclerView RecyclerView_pace;

    @BindView(R.id.google_mapview)
    com.google.android.gms.maps.MapView google_mapview;

    @BindView(R.id.pace_height_value)
    TextView pace_height_value;

    @BindView(R.id.pace_low_value)
    TextView pace_low_value;

    @BindView(R.id.steps_Ll_all)
    LinearLayout steps_Ll_all;

    @BindView(R.id.pace_Ll_all)
    LinearLayout pace_Ll_all;

    @BindView(R.id.map_container)
    MapContainer mapContainer;

    @BindView(R.id.piebinView)
    PiebinView piebinView;

    /**
     * The five FontView/PregressView pairs show the heart-zone shares in heartRanges index order 0
     * to 4: reshen, rezhi, youyang, wuyang, jixian.
     */
    @BindView(R.id.reshenjihuovalue)
    FontView reshen_baifenbi;

    @BindView(R.id.reshneg_view)
    PregressView reshen_img;

    @BindView(R.id.youyang_value)
    FontView rezhi_baifenbi;

    @BindView(R.id.youyang_view)
    PregressView rezhi_img;

    @BindView(R.id.naili_value)
    FontView youyang_baifenbi;

    @BindView(R.id.naili_view)
    PregressView youyang_img;

    @BindView(R.id.rusuan_value)
    FontView wuyang_baifenbi;

    @BindView(R.id.rusuan_view)
    PregressView wuyang_img;

    @BindView(R.id.sportmax_value)
    FontView jixian_baifenbi;

    @BindView(R.id.sportmaxd_view)
    PregressView jixian_img;

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.recyclerView_track_detail)
    RecyclerView recyclerView_track_detail;

    /**
     * Receives the record in DataLoding's onComplete and the average heart rate in initHeartData's
     * onComplete, each time with gettype.
     */
    Sporthistory_report_Adapter sporthistory_report_adapter;

    /**
     * Obtained in LodingGaoDeMapData. It stays null on the Google path, which the share handler
     * checks.
     */
    private AMap mAMap;//高德地图
    /**
     * Route points parsed from navigation strings in Setmapdata. They feed the trace, its colours
     * and getBounds.
     */
    private List<LatLng> mOriginLatLngList;

    /**
     * Set in onMapReady. Until then it is null, and addOriginTrace returns early while the share
     * handler falls back to a plain capture.
     */
    GoogleMap googleMap;

    /**
     * Loaded in onCreated. Its mode, date, duration, steps, distance and average speed drive every
     * section.
     */
    protected PathRecord sleepDetail = null;

    /**
     * One Disposable per asynchronous load, captured in onSubscribe and disposed in onDestroy.
     */
    protected Disposable disposable = null;
    protected Disposable DataLoding = null;
    protected Disposable steps = null;
    protected Disposable HeartData = null;
    protected Disposable Pacedata = null;
    /**
     * Heart samples inside the window, filled on the observable by initHeartData.
     */
    private ArrayList<Integer> heartList;
    /**
     * Rounded mean of the nonzero samples, written by initHeartChartView before initHeartData
     * reads it.
     */
    private int avgHeart;
    /**
     * One entry per minute from startCount up to endCount - 1, with 0 where no step data exists.
     */
    private ArrayList<Integer> stepList;
    List<GpsData> getPathRecordData = null;
    /**
     * The record's start date string. Its part before the first space, plus " 00:00:00", is the
     * midnight that every minute index is counted from.
     */
    private String time;
    private int startCount; // 开始时间的分钟索引
    /**
     * Measured from the start day's midnight, just like startCount, which is why initStepData
     * sizes its array to at least endCount.
     */
    private int endCount;  // 结束时间的分钟索引
    private String endTime; // 结束的时间
    List<com.google.android.gms.maps.model.LatLng> mOriginLatLngListpacegoogle = new ArrayList<>();//谷歌地图
    /**
     * GPS points after the WGS-to-GCJ transform and the jump filter. An empty list hides the pace
     * section.
     */
    private final List<LatLng> mOriginLatLngListpace = new ArrayList<>();
    /**
     * One entry per full 1000 m stretch (isDistanceFinish true), and possibly one final partial
     * entry (false).
     */
    List<PaceData> paceList = new ArrayList<>();
    /**
     * Per-segment gradient colours for the AMap polyline, holding one fewer entry than there are
     * route points.
     */
    List<Integer> listColor;
    /**
     * 0 for the map layout (modes 0, 1, 9) and 1 otherwise. It is set by SetUi and passed to the
     * adapter.
     */
    protected int gettype = 0;

    int type = 0;
    boolean isDevice; // 是否有设备数据

    /**
     * Sample counts per heart zone index 0 to 4, recreated on every heart chart build.
     */
    int[] heartRanges = new int[5];

    /**
     * Binds the views and starts the lifecycle of only the map view that matches the locale. When
     * the record extra is present, it loads the record, derives the window and starts loading.
     * Without the extra, nothing is loaded and the screen stays unfilled.
     */
    @Override
    public void onCreated(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Only this map view gets onCreate. SetUi keeps the other one hidden.
        if (Utils.isZh(this)) {
            gaode_mapview.onCreate(savedInstanceState);//高德地图创建
        } else {
            google_mapview.onCreate(savedInstanceState);
        }

        StatusBarUtil.setStatusBarDarkTheme(this, true);

        title.setText(getString(R.string.sport_report));
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1Data") != null) {
            String date = getIntent().getStringExtra("zallelin_jchealthapp_new1Data");
            sleepDetail = PathRecordDaoManager.getPathRecord(NetWorkUtil.getUserId(), date);
            type = sleepDetail.getExerciseMode();
            time = sleepDetail.getMDate();
            String duration = sleepDetail.getMDuration();
            // The duration is parsed as seconds: multiplied by 1000 and added to the millisecond
            // start. For example, "1800" puts endTime 30 minutes after time.
            endTime = DateUtils.getFormatTimeString(DateUtils.getGpsDateLong(time) + Integer.parseInt(duration) * 1000);

            // Both indices are minutes since midnight of the start day. A workout starting at
            // 08:30 and lasting 1800 s gives startCount 510 and endCount 540.
            startCount = DateUtils.get1MIndex(time, time.split(" ")
                    [0] + " 00:00:00");
            endCount = DateUtils.get1MIndex(endTime, time.split(" ")
                    [0] + " 00:00:00");
            mapContainer.setScrollView(nestedScrollView);
            sporthistory_report_adapter = new Sporthistory_report_Adapter();

            // The track detail cells are laid out two per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView_track_detail.setLayoutManager(mLayoutManager);
            recyclerView_track_detail.setAdapter(sporthistory_report_adapter);
            // This must run last, because the loaders read time, endTime, startCount and endCount.
            DataLoding();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_sport_report;
    }

    /**
     * SetUi runs first on the calling thread, so gettype is set before onComplete passes it to the
     * adapter. The observable body only subscribes the three loaders, each on its own scheduled
     * observable. Its onComplete can therefore fire before their data is ready, and the heart
     * average reaches the adapter separately through Upheart.
     */
    protected void DataLoding() {
        SetUi();
        Observable<String> observable = Observable.create(emitter -> {
            initStepData();
            initHeartData();
            Pacedata();
            emitter.onComplete();
        });
        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DataLoding = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Fills the detail grid from the record, using the layout kind that SetUi
                        // chose.
                        sporthistory_report_adapter.addAll(sleepDetail, gettype);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Modes 0, 1 and 9 show the date line, a mode title and a map. Every other mode hides both
     * maps and shows a header with the date, the duration and a sport name. Modes missing from the
     * switch leave tongji_sport_type as it is.
     */
    protected void SetUi() {
        if (0 == type || 1 == type || 9 == type) {
            gettype = 0;
            mian_title_Rt.setVisibility(View.GONE);
            tongji_date.setVisibility(View.VISIBLE);
            // Parses the record date to milliseconds and formats it with the sport_dateser pattern
            // resource.
            tongji_date.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(sleepDetail.getMDate()), getString(R.string.sport_dateser)));

            if (0 == type) {
                tongji.setText(getString(R.string.sport_index_1));
            } else if (1 == type) {
                tongji.setText(getString(R.string.sport_index_2));
            } else {
                tongji.setText(getString(R.string.sport_index_4));
            }

            if (Utils.isZh(this)) {
                google_mapview.setVisibility(View.GONE);
                gaode_mapview.setVisibility(View.VISIBLE);
                LodingGaoDeMapData();
            } else {
                // The Google map view is resumed here because this activity's onResume forwards to
                // neither map view.
                google_mapview.onResume();
                // 初始化Google Map
                try {
                    MapsInitializer.initialize(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When Play Services is unavailable, only the error dialog is shown. googleMap
                // stays null, so no route is drawn.
                int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
                if (isAvailable != ConnectionResult.SUCCESS) {
                    GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0).show();
                } else {
                    // With the scroll and zoom gestures off, the camera stays where
                    // addOriginTrace's moveCamera puts it.
                    google_mapview.getMapAsync(new OnMapReadyCallback() {

                        @Override
                        public void onMapReady(GoogleMap mMap) {
                            googleMap = mMap;
                            UiSettings settings = googleMap.getUiSettings();
                            settings.setZoomControlsEnabled(false); // 缩放工具
                            settings.setCompassEnabled(false); // 指南针
                            settings.setMyLocationButtonEnabled(false); // 位置
                            settings.setScrollGesturesEnabled(false); // 手势滑屏
                            settings.setZoomGesturesEnabled(false); // 手势放大、缩小

                            // Route loading starts only after the map exists, because
                            // addOriginTrace returns early on a null googleMap.
                            Setmapdata();

                        }
                    });
                }
                // The Google view is shown before the map is ready. Setmapdata's onComplete
                // changes the visibility later.
                google_mapview.setVisibility(View.VISIBLE);
                gaode_mapview.setVisibility(View.GONE);
            }
        } else {
            gettype = 1;
            tongji.setText(getString(R.string.tongji));
            tongji_date_other.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(sleepDetail.getMDate()), getString(R.string.sport_dateser)));
            // Duration seconds are converted for display with DateUtils.getMins.
            time_text.setText(DateUtils.getMins(Integer.parseInt(sleepDetail.getMDuration())));
            tongji_date.setVisibility(View.GONE);
            mian_title_Rt.setVisibility(View.VISIBLE);
            google_mapview.setVisibility(View.GONE);
            gaode_mapview.setVisibility(View.GONE);
            switch (type){
                case 2:
                    tongji_sport_type.setText(getString(R.string.sport_index_7));
                    break;
                case 3:
                    tongji_sport_type.setText(getString(R.string.sport_index_6));
                    break;
                case 4:
                    tongji_sport_type.setText(getString(R.string.sport_index_8));
                    break;
                case 8:
                    tongji_sport_type.setText(getString(R.string.sport_index_5));
                    break;
                case 10:
                    tongji_sport_type.setText(getString(R.string.sport_index_3));
                    break;
            }
        }
    }

    /**
     * Repeated fast clicks on the same id are ignored. For map modes, share takes a snapshot of
     * the visible map and passes it, together with the scroll view, to shareMapFile. Otherwise, or
     * when no map is ready and visible, only the scroll view is shared.
     */
    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                if (0 == type || 1 == type || 9 == type) {
                    if (Utils.isZh(this)) {
                        if (mAMap != null && gaode_mapview.getVisibility() == View.VISIBLE) {
                            // Only the single-argument callback shares. The variant with a status
                            // does nothing.
                            mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

                                @Override
                                public void onMapScreenShot(Bitmap bitmap) {
                                    ScreenUtils.shareMapFile(SportHistoryReportActivity.this, bitmap, nestedScrollView, sleepDetail.getMDate());
                                }

                                @Override
                                public void onMapScreenShot(Bitmap bitmap, int status) {

                                }
                            });
                        } else {
                            ScreenUtils.shareFile(this, nestedScrollView);
                        }
                    } else {
                        if (googleMap != null && google_mapview.getVisibility() == View.VISIBLE) {
                            googleMap.snapshot(bitmap -> ScreenUtils.shareMapFile(SportHistoryReportActivity.this, bitmap, nestedScrollView, sleepDetail.getMDate()));
                        } else {
                            ScreenUtils.shareFile(this, nestedScrollView);
                        }
                    }
                } else {
                    ScreenUtils.shareFile(this, nestedScrollView);
                }
                break;
        }
    }

    /**
     * Builds stepList on its observable. Each StepDetailData row holds space-separated per-minute
     * counts starting at the row's own date. Each value is placed by its minute index, and the
     * window is then copied out. For example, a row at index 500 with 40 values and a window of
     * 510 to 540: i = 0 to 9 are skipped, i = 10 to 39 fill 510 to 539, and the loop breaks at
     * 540.
     */
    private void initStepData() {
        Observable<String> observable = Observable.create(emitter -> {
            stepList = new ArrayList<>();

            // The query runs from the start day's midnight to 23:59:00 on the end day, so a
            // workout past midnight also gets rows from the next day.
            List<StepDetailData> mydayStepDetails = StepDetailDataDaoManager.queryDatanotmac(NetWorkUtil.getUserId(), time.split(" ")
                    [0] + " 00:00:00", endTime.split(" ")
                    [0] + " 23:59:00");
            // There is one slot per minute for a full day, or more when endCount passes 1440.
            int[] stepsCount = new int[Math.max(endCount, 1440)];

            int dateCount;
            for (StepDetailData detail : mydayStepDetails) {
                String dateStr = detail.getDate();
                String allStepStr = detail.getMinterStep();

                String[] stepNumberStrList = allStepStr.split(" ");
                dateCount = DateUtils.get1MIndex(dateStr, time.split(" ")
                        [0] + " 00:00:00");
                for (int i = 0; i < stepNumberStrList.length; i++) {
                    int currentCount = dateCount + i;
                    // Minutes before the window are skipped. Reaching endCount ends this row,
                    // since later tokens only have higher indices.
                    if (currentCount >= startCount) {
                        if (currentCount >= endCount) {
                            break;
                        }
                        // A token that is not an integer throws here, which ends in onError and
                        // hides the step section.
                        stepsCount[currentCount] = Integer.parseInt(stepNumberStrList[i]);
                    }
                }
            }

            for (int i = startCount; i < endCount; i++) {
                stepList.add(stepsCount[i]);
            }

            emitter.onComplete();
        });

        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        steps = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the loader hides the whole step section.
                        steps_Ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // The section is hidden when the window is empty, or when the record's
                        // total step count is empty or zero, even if per-minute data exists.
                        if (stepList.size() == 0 || TextUtils.isEmpty(sleepDetail.getMStep()) || Integer.parseInt(sleepDetail.getMStep()) == 0) {
                            steps_Ll_all.setVisibility(View.GONE);
                        } else {
                            initStepChartView(stepList);
                        }
                    }
                });
    }

    /**
     * Cadence is 60 × total steps / duration seconds, rounded: 3000 steps in 1800 s gives 100 per
     * minute. At 0 it returns after setting the text, leaving the chart unset. The Y top is 1.2 ×
     * the largest minute, or 2 when every minute is 0. The X range is duration/60 + 0.5 with
     * integer division (1830 s gives 30.5) for more than 12 minutes, and a fixed 12 otherwise.
     */
    private void initStepChartView(List<Integer> stepList) {
        int duration = Integer.parseInt(sleepDetail.getMDuration());
        int averagePace = (int) Math.rint(60.0 * (TextUtils.isEmpty(sleepDetail.getMStep()) ? 0 : Float.parseFloat(sleepDetail.getMStep())) / duration);// 每分钟平均步数
        report_avg_buping.setText(averagePace + " " + getString(R.string.report_buping_tips));

        if (averagePace == 0) {
            return;
        }

        float maxStep = 0;
        for (int step : stepList) {
            maxStep = Math.max(step, maxStep);//获取运动数据的最大值
        }
        if (stepList.size() > 12) {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxStep != 0 ? maxStep * 1.2f : 2
                    , duration / 60 + 0.5f, 0); // 为了柱状图完全显示，x坐标增加0.5f
        } else {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxStep != 0 ? maxStep * 1.2f : 2
                    , 12, 0);
        }

        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, duration, stepList));

        ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
    }

    private void initHeartData() {
        Observable<String> observable = Observable.create(emitter -> {
            // Reads heart samples from time to endTime and keeps those whose minute index is in
            // [startCount, endCount). The break assumes rows arrive in ascending time order. Rows
            // after the first one past the window are not examined.
            List<HeartData> myDayData = HeartDataDaoManager.queryGpsData(NetWorkUtil.getUserId(), time, endTime);

            heartList = new ArrayList<>();

            for (HeartData data : myDayData) {
                String dateStr = data.getTime();
                int heartStr = data.getHeart();
                int dateCount = DateUtils.get1MIndex(dateStr, time.split(" ")
                        [0] + " 00:00:00");
                if (dateCount < startCount)
                    continue;
                else if (dateCount >= endCount)
                    break;
                heartList.add(heartStr);
            }


            emitter.onComplete();
        });

        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        HeartData = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // With no samples, the chart block is hidden and tip 0 with its first icon
                        // is shown.
                        if (heartList.size() == 0) {
                            heart_report_mianLl.setVisibility(View.GONE);
                            report_tips.setText(heartTips0);
                            sportreport_0.setVisibility(View.VISIBLE);
                            sportreport_0_text.setVisibility(View.VISIBLE);
                        } else {
                            initHeartChartView(heartList);

                            // avgHeart has just been set by initHeartChartView, and the adapter is
                            // updated only when it is nonzero.
                            report_avg_heart.setText(avgHeart + " " + getString(R.string.bpm_min));
                            if (avgHeart != 0) {
                                sporthistory_report_adapter.Upheart(String.valueOf(avgHeart), gettype);
                            }
                        }
                    }
                });
    }

    /**
     * The maximum heart rate is 220 minus the user's age from the birth year, so age 30 gives 190.
     * Each sample is sorted into a zone by HealthDataUtils.getHeartRange, and the zone shares, the
     * tip, the average, the min/max labels and the line chart are then derived from those counts.
     */
    private void initHeartChartView(List<Integer> heartV) {
        List<PointValue> lineValsOrigin = new ArrayList<PointValue>();

        int tmp = 0;
        int tmpMin = 300;

        String userId = NetWorkUtil.getUserId();

        // With no stored user for this id, an empty UserInfo is created and inserted before its
        // birthday is read.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }

        String date = userInfo.getBirthday();
        // The birth year is the text before the first '-' of the birthday.
        int bir = Integer.parseInt(date.split("-")[0]);

        Calendar c = Calendar.getInstance();
        int age = c.get(Calendar.YEAR) - bir;
        int maxH = 220 - age;

        heartRanges = new int[5];

        int allNum = 0;
        float sum = 0;

        for (int i = 0; i < heartV.size(); i++) {
            // 根据年龄计算心率区间
            float tmpheartV = heartV.get(i);
            tmp = Math.max(tmp, (int) tmpheartV);
            tmpMin = Math.min(tmpMin, (int) tmpheartV);

            int heartRange = HealthDataUtils.getHeartRange(tmpheartV, maxH);
            // A sample for which getHeartRange returns -1 is counted in no zone.
            if (heartRange != -1) {
                heartRanges[heartRange]++;
            }

            // allNum counts only nonzero samples, while zeros add nothing to sum, so the average
            // covers nonzero readings: samples 0, 120, 130 give 250 / 2 = 125.
            if (tmpheartV != 0) {
                allNum++;
            }

            sum += tmpheartV;
            PointValue valueOrigin = new PointValue(i, tmpheartV);
            lineValsOrigin.add(valueOrigin);
            tmp = Math.max(tmp, (int) tmpheartV);
            tmpMin = Math.min(tmpMin, (int) tmpheartV);
        }
        piebinView.setColors(heartRanges);

        // Each share is 100 / allNum × count, rounded by floatToInt: 7 of 40 gives 17.5, shown as
        // 18%. The fifth value is allNum minus the counts of zones 0 to 3, not heartRanges[4].
        reshen_baifenbi.setText(heartRanges[0] == 0 ? "0%" : floatToInt(Float.valueOf(100f / allNum * heartRanges[0])) + "%");
        rezhi_baifenbi.setText(heartRanges[1] == 0 ? "0%" : floatToInt(Float.valueOf(100f / allNum * heartRanges[1])) + "%");
        youyang_baifenbi.setText(heartRanges[2] == 0 ? "0%" : floatToInt(Float.valueOf(100f / allNum * heartRanges[2])) + "%");
        wuyang_baifenbi.setText(heartRanges[3] == 0 ? "0%" : floatToInt(Float.valueOf(100f / allNum * heartRanges[3])) + "%");
        jixian_baifenbi.setText((allNum - (heartRanges[0] + heartRanges[1] + heartRanges[2] + heartRanges[3]) == 0) ? "0%"
                : floatToInt(Float.valueOf(100f / allNum * (allNum - (heartRanges[0] + heartRanges[1] + heartRanges[2] + heartRanges[3])))) + "%");

        // The bars get the same rounded percentages, with the zone index as the second argument.
        reshen_img.setDataSource(heartRanges[0] == 0 ? 0 : floatToInt(Float.valueOf(100f / allNum * heartRanges[0])), 0);
        rezhi_img.setDataSource(heartRanges[1] == 0 ? 0 : floatToInt(Float.valueOf(100f / allNum * heartRanges[1])), 1);
        youyang_img.setDataSource(heartRanges[2] == 0 ? 0 : floatToInt(Float.valueOf(100f / allNum * heartRanges[2])), 2);
        wuyang_img.setDataSource(heartRanges[3] == 0 ? 0 : floatToInt(Float.valueOf(100f / allNum * heartRanges[3])), 3);
        jixian_img.setDataSource((allNum - (heartRanges[0] + heartRanges[1] + heartRanges[2] + heartRanges[3]) == 0) ? 0
                : floatToInt(Float.valueOf(100f / allNum * (allNum - (heartRanges[0] + heartRanges[1] + heartRanges[2] + heartRanges[3])))), 4);

        // The tip is chosen from the raw counts, not from the percentages.
        getHeartReport(heartRanges, allNum);

        avgHeart = allNum == 0 ? 0 : (int) (Math.rint(sum / allNum));

        // Rounds the highest sample up to a multiple of ten for the Y top. 137 becomes 140, giving
        // an axis top of 150. An exact 140 stays 140.
        if (tmp % 10 != 0) {
            tmp = 10 * (tmp / 10 + 1);
        }
        // These labels come from the raw list, zeros included, unlike the average.
        min_heart.setText(heartV.size() == 0 ? "0" : "" + Collections.min(heartV));
        max_heart.setText(heartV.size() == 0 ? "0" : "" + Collections.max(heartV));

        // The X range follows the size of stepList, created by initStepData: over 5 entries it is
        // the heart count - 0.3, otherwise 20 - the heart count.
        if (stepList.size() > 5) {
            ChartDataUtil.initDataChartView(LineChartView_heart, -0.5f, tmp + 10,
                    heartV.size() - 0.3f, 40);
        } else {
            ChartDataUtil.initDataChartView(LineChartView_heart, -0.5f, tmp + 10,
                    (20 - heartV.size()), 40);
        }

        LineChartView_heart.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this, lineValsOrigin));

        ChartDataUtil.settingXAnimator(LineChartView_heart, 1);
    }

    /**
     * The conditions are checked from the most intense downward, and the first that holds picks
     * tip 3, 2, 1 or else 0. It also reveals that tip's icon and text, while earlier-revealed
     * views stay visible. For example, counts [10, 25, 8, 0, 0] fail the first two checks, and
     * then 43 > 30 with r1 25 > 20 picks tip 1.
     */
    private void getHeartReport(int[] heartRanges, int allNum) {
        float u1 = heartRanges[0];
        float r1 = heartRanges[1];
        float n1 = heartRanges[2];
        float s1 = heartRanges[3];
        float j1 = heartRanges[4];
        String show = "";
        if (j1 > 5 || (j1 + s1) > 20 || s1 > 20) {
            show = heartTips3;
            sportreport_3.setVisibility(View.VISIBLE);
            sportreport_3_text.setVisibility(View.VISIBLE);
        } else if (((n1 >= 20 && n1 <= 30) || (s1 >= 10 && s1 <= 20) || (j1 > 0 && j1 <= 5 && (j1 + s1) > 2))
                || (n1 + s1) >= 20) {
            show = heartTips2;
            sportreport_2.setVisibility(View.VISIBLE);
            sportreport_2_text.setVisibility(View.VISIBLE);
        } else if (((u1 + r1 + n1 + s1) > 30 && r1 > 20) || (s1 > 0 && s1 < 10 && (n1 + s1) > 2) || (n1 > 5 && n1 < 20)
                || (r1 + n1 + s1) > 30) {
            show = heartTips1;
            sportreport_1.setVisibility(View.VISIBLE);
            sportreport_1_text.setVisibility(View.VISIBLE);
        } else {
            show = heartTips0;
            sportreport_0.setVisibility(View.VISIBLE);
            sportreport_0_text.setVisibility(View.VISIBLE);
        }
        report_tips.setText(show);
    }

    /**
     * Loads the GPS rows of the window and builds the pace list on the observable. The section is
     * shown only if at least one point and one pace entry came out.
     */
    protected void Pacedata() {
        Observable<String> observable = Observable.create(emitter -> {
            List<GpsData> myDayPathData = GpsDataDaoManager.getPathRecordData(NetWorkUtil.getUserId(), time, endTime);

            initGpsData(time, myDayPathData);

            emitter.onComplete();
        });
        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Pacedata = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "onError: " + e.getMessage());
                        // Any failure while parsing or building the pace data hides the pace
                        // section.
                        pace_Ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        if (mOriginLatLngListpace.size() == 0 || paceList.size() == 0) {
                            pace_Ll_all.setVisibility(View.GONE);
                        } else {
                            setPaceData();
                        }

                    }
                });
    }

    /**
     * The fastest and slowest values come from full-distance entries only, so the partial last
     * stretch is excluded. With no full entries, minPace stays 10000 and is shown as 0. The
     * average pace text is copied from the record as it is.
     */
    private void setPaceData() {
        float maxPace = 0;
        float minPace = 10000;
        for (PaceData pace : paceList) {
            if (pace.isDistanceFinish()) {
                minPace = Math.min(minPace, pace.getPace());
                maxPace = Math.max(maxPace, pace.getPace());
            }
        }
        report_avg_pace.setText(sleepDetail.getMAveragespeed());
        pace_height_value.setText(ResolveData.getShowPace(DateUtils.getPaceTime((int) maxPace)));
        pace_low_value.setText(ResolveData.getShowPace(DateUtils.getPaceTime(minPace == 10000 ? 0 : (int) minPace)));
        PaceAdapter paceAdapter = new PaceAdapter(paceList, maxPace, minPace);
        RecyclerView_pace.setAdapter(paceAdapter);
        // Vertical scrolling is turned off for this list, so it never scrolls within the
        // NestedScrollView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView_pace.setLayoutManager(mLayoutManager);
    }

    /**
     * The record distance is treated as kilometres: 5.3 gives 5 full entries and a 300 m partial
     * threshold, compared against AMap line distances in metres. Rows carrying a navigation string
     * are skipped. Each other row holds comma-separated latitude and longitude lists, and point i
     * is timed at the row date + i seconds. Full entries store ms per metre, which equals seconds
     * per km: 300000 ms over 1000 m gives 300.
     */
    private void initGpsData(String date, List<GpsData> pathData) {
        float distance = Float.parseFloat(sleepDetail.getMDistance());
        int pace = (int) (distance / 1.0f);
        float reserve = distance % 1.0f;
        long time = Integer.parseInt(sleepDetail.getMDuration());
        long davisTime = 0;

        LatLng lastLatLng = null;
        long lastTime = DateUtils.getGpsDateLong(date);
        float tmpDistance = 0;
        int before = 0;//保存上次的配速指针
        boolean isCover = false; // 是否修改过配速
        for (GpsData data : pathData) {
            String startTime = data.getDate();
            long startLong = DateUtils.getGpsDateLong(startTime);

            if (!TextUtils.isEmpty(data.getPathLineString())) { // 跳过导航信息
                continue;
            } else {
                isDevice = true;
            }

            if (tmpDistance == 0) {
                davisTime = DateUtils.getGpsDateLong(startTime);
            }
            String latitude = data.getLatitudeString();
            String altitude = data.getLongitudeString();

            String[] latitudes = latitude.split(",");
            String[] altitudes = altitude.split(",");
            for (int i = 0; i < latitudes.length; i++) {
                LatLng latLng = new LatLng(Double.valueOf(latitudes[i]), Double.valueOf(altitudes[i]));
                LatLng value = CoordinateUtil.transformFromWGSToGCJ(latLng);
                // 过滤距离异常的点
                if (mOriginLatLngListpace.size() != 0) {
                    float space = AMapUtils.calculateLineDistance(lastLatLng, value);
                    // The jump limit is 100 m per whole elapsed second, with truncating long
                    // division. 2500 ms gives 2 × 100 = 200 m, so a point 250 m away is dropped.
                    // Dropped points do not advance lastLatLng or lastTime, so the next limit
                    // grows.
                    double speed = (startLong + i * 1000 - lastTime) / 1000 * 100;
                    if (space > speed) {
                        continue;
                    }
                }
                mOriginLatLngListpace.add(value);

                if (lastLatLng != null) {
                    // A new stretch starts timing at the current row's date, either when nothing
                    // has been accumulated yet or after an entry was just appended.
                    if (tmpDistance == 0 || paceList.size() > before) {
                        davisTime = DateUtils.getGpsDateLong(startTime);
                        before = paceList.size();
                    }
                    tmpDistance += AMapUtils.calculateLineDistance(lastLatLng, value);

                    // 剩余不足一个单位的距离，计算最后一段配速
                    if (paceList.size() == pace && tmpDistance >= 1000f * reserve) {
                        long allTime = 0;
                        for (PaceData p : paceList) {
                            allTime += p.getPace();
                        }
                        PaceData pl = new PaceData();
                        pl.setPace((time - allTime) * 1000 / tmpDistance);
                        pl.setTime(time - allTime);
                        pl.setDistanceFinish(false);
                        paceList.add(pl);
                        isCover = true;
                    }

                    if (tmpDistance >= getPaceDistance() && !isCover) {
                        long disTime = DateUtils.getGpsDateLong(startTime) - davisTime;

                        PaceData pl = new PaceData();
                        pl.setPace(disTime / tmpDistance);
                        pl.setDistanceFinish(true);
                        paceList.add(pl);
                        // Only 1000 m is subtracted, so any overshoot carries into the next
                        // stretch.
                        tmpDistance -= getPaceDistance();
                    }
                }
                lastLatLng = value;
                lastTime = startLong + i * 1000;
            }

            // After the last row, if no segment was appended during it and no partial entry
            // exists, any leftover distance and time become the final partial segment.
            if (!isCover && pathData.indexOf(data) == pathData.size() - 1 && paceList.size() == before && tmpDistance > 0) {
                long allTime = 0;
                for (PaceData p : paceList) {
                    allTime += p.getPace();
                }
                PaceData pl = new PaceData();
                pl.setPace((time - allTime) * 1000 / tmpDistance);
                pl.setTime(time - allTime);
                pl.setDistanceFinish(false);
                paceList.add(pl);
            }
        }
    }

    /**
     * Always returns 1000, so each full pace entry covers 1000 m of line distance.
     */
    private float getPaceDistance() {
        SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1KEY_DistanceUnit", false);
        return 1000;
    }

    /**
     * Drops references, destroys the AMap view and disposes every live subscription, so their
     * callbacks no longer reach the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sleepDetail != null) {
            sleepDetail = null;
        }
        if (mAMap != null) {
            mAMap = null;
        }

        if (getPathRecordData != null) {
            getPathRecordData = null;
        }

        gaode_mapview.onDestroy();

        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            disposable = null;
        }

        if(steps != null && !steps.isDisposed()){
            steps.dispose();
            steps = null;
        }

        if(HeartData != null && !HeartData.isDisposed()){
            HeartData.dispose();
            HeartData = null;
        }

        if(Pacedata != null && !Pacedata.isDisposed()){
            Pacedata.dispose();
            Pacedata = null;
        }

        if(DataLoding != null && !DataLoding.isDisposed()){
            DataLoding.dispose();
            DataLoding = null;
        }
    }

    /**
     * Sets the AMap language from the current locale and turns off zoom controls and traffic.
     * Drawing starts only after AMap reports that the map has loaded.
     */
    private void LodingGaoDeMapData(){
        mAMap = gaode_mapview.getMap();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        mAMap.setMapLanguage(language);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setTrafficEnabled(false);

        mAMap.setOnMapLoadedListener(() -> Setmapdata());
    }

    /**
     * Speed-bin colours for the trace segments. Index 0 is also the base polyline colour on both
     * maps.
     */
    private final int[] colorList = new int[]{
            Color.parseColor("#0CFF6D"), Color.parseColor("#FFE612"), Color.parseColor("#FF8E09"), Color.parseColor("#FF0000")
    };
    int blendCorlor = 0;

    //添加历史线路
    private void addOriginTrace(final LatLng startPoint, final LatLng endPoint, List<LatLng> mOriginList) {
        // Each segment between consecutive points is coloured by its length: under 4 m gives index
        // 0, up to 8 gives 1, up to 12 gives 2, and longer gives 3, so a 6 m step gets 1. On AMap
        // the route gets a gradient line, start and end markers scaled to dp_31 × dp_38, and a
        // camera fit. On Google Maps it gets a plain line and markers, and nothing at all before
        // the map is ready.
        listColor = new ArrayList<>();
        int height = gaode_mapview.getHeight();

        for (int i = 0; i < mOriginList.size(); i++) {
            blendCorlor = colorList[0];
            if (i != 0) {
                LatLng prevLatLng = mOriginList.get(i - 1);//上一坐标点
                LatLng nextLatLng = mOriginList.get(i);//下一坐标点
                double distance = AMapUtils.calculateLineDistance(prevLatLng, nextLatLng);
                if (distance < 4) {
                    blendCorlor = colorList[0];
                } else if (distance <= 8) {
                    blendCorlor = colorList[1];
                } else if (distance <= 12) {
                    blendCorlor = colorList[2];
                } else {
                    blendCorlor = colorList[3];
                }

                listColor.add(blendCorlor);

            }
        }
        if (Utils.isZh(this)) {

            try {
                // The padding is a third of the view height, so a 900 px view gives 300 px. If
                // moveCamera throws, the ground overlay below is skipped too.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), height / 3));
                // A 2,000,000 m square image centred on the end point, at zIndex 0 beneath the
                // route.
                mAMap.addGroundOverlay(new GroundOverlayOptions().
                        position(endPoint, 2 * 1000000, 2 * 1000000).
                        image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_marker_bg))).zIndex(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listColor entries give each segment its own colour along the gradient line.
            mAMap.addPolyline(new PolylineOptions().zIndex(2)
                    .aboveMaskLayer(true)
                    .width(getResources().getDimension(R.dimen.dp_6))
                    .color(colorList[0])
                    .addAll(mOriginList)
                    .useGradient(true)
                    .colorValues(listColor))
                    .setZIndex(1);
            mAMap.addMarker(new MarkerOptions()
                    .position(startPoint)
                    .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_start),
                            (getResources().getDimensionPixelSize(R.dimen.dp_31)), getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);

            mAMap.addMarker(new MarkerOptions()
                    .position(endPoint)
                    .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_end),
                            (getResources().getDimensionPixelSize(R.dimen.dp_31)), getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);
        } else {

            if (googleMap == null) {
                return;
            }


            // The polyline and camera bounds on this branch come from this converted list.
            mOriginLatLngListpacegoogle = Utils.Getgooglepath(mOriginList);//获取经纬度坐标点
            googleMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().color(colorList[0])
                    .addAll(mOriginLatLngListpacegoogle));
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(startPoint.latitude, startPoint.longitude))

                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_start),
                            (getResources().getDimensionPixelSize(R.dimen.dp_31)), getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);

            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(endPoint.latitude, endPoint.longitude))

                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_end),
                            (getResources().getDimensionPixelSize(R.dimen.dp_31)), getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);


            try {
                // Fits the converted route with a fixed 80 px padding. A failure is only printed.
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(getgoogleBounds(), 10 * 8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the window's GPS rows on the observable and parses every row that has a navigation
     * string. A later such row replaces an earlier parse, so the last one wins. When points exist,
     * onComplete sets the view visibility and draws the trace from the first point to the last.
     * Otherwise it hides the header and both maps.
     */
    private void Setmapdata() {
        Observable<String> observable = Observable.create(emitter -> {
            getPathRecordData = GpsDataDaoManager.getPathRecordData(NetWorkUtil.getUserId(), time, endTime);
            for (GpsData data : getPathRecordData) {

                String stringPath = data.getPathLineString();

                if (!TextUtils.isEmpty(stringPath)) { // 只取导航信息
                    mOriginLatLngList = Utils.parseLatLngList(Utils.parseLocations(stringPath));
                }
            }
            emitter.onComplete();
        });

        observable.compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged, and no route is drawn.
                        Log.e("onMapLoaded", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (mOriginLatLngList != null && mOriginLatLngList.size() > 0) {
                            mian_title_Rt.setVisibility(View.GONE);
                            google_mapview.setVisibility(View.GONE);
                            gaode_mapview.setVisibility(View.VISIBLE);
                            if (mOriginLatLngList.size() > 0)
                                addOriginTrace(mOriginLatLngList.get(0), mOriginLatLngList.get(mOriginLatLngList.size() - 1), mOriginLatLngList);
                        } else {
                            mian_title_Rt.setVisibility(View.GONE);
                            google_mapview.setVisibility(View.GONE);
                            gaode_mapview.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * The bounds include every route point. With no list, it builds from an empty builder. The
     * caller wraps moveCamera in try.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();

    }

    /**
     * Same as getBounds, but over the Google-converted points that addOriginTrace stores.
     */
    private com.google.android.gms.maps.model.LatLngBounds getgoogleBounds() {
        com.google.android.gms.maps.model.LatLngBounds.Builder b = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        if (mOriginLatLngListpacegoogle == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngListpacegoogle.size(); i++) {
            b.include(mOriginLatLngListpacegoogle.get(i));
        }
        return b.build();

    }

    /**
     * Rounds half away from zero through tenths with truncating integer division: 17.5 → 180 / 10
     * = 18, 17.4 → 179 / 10 = 17, -2.5 → -30 / 10 = -3.
     */
    int floatToInt(Float f) {
        return f > 0 ? (int) (f * 10 + 5) / 10 : f < 0 ? (int) (f * 10 - 5) / 10 : 0;
    }

}

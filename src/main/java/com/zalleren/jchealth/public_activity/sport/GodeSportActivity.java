/*
 * Adds a map track, distance and pace to the workout screen of SportIndoorActivity, using the
 * pause flag, seconds and startTime from it. Location fixes come every 2 s into onLocation. Fixes
 * made while paused are dropped, and the first fix after a pause starts a new segment. drawPath
 * redraws every segment, each onSecond call refreshes distance and pace, and saveTrack writes the
 * points out.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth.model.publicmode.GpsData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ResolveData;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/*
   户外运动页(高德地图): the phone's location fixes make the track on the map, the distance and the
   pace shown; ending saves the track (GpsData, "lat,lon;lat,lon;...") beside the watch's record.
 */
public class GodeSportActivity extends SportIndoorActivity {
    @BindView(R.id.sport_distance)
    TextView sport_distance;
    @BindView(R.id.sport_distance_tips)
    TextView sport_distance_tips;
    @BindView(R.id.sport_pace)
    TextView sport_pace;
    MapView gaode_mapview;
    AMap mAMap;
    AMapLocationClient aMapLocationClient;
    /**
     * Assigned before super.onCreate so that initMap can read it from init.
     */
    private Bundle savedInstanceState;
    /**
     * The track so far, and the metres covered along it.
     */
    protected final List<double[]> points = new ArrayList<>();
    /**
     * Metres, summed only between consecutive fixes in the same segment.
     */
    protected float distance;
    /**
     * True shows kilometres and false shows miles. The default is true.
     */
    boolean is_China;
    /**
     * Set by a fix that arrives while paused, so the next fix after resuming opens a segment.
     */
    private boolean gap;
    /**
     * Indexes into points where a new segment begins. The jump between segments is neither drawn
     * nor counted.
     */
    protected final List<Integer> segmentStarts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_sport_gaode;
    }

    @Override
    public void init() {
        super.init();
        is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
        sport_distance_tips.setText(getString(is_China ? R.string.kilometre : R.string.mile));
        initMap(savedInstanceState);
        startLocation();
    }

    protected void initMap(Bundle savedInstanceState) {
        gaode_mapview = findViewById(R.id.gaode_mapview);
        gaode_mapview.onCreate(savedInstanceState);//高德地图创建
        mAMap = gaode_mapview.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    protected void startLocation() {
        try {
            // Built with the application context. A failure here or in the calls below is caught,
            // and the screen then gets no fixes.
            aMapLocationClient = new AMapLocationClient(MyApplication.instance());
            aMapLocationClient.setLocationListener(aMapLocation -> {
                // Fixes with a non-zero error code are ignored.
                if (aMapLocation.getErrorCode() == 0) {
                    onLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000);
            aMapLocationClient.setLocationOption(option);
            aMapLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fix while the workout runs extends the track.
     */
    protected void onLocation(double latitude, double longitude) {
        if (pause) {
            gap = true;
            return;
        }
        // Example: with points 0 to 4 recorded and then a pause, the next fix adds index 5 to
        // segmentStarts and no distance.
        if (gap) {
            gap = false;
            segmentStarts.add(points.size());
        } else if (!points.isEmpty()) {
            double[] last = points.get(points.size() - 1);
            float[] results = new float[1];
            // The great-circle distance in metres is written to results[0].
            Location.distanceBetween(last[0], last[1], latitude, longitude, results);
            distance += results[0];
        }
        points.add(new double[]{latitude, longitude});
        drawPath();
    }

    protected void drawPath() {
        // All overlays are cleared and the whole track is redrawn on each fix.
        mAMap.clear();
        List<LatLng> path = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // Example: segmentStarts [5] and 8 points give one line for points 0 to 4 and one for
            // 5 to 7.
            if (segmentStarts.contains(i) && !path.isEmpty()) {
                mAMap.addPolyline(new PolylineOptions().addAll(path).width(12).color(0xFF12C6A5));
                path = new ArrayList<>();
            }
            path.add(new LatLng(points.get(i)[0], points.get(i)[1]));
        }
        mAMap.addPolyline(new PolylineOptions().addAll(path).width(12).color(0xFF12C6A5));
        // path is not empty here, because onLocation has just added a point. The camera follows
        // the latest point at zoom 17.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(path.get(path.size() - 1), 17));
    }

    @Override
    protected void onSecond() {
        super.onSecond();
        // Example: 2500 m gives 2.5 km, or 1.5525 miles before formatting.
        double km = distance / 1000;
        sport_distance.setText(Utils.formatdouble(is_China ? km : km * 0.621));
        sport_pace.setText(getPace());
    }

    /**
     * Seconds per kilometre as m'ss".
     */
    protected String getPace() {
        // Seconds per kilometre, or 0 before any distance. Example: 600 s over 2000 m gives 300,
        // shown as 5'00".
        int pace = distance == 0 ? 0 : (int) (seconds / (distance / 1000));
        return ResolveData.getShowPace(DateUtils.getPaceTime(pace)).toString();
    }

    @Override
    protected void saveTrack() {
        // Nothing is stored for a workout with no fixes.
        if (points.isEmpty()) {
            return;
        }
        StringBuilder path = new StringBuilder();
        for (double[] point : points) {
            path.append(point[0]).append(",").append(point[1]).append(";");
        }
        GpsData gpsData = new GpsData();
        gpsData.setUserd(NetWorkUtil.getUserId());
        gpsData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
        // The workout's start time, taken from SportIndoorActivity.
        gpsData.setDate(startTime);
        gpsData.setPathLineString(path.toString());
        GpsDataDaoManager.insertPathRecord(gpsData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaode_mapview != null) gaode_mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaode_mapview != null) gaode_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the client released before the map view is destroyed.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        if (gaode_mapview != null) gaode_mapview.onDestroy();
        super.onDestroy();
    }
}

/*
 * Runs the outdoor workout on a Google map. initMap sets up the MapView and waits for the map to
 * arrive asynchronously. startLocation subscribes to GPS fixes and hands each one to the inherited
 * onLocation, and drawPath redraws the whole recorded track, one polyline per segment. The
 * MapView's lifecycle is forwarded from the activity's own, and on destroy the GPS listener is
 * removed before the map is torn down.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.annotation.SuppressLint;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalleren.jchealth.R;

import java.util.ArrayList;
import java.util.List;

/*
   户外运动页(谷歌地图, 海外及港澳台): the same workout as GodeSportActivity, with the phone's GPS fixes
   and the track on a Google map.
 */
public class GoogleSportActivity extends GodeSportActivity {
    MapView google_mapview;
    GoogleMap googleMap;
    LocationManager locationManager;
    /**
     * Held in a field so onDestroy can pass the very same instance to removeUpdates; a new lambda
     * would not unregister anything.
     */
    private final LocationListener locationListener = location -> onLocation(location.getLatitude(), location.getLongitude());

    @Override
    public int layoutId() {
        return R.layout.activity_sport_google;
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        google_mapview = findViewById(R.id.google_mapview);
        // The MapView needs its own onCreate, with the saved state, before it can deliver a map.
        google_mapview.onCreate(savedInstanceState);
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // googleMap stays null until this callback runs, and drawPath checks for that.
        google_mapview.getMapAsync(map -> {
            googleMap = map;
            googleMap.getUiSettings().setZoomControlsEnabled(false);
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void startLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Asks for fixes at most about every 2000 ms with no distance threshold; location
        // permission must already be granted before this is called.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, locationListener);
    }

    @Override
    protected void drawPath() {
        // 地图未就绪时只记录轨迹
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        List<LatLng> path = new ArrayList<>();
        // Example: with five points and segmentStarts {0, 3}, index 0 flushes nothing because path
        // is still empty, index 3 draws points 0–2, and the call after the loop draws points 3–4.
        for (int i = 0; i < points.size(); i++) {
            if (segmentStarts.contains(i) && !path.isEmpty()) {
                googleMap.addPolyline(new PolylineOptions().addAll(path).width(12).color(0xFF12C6A5));
                path = new ArrayList<>();
            }
            path.add(new LatLng(points.get(i)[0], points.get(i)[1]));
        }
        googleMap.addPolyline(new PolylineOptions().addAll(path).width(12).color(0xFF12C6A5));
        // On every redraw the camera jumps to the last point at zoom 17.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(path.get(path.size() - 1), 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (google_mapview != null) google_mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (google_mapview != null) google_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (google_mapview != null) google_mapview.onDestroy();
        super.onDestroy();
    }
}

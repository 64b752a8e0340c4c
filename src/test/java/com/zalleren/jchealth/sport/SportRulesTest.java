/*
 * Three checks of rules the sport screens follow, each on its own seeded data. Distance shows in
 * miles once the unit preferences say so. A run's GPS samples split into per-kilometre pace rows
 * in the history report. The countdown screen opens the map screen chosen by the map type extra.
 * Each test signs in and binds the watch, then seeds preferences or database rows before building
 * any screen.
 */
package com.zalleren.jchealth.sport;

import static com.zalleren.jchealth.sport.SportSupport.click;
import static com.zalleren.jchealth.sport.SportSupport.record;
import static com.zalleren.jchealth.sport.SportSupport.row;
import static com.zalleren.jchealth.sport.SportSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.GpsData;
import com.zalleren.jchealth.public_activity.CountDownMianActivity;
import com.zalleren.jchealth.public_activity.sport.GodeSportActivity;
import com.zalleren.jchealth.public_activity.sport.GoogleSportActivity;
import com.zalleren.jchealth.public_activity.sport.SportHistoryReportActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the sport jobs rest on: totals and units, pace per kilometre, the workout screen per sport. */
@RunWith(RobolectricTestRunner.class)
public class SportRulesTest {

    // totals and units: with miles chosen (MeFragment's unit switch) the distance total and the rows are in miles
    @Test
    public void milesChosenConvertsTotalsAndRows() throws Exception {
        SportSupport.watch();
        // Both keys are set the way MeFragment's distance switch leaves them, and before the
        // centre tab is built.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Is_China_enlish", false);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1KEY_DistanceUnit", true);
        record(1, "2026-12-10 08:00:00", 1800, "6", "300", "0", "0");
        record(1, "2026-12-11 08:00:00", 1800, "4", "200", "0", "0");
        View sport = SportSupport.centreTab();
        // The total of both rides, 6 + 4 = 10 km, shows as 6.21 miles; the newest row, 4 km, shows
        // as 2.48.
        assertEquals("6.21", text(sport, R.id.all_value));
        assertEquals(sport.getContext().getString(R.string.mile), text(sport, R.id.all_value_tips));
        View newest = row(sport.findViewById(R.id.Exercise_record_RecyclerView), 0);
        assertEquals("2.48", text(newest, R.id.dictance));
        assertEquals(sport.getContext().getString(R.string.mile), text(newest, R.id.dictance_tips));
    }

    // pace: the watch's GPS samples of a run give one row per kilometre, the last one partial
    @Test
    public void reportSplitsRunIntoKilometres() throws Exception {
        SportSupport.watch();
        SportSupport.user("1990-05-01");
        String start = "2026-12-12 07:00:00";
        // A 3.3 km, 600-second run; the GPS rows and the report intent both use its start time.
        record(0, start, 600, "3.3", "250", "0", "0");
        long t0 = DateUtils.getGpsDateLong(start);
        List<GpsData> rows = new ArrayList<>();
        // Ten rows one minute apart, each holding 60 comma-separated samples, give about one
        // sample per second. Latitude rises 0.00005° per sample, roughly 5.6 m, while longitude
        // stays fixed.
        for (int k = 0; k < 10; k++) {
            StringBuilder lat = new StringBuilder(), lon = new StringBuilder();
            for (int i = 0; i < 60; i++) {
                // The index k * 60 + i keeps latitude rising across row boundaries instead of
                // restarting at each row.
                lat.append(i == 0 ? "" : ",").append(30.0 + (k * 60 + i) * 0.00005);
                lon.append(i == 0 ? "" : ",").append("120.0");
            }
            rows.add(new GpsData(DeviceSupport.UID, DateUtils.getFormatTimeString(t0 + k * 60000L, "yyyy-MM-dd HH:mm:ss"), lat.toString(), lon.toString(), "", "", SportSupport.ADDRESS));
        }
        GpsDataDaoManager.insertPathRecord(rows);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportHistoryReportActivity.class)
                .putExtra("zallelin_jchealthapp_new1TYPE", 0).putExtra("zallelin_jchealthapp_new1Data", start);
        SportHistoryReportActivity report = Robolectric.buildActivity(SportHistoryReportActivity.class, intent).setup().get();
        DeviceSupport.settle();
        View page = report.getWindow().getDecorView();
        RecyclerView paces = page.findViewById(R.id.RecyclerView_pace);
        // The 600 samples span 599 steps of about 5.6 m, some 3.3 km: three full kilometres and a
        // partial fourth, hence four rows.
        assertEquals(4, paces.getAdapter().getItemCount());
        // A kilometre takes about 180 one-second samples, so each full kilometre's pace is just
        // under three minutes.
        assertEquals("2'59\"", text(page, R.id.pace_height_value));
        assertEquals("3", text(row(paces, 2), R.id.pace_index));
        assertEquals("2'59\"", text(row(paces, 2), R.id.pace_value));
        assertEquals("3'28\"", text(row(paces, 3), R.id.pace_value));
    }

    // routing: an outdoor run opens the AMap screen (map type 1) or the Google screen (map type 0) after the countdown
    @Test
    public void outdoorRunOpensMapScreenOfRegion() throws Exception {
        SportSupport.watch();
        // Map type 1 and then map type 0 run in one test, and each pass waits for the started
        // intent meant for its own screen.
        for (int mapType = 1; mapType >= 0; mapType--) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountDownMianActivity.class)
                    .putExtra("zallelin_jchealthapp_new1TYPE", 0).putExtra("zallelin_jchealthapp_new1mapTYPE", mapType)
                    .putExtra("zallelin_jchealthapp_new1Posion", 0);
            CountDownMianActivity count = Robolectric.buildActivity(CountDownMianActivity.class, intent).setup().get();
            click(count.findViewById(R.id.iv_count_start));
            Class<? extends Activity> screen = mapType == 1 ? GodeSportActivity.class : GoogleSportActivity.class;
            // awaitStarted polls the started intents until one names the expected screen, letting
            // main-looper and background work run in between.
            Intent next = SportSupport.awaitStarted(screen);
            assertEquals(0, next.getIntExtra("zallelin_jchealthapp_new1Posion", -1));
            Activity outdoor = Robolectric.buildActivity(screen, next).setup().get();
            // Position 0 is passed through the countdown unchanged, so the map screen's title is
            // the first entry of R.array.Shiwai.
            assertEquals(outdoor.getResources().getStringArray(R.array.Shiwai)[0], text(outdoor.getWindow().getDecorView(), R.id.title));
        }
    }
}

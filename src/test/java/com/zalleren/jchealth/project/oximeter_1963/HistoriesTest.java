package com.zalleren.jchealth.project.oximeter_1963;

import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.click;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.start;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.withAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Histories of the 1963 watch from readings synced into the database, and the
 * aggregation they rest on: a day by its hourly means, a week and a month by their days' readings.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoriesTest {
    static final String TODAY = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");

    @Before
    public void setUp() {
        Watch1963.connect();
    }

    @After
    public void tearDown() {
        Watch1963.reset();
    }

    /** One decoded record as the SDK hands it over: key, value, key, value... */
    static Map<String, String> record(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void page(Activity activity, int button) {
        RadioButton radio = activity.findViewById(button);
        radio.setPressed(true);
        click(radio);
    }

    /** Average, lowest and highest of the day, week and month pages. */
    static List<String> pages(Class<? extends Activity> screen) {
        Activity history = start(screen, withAddress(screen));
        List<String> shown = new ArrayList<>();
        shown.add(text(history, R.id.day_avg_temp_value) + " " + text(history, R.id.day_min_temp_value) + " " + text(history, R.id.day_max_temp_value));
        page(history, R.id.zhou_bt);
        shown.add(text(history, R.id.week_avg_temp_value) + " " + text(history, R.id.week_min_temp_value) + " " + text(history, R.id.week_max_temp_value));
        page(history, R.id.yue_bt);
        shown.add(text(history, R.id.month_avg_temp_value) + " " + text(history, R.id.month_min_temp_value) + " " + text(history, R.id.month_max_temp_value));
        return shown;
    }

    /** Three HRV records of today: 08:10, 08:40 and 10:00. */
    static void healthToday() {
        List<Map<String, String>> list = new ArrayList<>();
        int[][] values = {{40, 120, 80, 30}, {50, 130, 90, 50}, {60, 110, 70, 40}}; // hrv, high, low, stress
        String[] times = {"08:10:00", "08:40:00", "10:00:00"};
        for (int i = 0; i < 3; i++) {
            list.add(record("hrvDate", TODAY + " " + times[i], "hrvValue", "" + values[i][0], "hrvBloodValue", "80", "hrvHeartValue", "70",
                    "hrvTired", "" + values[i][3], "KHrvBloodHighPressure", "" + values[i][1], "KHrvBloodLowPressure", "" + values[i][2]));
        }
        Bleutils.saveHealthHistoryData(list, new ArrayList<>());
    }

    // SpO2 readings synced from the watch: the day by its hourly means (97 at 8, 94 at 10), week and month by the day's readings
    @Test
    public void bloodOxygenHistory() {
        Bleutils.saveSpo2HistoryData(new ArrayList<>(Arrays.asList(record("KDate", TODAY + " 08:10:00", "KSpoValue", "96"),
                record("KDate", TODAY + " 08:40:00", "KSpoValue", "98"), record("KDate", TODAY + " 10:00:00", "KSpoValue", "94"))));
        assertEquals(Arrays.asList("95 94 97", "96 94 98", "96 94 98"), pages(BloodOxygenMianActivity.class));
    }

    // the SpO2 history recreated (as on a rotation) on its week page keeps one page shown in its frame
    @Test
    public void bloodOxygenHistoryRecreated() {
        ActivityController<BloodOxygenMianActivity> controller = Robolectric.buildActivity(BloodOxygenMianActivity.class,
                withAddress(BloodOxygenMianActivity.class)).setup();
        Watch1963.idle();
        page(controller.get(), R.id.zhou_bt);
        controller.recreate();
        Watch1963.idle();
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_framelayout && !fragment.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void bloodPressureHistory() {
        healthToday();
        assertEquals(Arrays.asList("120/80 70 130", "120/80 70 130", "120/80 70 130"), pages(BloodPressureMianActivity.class));
    }

    @Test
    public void heartRateVariabilityHistory() {
        healthToday();
        // the day's lowest and highest are hourly means (45 at 8, 60 at 10); the week's and month's are the day's mean
        assertEquals(Arrays.asList("50 45 60", "50 50 50", "50 50 50"), pages(HeartRateVariabilityMianActivity.class));
    }

    @Test
    public void mentalStressHistory() {
        healthToday();
        assertEquals(Arrays.asList("40 40 40", "40 40 40", "40 40 40"), pages(MentalStressMianActivity.class));
    }

    /** The watch's last night: two hours of sleep from 01:00 of day. */
    static void lastNight(String day) {
        StringBuilder quantity = new StringBuilder();
        for (int i = 0; i < 24; i++) quantity.append(i == 0 ? "" : " ").append(i % 6 == 0 ? 40 : 5 + i % 3);
        Bleutils.saveSleepData(new ArrayList<>(Collections.singletonList(record("sleepDate", day + " 01:00:00", "sleepQuantity", quantity.toString()))));
    }

    // the last night synced, two hours from 01:00, shown on the report the watch home's sleep entry opens
    @Test
    public void sleepReport() {
        // the night before the one the report would open on by itself (today's before noon, tonight's after)
        lastNight(DateUtils.iSapm() ? DateUtils.getYesterdayDateString(TODAY, "yyyy-MM-dd") : TODAY);
        click(start(MianOximeterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MianOximeterActivity.class)
                .putExtra("zallelin_jchealthapp_new1ITEMdevicesName", BleDevice.Family.WATCH_1963.deviceName)), R.id.sleep_rt);
        Activity sleep = start(SleepActivity.class, Watch1963.next());
        assertEquals("2 h 0 min", text(sleep, R.id.sleep_hourvalue) + " h " + text(sleep, R.id.fenzhongvalue) + " min");
        // "<" to the night before, which has no data: none of this night's figures stay, and back
        click(sleep.findViewById(R.id.iv_activity_history_left));
        assertEquals(sleep.getString(R.string.no_sleepdata), text(sleep, R.id.miaosu_zhiliang));
        for (int id : new int[]{R.id.shenshui_hour, R.id.allsleep_vaue, R.id.baifenbi_one, R.id.mubiao_two, R.id.score_value, R.id.sleep_hour}) {
            assertFalse(sleep.getResources().getResourceEntryName(id), sleep.findViewById(id).isShown());
        }
        click(sleep.findViewById(R.id.iv_activity_history_right));
        assertTrue(sleep.findViewById(R.id.allsleep_vaue).isShown());
        assertEquals("2h0min", text(sleep, R.id.allsleep_vaue));
    }

    // a night from 01:00 with one more record at 11:55, hours later and in the report's last minutes: the report opens and shows its total
    @Test
    public void sleepReportOfANightEndingAtTheWindowsEnd() {
        String day = DateUtils.getYesterdayDateString(TODAY, "yyyy-MM-dd");
        lastNight(day);
        Bleutils.saveSleepData(new ArrayList<>(Collections.singletonList(record("sleepDate", day + " 11:55:00", "sleepQuantity", "40"))));
        click(start(MianOximeterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MianOximeterActivity.class)
                .putExtra("zallelin_jchealthapp_new1ITEMdevicesName", BleDevice.Family.WATCH_1963.deviceName)), R.id.sleep_rt);
        Activity sleep = start(SleepActivity.class, Watch1963.next());
        String total = text(sleep, R.id.allsleep_vaue);
        assertTrue(total, total.startsWith("2h"));
    }

    // the highest reading and the mean of the day, then of the week and month
    @Test
    public void temperatureHistory() {
        Bleutils.saveTempHistoryData(new ArrayList<>(Arrays.asList(record("KDate", TODAY + " 08:10:00", "KTemp", "36.4"),
                record("KDate", TODAY + " 08:40:00", "KTemp", "36.8"), record("KDate", TODAY + " 10:00:00", "KTemp", "37.2"))));
        Activity temp = start(Temp1963MianActivity.class, withAddress(Temp1963MianActivity.class));
        List<String> shown = new ArrayList<>();
        shown.add(text(temp, R.id.all_value) + " " + text(temp, R.id.avg_value));
        page(temp, R.id.zhou_bt);
        shown.add(text(temp, R.id.all_value) + " " + text(temp, R.id.avg_value));
        page(temp, R.id.yue_bt);
        shown.add(text(temp, R.id.all_value) + " " + text(temp, R.id.avg_value));
        // the day: highest 37.2 and the mean of the hourly highest (36.8 at 8, 37.2 at 10)
        assertEquals(Arrays.asList("37.2 37", "37.2 37.2", "37.2 37.2"), shown);
    }
}

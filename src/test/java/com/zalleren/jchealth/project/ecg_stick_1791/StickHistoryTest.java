/*
 * Checks the temperature, heart-rate and step history screens against rows inserted straight into
 * the local database for one device of the signed-in user. Each test writes its records, opens the
 * screen with the device address added to its intent, and reads the values off its TextViews. A
 * click on last_img shows the previous day, and the zhou_bt and yue_bt tabs switch to the week and
 * month values. Both are followed by a main-looper drain so the screen redraws before the
 * assertions.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The stick's history screens: temperature, heart rate, steps, distance and kcal. */
@RunWith(RobolectricTestRunner.class)
public class StickHistoryTest {
    static final String MAC = "C0:17:91:00:00:01";
    /**
     * Dates as yyyy-MM-dd, set in setUp one day apart, used to date the inserted rows.
     */
    String today, yesterday;

    @Before
    public void setUp() {
        Stick1791.signIn();
        today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        yesterday = DateUtils.getdayDate(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
    }

    @After
    public void tearDown() {
        Stick1791.reset();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Every screen gets the same device extra, so callers pass only their own extras.
        T activity = Robolectric.buildActivity(screen, intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", MAC)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The tab as a touch picks it (the screens only follow pressed buttons). */
    private static void tab(Activity a, int id) {
        RadioButton button = a.findViewById(id);
        button.setPressed(true);
        button.performClick();
        // Drains the main looper so the newly picked tab is drawn before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void temp(String time, double value) {
        Temp temp = new Temp();
        temp.setUserId(Stick1791.UID);
        temp.setAddress(MAC);
        temp.setStarttime(time);
        temp.setTime(time);
        temp.setTempvalue(value);
        TempDaoManager.insertListData(Collections.singletonList(temp));
    }

    // the day's lowest/highest temperature, the previous day, then the week and the month
    @Test
    public void temperatureHistoryByDayWeekMonth() {
        temp(today + " 08:10:00", 36.4);
        temp(today + " 09:20:00", 37.2);
        // The only reading yesterday, so it is both that day's minimum and maximum; the week and
        // month maxima stay 37.2 either way.
        temp(yesterday + " 22:00:00", 36.0);
        TempMianActivity activity = open(TempMianActivity.class, new Intent());

        assertEquals("36.4", text(activity, R.id.day_min_temp_value));
        assertEquals("37.2", text(activity, R.id.day_max_temp_value));
        activity.findViewById(R.id.last_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36.0", text(activity, R.id.day_max_temp_value));
        tab(activity, R.id.zhou_bt);
        assertEquals("37.2", text(activity, R.id.week_max_temp_value));
        tab(activity, R.id.yue_bt);
        assertEquals("37.2", text(activity, R.id.month_max_temp_value));
    }

    // the day's heart rates, zero readings left out, and the day before
    @Test
    public void heartRateHistoryByDay() {
        // Each entry is time=value, and a leading minus puts it on yesterday. The 12:00 zero
        // reading must be left out: with it, the day's minimum would be 0 and the average would
        // drop well below 75.
        for (String at : new String[]{"10:02:00=62", "10:08:00=88", "11:05:00=76", "12:00:00=0", "-23:00:00=70"}) {
            HeartData data = new HeartData();
            data.setUserId(Stick1791.UID);
            data.setAddress(MAC);
            // Strips the minus before prefixing yesterday's date, then split drops the =value
            // part.
            data.setTime((at.startsWith("-") ? yesterday + " " + at.substring(1) : today + " " + at).split("=")[0]);
            data.setHeart(Integer.parseInt(at.split("=")[1]));
            HeartDataDaoManager.insertData(Collections.singletonList(data));
        }
        HeartMianActivity activity = open(HeartMianActivity.class, new Intent());

        assertEquals("62", text(activity, R.id.day_min_heart_value));
        assertEquals("88", text(activity, R.id.day_max_heart_value));
        // The average of the three non-zero readings: 226 / 3 = 75.33, shown as 75.
        assertEquals("75", text(activity, R.id.day_avg_heart_value));
        activity.findViewById(R.id.last_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yesterday holds only the 23:00 reading of 70.
        assertEquals("70", text(activity, R.id.day_max_heart_value));
    }

    private static void steps(String date, String step, String km, String kcal) {
        StepDetailData data = new StepDetailData();
        data.setUserId(Stick1791.UID);
        data.setAddress(MAC);
        data.setDate(date);
        data.setStep(step);
        data.setDistance(km);
        data.setCal(kcal);
        StepDetailDataDaoManager.insertData(Collections.singletonList(data));
    }

    // today's steps, then the week's total and its average over the days walked
    @Test
    public void stepsHistoryDayAndWeek() {
        steps(today + " 08:00:00", "1000", "0.7", "40");
        steps(today + " 09:10:00", "1500", "1.05", "60");
        // TYPE 0 shows steps; distanceInMiles uses TYPE 1 for distance.
        SportActivity activity = open(SportActivity.class, new Intent().putExtra("zallelin_jchealthapp_new1TYPE", 0));

        // 1000 + 1500 steps from the two rows today.
        assertEquals("2500", text(activity, R.id.all_value));
        tab(activity, R.id.zhou_bt);
        assertEquals("2500", text(activity, R.id.all_value));
        // Both rows are from today, so a single day was walked and the average equals the total.
        assertEquals("2500", text(activity, R.id.avg_value));
    }

    // unit rule: distance shows in miles (x 0.621) when the unit setting is not metric
    @Test
    public void distanceInMiles() {
        steps(today + " 08:00:00", "1000", "0.7", "40");
        steps(today + " 09:10:00", "1500", "1.05", "60");
        // false here is the non-metric setting, so distance is shown in miles.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Is_China_enlish", false);
        SportActivity activity = open(SportActivity.class, new Intent().putExtra("zallelin_jchealthapp_new1TYPE", 1));

        // (0.7 + 1.05) × 0.621 = 1.08675, shown as 1.09 with two decimals.
        assertEquals("1.09", text(activity, R.id.all_value)); // 1.75 km
    }
}

/*
 * Checks that the Me tab's my-data entry opens a screen summarising today's watch readings, and
 * that its heart row starts the heart history screen with the device address. The signed-in state
 * from setUp must exist before current and watchReadingsToday set the device and its readings.
 * MainUI must be up before its Me tab can be reached.
 */
package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.click;
import static com.zalleren.jchealth.public_fragment.HealthSupport.follow;
import static com.zalleren.jchealth.public_fragment.HealthSupport.main;
import static com.zalleren.jchealth.public_fragment.HealthSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.MydataActivity;
import com.zalleren.stubdevice.BleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The "my data" summary; a class of its own: one connected device per test JVM. */
@RunWith(RobolectricTestRunner.class)
public class MydataJobTest {

    /**
     * Runs before each test, so each test starts signed in; the device and its readings are chosen
     * inside the test.
     */
    @Before
    public void setUp() throws Exception {
        HealthSupport.signIn();
    }

    // "my data" from the Me tab: today's summary of the watch; its heart row opens the heart history
    @Test
    public void myDataSummary() throws Exception {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        HealthSupport.watchReadingsToday();
        MainUI main = main();
        click(HealthSupport.tab(main, MeFragment.class).getView().findViewById(R.id.me_mydata));
        MydataActivity data = follow(MydataActivity.class);
        View root = data.getWindow().getDecorView();
        // The order of both lists matters: steps, kcal, distance, heart rate, temperature and
        // oxygen fields, each compared with its unit text as shown.
        assertEquals(Arrays.asList("2000 steps", "80kcal", "1.5km", "78bpm", "36.8℃", "97"), Arrays.asList(text(root, R.id.step_value),
                text(root, R.id.kaluli_value), text(root, R.id.distance_value), text(root, R.id.heartrate_value), text(root, R.id.temp_value), text(root, R.id.oxy_value)));
        click(data.findViewById(R.id.data_heart_Rt));
        Intent heart = HealthSupport.next();
        assertEquals(HeartMianActivity.class.getName(), heart.getComponent().getClassName());
        // The intent carries the current device's address as a string extra.
        assertEquals(HealthSupport.ADDRESS, heart.getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress"));
    }

}

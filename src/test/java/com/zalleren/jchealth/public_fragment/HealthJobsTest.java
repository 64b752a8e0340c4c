package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.click;
import static com.zalleren.jchealth.public_fragment.HealthSupport.follow;
import static com.zalleren.jchealth.public_fragment.HealthSupport.grid;
import static com.zalleren.jchealth.public_fragment.HealthSupport.main;
import static com.zalleren.jchealth.public_fragment.HealthSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.stubdevice.BleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Today's health dashboard and the screens it opens (jobs B2, B4, B5, B6, B7). */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        HealthSupport.signIn();
    }

    // B2: a 1963 watch's readings of today: heart rate avg/max/min, temperature max/min and the grid
    @Test
    public void dashboardOfTheWatch() {
        HealthSupport.current(BleDevice.Family.WATCH_1963);
        HealthSupport.watchReadingsToday();
        View health = HealthSupport.tab(main(), HealthFragment.class).getView();
        assertEquals("78 90 60", text(health, R.id.heart_value) + " " + text(health, R.id.max_heart_value) + " " + text(health, R.id.min_heart_value));
        assertEquals("37.2 36.4 ℃", text(health, R.id.max_temp_value) + " " + text(health, R.id.min_temp_value) + " " + text(health, R.id.temp_tips));
        assertEquals(Arrays.asList("Blood oxygen 97", "Sleep 0h0m", "Steps 2000", "Blood pressure 120/80", "HRV 40", "Mental stress 30",
                "Uric acid 0", "Blood glucose 0", "Fetal heart rate 0", "Blood lipids 0"), grid(health));
    }
}

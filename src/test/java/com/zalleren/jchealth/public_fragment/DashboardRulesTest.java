package com.zalleren.jchealth.public_fragment;

import static com.zalleren.jchealth.public_fragment.HealthSupport.TODAY;
import static com.zalleren.jchealth.public_fragment.HealthSupport.card;
import static com.zalleren.jchealth.public_fragment.HealthSupport.click;
import static com.zalleren.jchealth.public_fragment.HealthSupport.grid;
import static com.zalleren.jchealth.public_fragment.HealthSupport.main;
import static com.zalleren.jchealth.public_fragment.HealthSupport.record;
import static com.zalleren.jchealth.public_fragment.HealthSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.stubdevice.BleDevice;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Rules the shell and dashboard jobs rest on: what each device family fills and opens, and what a tap needs. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the connected-device test first: a later reconnect in the same JVM is not reliable
public class DashboardRulesTest {

    @Before
    public void setUp() throws Exception {
        HealthSupport.signIn();
    }

    private static void temp(String time, double value) {
        Temp temp = new Temp();
        temp.setUserId(DeviceSupport.UID);
        temp.setAddress(HealthSupport.ADDRESS);
        temp.setStarttime(time);
        temp.setTime(time);
        temp.setTempvalue(value);
        TempDaoManager.insertListData(new ArrayList<>(Arrays.asList(temp)));
    }

    // an ECG stick 1791 fills heart rate, its own temperature table and steps; the watch-only
    // cards stay 0 and only say so when tapped, and the Centre tab stays shut
    @Test
    public void ecgStickFillsItsOwnCards() throws Exception {
        HealthSupport.current(BleDevice.Family.ECG_1791);
        Bleutils.saveHeartData(new ArrayList<>(Arrays.asList(record("onceHeartDate", TODAY + " 08:00:00", "onceHeartValue", "70"),
                record("onceHeartDate", TODAY + " 09:00:00", "onceHeartValue", "80"))));
        temp(TODAY + " 08:00:00", 36.5);
        temp(TODAY + " 09:00:00", 37.0);
        HealthSupport.steps(TODAY + " 08:00:00", 1500, 1.0, 60);
        DeviceSupport.settle();
        MainUI main = main();
        View health = HealthSupport.tab(main, HealthFragment.class).getView();
        assertEquals("75 80 70", text(health, R.id.heart_value) + " " + text(health, R.id.max_heart_value) + " " + text(health, R.id.min_heart_value));
        assertEquals("37.0 36.5", text(health, R.id.max_temp_value) + " " + text(health, R.id.min_temp_value));
        assertEquals(Arrays.asList("Blood oxygen 0", "Sleep 0", "Steps 1500", "Blood pressure 0"), grid(health).subList(0, 4));
        click(card(health, 0));
        assertEquals("This device does not support this feature", ShadowToast.getTextOfLatestToast());
        HealthSupport.tap(main, R.id.center_sport);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_framelayout)).getCurrentItem());
    }

    // without a bound device the dashboard stays at zero and a card asks to bind one
    @Test
    public void withoutDeviceACardAsksToBind() throws Exception {
        MainUI main = HealthSupport.start();
        DeviceSupport.settle();
        View health = HealthSupport.tab(main, HealthFragment.class).getView();
        click(card(health, 2));
        assertEquals("Please bind a device first", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(health, R.id.heart_value));
    }
}

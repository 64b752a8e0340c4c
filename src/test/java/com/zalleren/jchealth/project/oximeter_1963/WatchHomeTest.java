package com.zalleren.jchealth.project.oximeter_1963;

import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.ADDRESS;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.UID;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.click;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.idle;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.next;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.start;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.withAddress;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.written;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The 1963 watch home, its settings and the weather sent to it. */
@RunWith(RobolectricTestRunner.class)
public class WatchHomeTest {
    /**
     * Resets the Rx plugins set during bind, so the trampoline io scheduler does not leak into
     * later tests.
     */
    @After
    public void tearDown() {
        Watch1963.reset();
    }

    // the home shows the link, the battery the watch reports and today's values, and opens the histories
    @Test
    public void homeShowsWatchAndTodaysValues() {
        Watch1963.connect();
        String now = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The rows carry UID, ADDRESS and the current time, so they belong to the signed-in user
        // and bound watch and fall on today.
        Spo2DataDaoManager.insertData(Collections.singletonList(new Spo2Data(null, UID, ADDRESS, now, 97)));
        // The 118 and 76 in this row are what the home shows as 118/76.
        HealthDataDaoManager.insertData(Collections.singletonList(new HealthData(null, UID, ADDRESS, now, 45, 118, 76, 30, 66, 80, 60, 16)));
        // The home is opened by device name only, with no address extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MianOximeterActivity.class)
                .putExtra("zallelin_jchealthapp_new1ITEMdevicesName", BleDevice.Family.WATCH_1963.deviceName);
        MianOximeterActivity home = start(MianOximeterActivity.class, intent);

        assertEquals(home.getString(R.string.device_connected), ((TextView) home.findViewById(R.id.connect_status)).getText().toString());
        // Matches the battery "86" that Watch1963.bind stored for the bound watch.
        assertEquals("86%", ((TextView) home.findViewById(R.id.battry)).getText().toString());
        assertEquals("97%", ((TextView) home.findViewById(R.id.spo2_value)).getText().toString());
        assertEquals("118/76", ((TextView) home.findViewById(R.id.bp_value)).getText().toString());
        click(home, R.id.spo2_rt);
        Intent history = next();
        assertEquals(BloodOxygenMianActivity.class.getName(), history.getComponent().getClassName());
        // The history is opened with the watch address as its extra, the same extra withAddress
        // builds.
        assertEquals(ADDRESS, history.getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress"));
    }

    // the settings show what the watch reports, send a change to it and keep the weather switch per watch
    @Test
    public void settingsAreReadFromAndSentToWatch() {
        BleDevice watch = Watch1963.connect();
        SettingActivity setting = start(SettingActivity.class, withAddress(SettingActivity.class));
        RadioButton hour12 = setting.findViewById(R.id.RadioButton_12);
        // Before any change the screen shows 24-hour time and the light-screen switch on.
        assertTrue(((RadioButton) setting.findViewById(R.id.RadioButton_24)).isChecked());
        assertTrue(((SwitchButton) setting.findViewById(R.id.light_the_screen_switch)).toggleOn);

        hour12.setPressed(true);
        click(hour12);
        // The first frame with command id 0xA2 must equal the SDK's 12-hour frame; get(0) throws
        // if the click sent none.
        assertArrayEquals(com.zallelin.blesdk.Util.SingleDealData.setHour(true), written(watch, 0xA2).get(0));
        click(setting, R.id.weather_reminder_switch);
        // The switch key is prefixed with the watch address, so the setting is kept per watch; the
        // read defaults to true, so false proves a value was stored.
        assertFalse(SharedPreferenceUtils.getBoolean(ADDRESS + "zallelin_jchealthapp_new1weather_reminder_switch", true));

        SettingActivity again = start(SettingActivity.class, withAddress(SettingActivity.class));
        // A second settings screen, opened after the change, shows 12-hour checked.
        assertTrue(((RadioButton) again.findViewById(R.id.RadioButton_12)).isChecked());
    }

    // on connecting, MainUI sends the server's weather for the phone's place to the 1963 while its weather switch is on
    @Test
    public void weatherGoesToWatchOnlyWithSwitchOn() {
        // Binds without connecting, so the connect happens after MainUI is up.
        BleDevice watch = Watch1963.bind();
        // The switch is turned off before the first connect, so no weather frame is expected.
        SharedPreferenceUtils.setSpBoolean(ADDRESS + "zallelin_jchealthapp_new1weather_reminder_switch", false);
        Robolectric.buildActivity(MainUI.class).setup();
        BleManager.changeBluetoothDevice(ADDRESS);
        idle();
        assertTrue(watch.isConnected());
        assertTrue(written(watch, 21).isEmpty());

        SharedPreferenceUtils.setSpBoolean(ADDRESS + "zallelin_jchealthapp_new1weather_reminder_switch", true);
        // Connecting again with the switch on sends a weather frame with command id 21.
        BleManager.changeBluetoothDevice(ADDRESS);
        idle();
        byte[] frame = written(watch, 21).get(0);
        // the server's city for the caller's IP: Shenzhen, condition 0, now 28, low 23, high 31
        assertArrayEquals(new byte[]{21, 0, 0, 28, 0, 23, 0, 31, 'S', 'h', 'e', 'n', 'z', 'h', 'e', 'n'}, java.util.Arrays.copyOf(frame, 16));
    }
}

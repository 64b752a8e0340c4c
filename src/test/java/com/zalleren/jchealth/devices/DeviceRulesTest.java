/*
 * Checks three device rules under Robolectric against BleDevice instances installed in the app:
 * which devices the binding screen offers, the 1963 find-phone switch and its disconnect reminder
 * switch. Every test signs in first. After each test, closeTab tears down any device list built by
 * devicesTab so it stops answering the link.
 */
package com.zalleren.jchealth.devices;

import static com.zalleren.jchealth.devices.DeviceSupport.bound;
import static com.zalleren.jchealth.devices.DeviceSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.public_activity.BindingDeviceActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the device jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DeviceSupport.signIn();
    }

    @After
    public void tearDown() {
        DeviceSupport.closeTab();
    }

    // rule: only devices of the chosen model that are not bound yet are offered
    @Test
    public void bindingOffersOnlyUnboundDevicesOfTheModel() {
        // Three candidates: the ...01 ECG_1791 is already bound and must be filtered out, the
        // ...02 ECG_1791 is unbound and is the only one expected, and the ...03 device is unbound
        // but a WATCH_1963.
        bound(BleDevice.Family.ECG_1791, "C0:17:91:00:00:01");
        BleDevice.install(app, BleDevice.Family.ECG_1791, "C0:17:91:00:00:02");
        BleDevice.install(app, BleDevice.Family.WATCH_1963, "C0:19:63:00:00:03");
        // With both extras at 0, the test expects the activity to list ECG_1791 devices.
        Intent intent = new Intent(app, BindingDeviceActivity.class)
                .putExtra("zallelin_jchealthapp_new1TYPE", 0).putExtra("zallelin_jchealthapp_new1Posion", 0);
        BindingDeviceActivity binding = Robolectric.buildActivity(BindingDeviceActivity.class, intent).setup().get();
        ListView found = binding.findViewById(R.id.devices_list);
        // Found devices reach the list through the main looper, so about 2 s of app time is run
        // before counting.
        DeviceSupport.settle();
        assertEquals(1, found.getCount());
        assertTrue(found.getItemAtPosition(0).toString().endsWith("C0:17:91:00:00:02"));
    }

    // rule: a 1963 with its find-phone switch off does not ring
    @Test
    public void findPhoneSwitchOffDoesNotRing() {
        String mac = "C0:19:63:00:00:02";
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, mac);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", mac);
        // Per-device switches are keys made of the MAC followed by the setting name, so this turns
        // off only this watch's find-phone switch.
        SharedPreferenceUtils.setSpBoolean(mac + "zallelin_jchealthapp_new1KEY_find_phone_switch", false);
        // MainUI rather than devicesTab, because the find-phone reaction happens only over MainUI.
        DeviceSupport.mainDevicesTab();
        assertTrue(until(watch::isConnected));
        watch.send(new byte[]{0x16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x16});
        // The wait only gives the app time to handle the frame, so its result is ignored.
        until(() -> watch.commands.size() > 3); // the reply has been handled (before MainUI's sync starts)
        // A ring would show a dialog holding llrestore_mian; the check also passes when no dialog
        // was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.llrestore_mian) != null);
    }

    // rule: a 1963 with its disconnect reminder switched off shows none when its link drops
    @Test
    public void disconnectReminderOffShowsNone() {
        String mac = "C0:19:63:00:00:02";
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, mac);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", mac);
        SharedPreferenceUtils.setSpBoolean(mac + "zallelin_jchealthapp_new1KEY_bluetooth_disconnect_reminder", false);
        // The bare device list hosts the link, so MainUI's health sync does not start on
        // connection.
        DeviceSupport.devicesTab();
        assertTrue(until(watch::isConnected));
        watch.drop();
        // 1000 steps of 100 ms allow far longer than the default 200 for the drop and the
        // reconnection.
        assertTrue(until(watch::isConnected, 1000)); // dropped, then reconnected by BleService
        assertNull(DeviceJobsTest.reminder());
    }
}

/*
 * Runs device management flows end to end: binding from the type screens, the devices list on
 * MainUI, the family home pages, unbinding, firmware update, factory reset, reconnecting when
 * Bluetooth comes on, find-phone, the disconnect reminder and notification forwarding. Each test
 * installs BleDevice objects for the families it needs and drives the real activities through
 * Robolectric. It then waits with DeviceSupport.until for the app's asynchronous BLE and server
 * work. tick comes before each tap so the tap falls past the fast-click guard and ButterKnife's
 * debounce. setUp signs in through DeviceSupport, and tearDown calls its closeTab.
 */
package com.zalleren.jchealth.devices;

import static com.zalleren.jchealth.devices.DeviceSupport.bound;
import static com.zalleren.jchealth.devices.DeviceSupport.devicesTab;
import static com.zalleren.jchealth.devices.DeviceSupport.frames;
import static com.zalleren.jchealth.devices.DeviceSupport.row;
import static com.zalleren.jchealth.devices.DeviceSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.project.ecg_stick_1791.MianEcgStickActivity;
import com.zalleren.jchealth.project.oximeter_1963.MianOximeterActivity;
import com.zalleren.jchealth.project.sleep_apparatus.MainSleepApparatusActivity;
import com.zalleren.jchealth.project.sleeping_band_1657.MainSleepApparatusActivity1657;
import com.zalleren.jchealth.public_activity.BindingDeviceActivity;
import com.zalleren.jchealth.public_activity.Devices_TypeActivity;
import com.zalleren.jchealth.public_activity.Devices_Type_itemActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.OtaActivity;
import com.zalleren.jchealth.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth.service.NotificationListener;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;

/** Device management against the BLE device and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * A is always bound as a 1791 stick and B as a 1963 watch.
     */
    static final String A = "C0:17:91:00:00:01", B = "C0:19:63:00:00:02";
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

    static void tick() {
        try {
            Thread.sleep(600); // past the fast-click guard, which reads the wall clock
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce
        DeviceSupport.debounceOver(); // in case ButterKnife's re-enabling post went with an earlier test's looper
    }

    static Activity next(Activity from) {
        // Reads the next intent the given activity started and fails, naming that activity, when
        // there is none. Otherwise it builds and sets up the activity the intent names, so a flow
        // can be followed screen by screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName(), intent);
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A real tap (touch down and up) on the list's tile at position. */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // RecyclerView binds and places tiles only once it is measured and laid out, so a fixed
        // 1080 by 1920 size gives the tile at position a view holder and real bounds to aim at.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The wait comes before the tap, so the earlier tap in the same test is past the click
        // guards.
        tick();
        View tile = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch goes to the centre of the tile, in the list's own coordinates, which the
        // tile's left and top give.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, go through the list itself, so its touch
        // handling sees the same events as from a finger.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View.onTouchEvent posts the click on the up event instead of calling it, so idling is
        // needed before the screen reacts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // category -> model -> scan and bind: BindDeviceInfo row, current device, EventMsg 6 closing the type screens
    @Test
    public void addDeviceOfEachFamily() {
        // Each row gives a category tile position, a model tile position and the family the
        // binding screen should find.
        Object[][] picks = {{0, 0, BleDevice.Family.ECG_1791}, {1, 0, BleDevice.Family.WATCH_1963}, {3, 0, BleDevice.Family.SLEEP_1911},
                {3, 1, BleDevice.Family.BAND_1657}, {3, 2, BleDevice.Family.BAND_1657W}};
        for (int i = 0; i < picks.length; i++) {
            BleDevice.Family family = (BleDevice.Family) picks[i][2];
            // A different address for each family keeps each bind on its own row. events is
            // created before binding so it records the codes posted during the bind.
            String mac = "C0:00:00:00:00:1" + i;
            BleDevice.install(app, family, mac);
            DeviceSupport.Events events = new DeviceSupport.Events();
            Activity[] screens = bindFromTypes((Integer) picks[i][0], (Integer) picks[i][1]);

            BindDeviceInfo info = BindDeviceInfoDaoManager.queryData(mac, DeviceSupport.UID);
            assertEquals(family.deviceName, info.getDeviceName());
            assertEquals(mac, SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
            assertTrue(events.codes.contains(6));
            for (Activity screen : screens) assertTrue(family.name(), screen.isFinishing());
        }
    }

    /** Category tile, model tile, then the one device found: the type screens and the binding screen. */
    private static Activity[] bindFromTypes(int category, int model) {
        Activity types = Robolectric.buildActivity(Devices_TypeActivity.class).setup().get();
        click(types.findViewById(R.id.health_edit_Recy), category);
        Activity models = next(types);
        click(models.findViewById(R.id.health_edit_Recy), model);
        Activity binding = next(models);
        // The scan runs asynchronously, so the test waits until exactly one device is listed
        // before tapping it.
        assertTrue(until(() -> ((ListView) binding.findViewById(R.id.devices_list)).getCount() == 1));
        ListView found = binding.findViewById(R.id.devices_list);
        // Tapping the first row, with position 0 and id 0, binds the found device.
        found.performItemClick(found.getChildAt(0), 0, 0);
        return new Activity[]{types, models, binding};
    }

    // a 2032 bound on MainUI while a 1963 (new version) is current and connected: listed first as a bound
    // elderly watch with no link state or badge of its own; nothing connects, the 1963's link is kept
    @Test
    public void add2032ListedAsNetworkWatch() {
        BleDevice current = bound(BleDevice.Family.WATCH_1963, B);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", B);
        DeviceSupport.mainDevicesTab();
        assertTrue(until(() -> row(B) != null && row(B).findViewById(R.id.have_new_version).getVisibility() == View.VISIBLE)); // after the sync's version ask
        String mac = "C0:20:32:00:00:01";
        BleDevice watch = BleDevice.install(app, BleDevice.Family.WATCH_2032, mac);
        DeviceSupport.Events events = new DeviceSupport.Events();
        // Category 4, model 0 picks the 2032 on the type screens.
        bindFromTypes(4, 0);
        assertTrue(until(() -> row(mac) != null && ((TextView) row(mac).findViewById(R.id.devices_name)).getText().toString().equals(app.getString(R.string.title_name_2032))));
        assertEquals(mac, DevicesMianAdapter.Getdata().get(0).getMacAddress());
        // The bound 2032 row shows the bound label where a battery value would be, together with
        // an empty link status.
        assertEquals(app.getString(R.string.banded_2032), ((TextView) row(mac).findViewById(R.id.battery_value)).getText().toString());
        assertEquals("", ((TextView) row(mac).findViewById(R.id.ble_status_textview)).getText().toString());
        assertEquals(View.GONE, row(mac).findViewById(R.id.have_new_version).getVisibility());
        assertEquals(View.INVISIBLE, row(mac).findViewById(R.id.ble_toconted).getVisibility());
        // Lets pending work run out before checking that no connecting event was posted and that
        // the links are as before.
        DeviceSupport.settle();
        assertFalse(events.codes.contains(19)); // no "Connecting…"
        assertTrue(current.isConnected());
        assertFalse(watch.isConnected());
    }

    // the list connects the current device, shows its battery, version and new-version badge; rows connect and disconnect
    @Test
    public void deviceListConnectsShowsStatusAndSwitches() {
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, B);
        BleDevice stick = bound(BleDevice.Family.ECG_1791, A);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", B);
        devicesTab();
        assertTrue(until(watch::isConnected)); // stored device connected after 800 ms
        // Battery and version are queued together and sent by one writeValue; their replies fill
        // the row's battery text and the new-version badge.
        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel()); // as the health sync asks on MainUI
        BleManager.getInstance().offerValue(SingleDealData.getVersion());
        BleManager.getInstance().writeValue();
        assertTrue(until(() -> row(B) != null && ((TextView) row(B).findViewById(R.id.battery_value)).getText().toString().equals("86%")
                && row(B).findViewById(R.id.have_new_version).getVisibility() == View.VISIBLE));
        assertEquals(B, DevicesMianAdapter.Getdata().get(0).getMacAddress()); // current device first
        assertEquals(1, frames(watch, 0x29).size()); // device language after the version reply

        // The same row button works both ways: on the unconnected stick it switches to it, and
        // pressed again it disconnects.
        tick();
        row(A).findViewById(R.id.ble_toconted).performClick(); // switch to the stick
        assertTrue(until(() -> stick.isConnected() && !watch.isConnected()));
        // Switching also makes A the stored current device.
        assertEquals(A, SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));

        tick();
        row(A).findViewById(R.id.ble_toconted).performClick(); // disconnect
        assertTrue(until(() -> !stick.isConnected()));
    }

    // a row opens its family's home page with the device name
    @Test
    public void rowOpensFamilyHomePage() {
        Object[][] homes = {{BleDevice.Family.ECG_1791, MianEcgStickActivity.class}, {BleDevice.Family.WATCH_1963, MianOximeterActivity.class},
                {BleDevice.Family.SLEEP_1911, MainSleepApparatusActivity.class}, {BleDevice.Family.BAND_1657, MainSleepApparatusActivity1657.class},
                {BleDevice.Family.BAND_1657W, MainSleepApparatusActivity1657.class}};
        // Family i is bound at the address ending in 2 followed by i, and the one for i = 0 is
        // made current.
        for (int i = 0; i < homes.length; i++) bound((BleDevice.Family) homes[i][0], "C0:00:00:00:00:2" + i);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", "C0:00:00:00:00:20");
        Activity main = devicesTab();
        for (int i = 0; i < homes.length; i++) {
            String mac = "C0:00:00:00:00:2" + i;
            assertTrue(until(() -> row(mac) != null));
            // A wait before each row tap lets the repeated taps pass the click guards.
            tick();
            row(mac).findViewById(R.id.item_device_back).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) homes[i][1]).getName(), intent.getComponent().getClassName());
            // Each family's home gets its device name through the same extra key.
            assertEquals(((BleDevice.Family) homes[i][0]).deviceName, intent.getStringExtra("zallelin_jchealthapp_new1ITEMdevicesName"));
        }
    }

    private MianEcgStickActivity stickHome(BleDevice stick) {
        // Makes A current, connects it directly and waits for the link, then opens the home with
        // the stick's device name as a row tap would.
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", A);
        BleManager.changeBluetoothDevice(A);
        assertTrue(until(stick::isConnected));
        Intent intent = new Intent(app, MianEcgStickActivity.class).putExtra("zallelin_jchealthapp_new1ITEMdevicesName", BleDevice.Family.ECG_1791.deviceName);
        MianEcgStickActivity home = Robolectric.buildActivity(MianEcgStickActivity.class, intent).setup().get();
        DeviceSupport.settle(); // let the home load
        return home;
    }

    private static void confirm() {
        // Assumes a dialog with the confirm button is the latest shown; otherwise findViewById is
        // called on null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_confim).performClick();
    }

    // "..." -> unbind on the device home: row deleted, EventMsg 9 takes it off the list, link dropped
    @Test
    public void unbindFromDeviceHome() {
        BleDevice stick = bound(BleDevice.Family.ECG_1791, A);
        devicesTab();
        MianEcgStickActivity home = stickHome(stick);
        tick();
        home.findViewById(R.id.iv_share).performClick();
        tick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.devices_unbind).performClick();
        confirm();
        // Only waits here; the link itself is asserted after the row checks.
        until(() -> !stick.isConnected());
        assertNull(BindDeviceInfoDaoManager.queryData(A, DeviceSupport.UID));
        assertTrue(until(() -> row(A) == null));
        assertFalse(stick.isConnected());
        assertTrue(home.isFinishing());
        // Bluetooth off and on again does not bring the unbound stick back
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON})
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // until must give up with 30 as its limit here; the stick staying disconnected through
        // that wait is what passes.
        assertFalse(until(stick::isConnected, 30));
    }

    // update on the 1791 home: server version check, download, DFU device found, firmware sent, EventMsg 24
    @Test
    @SuppressWarnings("unchecked")
    public void firmwareUpdateEndToEnd() throws Exception {
        BleDevice stick = bound(BleDevice.Family.ECG_1791, A);
        // The DFU device is installed at the address Bleutils.getMacAdd derives from A, which the
        // update has to find.
        BleDevice dfu = BleDevice.install(app, BleDevice.Family.DFU, Bleutils.getMacAdd(A));
        DeviceSupport.Events events = new DeviceSupport.Events();
        MianEcgStickActivity home = stickHome(stick);
        tick();
        home.findViewById(R.id.devices_updata_rt).performClick();
        // Waits for the update dialog's download button, which comes only after the server's
        // version check answers.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.down_shenji) != null));
        tick();
        ShadowDialog.getLatestDialog().findViewById(R.id.down_shenji).performClick();
        // peekNextStartedActivity leaves the intent in place for next to read.
        assertTrue(until(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(1, frames(stick, 0x47).size()); // start OTA
        OtaActivity ota = (OtaActivity) next(home);
        assertTrue(until(() -> events.codes.contains(24)));
        java.io.ByteArrayOutputStream sent = new java.io.ByteArrayOutputStream();
        // All frames the DFU device received, joined in order, must equal the firmware text
        // exactly, so nothing was lost, repeated or added.
        for (byte[] frame : dfu.commands) sent.write(frame);
        assertEquals("1791 firmware 1.1.0.0", new String(sent.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, ota.findViewById(R.id.dfu_status_completed).getVisibility());
        // the finished update reaches the server's OTA log
        Field kept = AppServer.class.getDeclaredField("appLogs");
        kept.setAccessible(true);
        List<Map<String, String>> logs = (List<Map<String, String>>) kept.get(null);
        assertTrue(until(() -> logs.stream().anyMatch(log -> app.getString(R.string.ota_completed).equals(log.get("content"))
                && DeviceSupport.UID.equals(log.get("uid")) && "1.1.0.0".equals(log.get("fwVersion")) && "1791".equals(log.get("deviceType")))));
    }

    // 1911: the apparatus reports 1.05; the server's 1.06 is offered on its home's update row
    @Test
    public void sleep1911IsOfferedItsUpdate() {
        String mac = "C0:19:11:00:00:06";
        BleDevice device = bound(BleDevice.Family.SLEEP_1911, mac);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", mac);
        BleManager.changeBluetoothDevice(mac);
        assertTrue(until(device::isConnected));
        Intent intent = new Intent(app, MainSleepApparatusActivity.class).putExtra("zallelin_jchealthapp_new1ITEMdevicesName", BleDevice.Family.SLEEP_1911.deviceName);
        MainSleepApparatusActivity home = Robolectric.buildActivity(MainSleepApparatusActivity.class, intent).setup().get();
        DeviceSupport.settle(); // the version reply
        tick();
        home.findViewById(R.id.devices_updata_rt).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.down_shenji) != null));
    }

    // reset on the 1791 home writes the reset frame
    @Test
    public void factoryResetWritesFrame() {
        BleDevice stick = bound(BleDevice.Family.ECG_1791, A);
        MianEcgStickActivity home = stickHome(stick);
        tick();
        // Reset asks first; confirm taps the dialog's confirm button.
        home.findViewById(R.id.devices_reset_rt).performClick();
        confirm();
        assertTrue(until(() -> frames(stick, 0x12).size() == 1));
    }

    // Bluetooth switched on again reconnects the stored device
    @Test
    public void reconnectsWhenBluetoothComesOn() {
        BleDevice stick = bound(BleDevice.Family.ECG_1791, A);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", A);
        // No screen is opened, so the broadcast alone must bring the stored device back.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(until(stick::isConnected));
    }

    // the 1963 asks for the phone (0x16): ring dialog on MainUI; dismissing it sends getHome
    @Test
    public void findPhoneFromWatch() {
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, B);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", B);
        Uri tone = Uri.parse("content://media/internal/audio/media/1"); // the phone's ringtone
        // Sets the phone's default ringtone and gives ShadowMediaPlayer media info for both that
        // uri and the settings alias. The shadow player has no media info for a source otherwise,
        // and the app may play either one.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, tone);
        for (Uri uri : new Uri[]{tone, Settings.System.DEFAULT_RINGTONE_URI})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        DeviceSupport.mainDevicesTab();
        assertTrue(until(watch::isConnected));
        watch.send(new byte[]{0x16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x16});
        // This dialog and the disconnect reminder share llrestore_mian, so the id only tells that
        // one of them is showing; 10 sets the wait's limit.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.llrestore_mian) != null, 10));
        Dialog ring = ShadowDialog.getLatestDialog();
        assertTrue(ring.isShowing());
        ring.findViewById(R.id.button_confim).performClick();
        assertTrue(until(() -> frames(watch, 0xA4).size() == 1, 10));
    }

    // an unasked drop of a 1963 (disconnect reminder on, as it is until set) shows the reminder; the reconnect closes it
    @Test
    public void droppedWatchShowsDisconnectReminder() {
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, B);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", B);
        devicesTab();
        assertTrue(until(watch::isConnected));
        // drop breaks the link from the device's side, without the app asking for it.
        watch.drop();
        assertTrue(until(() -> reminder() != null)); // shown (the reconnect may follow within the same step)
        Dialog shown = reminder();
        // shown is taken before the wait, so the check is on this reminder closing and not on a
        // later dialog.
        assertTrue(until(() -> watch.isConnected() && !shown.isShowing(), 1000)); // BleService retries every 5 s
    }

    /** The latest dialog shown if it is the disconnect reminder (the find-phone dialog, of the same views, is not asked for here). */
    static Dialog reminder() {
        // Returns null when no dialog has been shown yet or when the latest one lacks
        // llrestore_mian.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.llrestore_mian) != null ? dialog : null;
    }

    // a posted WeChat notification goes to the device as SET_NOTIFIER (its switch never turned off)
    @Test
    public void notificationForwardedToDevice() {
        BleDevice watch = bound(BleDevice.Family.WATCH_1963, B);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", B);
        // The link is made directly through BleManager, with no screen open.
        BleManager.changeBluetoothDevice(B);
        assertTrue(until(watch::isConnected));
        // Only the ticker text is set, and the assertion below expects both its sender and message
        // parts in the frame.
        Notification notification = new Notification.Builder(app, "c").setTicker("Bob: see you at 8").build();
        // setupService creates the listener, so onNotificationPosted can be called on it directly.
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        listener.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0));
        assertTrue(until(() -> frames(watch, 0xAD).size() == 1));
        // The frame is read as UTF-8 text and must hold both parts of the ticker.
        String text = new String(frames(watch, 0xAD).get(0), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Bob") && text.contains("see you at 8"));
    }
}

package com.zalleren.jchealth.project.sleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalleren.jchealth.db.daoManager.BreathRate1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.utils.DateUtils;
import com.zyyoona7.wheel.WheelView;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared setup of the sleep apparatus 1911 and sleeping band 1657 job tests. */
final class SleepSupport {
    static final String UID = "u-tg-1";

    private SleepSupport() {
    }

    /** A signed-in user with a device of family bound, current and connected. */
    static BleDevice connected(BleDevice.Family family, String address) {
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", UID);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        BleDevice device = DeviceSupport.bound(family, address, UID);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", address);
        BleManager.changeBluetoothDevice(address);
        idle();
        return device;
    }

    /** The device's home page as a device-list row opens it. */
    static <T extends Activity> T home(Class<T> screen, BleDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("zallelin_jchealthapp_new1ITEMdevicesName", device.family.deviceName);
        return start(screen, intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that from started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view past Utils.isFastClick's guard. */
    static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lets the main looper run for seconds of device time, and the io threads hand over. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void idle() {
        idle(1);
    }

    /**
     * A synced night of the 1911/1657 records: heart 60 and breath 15 each minute from 22:00 of
     * date to 06:00 of the next day (eight hours, all light sleep to the sleep library).
     */
    static void night(String address, String date) {
        night(address, date + " 22:00:00", 480);
    }

    /** A synced night like the one above, of minutes minutes from from ("yyyy-MM-dd HH:mm:ss"). */
    static void night(String address, String from, int minutes) {
        List<HeartRateData1911> heart = new ArrayList<>();
        List<BreathData1911> breath = new ArrayList<>();
        long start = DateUtils.getDefaultLongMi(from);
        for (int m = 0; m < minutes; m++) {
            long t = start + m * 60000L;
            String time = DateUtils.getFormatTimeString(t);
            heart.add(new HeartRateData1911(t / 1000, UID, address, time, 60));
            BreathData1911 b = new BreathData1911();
            b.setId(t / 1000);
            b.setUserId(UID);
            b.setAddress(address);
            b.setTime(time);
            b.setRate(15);
            breath.add(b);
        }
        HeartRateData1911DaoManager.insertData(heart);
        BreathRate1911DaoManager.insertBreathDataInTx(breath);
    }

    /** The dialog window of the DialogFragment added under tag. */
    static Dialog dialog(FragmentManager manager, String tag) {
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog();
    }

    /** Picks position on the wheel id of dialog. */
    static void wheel(Dialog dialog, int id, int position) {
        ((WheelView<?>) dialog.findViewById(id)).setSelectedItemPosition(position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The frames written to the device whose first byte is id. */
    static List<byte[]> frames(BleDevice device, int id) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] frame : device.commands) if ((frame[0] & 0xFF) == id) found.add(frame);
        return found;
    }
}

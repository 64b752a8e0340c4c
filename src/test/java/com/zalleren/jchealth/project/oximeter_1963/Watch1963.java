package com.zalleren.jchealth.project.oximeter_1963;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared setup of the 1963 watch tests: user u63 signed in, the watch bound and connected. */
final class Watch1963 {
    static final String UID = "u63";
    static final String ADDRESS = "C0:19:63:00:00:07";
    private static int port;

    private Watch1963() {
    }

    /** Signs in, runs io work in place, binds the watch stand-in and connects it. */
    static BleDevice connect() {
        BleDevice device = bind();
        BleManager.changeBluetoothDevice(ADDRESS);
        idle();
        return device;
    }

    /** Signs in, runs io work in place and binds the watch stand-in, not yet connected. */
    static BleDevice bind() {
        if (port == 0) {
            try {
                port = AppServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("jchealth.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        if (!(app instanceof MyApplication)) {
            SharedPreferenceUtils.init(app);
            DbManager.init(app);
            BleManager.init(app);
        }
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", UID);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setUserId(UID);
        info.setDeviceName(BleDevice.Family.WATCH_1963.deviceName);
        info.setMacAddress(ADDRESS);
        info.setBattery("86");
        BindDeviceInfoDaoManager.insertData(info);
        return BleDevice.install(app, BleDevice.Family.WATCH_1963, ADDRESS);
    }

    static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The intent the watch screens are opened with: the device address. */
    static Intent withAddress(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("zallelin_jchealthapp_new1Item_devicesaddress", ADDRESS);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** A tap, past Utils.isFastClick's guard against a repeated tap on the same view. */
    static void click(View view) {
        Utils.isFastClick(Integer.MIN_VALUE);
        DeviceSupport.debounceOver();
        view.performClick();
        idle();
    }

    /** A real tap (touch down and up) in the middle of a view, past the same guards as click. */
    static void touch(View view) {
        Utils.isFastClick(Integer.MIN_VALUE);
        DeviceSupport.debounceOver();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        idle();
    }

    /** A real long press in the middle of a view: touch down, held past the long-press timeout, touch up. */
    static void longPress(View view) {
        Utils.isFastClick(Integer.MIN_VALUE);
        DeviceSupport.debounceOver();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The frames written to the watch with command id cmd, in order. */
    static List<byte[]> written(BleDevice device, int cmd) {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] v : device.commands) {
            if ((v[0] & 0xFF) == cmd) frames.add(v);
        }
        return frames;
    }
}

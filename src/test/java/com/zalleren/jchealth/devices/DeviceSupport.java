package com.zalleren.jchealth.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth.public_fragment.DevicesFragment;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared setup of the device-management job tests: a signed-in user, bound devices, the device list. */
public class DeviceSupport {
    public static final String UID = "u1";
    private static int port;

    /** Signed in as UID, the app talking to the server stand-in; location and its permissions granted. */
    public static void signIn() throws IOException {
        if (port == 0) port = AppServer.start(0);
        System.setProperty("jchealth.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", UID);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A device of the family at address, bound to the user as BindingDeviceActivity stores it. */
    public static BleDevice bound(BleDevice.Family family, String address) {
        return bound(family, address, UID);
    }

    /** As bound, for the user uid. */
    public static BleDevice bound(BleDevice.Family family, String address, String uid) {
        BleDevice device = BleDevice.install(RuntimeEnvironment.getApplication(), family, address);
        BindDeviceInfo info = new BindDeviceInfo();
        info.setDeviceName(family.deviceName);
        info.setMacAddress(address);
        info.setUserId(uid);
        info.setZallelinDevice(MyApplication.getZallelinDevice(family.deviceName));
        info.setDevicetype(0);
        BindDeviceInfoDaoManager.insertData(info);
        return device;
    }

    /** Runs the main looper, letting io threads hand over, until done holds (at most ~10 s). */
    public static boolean until(BooleanSupplier done) {
        return until(done, 200);
    }

    /** As until, for at most steps tenths of a second of app time. */
    public static boolean until(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** Hosts the device list alone: MainUI would also start the health sync on each connection. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment = new DevicesFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    static DevicesFragment fragment;

    static ActivityController<Host> host;

    /** The device list (DevicesFragment, as on MainUI's tab 1), loaded. */
    public static Activity devicesTab() {
        host = Robolectric.buildActivity(Host.class).setup();
        until(() -> list() != null && list().getAdapter() != null);
        return host.get();
    }

    /** Closes the device list of devicesTab, so it no longer answers the link in later tests. */
    public static void closeTab() {
        if (host != null) host.pause().stop().destroy();
        host = null;
    }

    /** Runs the main looper and io hand-overs for about 2 s of app time. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** MainUI on its device tab, for what only happens over MainUI. */
    /**
     * ButterKnife's click debounce is re-enabled by a post to the main looper; a test that ends
     * before that post runs leaves every later ButterKnife click dropped.
     */
    public static void debounceOver() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MainUI mainDevicesTab() {
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        main.findViewById(R.id.rb_ECG).performClick();
        fragment = MainUI.devicesFragment;
        until(() -> list() != null && list().getAdapter() != null);
        return main;
    }

    public static RecyclerView list() {
        View view = fragment == null ? null : fragment.getView();
        return view == null ? null : view.findViewById(R.id.devices_Recy);
    }

    /** Row of the device list showing address (its views bound), or null. */
    public static View row(String address) {
        RecyclerView list = list();
        for (int i = 0; i < DevicesMianAdapter.Getdata().size(); i++) {
            if (address.equals(DevicesMianAdapter.Getdata().get(i).getMacAddress())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Records the app messages posted on EventBus. */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(EventMsg msg) {
            codes.add(msg.getMsgCode());
        }
    }

    /** The frames written to the device whose first byte is id. */
    public static List<byte[]> frames(BleDevice device, int id) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] frame : device.commands) if ((frame[0] & 0xFF) == id) found.add(frame);
        return found;
    }
}

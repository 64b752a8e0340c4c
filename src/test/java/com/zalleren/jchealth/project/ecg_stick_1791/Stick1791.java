/*
 * Prepares the app for the 1791 screen tests. signIn starts a local app server once and keeps its
 * port in a static field, grants the permissions, enables GPS and runs io work on the calling
 * thread. It also stores the user id and logged-in flag, makes the PDF folder's storage root the
 * external storage, and saves the user record. connect calls signIn, stores a binding, installs a
 * BleDevice and switches BleManager to its address. reset removes the Rx hooks that signIn and the
 * tests install.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Shared setup for the 1791/1963 screen tests: a signed-in user with a bound, connected device. */
public class Stick1791 {
    public static final String UID = "u1";
    /**
     * Zero until the first signIn starts the server; later calls reuse this port instead of
     * starting another.
     */
    private static int port;

    /** Signs user u1 in and runs io work in place; RxJavaPlugins.reset() undoes the latter. */
    public static void signIn() {
        if (port == 0) {
            try {
                // With port 0 the server picks its own port; the value it returns is what the
                // jchealth.server property is built from.
                port = AppServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("jchealth.server", "http://127.0.0.1:" + port);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on alongside the location permissions granted above.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", UID);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        // ImageUtils.pdfPath was fixed under the external storage of the first test that read it
        File external = new File(ImageUtils.pdfPath).getParentFile().getParentFile();
        // Creates the folder two levels above the PDF path and makes it the external storage root,
        // so paths built either way agree.
        external.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        UserInfo user = new UserInfo();
        user.setUserId(UID);
        user.setName("Ann");
        user.setAge(40);
        user.setHeight(170);
        user.setWeight(60);
        UserInfoDaoManager.insertUser(user);
    }

    /** Binds a device of family at address for u1 and connects it through BleManager. */
    public static BleDevice connect(BleDevice.Family family, String address) {
        // Calls signIn again so connect also works on its own; the server is not restarted because
        // the port is kept.
        signIn();
        BindDeviceInfo info = new BindDeviceInfo();
        info.setUserId(UID);
        info.setDeviceName(family.deviceName);
        info.setMacAddress(address);
        // The battery level stored on the binding, which the home screen shows as 86%.
        info.setBattery("86");
        BindDeviceInfoDaoManager.insertData(info);
        BleDevice device = BleDevice.install(RuntimeEnvironment.getApplication(), family, address);
        BleManager.changeBluetoothDevice(address);
        // Runs main-thread work queued by the device switch before the caller uses the device.
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    /**
     * The Rx plugin hooks are static, so without this the trampoline io scheduler and any test's
     * handlers would stay set for later code.
     */
    public static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}

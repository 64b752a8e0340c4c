package com.zalleren.jchealth.more;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubserver.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared setup of the 2032 watch, integrated machine and support-screen tests: a signed-in user, the server stand-in. */
final class MoreSupport {
    static final String UID = "u-th-1";

    private MoreSupport() {
    }

    /** What MyApplication.onCreate sets up when the test runs on a plain Application; then the login flags. */
    static Application login() {
        Application app = RuntimeEnvironment.getApplication();
        if (!(app instanceof MyApplication)) {
            DbManager.init(app);
            SharedPreferenceUtils.init(app);
            BleManager.init(app);
        }
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", UID);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        // what PermissionsUtils asks for before location, camera and album work
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        return app;
    }

    static void server() throws Exception {
        System.setProperty("jchealth.server", "http://127.0.0.1:" + AppServer.start(0));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Clicks a view of the screen; waits out Utils.isFastClick's half second first. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper and the RxJava io work run. */
    static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a reply of the server stand-in to reach the main thread. */
    static void awaitServer() {
        for (int i = 0; i < 6; i++) idle();
    }
}

package com.zalleren.jchealth.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.stubserver.AppServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared setup of the start, login and account job tests: the server stand-in, io work run in
 * place (its results still come back through the main looper), screens followed as the app
 * starts them, and an account signed in the way LoginActivity leaves it.
 */
final class AccountFlow {
    static final String UID_KEY = "zallelin_jchealthapp_new1jstyle_jchealth_uid_app";
    static final String LOGGED_IN_KEY = "zallelin_jchealthapp_new1jstyle_jchealth_is_loginging";
    static final String HX_KEY = "zallelin_jchealthapp_new1jstyle_jchealth_HXuid_app";

    /** A phone number no earlier test has used (the server keeps its accounts for the whole run). */
    static String newPhone() {
        return "0086-13" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    static void serve() throws Exception {
        if (System.getProperty("jchealth.server") == null) {
            System.setProperty("jchealth.server", "http://127.0.0.1:" + AppServer.start(0));
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** The IM service's account store (the IM stand-in keeps it in these preferences). */
    static SharedPreferences imStore(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, as the system would start it. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent next = nextStarted();
        assertNotNull("no screen started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The next screen started, passing over the system's permission requests. */
    static Intent nextStarted() {
        idle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /**
     * A single tap, as after a pause: the app drops a second tap on the same view within 0.5 s,
     * and ButterKnife all taps until its re-enable task has run on the main looper.
     */
    static void click(Activity activity, int id) throws Exception {
        Utils.isFastClick(0);
        DeviceSupport.debounceOver();
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static Map<String, Object> signed(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        NetWorkUtil.addSHA1(map);
        return map;
    }

    /** An account on the server, made with its phone code; returns the user id. */
    static String register(String phone, String password) {
        NetWorkUtil.getInstance().getZallelinApi().getSmsCode(signed("phone", phone, "reqType", "zc")).blockingFirst();
        return String.valueOf(NetWorkUtil.getInstance().getZallelinApi().register(signed("phone", phone,
                "userpwd", SHA1.md5Encoder(password), "smsCode", AppServer.sentCode(phone))).blockingFirst().getData());
    }

    static int login(String phone, String password) {
        return NetWorkUtil.getInstance().getZallelinApi().login(signed("phone", phone, "userpwd", SHA1.md5Encoder(password))).blockingFirst().getMsgCode();
    }

    /** The state a password login leaves: user row, uid, logged-in flag, IM account and session. */
    static String signedIn(String phone) throws Exception {
        String uid = register(phone, "secret");
        UserInfo info = new UserInfo();
        info.setUserId(uid);
        info.setName("Ann");
        info.setBirthday("1990-05-01");
        info.setHeight(165);
        info.setWeight(60);
        UserInfoDaoManager.insertUser(info);
        SharedPreferenceUtils.setSpString(UID_KEY, uid);
        SharedPreferenceUtils.setSpBoolean(LOGGED_IN_KEY, true);
        SharedPreferenceUtils.setSpString(HX_KEY, uid + "jchealth_phone");
        EMClient.getInstance().createAccount(uid + "jchealth_phone", "123456");
        EMClient.getInstance().login(uid + "jchealth_phone", "123456", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        return uid;
    }
}

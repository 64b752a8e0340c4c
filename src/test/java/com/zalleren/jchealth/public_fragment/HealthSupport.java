package com.zalleren.jchealth.public_fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.stubdevice.BleDevice;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared setup of the main-shell and health-dashboard job tests: a signed-in user with the health
 * tabs a login makes, a current bound device, today's readings saved as the sync saves them, and
 * MainUI with its five tabs.
 */
final class HealthSupport {
    static final String ADDRESS = "C0:19:63:00:00:21";
    static final String TODAY = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");

    private HealthSupport() {
    }

    /** Signed in as DeviceSupport.UID with the ten default health tabs (as LoginActivity makes them). */
    static void signIn() throws Exception {
        DeviceSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<HealthTab> tabs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            HealthTab tab = new HealthTab();
            tab.setIsshow(true);
            tab.setPosition(i);
            tab.setType(i);
            tab.setUserId(DeviceSupport.UID);
            tabs.add(tab);
        }
        HealthTabDaoManager.insertData(tabs);
    }

    /**
     * A device stand-in of the family bound to the user and current, with no readings of its own
     * (the sync the connection starts adds none; the test's readings are in the database).
     */
    static BleDevice current(BleDevice.Family family) {
        BleDevice device = DeviceSupport.bound(family, ADDRESS);
        device.readings.clear();
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", ADDRESS);
        return device;
    }

    static Map<String, String> record(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** Today's readings of a 1963 watch, saved the way the history sync saves them. */
    static void watchReadingsToday() {
        Bleutils.saveHeartData(new ArrayList<>(Arrays.asList(record("onceHeartDate", TODAY + " 08:00:00", "onceHeartValue", "60"),
                record("onceHeartDate", TODAY + " 09:00:00", "onceHeartValue", "90"), record("onceHeartDate", TODAY + " 10:00:00", "onceHeartValue", "84"))));
        Bleutils.saveTempHistoryData(new ArrayList<>(Arrays.asList(record("KDate", TODAY + " 08:10:00", "KTemp", "36.4"),
                record("KDate", TODAY + " 10:00:00", "KTemp", "37.2"))));
        Bleutils.saveSpo2HistoryData(new ArrayList<>(Arrays.asList(record("KDate", TODAY + " 09:00:00", "KSpoValue", "97"))));
        Bleutils.saveHealthHistoryData(new ArrayList<>(Arrays.asList(record("hrvDate", TODAY + " 08:10:00", "hrvValue", "40", "hrvBloodValue", "80",
                "hrvHeartValue", "70", "hrvTired", "30", "KHrvBloodHighPressure", "120", "KHrvBloodLowPressure", "80"))), new ArrayList<>());
        steps(TODAY + " 08:00:00", 1200, 0.8, 50);
        steps(TODAY + " 09:00:00", 800, 0.7, 30);
        DeviceSupport.settle();
    }

    static void steps(String date, int steps, double km, int kcal) {
        StepDetailData data = new StepDetailData();
        data.setUserId(DeviceSupport.UID);
        data.setAddress(ADDRESS);
        data.setDate(date);
        data.setStep("" + steps);
        data.setDistance("" + km);
        data.setCal("" + kcal);
        StepDetailDataDaoManager.insertData(new ArrayList<>(Arrays.asList(data)));
    }

    /** MainUI as the login leaves it, its tabs loaded. */
    static MainUI main() {
        MainUI main = start();
        // the device connects, MainUI starts the sync and the dashboard reloads
        View health = tab(main, HealthFragment.class).getView();
        DeviceSupport.until(() -> text(health, R.id.max_heart_value).length() > 0);
        return main;
    }

    /** MainUI started; the device link of an earlier test of the class is dropped first. */
    static MainUI start() {
        if (BleManager.isConnected()) {
            BleManager.getInstance().disConnectedDevice();
            DeviceSupport.settle();
        }
        shell = Robolectric.buildActivity(MainUI.class).setup();
        return shell.get();
    }

    /** The MainUI start() made last; a live one of an earlier test would drive the sync a second time. */
    static ActivityController<MainUI> shell;

    /** The data/save bodies the server stand-in received from the user. */
    static int uploads() throws Exception {
        URL url = new URL(System.getProperty("jchealth.server") + "/jcloud/jclifedata/data/save?userId=" + DeviceSupport.UID);
        try (InputStream in = url.openConnection(Proxy.NO_PROXY).getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data").size();
        }
    }

    static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap past Utils.isFastClick's and ButterKnife's guards against repeated taps. */
    static void click(View view) throws Exception {
        Utils.isFastClick(Integer.MIN_VALUE);
        DeviceSupport.debounceOver();
        view.performClick();
        DeviceSupport.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The health grid: each card's name and value, in order. */
    static List<String> grid(View health) {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) health.findViewById(R.id.healttab_MyNestedScrollView)).getAdapter().getItemCount(); i++) {
            cards.add(text(card(health, i), R.id.health_tab_name) + " " + text(card(health, i), R.id.health_tab_value));
        }
        return cards;
    }

    /** Card i of the health grid, laid out. */
    static View card(View health, int i) {
        RecyclerView list = health.findViewById(R.id.healttab_MyNestedScrollView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tab button of MainUI as a touch picks it (MainUI only follows pressed buttons). */
    static void tap(MainUI main, int id) {
        RadioButton button = main.findViewById(id);
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        DeviceSupport.settle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T follow(Class<T> screen) {
        Intent next = next();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + next);
        }
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        DeviceSupport.settle();
        return activity;
    }
}

package com.zalleren.jchealth.sport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_fragment.CentreFragment;
import com.zalleren.jchealth.public_fragment.Center_sport_Fragment;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.stubdevice.BleDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Shared setup of the sport centre tests: user signed in, a 1963 watch bound and connected, MainUI on the sport tab. */
final class SportSupport {
    static final String ADDRESS = "C0:19:63:00:00:0F";

    private SportSupport() {
    }

    /** Signs in and binds the watch stand-in, connected and chosen as the current device. */
    static BleDevice watch() throws Exception {
        DeviceSupport.signIn();
        BleDevice watch = DeviceSupport.bound(BleDevice.Family.WATCH_1963, ADDRESS);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", ADDRESS);
        BleManager.changeBluetoothDevice(ADDRESS);
        DeviceSupport.settle();
        return watch;
    }

    /** The signed-in user's profile as the login stores it: birthday as given. */
    static void user(String birthday) {
        UserInfo user = new UserInfo();
        user.setUserId(DeviceSupport.UID);
        user.setBirthday(birthday);
        UserInfoDaoManager.insertUser(user);
    }

    /** A stored workout of the user: mode, start, seconds, km, kcal, steps, heart. */
    static PathRecord record(int mode, String date, int seconds, String km, String kcal, String steps, String heart) {
        PathRecord p = new PathRecord();
        p.setUserId(DeviceSupport.UID);
        p.setAddress(ADDRESS);
        p.setExerciseMode(mode);
        p.setMDate(date);
        p.setMDuration(String.valueOf(seconds));
        p.setMDistance(km);
        p.setMAveragespeed("6'00\"");
        p.setCalString(kcal);
        p.setMStep(steps);
        p.setHeart(heart);
        PathRecordDaoManager.insertPathRecord(Collections.singletonList(p));
        return p;
    }

    /** MainUI, its centre tab picked as the user does. */
    static MainUI sportTab() {
        MainUI main = DeviceSupport.mainDevicesTab();
        View centre = main.findViewById(R.id.center_sport);
        centre.setPressed(true);
        centre.performClick();
        DeviceSupport.settle();
        return main;
    }

    static Center_sport_Fragment fragment(MainUI main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CentreFragment) {
                return (Center_sport_Fragment) f.getChildFragmentManager().findFragmentById(R.id.centre_framelayout);
            }
        }
        return null;
    }

    /** A tap, past Utils.isFastClick's and ButterKnife's guards against repeated taps. */
    static void click(View view) {
        Utils.isFastClick(Integer.MIN_VALUE);
        DeviceSupport.debounceOver();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its rows are bound; returns the row at position. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper and io threads run until screen is started (at most ~5 s). */
    static Intent awaitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        DeviceSupport.until(() -> {
            Intent i = next();
            if (i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 500);
        return found[0];
    }

    /** Real seconds pass, the main looper running along. */
    static void waitSeconds(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L + 200;
        DeviceSupport.until(() -> System.currentTimeMillis() > end, 1000);
    }

    /** Hosts the centre tab alone (as MainUI's tab 2), for what needs no device list nor sync. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CentreFragment()).commitNow();
        }
    }

    /** The sport overview, loaded, in a Host, in touch mode as on a phone. */
    static View centreTab() {
        // a phone the user taps is in touch mode: no view gets focus on its own (else the carousel takes it and scrolls to its first item)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        DeviceSupport.settle();
        Fragment centre = host.getSupportFragmentManager().getFragments().get(0);
        return centre.getChildFragmentManager().findFragmentById(R.id.centre_framelayout).getView();
    }
}

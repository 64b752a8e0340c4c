package com.zalleren.jchealth.project.ecg_stick_1791;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A live ECG/PPG measurement ends after its minute as a HistoryData report, then shown in detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartEcgPpgActivityTest {
    private static void notify(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        BleData data = new BleData();
        data.setAction("com.zalleren.jchealth.ACTION_DATA_AVAILABLE");
        data.setValue(value);
        RxBus.getInstance().post(data);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void measurementIsSavedAsReport() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(app);
        DbManager.init(app);
        BleManager.init(app);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", "u1");
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", "C0:17:91:00:00:01");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        StartEcgPpgActivity activity = Robolectric.buildActivity(StartEcgPpgActivity.class).setup().get();
        notify(0x97, 0x10, 0x00, 0xF0, 0xFF);          // ECG samples 16, -16
        notify(0x98, 0x2C, 0x01);                      // PPG sample 300
        notify(0x99, 70, 16, 40, 30, 20, 10);
        notify(0x99, 80, 17, 42, 31, 21, 11);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);

        HistoryData saved = HistoryDaoManager.findlastdata("u1", "C0:17:91:00:00:01");
        assertEquals(75, saved.getAvgHeart());
        assertEquals(70, saved.getMinHeart());
        assertEquals(80, saved.getMaxHeart());
        assertEquals(42, saved.getBianyi());
        assertEquals(Arrays.asList(16, -16), saved.getEcgData());
        assertEquals(Arrays.asList(300), saved.getPpgData());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getStartTime(), next.getStringExtra("zallelin_jchealthapp_new1EcgPpg_dta"));
    }
}

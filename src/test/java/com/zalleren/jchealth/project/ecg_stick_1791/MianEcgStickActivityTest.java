/*
 * Drives the stick's home, measurement and settings screens against the BleDevice that
 * Stick1791.connect installs, which records every command frame it receives in device.commands.
 * Each test connects the device, opens the home screen by family name and lets the main looper
 * run. The assertions then read on-screen text, sent frames, saved database rows and the next
 * activity started. Each later screen is built from the intent the previous one started, so the
 * flow is followed step by step. TestScheduler and trampoline hooks make the countdown and
 * measurement timers step on demand, and tearDown clears them.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.widget.NumberPicker;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The stick's home and the start of a measurement against the 1791 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MianEcgStickActivityTest {
    /**
     * The address the device is bound and installed under; the per-device SharedPreferences keys
     * below are prefixed with it.
     */
    static final String MAC = "C0:17:91:00:00:01";

    @After
    public void tearDown() {
        Stick1791.reset();
    }

    /**
     * Only the family's device name goes in as an extra; setup runs the activity through its full
     * start-up lifecycle.
     */
    private MianEcgStickActivity open(BleDevice device) {
        Intent intent = new Intent().putExtra("zallelin_jchealthapp_new1ITEMdevicesName", device.family.deviceName);
        return Robolectric.buildActivity(MianEcgStickActivity.class, intent).setup().get();
    }

    private static String text(MianEcgStickActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // battery, live temperature with its warning, today's steps and heart rate
    @Test
    public void homeShowsBatteryTemperatureStepsAndHeart() {
        BleDevice device = Stick1791.connect(BleDevice.Family.ECG_1791, MAC);
        String today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // Two step records of 1000 steps, 0.7 km and 40 kcal each, so the home should show 2000,
        // 1.4 and 80.
        for (String hour : new String[]{" 08:00:00", " 09:10:00"}) {
            StepDetailData step = new StepDetailData();
            step.setUserId(Stick1791.UID);
            step.setAddress(MAC);
            step.setDate(today + hour);
            step.setStep("1000");
            step.setDistance("0.7");
            step.setCal("40");
            StepDetailDataDaoManager.insertData(Collections.singletonList(step));
        }
        for (int heart : new int[]{62, 88, 75}) {
            HeartData data = new HeartData();
            data.setUserId(Stick1791.UID);
            data.setAddress(MAC);
            // The minute is the heart value's last digit, giving 10:02, 10:08 and 10:05, three
            // distinct times today.
            data.setTime(today + " 10:0" + (heart % 10) + ":00");
            data.setHeart(heart);
            HeartDataDaoManager.insertData(Collections.singletonList(data));
        }
        // The device's temperature warning threshold, at 36.5, the bottom of the 36.5–36.7 range
        // the temperature assertion accepts.
        SharedPreferenceUtils.setSpFloat(MAC + "zallelin_jchealthapp_new1Temp_warning_value", 36.5f);

        MianEcgStickActivity home = open(device);
        // Lets two seconds of delayed main-thread work run before any text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // 86 is the battery level Stick1791.connect stored on the binding.
        assertEquals("86%", text(home, R.id.battry));
        assertEquals(home.getString(R.string.device_connected), text(home, R.id.connect_status));
        assertEquals("2000", text(home, R.id.Steps_value));
        assertEquals("1.4", text(home, R.id.kilometre_value));
        assertEquals("80", text(home, R.id.Kcal_value));
        // The maximum and minimum of the three heart rows: 88 and 62.
        assertEquals("88", text(home, R.id.heart_max_value));
        assertEquals("62", text(home, R.id.heart_min_value));
        assertTrue(text(home, R.id.temp_value), text(home, R.id.temp_value).matches("36\\.[5-7]℃"));
        assertNotNull(ShadowDialog.getLatestDialog()); // 36.5 or more reaches the warning
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // the ECG entry sends the heart flag and the start, the device's 0x16 reply opens the countdown,
    // the minute the stick streams is stored as a report; its ECG report is a full PDF
    @Test
    public void electrocardiogramStartsMeasurementAndCountdown() throws Exception {
        BleDevice device = Stick1791.connect(BleDevice.Family.ECG_1791, MAC);
        MianEcgStickActivity home = open(device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drops the frames sent while the home connected, so the last frame after the click is the
        // one the click caused.
        device.commands.clear();

        home.findViewById(R.id.electrocardiogram_rt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first byte of each frame is its command id.
        assertEquals(0x16, device.commands.get(device.commands.size() - 1)[0]);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), next.getComponent().getClassName());

        TestScheduler clock = new TestScheduler(); // 3-2-1, then the live measurement
        // Computation timers now move only when clock is advanced, and main-thread work runs
        // immediately on the calling thread, so the countdown can be stepped one second at a time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        CountDownActivity countDown = Robolectric.buildActivity(CountDownActivity.class, next).setup().get();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // One second in, nothing has started; the second tick starts the measurement and finishes
        // the countdown.
        assertEquals(null, shadowOf(countDown).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Intent measure = shadowOf(countDown).getNextStartedActivity();
        assertEquals(StartEcgPpgActivity.class.getName(), measure.getComponent().getClassName());
        assertTrue(countDown.isFinishing());

        StartEcgPpgActivity live = Robolectric.buildActivity(StartEcgPpgActivity.class, measure).setup().get();
        // Both the main looper and clock move 60 seconds, one full measurement, after which the
        // stop frame and the saved record are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        byte[] stop = device.commands.get(device.commands.size() - 1);
        assertEquals(0x16, stop[0]);
        // A stop frame has the same id, with 0 as its first value.
        assertEquals(0, stop[1]);
        HistoryData saved = HistoryDaoManager.findlastdata(Stick1791.UID, MAC);
        // The saved bounds must lie between 70 and 74, and the field getBianyi reads must be
        // exactly 40.
        assertTrue(saved.getMinHeart() >= 70 && saved.getMaxHeart() <= 74);
        assertEquals(40, saved.getBianyi());
        assertTrue(saved.getEcgData().size() >= 10000 && saved.getPpgData().size() >= 10000); // the report's five rows
        assertEquals(2636, (int) Collections.max(saved.getEcgData())); // a 1 mV R wave in ADC counts
        // After saving, the measurement screen moves on to the detail screen.
        assertEquals(DataAllActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        Intent report = new Intent().putExtra("zallelin_jchealthapp_new1TYPE", 0)
                .putExtra("zallelin_jchealthapp_new1devicesaddress", MAC)
                .putExtra("zallelin_jchealthapp_new1EcgPpg_dta", saved.getStartTime());
        EcgPpgPdfActivity pdf = Robolectric.buildActivity(EcgPpgPdfActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The PDF file is named after the saved record's start time, and the WebView loads it by
        // file URI.
        File file = new File(ImageUtils.pdfPath, saved.getStartTime() + ".pdf");
        assertEquals(Uri.fromFile(file).toString(), shadowOf((WebView) pdf.findViewById(R.id.history_webview)).getLastLoadedUrl());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    // the settings (reached from the home) read do-not-disturb from the stick and send the switches
    @Test
    public void settingsSendAutoTemperatureAndDoNotDisturb() {
        BleDevice device = Stick1791.connect(BleDevice.Family.ECG_1791, MAC);
        MianEcgStickActivity home = open(device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.devices_setting_rt).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Cleared after the home's frames, so only what the settings screen sends is counted.
        device.commands.clear();
        DevicesSettingActivity settings = Robolectric.buildActivity(DevicesSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening settings sends exactly one frame, id 0x50 with value 02; the switch state
        // checked next comes from the device's answer to it.
        assertEquals(Arrays.asList("50 02"), heads(device));
        SwitchButton doNotDisturb = settings.findViewById(R.id.donot_disturb_switch);
        assertFalse(doNotDisturb.toggleOn); // the stick's reply: off
        device.commands.clear();
        settings.findViewById(R.id.ecgppg_switch).performClick(); // on by default, now off
        shadowOf(Looper.getMainLooper()).idle();
        doNotDisturb.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Turning the ecgppg switch off sends 0x34 and 0x37 with value 00, and turning
        // do-not-disturb on sends 0x50 with value 01, in that order.
        assertEquals(Arrays.asList("34 00", "37 00", "50 01"), heads(device));
        assertEquals(false, SharedPreferenceUtils.getBoolean(MAC + "zallelin_jchealthapp_new1EcgPpg_warning", true));
        assertEquals(30 * 60, seconds(device.commands.get(0), 2)); // the stored 30 minutes, in seconds

        device.commands.clear(); // an interval of 15 minutes picked goes out as 900 s
        settings.findViewById(R.id.temp_rt).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker)).setValue(2);
        picker.findViewById(R.id.button_confim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(15 * 60, 15 * 60), Arrays.asList(seconds(device.commands.get(0), 2), seconds(device.commands.get(1), 3)));
        // A second settings screen from the same intent reads do-not-disturb back from the device,
        // which now answers on.
        settings = Robolectric.buildActivity(DevicesSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SwitchButton) settings.findViewById(R.id.donot_disturb_switch)).toggleOn); // the state the stick kept
    }

    /** The big-endian four-byte interval at index of a frame. */
    private static int seconds(byte[] v, int index) {
        // Masks each byte with 0xFF so signed bytes do not sign-extend; for example 00 00 03 84
        // gives 3·256 + 132 = 900.
        return (v[index] & 0xFF) << 24 | (v[index + 1] & 0xFF) << 16 | (v[index + 2] & 0xFF) << 8 | (v[index + 3] & 0xFF);
    }

    /** Id and first value of each command the stick heard, in hex. */
    private static List<String> heads(BleDevice device) {
        List<String> heads = new ArrayList<>();
        // The %02X format prints a Byte in the range 00 to FF, so ids above 0x7F do not come out
        // negative.
        for (byte[] v : device.commands) heads.add(String.format("%02X %02X", v[0], v[1]));
        return heads;
    }
}

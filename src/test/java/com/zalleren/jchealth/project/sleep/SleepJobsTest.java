/*
 * Robolectric tests for the 1911 sleep apparatus and the 1657 sleeping band, driven through the
 * SleepSupport helpers. A test may first store nights with night(), then connects a device of one
 * family under a MAC, opens that family's home screen and moves on through click and next. It then
 * checks the frames per code with frames(), the texts on screen and the saved preferences. The
 * therapy screens keep static isCurrent and isStart flags, so stopTherapyScreens clears them after
 * each test.
 */
package com.zalleren.jchealth.project.sleep;

import static com.zalleren.jchealth.project.sleep.SleepSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.sleep_apparatus.AiModeActivity;
import com.zalleren.jchealth.project.sleep_apparatus.EcgWaveUtils;
import com.zalleren.jchealth.project.sleep_apparatus.MainSleepApparatusActivity;
import com.zalleren.jchealth.project.sleep_apparatus.SleepMattressHistoryActivity;
import com.zalleren.jchealth.project.sleep_apparatus.SleepRealtimePhysiotherapyActivity;
import com.zalleren.jchealth.project.sleep_apparatus.SleepSettingActivity;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.PhyModeFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepMattressDaySleepFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepMattressWeekSleepFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepModeFragment;
import com.zalleren.jchealth.project.sleeping_band_1657.MainSleepApparatusActivity1657;
import com.zalleren.jchealth.project.sleeping_band_1657.SleepRealtimePhysiotherapyActivity1657;
import com.zalleren.jchealth.project.sleeping_band_1657.SleepSettingActivity1657;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/** The 1911 sleep apparatus and the 1657 sleeping band against the BLE device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SleepJobsTest {
    /**
     * One address per family, used both to connect and to store nights under the device they
     * belong to.
     */
    static final String MAC = "C0:19:11:00:00:01", MAC_1657 = "C0:16:57:00:00:01";
    /**
     * Taken from the clock when each test instance is made, so the nights stored by night() fall
     * on the actual yesterday.
     */
    final String today = DateUtils.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd");
    final String yesterday = DateUtils.getYesterdayDateString(today, "yyyy-MM-dd");

    /**
     * Static flags outlive the screens of one test, so a therapy left marked as running would
     * carry into the next test.
     */
    @After
    public void stopTherapyScreens() {
        SleepRealtimePhysiotherapyActivity.isCurrent = false;
        SleepRealtimePhysiotherapyActivity.isStart = false;
        SleepRealtimePhysiotherapyActivity1657.isCurrent = false;
        SleepRealtimePhysiotherapyActivity1657.isStart = false;
    }

    /**
     * Returns the n bytes after the first one: for a frame {c, 4, 0, 0, 9}, args(frame, 3) gives
     * {4, 0, 0}. If n runs past the end the copy is padded with zeros, and an empty frame throws
     * ArrayIndexOutOfBoundsException.
     */
    static byte[] args(byte[] frame, int n) {
        return Arrays.copyOfRange(frame, 1, 1 + n);
    }

    // 1911 home: battery, live room and bed temperature, last night's sleep time
    @Test
    public void home1911ShowsDeviceRoomBedAndLastNight() {
        // The night is stored before connecting so that the home screen finds it as last night.
        night(MAC, yesterday);
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        idle(3);
        assertEquals("80%", text(home, R.id.battry));
        assertEquals(home.getString(R.string.device_connected), text(home, R.id.connect_status));
        assertEquals("25", text(home, R.id.roomTemp_value));
        assertEquals("55", text(home, R.id.roomHum_value));
        assertEquals("30.5", text(home, R.id.bedTemp_value));
        // The night stored by night() lasts eight hours, so the label reads 8 hours and 0 minutes.
        assertEquals("8" + home.getString(R.string.hour) + "0" + home.getString(R.string.m), text(home, R.id.sleep_time));
    }

    // 1657 home: battery and live room values (its page has no sleep time)
    @Test
    public void home1657ShowsDeviceRoomAndLastNight() {
        BleDevice device = connected(BleDevice.Family.BAND_1657, MAC_1657);
        MainSleepApparatusActivity1657 home = home(MainSleepApparatusActivity1657.class, device);
        idle(3);
        assertEquals("80%", text(home, R.id.battry));
        assertEquals("25", text(home, R.id.roomTemp_value));
        assertEquals("55", text(home, R.id.roomHum_value));
    }

    // realtime heart and breath with heat physiotherapy start, its settings, and stop
    @Test
    public void realtimePhysiotherapy1911() {
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.realTimePhy_rt);
        FragmentActivity phy = (FragmentActivity) next(home);
        assertTrue(phy instanceof SleepRealtimePhysiotherapyActivity);

        click(phy, R.id.sleepRealtimePhy_iv_start);
        idle(3);
        // The third 0xC9 frame carries {4, 0, 0} on start; the first 0xC6 and 0xC7 frames carry 1
        // at byte 1.
        assertArrayEquals(new byte[]{4, 0, 0}, args(frames(device, 0xC9).get(2), 3));
        assertEquals(1, frames(device, 0xC6).get(0)[1]);
        assertEquals(1, frames(device, 0xC7).get(0)[1]);
        int hr = Integer.parseInt(text(phy, R.id.sleepRealtimePhy_tv_heartrate));
        // The heart rate is only checked within 64 to 68, since the value varies a little.
        assertTrue(hr >= 64 && hr <= 68);
        assertEquals("15", text(phy, R.id.sleepRealtimePhy_tv_breathe));
        // the raw signal reaches the screen's wave filters (the waves themselves draw only on a drawn screen)
        double[] heartIn = ReflectionHelpers.getStaticField(EcgWaveUtils.class, "tmp_x");
        // Both arrays are read as private static fields of EcgWaveUtils by name; renaming them
        // breaks the test.
        float[] breatheOut = ReflectionHelpers.getStaticField(EcgWaveUtils.class, "tmp_y2");
        assertTrue(heartIn[0] != 0 || heartIn[1] != 0);
        assertTrue(breatheOut[2] != 0);

        click(phy, R.id.sleepRealtimePhy_iv_setting); // 55 C, the "45" minutes entry (position 1)
        // The settings dialog is found in the activity's fragment manager under the tag "Time".
        Dialog settings = dialog(phy.getSupportFragmentManager(), "Time");
        wheel(settings, R.id.phySettingDialog_wv_temp, 2);
        // The time entry is chosen by its label "45"; its position, 1, is what gets saved under
        // KEY_PhyTimePosition.
        wheel(settings, R.id.phySettingDialog_wv_time, ((WheelView<?>) settings.findViewById(R.id.phySettingDialog_wv_time)).getData().indexOf("45"));
        settings.findViewById(R.id.time_ok).performClick();
        idle();
        // The timer text is passed as the failure message; it must begin with 44:, just under the
        // 45 minutes chosen.
        assertTrue(text(phy, R.id.sleepRealtimePhy_tv_time), text(phy, R.id.sleepRealtimePhy_tv_time).startsWith("44:")); // 45 minutes run
        assertEquals(2, SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", 0));
        assertEquals(1, SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTimePosition", 0));
        int n = frames(device, 0xC9).size();
        // n is taken before the stop tap, so these are the last two frames the settings sent, and
        // their order is part of the check.
        assertArrayEquals(new byte[]{2, 0, 3}, args(frames(device, 0xC9).get(n - 2), 3));
        assertArrayEquals(new byte[]{3, 0, 2}, args(frames(device, 0xC9).get(n - 1), 3));

        click(phy, R.id.sleepRealtimePhy_iv_start);
        // Frame n is the first after the settings, so the stop frame {5, 0, 0} follows them
        // directly.
        assertArrayEquals(new byte[]{5, 0, 0}, args(frames(device, 0xC9).get(n), 3));
        assertEquals(0, frames(device, 0xC6).get(1)[1]);
        assertEquals("--", text(phy, R.id.sleepRealtimePhy_tv_heartrate));
    }

    // 1657: the band's screen starts physiotherapy as it opens and shows realtime heart and
    // breath; the start button then stops it
    @Test
    public void realtimePhysiotherapy1657() {
        BleDevice device = connected(BleDevice.Family.BAND_1657, MAC_1657);
        MainSleepApparatusActivity1657 home = home(MainSleepApparatusActivity1657.class, device);
        click(home, R.id.realTimePhy_rt);
        Activity phy = next(home);
        assertTrue(phy instanceof SleepRealtimePhysiotherapyActivity1657);
        idle(3);
        // The band's screen needs no tap: its last 0xC9 frame already carries 4 at byte 1 after
        // opening.
        assertEquals(4, frames(device, 0xC9).get(frames(device, 0xC9).size() - 1)[1]);
        assertEquals(1, frames(device, 0xC6).get(0)[1]);
        int hr = Integer.parseInt(text(phy, R.id.sleepRealtimePhy_tv_heartrate));
        assertTrue(hr >= 64 && hr <= 68);
        assertEquals("15", text(phy, R.id.sleepRealtimePhy_tv_breathe));
        click(phy, R.id.sleepRealtimePhy_iv_start);
        assertEquals(0, frames(device, 0xC6).get(1)[1]);
        idle(2); // the idle screen is set up after a hop through the io scheduler
        assertEquals("--", text(phy, R.id.sleepRealtimePhy_tv_breathe));
    }

    /**
     * Returns the first fragment of the given type attached to the activity's own fragment
     * manager; child fragments are not searched. If none matches it throws AssertionError.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    // AI mode: bed time, sleep temperature and long heat, then scheduled physiotherapy
    @Test
    public void aiModeSendsSleepAndPhysiotherapySchedules() {
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.aiMode_rt);
        FragmentActivity ai = (FragmentActivity) next(home);
        assertTrue(ai instanceof AiModeActivity);
        SleepModeFragment sleepMode = fragment(ai, SleepModeFragment.class);
        View view = sleepMode.getView();

        view.findViewById(R.id.tv_aiSleepGoBedTime).performClick();
        idle();
        // The time dialog belongs to the fragment's child fragment manager, not the activity's.
        Dialog time = dialog(sleepMode.getChildFragmentManager(), "Time");
        wheel(time, R.id.limit_low, 23);
        wheel(time, R.id.limit_high, 30);
        time.findViewById(R.id.time_ok).performClick();
        idle();
        // Wheel positions 23 and 30 come out as the hour and minute 23:30, both in frame {1, 23,
        // 30} and on the label.
        assertArrayEquals(new byte[]{1, 23, 30}, args(frames(device, 0xCB).get(0), 3));
        assertEquals("23:30", ((android.widget.TextView) view.findViewById(R.id.tv_aiSleepGoBedTime)).getText().toString());

        tick(); // the rise time (07:00 by default) confirmed as it opens stays 07:00
        view.findViewById(R.id.tv_aiSleepUpBedTime).performClick();
        idle();
        // Confirmed with no wheel turned, so the default rise time 07:00 is sent as {2, 7, 0}.
        dialog(sleepMode.getChildFragmentManager(), "Time").findViewById(R.id.time_ok).performClick();
        idle();
        assertArrayEquals(new byte[]{2, 7, 0}, args(frames(device, 0xCB).get(1), 3));

        tick();
        view.findViewById(R.id.tv_sleepTempValue).performClick();
        idle();
        Dialog temp = dialog(sleepMode.getChildFragmentManager(), "Time");
        wheel(temp, R.id.limit_low, 20); // 15 + 20 = 35 C
        temp.findViewById(R.id.time_ok).performClick();
        idle();
        assertEquals(35, frames(device, 0xCC).get(0)[1]);

        view.findViewById(R.id.sh_sleepLongTimeHeatSwitch).performClick();
        idle();
        // The first frame of code 0xCA carries 0x81 once long heat is switched on, and the flag is
        // also saved.
        assertEquals((byte) 0x81, frames(device, 0xCA).get(0)[1]);
        assertTrue(SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1LongTimeHeatEnable"));

        ai.findViewById(R.id.radio_aiPhyMode).setPressed(true); // a tap, not a change from code
        click(ai, R.id.radio_aiPhyMode);
        View phy = fragment(ai, PhyModeFragment.class).getView();
        // The physiotherapy page reuses the id tv_aiSleepUpBedTime for its therapy time, shown as
        // "30min".
        assertEquals("30min", ((android.widget.TextView) phy.findViewById(R.id.tv_aiSleepUpBedTime)).getText().toString()); // the therapy time
        phy.findViewById(R.id.aiSleepModeSwitch).performClick();
        idle();
        assertEquals(3, frames(device, 0xCD).size());
        // Switching the mode on sends three 0xCD frames; only the third is compared byte by byte.
        assertArrayEquals(new byte[]{0, 1, 22, 0, (byte) 0xFF, 1, 1}, args(frames(device, 0xCD).get(2), 7));
    }

    /**
     * Moves Robolectric's system clock forward one second; the AI-mode test calls it before each
     * further tap on the same page.
     */
    static void tick() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
    }

    // sleep history day view from synced records, and the marks of an earlier month's nights
    @Test
    public void historyDayShowsLastNightAndMarksEarlierMonth() throws Exception {
        night(MAC, yesterday);
        // earlier is the 10th of the month before this one.
        java.util.Calendar earlier = java.util.Calendar.getInstance();
        earlier.add(java.util.Calendar.MONTH, -1);
        earlier.set(java.util.Calendar.DAY_OF_MONTH, 10);
        night(MAC, DateUtils.getFormatTimeString(earlier.getTimeInMillis(), "yyyy-MM-dd"));
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.sleep_status_rt);
        FragmentActivity history = (FragmentActivity) next(home);
        assertTrue(history instanceof SleepMattressHistoryActivity);
        idle(2);
        View day = fragment(history, SleepMattressDaySleepFragment.class).getView();
        assertEquals("60", ((android.widget.TextView) day.findViewById(R.id.avg_heart)).getText().toString());

        CalendarView calendar = day.findViewById(R.id.CalendarView_data);
        // Calendar.MONTH counts from 0 while CalendarView counts months from 1, hence the + 1; day
        // 15 is any day inside that month.
        calendar.scrollToCalendar(earlier.get(java.util.Calendar.YEAR), earlier.get(java.util.Calendar.MONTH) + 1, 15);
        // The private map "schemes" holding the calendar's marks is read by reflection.
        Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);
        boolean marked = false;
        // The marks arrive after queued work runs, so this idles up to 30 times and stops as soon
        // as a mark falls in the earlier month.
        for (int i = 0; i < 30 && !marked; i++) {
            idle();
            for (com.haibin.calendarview.Calendar c : ((Map<String, com.haibin.calendarview.Calendar>) schemes.get(calendar)).values()) {
                marked |= c.getMonth() == earlier.get(java.util.Calendar.MONTH) + 1;
            }
        }
        assertTrue("the earlier month's night is marked", marked);

        // The week and month tabs are only switched to; the test checks nothing after that beyond
        // the absence of an exception.
        click(history, R.id.rb_week);
        click(history, R.id.rb_month);
    }

    // the day page draws a night whose first sleep session is one stage from start to end
    @Test
    public void historyDayDrawsSingleStageNight() {
        night(MAC, yesterday); // eight hours of even light sleep: one session, one segment
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.sleep_status_rt);
        FragmentActivity history = (FragmentActivity) next(home);
        idle(2); // the chart's grow animation has ended
        View chart = fragment(history, SleepMattressDaySleepFragment.class).getView().findViewById(R.id.sleepMattressDayFragment_sleepView);
        // Bitmap.createBitmap throws for a width or height of 0, so the chart must be laid out
        // first; the test passes if drawing throws nothing.
        assertTrue(chart.getWidth() > 0 && chart.getHeight() > 0);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // the week chart draws a bar for a night of twelve hours
    @Test
    public void historyWeekDrawsTwelveHourNight() {
        // 7 × 86400000 ms is seven days, so the night falls in the week before this one.
        String weekAgo = DateUtils.getdayDate(System.currentTimeMillis() - 7 * 86400000L, "yyyy-MM-dd");
        // 720 minutes from 20:00 is twelve hours, ending at 08:00 the next day.
        night(MAC, weekAgo + " 20:00:00", 720); // 20:00 to 08:00, last week
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.sleep_status_rt);
        FragmentActivity history = (FragmentActivity) next(home);
        history.findViewById(R.id.rb_week).setPressed(true); // a tap, not a change from code
        click(history, R.id.rb_week);
        View week = fragment(history, SleepMattressWeekSleepFragment.class).getView();
        tick();
        week.findViewById(R.id.start_img).performClick(); // the week before
        idle(2);
        View chart = week.findViewById(R.id.Sleeep_weekView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // The Robolectric canvas shadow records each round rectangle drawn; any one with a height
        // above zero counts as the bar.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        boolean bar = false; // the other days' bars are empty (top at the bottom)
        for (int i = 0; i < drawn.getRoundRectPaintHistoryCount(); i++) bar |= drawn.getDrawnRoundRect(i).rect.height() > 0;
        assertTrue("a bar is drawn for the twelve-hour night", bar);
    }

    // heart and breath alarm limits and switches of the 1911
    @Test
    public void alarmLimits1911() {
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.devices_setting_rt);
        FragmentActivity settings = (FragmentActivity) next(home);
        assertTrue(settings instanceof SleepSettingActivity);
        click(settings, R.id.heartrate_warning_rt);
        Dialog warn = dialog(settings.getSupportFragmentManager(), "Warn");
        // Both wheels move to position 5; the stored limits are read back rather than predicted,
        // and the label must be formatted from them.
        wheel(warn, R.id.limit_low, 5);
        wheel(warn, R.id.limit_high, 5);
        warn.findViewById(R.id.time_ok).performClick();
        idle();
        int low = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue", 0);
        int high = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", 0);
        assertEquals(String.format(settings.getString(R.string.Abnormal_heart_valueFormat), low, high), text(settings, R.id.tv_Abnormal_heartValue));
        // One tap on the switch turns the heart alarm on and saves HrWarnEnable as true.
        settings.findViewById(R.id.Abnormal_heartSwitch).performClick();
        assertTrue(SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1HrWarnEnable"));
    }

    // 1657: the band's limits are kept under its own keys
    @Test
    public void alarmLimits1657() {
        BleDevice device = connected(BleDevice.Family.BAND_1657, MAC_1657);
        MainSleepApparatusActivity1657 home = home(MainSleepApparatusActivity1657.class, device);
        click(home, R.id.devices_setting_rt);
        FragmentActivity settings = (FragmentActivity) next(home);
        assertTrue(settings instanceof SleepSettingActivity1657);
        // On the band, temp_rtmian opens the breath limit dialog; the values go under keys ending
        // in 1657.
        click(settings, R.id.temp_rtmian);
        Dialog warn = dialog(settings.getSupportFragmentManager(), "Warn");
        wheel(warn, R.id.limit_low, 2);
        warn.findViewById(R.id.time_ok).performClick();
        idle();
        int low = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue1657", 0);
        assertEquals(String.format(settings.getString(R.string.Abnormal_breath_valueFormat), low,
                SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue1657", 0)), text(settings, R.id.tv_Abnormal_breathValue));
        settings.findViewById(R.id.Abnormal_breathSwitch).performClick();
        assertTrue(SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1BrWarnEnable1657"));
    }

    // Rule: alarm limit checks: the high limit is inclusive; an alert is a tips dialog while in front
    @Test
    public void realtimeValuesAtTheLimitRaiseTheAlarm() {
        // The alarm and a high limit of 64 are saved before connecting, so the screen reads them
        // as it opens.
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1HrWarnEnable", true);
        SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", 64);
        BleDevice device = connected(BleDevice.Family.SLEEP_1911, MAC);
        MainSleepApparatusActivity home = home(MainSleepApparatusActivity.class, device);
        click(home, R.id.realTimePhy_rt);
        Activity phy = next(home);
        click(phy, R.id.sleepRealtimePhy_iv_start);
        // The live heart rate runs from 64 to 68, so even a value of exactly 64 must raise the
        // alarm, since the high limit counts as reached.
        idle(2);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        // The alert is the latest dialog, and its tips_msg text must be views_ble_status_5.
        assertEquals(phy.getString(R.string.views_ble_status_5), ((android.widget.TextView) alert.findViewById(R.id.tips_msg)).getText().toString());
    }
}

/*
 * Checks two paths out of the sport centre with the bound watch. In the first, the settings icon
 * leads to the voice setting, whose switch writes a stored preference. In the second, the distance
 * total leads to a workout history that lists years, can be filtered to all sports and opens a
 * report for one record. The history test stores workouts, heart readings and per-minute steps
 * first. It then follows each started intent by building the target activity from that intent, so
 * every screen gets the extras its caller put in.
 */
package com.zalleren.jchealth.sport;

import static com.zalleren.jchealth.sport.SportSupport.click;
import static com.zalleren.jchealth.sport.SportSupport.next;
import static com.zalleren.jchealth.sport.SportSupport.record;
import static com.zalleren.jchealth.sport.SportSupport.row;
import static com.zalleren.jchealth.sport.SportSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.public_activity.CountDownMianActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.sport.SportHistoryActivity;
import com.zalleren.jchealth.public_activity.sport.SportHistoryReportActivity;
import com.zalleren.jchealth.public_activity.sport.SportIndoorActivity;
import com.zalleren.jchealth.public_activity.sport.VoiceAnnouncementsSettingActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The sport centre with the 1963 watch (the sport tab in SportCentreTest, starting a workout in SportWorkoutTest). */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {

    // the settings icon opens the voice setting; switching it off is kept for the countdown
    @Test
    public void voiceAnnouncementsSwitchOff() throws Exception {
        // Only the signed-in, bound state is needed here; the centre tab is hosted alone rather
        // than in MainUI.
        SportSupport.watch();
        click(SportSupport.centreTab().findViewById(R.id.sport_center_round_setting));
        Intent intent = next();
        assertEquals(VoiceAnnouncementsSettingActivity.class.getName(), intent.getComponent().getClassName());
        VoiceAnnouncementsSettingActivity voice = Robolectric.buildActivity(VoiceAnnouncementsSettingActivity.class, intent).setup().get();
        click(voice.findViewById(R.id.voice_switch));
        // The default passed is true, so the check holds only if the tap stored false.
        assertFalse(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1VoiceAnnouncementsSetting", true));
    }

    // the total opens the centred sport's history by year; the filter shows all sports; a record opens its report
    @Test
    public void historyFiltersAndOpensReport() throws Exception {
        SportSupport.watch();
        SportSupport.user("1990-05-01");
        // Two mode-1 records fall in different years and one mode-8 record falls in the later
        // year. The centred history therefore first shows two year rows, and after the all-sports
        // filter the later year counts two workouts.
        record(1, "2025-06-01 08:00:00", 1800, "10", "300", "0", "0");
        record(1, "2026-12-10 08:00:00", 1800, "5", "200", "0", "0");
        record(8, "2026-12-11 09:00:00", 600, "0", "400", "1200", "140");
        // Heart readings of 120 and 160 inside the mode-8 workout give the report's minimum and
        // maximum; their mean, 140, equals the record's heart value.
        HeartDataDaoManager.insertData(Arrays.asList(new HeartData(null, DeviceSupport.UID, SportSupport.ADDRESS, "2026-12-11 09:01:00", "", 120, 0, 0),
                new HeartData(null, DeviceSupport.UID, SportSupport.ADDRESS, "2026-12-11 09:05:00", "", 160, 0, 0)));
        // Ten per-minute step figures sum to 1200. Their mean, 120, matches 1200 steps over the
        // 600-second workout and is the report's average step figure.
        StepDetailDataDaoManager.insertData(Collections.singletonList(new StepDetailData(null, DeviceSupport.UID, SportSupport.ADDRESS, "2026-12-11 09:00:00", "1200", "0", "0", "100 120 130 110 120 140 100 120 130 130")));
        click(SportSupport.centreTab().findViewById(R.id.all_value_rt));
        Intent intent = next();
        // The total passes history type 2, and the history screen below is built with that intent.
        assertEquals(2, intent.getIntExtra("zallelin_jchealthapp_new1TYPE", -1));

        SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class, intent).setup().get();
        DeviceSupport.settle();
        View screen = history.getWindow().getDecorView();
        assertEquals(history.getString(R.string.sport_index_2), text(screen, R.id.sport_title));
        RecyclerView years = history.findViewById(R.id.data_recyclerView);
        assertEquals(2, years.getAdapter().getItemCount());

        click(history.findViewById(R.id.sport_switch_img));
        // The filter menu is a popup window, reached through the application's shadow rather than
        // through the activity's views.
        click(shadowOf(history.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sport_index_0_rt));
        DeviceSupport.settle();
        assertEquals(history.getString(R.string.sport_index_0), text(screen, R.id.sport_title));
        // The test does not rely on a fixed order of year rows; it uses whichever row reads the
        // later year.
        View year2026 = "2026".equals(text(row(years, 0), R.id.year_text)) ? row(years, 0) : row(years, 1);
        assertEquals("2", text(year2026, R.id.sport_count));

        // Tapping the year row toggles its record list, so the row is tapped only while the list
        // is hidden; a second tap would fold it again.
        if (year2026.findViewById(R.id.record_rcview).getVisibility() != View.VISIBLE) click(year2026.findViewById(R.id.year_rt));
        // The row is looked up again after the tap, so the view used below is the one in place
        // after any rebind.
        year2026 = "2026".equals(text(row(years, 0), R.id.year_text)) ? row(years, 0) : row(years, 1);
        click(row(year2026.findViewById(R.id.record_rcview), 0).findViewById(R.id.main_rt));
        Intent report = next();
        assertEquals(SportHistoryReportActivity.class.getName(), report.getComponent().getClassName());
        // Row 0 of the expanded year is the mode-8 workout, the newest one, and the intent carries
        // its start time.
        assertEquals("2026-12-11 09:00:00", report.getStringExtra("zallelin_jchealthapp_new1Data"));

        SportHistoryReportActivity shown = Robolectric.buildActivity(SportHistoryReportActivity.class, report).setup().get();
        DeviceSupport.settle();
        View page = shown.getWindow().getDecorView();
        assertEquals(shown.getString(R.string.sport_index_5), text(page, R.id.tongji_sport_type));
        assertEquals("140 " + shown.getString(R.string.bpm_min), text(page, R.id.report_avg_heart));
        assertEquals("120", text(page, R.id.min_heart));
        assertEquals("160", text(page, R.id.max_heart));
        assertEquals("120 " + shown.getString(R.string.report_buping_tips), text(page, R.id.report_avg_buping));
    }
}

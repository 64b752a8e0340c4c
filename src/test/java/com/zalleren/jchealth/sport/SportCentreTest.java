/*
 * Drives the sport tab inside a running MainUI with the bound watch. Stored workouts fill the
 * recent list and the distance total, and a posted event reloads both. The refresh icon asks the
 * watch for a sync, which brings a workout recorded on the watch into the database. The first
 * records must be stored before sportTab builds the screen, and the later record must be stored
 * before the event is posted.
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
import com.zalleren.jchealth.ble.BleManager;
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

/** The sport tab of MainUI with the 1963 watch; a class of its own: MainUI syncs the watch as long as it lives. */
@RunWith(RobolectricTestRunner.class)
public class SportCentreTest {

    // the sport tab lists the recent workouts, totals the centred sport and reloads on a new record
    @Test
    public void overviewShowsRecordsAndReloads() throws Exception {
        BleDevice watch = SportSupport.watch();
        // Only mode-1 records count toward the centred total. This 10.5 km record gives 10.50,
        // while the 5 km of the mode-0 record on the next line is left out.
        record(1, "2026-12-10 08:00:00", 1800, "10.5", "300", "0", "120");
        record(0, "2026-12-11 08:00:00", 1800, "5", "250", "5000", "130");
        View sport = SportSupport.fragment(SportSupport.sportTab()).getView();
        RecyclerView records = sport.findViewById(R.id.Exercise_record_RecyclerView);

        assertEquals(2, records.getAdapter().getItemCount());
        // With two rows stored, the See more link is shown.
        assertEquals(View.VISIBLE, sport.findViewById(R.id.See_more).getVisibility());
        assertEquals("10.50", text(sport, R.id.all_value));
        assertEquals(sport.getContext().getString(R.string.kilometre), text(sport, R.id.all_value_tips));

        // A 3 km ride is added while the tab is shown; after the event the list grows to three
        // rows and the total to 10.5 + 3 = 13.50.
        record(1, "2026-12-12 08:00:00", 600, "3", "90", "0", "110");
        EventBus.getDefault().post(new EventMsg(31));
        DeviceSupport.settle();
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("13.50", text(sport, R.id.all_value));

        ExerciseMode ride = new ExerciseMode(); // a ride run on the watch alone: its record comes with the refresh
        ride.setExerciseMode(1);
        // Enables and then disables the ride mode through BleManager, so the watch runs a ride
        // started and ended on it alone.
        for (int on = 1; on >= 0; on--) {
            ride.setEnableStatus(on);
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, ride));
            DeviceSupport.settle();
        }
        // The first byte of the sync frame identifies its command; masking with 0xFF gives the
        // unsigned 0–255 value passed to frames().
        byte[] sync = SingleDealData.getDeviceTime(1);
        int before = DeviceSupport.frames(watch, sync[0] & 0xFF).size();
        click(sport.findViewById(R.id.sport_avg_refash));
        // Exactly one sync frame is sent per tap of the refresh icon.
        assertEquals(before + 1, DeviceSupport.frames(watch, sync[0] & 0xFF).size());
        DeviceSupport.settle();
        // The count covers the two mode-1 records stored above plus the one the sync brought from
        // the watch.
        assertEquals(3, PathRecordDaoManager.getAllPathRecordByMode(DeviceSupport.UID, 1).size()); // two stored rides and the watch's
    }
}

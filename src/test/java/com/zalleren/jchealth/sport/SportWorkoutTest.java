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

import com.amap.api.location.AMapLocation;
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
import com.zalleren.jchealth.public_fragment.Center_sport_Fragment;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubdevice.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Starting a workout from MainUI's sport tab with the 1963 watch; a class of its own: MainUI syncs the watch as long as it lives. */
@RunWith(RobolectricTestRunner.class)
public class SportWorkoutTest {

    // the current sport shows centred; every sport of the carousel is centred by a tap and started by the next; the start sends the exercise mode,
    // counts down once the watch agrees, and the ended workout is stored once, from the watch's record
    @Test
    public void workoutStartsOnWatchAndIsSaved() throws Exception {
        BleDevice watch = SportSupport.watch();
        Center_sport_Fragment centre = SportSupport.fragment(SportSupport.sportTab());
        View sport = centre.getView();
        RecyclerView carousel = sport.findViewById(R.id.sport_ClipViewPager);
        AMapLocation fix = new AMapLocation("gps"); // AMap reports no place here: a fix in mainland China
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // Sets the fragment's private aMapLocation field by reflection, so the fragment holds this
        // fix for the rest of the test.
        ReflectionHelpers.setField(centre, "aMapLocation", fix);
        View cycling = carousel.findViewHolderForAdapterPosition(1).itemView; // the first showing: the current sport centred, Running beside it
        // Left plus right equals the width only when the row's midpoint sits at the carousel's
        // centre: in a 1080 px carousel a row from 340 to 740 gives 1080.
        assertEquals(carousel.getWidth(), cycling.getLeft() + cycling.getRight());
        // Row 0 must end exactly where row 1 begins, so the neighbour shows with no gap.
        assertEquals(cycling.getLeft(), carousel.findViewHolderForAdapterPosition(0).itemView.getRight());
        Intent countdown = null;
        // The first tap centres row i and settle lets the scroll finish; only the second tap
        // starts the sport. Just the countdown of the last row, index 7, is kept for the steps
        // below.
        for (int i = 0; i < 8; i++) {
            click(row(carousel, i));
            DeviceSupport.settle();
            click(row(carousel, i));
            countdown = next();
            assertEquals(CountDownMianActivity.class.getName(), countdown.getComponent().getClassName());
            assertEquals(i, countdown.getIntExtra("zallelin_jchealthapp_new1Posion", -1));
        }
        assertEquals(sport.getContext().getString(R.string.Kcal), text(sport, R.id.all_value_tips));

        // Builds the countdown screen from the last intent, so the workout below is for row 7.
        CountDownMianActivity count = Robolectric.buildActivity(CountDownMianActivity.class, countdown).setup().get();
        click(count.findViewById(R.id.iv_count_start));
        // The frame the watch must receive is built with the SDK's own encoder from the same
        // settings, so the check does not depend on the byte layout.
        ExerciseMode on = new ExerciseMode();
        on.setEnableStatus(1);
        on.setExerciseMode(4); // tennis, the last sport
        // Only the first frame with id 0xAC is compared here; the end tap below must add a second
        // one.
        assertArrayEquals(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, on), DeviceSupport.frames(watch, 0xAC).get(0));
        assertEquals(View.GONE, count.findViewById(R.id.iv_count_start).getVisibility());
        Intent workout = SportSupport.awaitStarted(SportIndoorActivity.class);

        SportIndoorActivity indoor = Robolectric.buildActivity(SportIndoorActivity.class, workout).setup().get();
        // Waits at least 2 s, which is the lower bound checked on the stored duration.
        SportSupport.waitSeconds(2);
        click(indoor.findViewById(R.id.sport_end));
        DeviceSupport.settle();
        // The second 0xAC frame, sent on the end tap, must carry 0 at index 1.
        assertEquals(0, DeviceSupport.frames(watch, 0xAC).get(1)[1]);
        assertTrue(indoor.isFinishing());
        click(sport.findViewById(R.id.sport_avg_refash)); // read again: still one record for the workout
        DeviceSupport.settle();
        List<PathRecord> saved = PathRecordDaoManager.getAllPathRecord(DeviceSupport.UID);
        // The refresh tap just above must not add a second record for the same workout.
        assertEquals(1, saved.size());
        PathRecord record = saved.get(0);
        assertEquals(4, record.getExerciseMode());
        int seconds = Integer.parseInt(record.getMDuration()); // the watch's: from exercise mode on to off
        assertTrue(seconds >= 2);
        // Calories are 8 per minute rounded up: 2 s gives (16 + 59) / 60 = 1, and 10 s gives 139 /
        // 60 = 2. Steps are 2 per second.
        String kcal = String.valueOf((seconds * 8 + 59) / 60), steps = String.valueOf(2 * seconds);
        assertEquals(List.of(kcal, steps, "100"), List.of(record.getCalString(), record.getMStep(), record.getHeart()));

        RecyclerView records = sport.findViewById(R.id.Exercise_record_RecyclerView);
        assertEquals(1, records.getAdapter().getItemCount());
        View row = row(records, 0);
        // The list row's dictance field shows the calories with two decimals, so 1 kcal shows as
        // "1.00".
        assertEquals(kcal + ".00", text(row, R.id.dictance));
        click(row.findViewById(R.id.main_rt));
        SportHistoryReportActivity report = Robolectric.buildActivity(SportHistoryReportActivity.class, next()).setup().get();
        DeviceSupport.settle();
        RecyclerView detail = report.findViewById(R.id.recyclerView_track_detail);
        // Detail rows 1 to 3 must repeat the stored calories, steps and heart rate.
        assertEquals(List.of(kcal + ".00", steps, "100"), List.of(text(row(detail, 1), R.id.report_value),
                text(row(detail, 2), R.id.report_value), text(row(detail, 3), R.id.report_value)));
    }
}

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

/** Starting a workout from MainUI's sport tab with the 1963 watch (job F2); a class of its own: MainUI syncs the watch as long as it lives. */
@RunWith(RobolectricTestRunner.class)
public class SportWorkoutTest {

    // F2: tapping the centred sport sends the exercise mode, counts down once the watch agrees, and the ended workout is saved
    @Test
    public void workoutStartsOnWatchAndIsSaved() throws Exception {
        BleDevice watch = SportSupport.watch();
        View sport = SportSupport.fragment(SportSupport.sportTab()).getView();
        RecyclerView carousel = sport.findViewById(R.id.sport_ClipViewPager);
        click(row(carousel, 2));
        DeviceSupport.settle();
        assertEquals(sport.getContext().getString(R.string.Kcal), text(sport, R.id.all_value_tips));
        click(row(carousel, 2));
        Intent countdown = next();
        assertEquals(CountDownMianActivity.class.getName(), countdown.getComponent().getClassName());

        CountDownMianActivity count = Robolectric.buildActivity(CountDownMianActivity.class, countdown).setup().get();
        click(count.findViewById(R.id.iv_count_start));
        ExerciseMode on = new ExerciseMode();
        on.setEnableStatus(1);
        on.setExerciseMode(10);
        assertArrayEquals(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, on), DeviceSupport.frames(watch, 0xAC).get(0));
        assertEquals(View.GONE, count.findViewById(R.id.iv_count_start).getVisibility());
        Intent workout = SportSupport.awaitStarted(SportIndoorActivity.class);

        SportIndoorActivity indoor = Robolectric.buildActivity(SportIndoorActivity.class, workout).setup().get();
        SportSupport.waitSeconds(2);
        click(indoor.findViewById(R.id.sport_end));
        List<PathRecord> saved = PathRecordDaoManager.getAllPathRecordByMode(DeviceSupport.UID, 10);
        assertEquals(1, saved.size());
        assertTrue(Integer.parseInt(saved.get(0).getMDuration()) > 0);
        assertEquals(0, DeviceSupport.frames(watch, 0xAC).get(1)[1]);
        assertTrue(indoor.isFinishing());
        assertEquals(1, ((RecyclerView) sport.findViewById(R.id.Exercise_record_RecyclerView)).getAdapter().getItemCount());
    }
}

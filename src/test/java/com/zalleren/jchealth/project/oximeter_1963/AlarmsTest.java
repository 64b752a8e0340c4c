package com.zalleren.jchealth.project.oximeter_1963;

import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.click;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.touch;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.longPress;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.idle;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.next;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.start;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.withAddress;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.stubdevice.BleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Alarms of the 1963 watch and the rules under it: week bits, 195-byte parts, at most ten. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * Runs after each test so the trampoline io scheduler that Watch1963.connect installs does not
     * carry over into other tests run in the same JVM.
     */
    @After
    public void tearDown() {
        Watch1963.reset();
    }

    private static ClockMianActivity openList() {
        return open().get();
    }

    /**
     * Returns the controller rather than the activity so a test can later pause, stop and destroy
     * this list before opening a fresh one.
     */
    private static ActivityController<ClockMianActivity> open() {
        ActivityController<ClockMianActivity> list = Robolectric.buildActivity(ClockMianActivity.class, withAddress(ClockMianActivity.class)).setup();
        // Drains the main looper so the alarms read from the watch on start reach the adapter
        // before any assertion.
        idle();
        return list;
    }

    private static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        // Without an explicit measure and layout the RecyclerView has no bound rows, so
        // findViewHolderForAdapterPosition returns null and itemView throws; the position asked
        // for must fall inside this 1000 by 2000 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the editor the list started, picks the kind (unless null), sets the time and saves; the list then reads the watch again. */
    private static void edit(ClockMianActivity list, Intent editor, String kind, int hour, int... weekdays) {
        // The editor is started from the intent the list itself launched, so it gets whatever
        // extras the list put in (for a row tap, TYPE set to 1).
        AlarmSetActivity set = start(AlarmSetActivity.class, editor);
        RadioGroup kinds = set.findViewById(R.id.alarm_type);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            // A null kind matches no child, because equals(null) is false, so the editor keeps its
            // default kind; this is how the second and third tests save without picking one.
            if (((TextView) kinds.getChildAt(i)).getText().toString().equals(kind)) click(kinds.getChildAt(i));
        }
        TimePicker time = set.findViewById(R.id.alarm_time);
        time.setHour(hour);
        // The minute is always 30, which the first test checks through getMinute.
        time.setMinute(30);
        // Weekdays are adapter positions in the editor's week list; clicking positions 0 and 2
        // gives the week mask 0b101.
        for (int day : weekdays) click(row(set, R.id.alarm_week, day));
        click(set, R.id.alarm_save);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The result is delivered to the list by hand, and the following idle lets the reread from
        // the watch finish.
        list.onActivityResult(2, Activity.RESULT_OK, null);
        idle();
    }

    private static List<Clock> alarms(ClockMianActivity list) {
        RecyclerView recycler = list.findViewById(R.id.RecyclerView_clock_setting);
        return ((com.zalleren.jchealth.project.oximeter_1963.adpter.ClockAdapter) recycler.getAdapter()).getClockList();
    }

    // add, edit, switch off and delete an alarm; each change is written to the watch and read back
    @Test
    public void alarmsAreAddedEditedToggledAndDeleted() {
        Watch1963.connect();
        ClockMianActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.not_colock_rt).getVisibility());

        click(list, R.id.iv_share);
        edit(list, next(), "Take medicine", 7, 0, 2);
        assertEquals(1, alarms(list).size());
        Clock clock = alarms(list).get(0);
        assertEquals(2, clock.getType()); // the medicine kind, shown with its icon
        assertEquals(R.drawable.clock_med_checked, shadowOf(((ImageView) row(list, R.id.RecyclerView_clock_setting, 0).findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        assertEquals(7, clock.getHour());
        assertEquals(30, clock.getMinute());
        assertEquals(0b101, clock.getWeek()); // weekdays 0 and 2 are bits 0 and 2
        String[] week = list.getResources().getStringArray(R.array.week_string_array);
        assertEquals(week[0] + "," + week[2], ((TextView) row(list, R.id.RecyclerView_clock_setting, 0).findViewById(R.id.textView_clockitem_week)).getText().toString());

        touch(row(list, R.id.RecyclerView_clock_setting, 0)); // a real tap on the row
        Intent editor = next();
        assertEquals(1, editor.getIntExtra("zallelin_jchealthapp_new1TYPE", 0));
        // Only the hour is changed, with no kind and no weekday clicks; the week stays 0b101, so
        // editing keeps the days already stored.
        edit(list, editor, null, 8);
        assertEquals(8, alarms(list).get(0).getHour());
        assertEquals(0b101, alarms(list).get(0).getWeek());

        click(row(list, R.id.RecyclerView_clock_setting, 0).findViewById(R.id.clocklist_switch));
        // A fresh list is opened so the disabled state is checked from a new read, not from the
        // old row's switch.
        ActivityController<ClockMianActivity> reopened = open();
        list = reopened.get();
        assertFalse(alarms(list).get(0).isEnable());

        row(list, R.id.RecyclerView_clock_setting, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.button_confim));
        // The list that had rows is destroyed before the empty one opens.
        reopened.pause().stop().destroy();
        ActivityController<ClockMianActivity> emptied = open();
        assertEquals(View.VISIBLE, emptied.get().findViewById(R.id.not_colock_rt).getVisibility());
        emptied.pause().stop().destroy(); // closing a list with no rows after one that had rows
    }

    // a real long press on an alarm asks to delete it and does not also open the alarm editor
    @Test
    public void longPressAsksToDeleteWithoutOpeningEditor() {
        Watch1963.connect();
        Clock clock = new Clock();
        clock.setHour(7);
        clock.setType(1);
        BleManager.getInstance().writeValue(SingleDealData.setClockData(List.of(clock))); // the watch holds one alarm
        idle();
        ClockMianActivity list = openList();
        longPress(row(list, R.id.RecyclerView_clock_setting, 0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(list.getString(R.string.views_delete_clock_tips), ((TextView) confirm.findViewById(R.id.tips_msg)).getText().toString());
        // A null next() means the long press started no activity, so no editor was opened.
        assertNull(next());
    }

    // rules: a list over 200 bytes goes in 195-byte parts, and no eleventh alarm can be added
    @Test
    public void longListsGoInPartsAndTenIsTheMost() {
        // The device is kept so that the frames sent by the save can be inspected.
        BleDevice watch = Watch1963.connect();
        List<Clock> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Clock clock = new Clock();
            clock.setNumber(i);
            clock.setHour(i);
            clock.setType(1);
            nine.add(clock);
        }
        BleManager.getInstance().writeValue(SingleDealData.setClockData(nine));
        idle();
        ClockMianActivity list = openList();
        assertEquals(9, alarms(list).size());

        // Only frames written after this index come from the save of the tenth alarm.
        int before = watch.commands.size();
        click(list, R.id.iv_share);
        edit(list, next(), null, 21);
        List<Integer> parts = new ArrayList<>();
        // Frames of 16 bytes are left out, so only the alarm-list parts are counted.
        for (byte[] v : watch.commands.subList(before, watch.commands.size())) if (v.length != 16) parts.add(v.length);
        // Ten alarms are sent as 195 + 195 + 10 = 400 bytes.
        assertEquals(List.of(195, 195, 10), parts);
        assertEquals(10, alarms(list).size());
        // The new alarm is appended last, at index 9.
        assertEquals(21, alarms(list).get(9).getHour());

        click(list, R.id.iv_share);
        // With ten alarms held, the add button starts no editor and shows the clock_max toast
        // instead.
        assertNull(next());
        assertEquals(list.getString(R.string.clock_max), ShadowToast.getTextOfLatestToast());
    }
}

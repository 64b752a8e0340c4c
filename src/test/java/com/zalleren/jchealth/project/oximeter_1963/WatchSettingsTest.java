/*
 * Robolectric tests drive the 1963 watch's settings screens against the BleDevice from
 * Watch1963.connect(), then check two things: the frames the watch received, read per code through
 * written(watch, code), and what the screens show when they are opened again. Each test connects
 * first, starts a screen with withAddress so it knows the watch, acts through click, and lets
 * queued work run with idle(). The face screens also need afterAsking for their delayed query.
 * Shared state in Watch1963 is cleared after each test, so no connection or recorded frames leak
 * into the next one.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.click;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.idle;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.next;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.start;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.withAddress;
import static com.zalleren.jchealth.project.oximeter_1963.Watch1963.written;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth.project.oximeter_1963.adpter.WatchFaceStyleAdapter;
import com.zalleren.jchealth.project.oximeter_1963.adpter.WatchFaceStyle_zidingyiAdapter;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.public_activity.CameraActivity;
import com.zalleren.jchealth.public_activity.NotificationSwitchActivity;
import com.zalleren.jchealth.service.NotificationListener;
import com.zalleren.jchealth.utils.PhotoSupport;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.stubdevice.BleDevice;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Watch faces, camera, notification switches, measuring interval and goals of the 1963 watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {
    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so frame lists read with written(...).get(0) start
        // empty in the next test.
        Watch1963.reset();
    }

    /**
     * Under Robolectric nothing lays the list out, and without layout
     * findViewHolderForAdapterPosition returns null for every position. The list is therefore
     * measured and laid out by hand at exactly 1000 by 4000 px. If the asked position is still not
     * bound, the lookup gives null and .itemView throws NullPointerException.
     */
    private static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The face screens ask the watch 900 ms after opening. */
    private static void afterAsking() {
        // Moves the main looper's clock 900 ms forward so the screen's delayed query runs, then
        // idle() lets the watch's answer reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        idle();
    }

    // the grid marks the watch's face; a tap sets another one on the watch
    @Test
    public void builtInFaceIsShownAndChosen() {
        // The watch starts on face position 1, which the first assertion reads from the grid.
        BleDevice watch = Watch1963.connect();
        WatchFaceStyle1963Activity faces = start(WatchFaceStyle1963Activity.class, withAddress(WatchFaceStyle1963Activity.class));
        afterAsking();
        RecyclerView grid = faces.findViewById(R.id.recyclerView_watchStyle);
        assertEquals(1, ((WatchFaceStyleAdapter) grid.getAdapter()).getSelectedPosition());

        // Row 3 must write exactly SingleDealData.setWatchFaceStyle(3) as the first frame of code
        // 0xA2, so an earlier frame of that code would fail the test.
        click(row(faces, R.id.recyclerView_watchStyle, 3));
        assertArrayEquals(SingleDealData.setWatchFaceStyle(3), written(watch, 0xA2).get(0));
        // A fresh screen asks the watch again, so seeing 3 here shows the mark comes from the
        // watch's report, not from the earlier screen instance.
        faces = start(WatchFaceStyle1963Activity.class, withAddress(WatchFaceStyle1963Activity.class));
        afterAsking();
        assertEquals(3, ((WatchFaceStyleAdapter) ((RecyclerView) faces.findViewById(R.id.recyclerView_watchStyle)).getAdapter()).getSelectedPosition());
    }

    // a custom layout is set on the watch, and the album photo, cropped in uCrop, goes to it as the face picture
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for uCrop (PhotoSupport)
    public void customFaceAndPhotoAreSent() throws Exception {
        BleDevice watch = Watch1963.connect();
        // The permissions are granted on the application before any screen opens, so the screens
        // and PhotoSupport meet no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        WatchStyleCustomActivity custom = start(WatchStyleCustomActivity.class, withAddress(WatchStyleCustomActivity.class));
        // Position 2 of the custom grid is sent as custom style 4, so this pins the mapping from
        // list position to the value in the frame.
        click(row(custom, R.id.recyclerView_watchStyle, 2));
        assertArrayEquals(SingleDealData.setWatchFaceCustomStyle(4), written(watch, 0xA2).get(0));
        // A second screen is started while the first, custom, stays alive; the photo steps below
        // still act on custom.
        WatchStyleCustomActivity again = start(WatchStyleCustomActivity.class, withAddress(WatchStyleCustomActivity.class));
        afterAsking(); // the watch reports the custom face, marked on this screen
        assertEquals(2, ((WatchFaceStyle_zidingyiAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView_watchStyle)).getAdapter()).getSelectedPosition());

        click(row(custom, R.id.recyclerView_watchStyle, 0));
        // The crop result's string form is kept because it must equal the KEY_PIC_PATH extra that
        // the share button puts on the intent for SendPicActivity.
        String cropped = PhotoSupport.cropAlbumPhoto(custom).toString();
        click(custom, R.id.iv_share);
        Intent send = next();
        assertEquals(SendPicActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(cropped, send.getStringExtra("KEY_PIC_PATH"));
        // The screen is only created, not resumed or idled, so the status can be read before the
        // transfer finishes.
        SendPicActivity sending = Robolectric.buildActivity(SendPicActivity.class, send).create().get();
        TextView status = sending.findViewById(R.id.send_pic_status);
        assertEquals(sending.getString(R.string.send_pic_sending), status.getText().toString()); // until the watch answers the end frame
        idle();
        assertEquals(sending.getString(R.string.send_pic_done), status.getText().toString());
        byte[] picture = watch.picture();
        // 240 × 240 × 2 = 115200 bytes: two bytes for each pixel of a 240 by 240 picture.
        assertEquals(240 * 240 * 2, picture.length);
    }

    // from the settings the camera screen opens, holds the watch in camera mode until it closes and
    // saves the preview's frame on the watch's shutter press (no real camera image here: the frame is blank)
    @Test
    public void cameraHoldsWatchInCameraMode() {
        BleDevice watch = Watch1963.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        SettingActivity setting = start(SettingActivity.class, withAddress(SettingActivity.class));
        click(setting, R.id.control_photographing_rt);
        Intent camera = next();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // setup() takes the camera screen through create, start and resume; idle() then lets its
        // first frame of code 0x4C go out, whose byte 1 is 1.
        var controller = Robolectric.buildActivity(CameraActivity.class, camera).setup();
        idle();
        assertEquals(1, written(watch, 0x4C).get(0)[1]);
        TextureView preview = controller.get().findViewById(R.id.camera_preview);
        // Robolectric draws nothing, so the screen never gets a surface on its own; the listener
        // is called by hand, and without that call the preview never starts and isPreviewing stays
        // false.
        SurfaceTexture surface = new SurfaceTexture(0); // the preview's surface, which the system makes when it draws
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        // Reads the screen's private field named "camera" by reflection, so renaming that field
        // breaks this test.
        Camera lens = ReflectionHelpers.getField(controller.get(), "camera");
        assertTrue(shadowOf(lens).isPreviewing());

        var pictures = shadowOf(preview.getContext().getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Robolectric's content resolver gives the first insert row id 1, so the stream registered
        // for that URI receives the bytes the screen writes.
        pictures.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg); // the screen's first insert
        watch.pressShutter();
        idle();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.getInsertStatements().get(0).getUri());
        // Only byte 1 is checked, which must be 0xD8 for data starting FF D8.
        assertEquals((byte) 0xD8, jpeg.toByteArray()[1]); // a JPEG: FF D8
        assertEquals(preview.getContext().getString(R.string.camera_saved), ShadowToast.getTextOfLatestToast());
        // The screen goes through pause, stop and destroy in that order; idle() lets the second
        // 0x4C frame, with byte 1 at 0, go out before the camera is checked as released.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, written(watch, 0x4C).get(1)[1]);
        assertTrue(shadowOf(lens).isReleased());
    }

    // the brightest level set from the settings is still the checked one when they open again
    @Test
    public void brightestLevelIsShownCheckedAgain() {
        BleDevice watch = Watch1963.connect();
        SettingActivity setting = start(SettingActivity.class, withAddress(SettingActivity.class));
        RadioButton brightest = setting.findViewById(R.id.RadioButton_brightness2);
        brightest.setPressed(true); // a tap, not a change from code
        click(brightest);
        // The brightest button sends level 15, the first frame of code 0xA2.
        assertArrayEquals(SingleDealData.setBrightnessLevel(15), written(watch, 0xA2).get(0));

        setting = start(SettingActivity.class, withAddress(SettingActivity.class)); // reads the watch's level, 15
        assertFalse(((RadioButton) setting.findViewById(R.id.RadioButton_brightness1)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.RadioButton_brightness2)).isChecked());
    }

    /**
     * Builds a bare Notification carrying only tickerText and hands it straight to a newly created
     * NotificationListener through onNotificationPosted. The StatusBarNotification uses the
     * package as both package and op package, id 1, no tag, this process's uid and user, and the
     * current time. Each call creates a new service instance, and idle() lets any resulting frame
     * reach the watch.
     */
    private static void post(String packageName, String ticker) {
        Notification notification = new Notification();
        notification.tickerText = ticker;
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis()));
        idle();
    }

    // an app switched off passes no notifications to the watch; an app never switched passes them
    @Test
    public void notificationSwitchesDecideWhatReachesWatch() {
        BleDevice watch = Watch1963.connect();
        post("com.twitter.android", "tweet");
        // A package that has never been switched passes its notification: exactly one frame of
        // code 0xAD.
        assertEquals(1, written(watch, 0xAD).size());

        NotificationSwitchActivity switches = start(NotificationSwitchActivity.class, new Intent());
        LinearLayout rows = switches.findViewById(R.id.notify_list);
        // Row 0 of the list is the row read back through NotifyDataDaoManager.getNotifyData(0),
        // whose enable flag turns false.
        click(rows.getChildAt(0).findViewById(R.id.notify_switch)); // WeChat off
        assertFalse(NotifyDataDaoManager.getNotifyData(0).isEnable());
        post("com.tencent.mm", "Ann: hello");
        // The count stays 1, so the switched-off package wrote nothing.
        assertEquals(1, written(watch, 0xAD).size());
        post("com.twitter.android", "tweet");
        // The count rises to 2, so switching one app off does not block the others.
        assertEquals(2, written(watch, 0xAD).size());
    }

    // the screen shows the watch's intervals, a picked interval (5 to 60 min) is set, off stays off
    @Test
    public void measuringIntervalIsReadSetAndSwitchedOff() {
        BleDevice watch = Watch1963.connect();
        AutoSettingActivity auto = start(AutoSettingActivity.class, withAddress(AutoSettingActivity.class));
        String minutes = auto.getString(R.string.time_minutetips);
        // Both values come from the watch on opening: 30 and 60 minutes.
        assertEquals("30" + minutes, ((TextView) auto.findViewById(R.id.heartrate_value)).getText().toString());
        assertEquals("60" + minutes, ((TextView) auto.findViewById(R.id.maxandmin_temp)).getText().toString());

        click(auto, R.id.heartrate_warning_rt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.picker);
        // The labels are indexed by the picker's minimum and maximum values, so the range reads 5
        // to 60.
        assertEquals("5", picker.getDisplayedValues()[picker.getMinValue()]);
        assertEquals("60", picker.getDisplayedValues()[picker.getMaxValue()]);
        // Picker value 8 must come out as 45 minutes; the last frame of code 0xA6 and the label
        // below both check it.
        picker.setValue(8);
        click(dialog.findViewById(R.id.button_confim));
        assertArrayEquals(SingleDealData.SetAutoHeartZone(45), written(watch, 0xA6).get(written(watch, 0xA6).size() - 1));
        assertEquals("45" + minutes, ((TextView) auto.findViewById(R.id.heartrate_value)).getText().toString());

        click(auto, R.id.temp_switch);
        // Only the last 0xA8 frame is compared, so earlier frames of that code do not matter.
        assertArrayEquals(SingleDealData.setSpo2(true, 0), written(watch, 0xA8).get(written(watch, 0xA8).size() - 1));
        auto = start(AutoSettingActivity.class, withAddress(AutoSettingActivity.class));
        // On reopening, temp_switch shows off while heart_switch is still on, so turning one
        // switch off leaves the other alone.
        assertFalse(((SwitchButton) auto.findViewById(R.id.temp_switch)).toggleOn);
        assertTrue(((SwitchButton) auto.findViewById(R.id.heart_switch)).toggleOn);
    }

    // the step goal goes to the watch and is kept per watch; the sleep goal is kept only, and the watch's sleep report measures against it
    @Test
    public void stepAndSleepGoalsAreSaved() {
        BleDevice watch = Watch1963.connect();
        Steps_and_Sleep_SettingActivity goals = start(Steps_and_Sleep_SettingActivity.class, withAddress(Steps_and_Sleep_SettingActivity.class));
        WheelView steps = goals.findViewById(R.id.steps_WheelView);
        // The wheel's last entry, "50000", is the top of the step range.
        assertEquals("50000", steps.getData().get(steps.getData().size() - 1));
        // The position is found by the label "10000", so the test does not depend on how the wheel
        // steps.
        steps.setSelectedItemPosition(steps.getData().indexOf("10000"));
        click(goals, R.id.iv_share);
        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(10000);
        // Only the step goal is set on the PersonalGoal; its other fields keep their defaults, and
        // the frame must match SetGoal for that object.
        assertArrayEquals(SingleDealData.SetGoal(goal), written(watch, 0xA0).get(0));
        // The key is prefixed with the watch address, so each watch keeps its own step goal.
        assertEquals(10000, SharedPreferenceUtils.getInteger(Watch1963.ADDRESS + "zallelin_jchealthapp_new1KEY_Step_goal_MyHealth", 0));

        goals = start(Steps_and_Sleep_SettingActivity.class, withAddress(Steps_and_Sleep_SettingActivity.class));
        RadioButton sleep = goals.findViewById(R.id.zhou_bt);
        sleep.setPressed(true);
        click(sleep);
        ((WheelView) goals.findViewById(R.id.hour_WheelView)).setSelectedItemPosition(3); // 7 h
        ((WheelView) goals.findViewById(R.id.minte_WheelView)).setSelectedItemPosition(30);
        click(goals, R.id.iv_share);
        // 7 h and 30 min make 7 × 60 + 30 = 450 minutes.
        assertEquals(450, SharedPreferenceUtils.getInteger(Watch1963.ADDRESS + "zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", 0));
        // Still one 0xA0 frame, so saving the sleep goal sends nothing to the watch.
        assertEquals(1, written(watch, 0xA0).size());
        HistoriesTest.lastNight(HistoriesTest.TODAY); // the report of two hours' sleep: 120 of the 450 minutes
        Activity report = start(SleepActivity.class, withAddress(SleepActivity.class).putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", HistoriesTest.TODAY + " 07:00:00"));
        // 120 / 450 = 0.266…, shown as "26%", so the percentage is cut down, not rounded (rounding
        // would give 27%).
        assertEquals("26%", ((TextView) report.findViewById(R.id.baifenbi_one)).getText().toString());
    }
}

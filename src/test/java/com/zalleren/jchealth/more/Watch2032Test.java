/*
 * Robolectric tests that drive the elderly watch screens end to end. The server is started once
 * per class, and each test signs in through MoreSupport.login before starting its screens.
 * Robolectric records a started activity instead of launching it, so each test pops that intent
 * with next(), starts the target itself with it, and hands any result back with receiveResult.
 * Safe areas and bound devices are written through the DAO managers before a screen starts, and
 * checks read the same tables back by user id.
 */
package com.zalleren.jchealth.more;

import static com.zalleren.jchealth.more.MoreSupport.click;
import static com.zalleren.jchealth.more.MoreSupport.idle;
import static com.zalleren.jchealth.more.MoreSupport.next;
import static com.zalleren.jchealth.more.MoreSupport.start;
import static com.zalleren.jchealth.more.MoreSupport.toast;
import static com.zalleren.jchealth.more.MoreSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.Mian2032Activity;
import com.hyphenate.easeim.section.discover.DiscoverFragment;
import com.hyphenate.easeim.section.discover.TestmianFragment;
import com.hyphenate.easeim.section.me.AboutMeFragment;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.Device2032;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.More_Setting_2032Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.PersonalInformation_HXActivity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.Power_saving_period_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.QRcode_2032Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.Relationship_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.ReplaceSIMCard_2032Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.WifiSetting_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.history.Sleep_hostory_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.history.Steps_hostory_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Add_or_Setting_Are_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.AlltestShow;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.AreaList_test_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Heart_test_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Xieya_test_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Xieyang_test_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.Xindian_test_Activity;
import com.zalleren.jchealth.public_activity.GaodeSeachAtivity;
import com.zalleren.jchealth.public_activity.GoogleSeachAtivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.PhotoSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Elderly watch 2032. */
@RunWith(RobolectricTestRunner.class)
public class Watch2032Test {
    /**
     * Application from setUp, used to build explicit intents in the tests.
     */
    Application app;

    /**
     * Runs once before every test in the class, because MoreSupport.server puts the server's port
     * into the jchealth.server property, which must be set before any screen makes a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MoreSupport.server();
    }

    /**
     * Runs before each test so the uid, login flags and granted permissions are in place before a
     * screen reads them.
     */
    @Before
    public void setUp() {
        app = MoreSupport.login();
    }

    /**
     * Stores a safe area for the signed-in user at fixed coordinates with the given radius in
     * metres and returns it, so a test can compare what a screen shows with what it wrote.
     */
    static UserAddress area(String name, int radius) {
        UserAddress area = new UserAddress();
        // Uses the same id that getUserByUidfortype is later queried with, so the screens and the
        // checks see this row.
        area.setUserId(NetWorkUtil.getUserId());
        area.setType(1);
        area.setTitlename(name);
        area.setLatitude(22.5537);
        area.setLongitude(114.0553);
        area.setSefakm(radius);
        area.setAreaTypePermissions(2);
        // Tests call this before starting a screen, so the area is already in the table when the
        // screen is created.
        UserAddressDaoManager.insertUser(area);
        return area;
    }

    // the watch (device type 1) opens from the device list; its home has three tabs
    @Test
    public void watchHomeFromDeviceListWithThreeTabs() {
        // A bound device of type 1 for this user, inserted before MainUI starts so the device list
        // has exactly one row.
        BindDeviceInfo info = new BindDeviceInfo();
        info.setDeviceName("2032");
        info.setMacAddress("2032");
        info.setUserId(NetWorkUtil.getUserId());
        info.setZallelinDevice(new Device2032());
        info.setDevicetype(1);
        BindDeviceInfoDaoManager.insertData(info);
        MainUI ui = MoreSupport.start(MainUI.class);
        RecyclerView list = ui.findViewById(R.id.devices_Recy);
        // A RecyclerView creates no child views until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, then layout gives it a 1080 by 1920 box so getChildAt(0) is
        // not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.item_device_back));
        // MainUI's start request is only recorded, so the test starts Mian2032Activity itself with
        // this same intent.
        Intent intent = next();
        assertEquals(Mian2032Activity.class.getName(), intent.getComponent().getClassName());

        FragmentActivity home = start(Mian2032Activity.class, intent);
        // The first tab is on screen right after start.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mian2032_frame) instanceof DiscoverFragment);
        click(home, R.id.mian2032_test);
        click(home, R.id.mian2032_me);
        List<androidx.fragment.app.Fragment> tabs = home.getSupportFragmentManager().getFragments();
        // Opening the test tab and then the me tab leaves three fragments, in the order they were
        // first shown.
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(1) instanceof TestmianFragment && tabs.get(2) instanceof AboutMeFragment);
        // The me fragment is visible while the first is hidden rather than removed, so switching
        // tabs hides and shows fragments.
        assertTrue(tabs.get(2).isVisible() && tabs.get(0).isHidden());
    }

    // the map (AMap in Chinese) draws the first stored safe area; navigating needs a location fix
    @Test
    @Config(qualifiers = "zh")
    public void mapShowsTheFirstSafeArea() throws Exception {
        // Two areas are inserted with Hospital last; the test expects Hospital at index 0 of the
        // fragment's list, so the newest stored area comes first.
        area("Park", 500);
        UserAddress newest = area("Hospital", 800);
        FragmentActivity home = start(Mian2032Activity.class);
        DiscoverFragment discover = (DiscoverFragment) home.getSupportFragmentManager().findFragmentById(R.id.mian2032_frame);
        assertEquals(View.VISIBLE, home.findViewById(R.id.gaode_mapview).getVisibility());
        // The list is a private field of DiscoverFragment, so it is read by reflection.
        java.lang.reflect.Field shown = DiscoverFragment.class.getDeclaredField("userAddressList");
        shown.setAccessible(true);
        assertEquals(newest.getTitlename(), ((List<UserAddress>) shown.get(discover)).get(0).getTitlename());
        click(home, R.id.daohang_Rt);
        // Robolectric gives no location fix, so the navigate button is expected to toast
        // loction_error instead of starting navigation.
        assertEquals(home.getString(R.string.loction_error), toast());
    }

    // a safe area is added with a searched place, a snapped radius and its alert, then listed
    @Test
    public void addSafeAreaWithSearchedPlace() {
        AreaList_test_Activity list = start(AreaList_test_Activity.class);
        // With no areas stored the list screen shows notmap_rt.
        assertEquals(View.VISIBLE, list.findViewById(R.id.notmap_rt).getVisibility());
        click(list, R.id.add_now);
        Add_or_Setting_Are_Activity add = start(Add_or_Setting_Are_Activity.class, next());
        // Saving before a place is chosen is expected to toast setting_sefa_area and keep the form
        // open.
        click(add, R.id.iv_share);
        assertEquals(add.getString(R.string.setting_sefa_area), toast());

        click(add, R.id.seach_Rec);
        Intent search = next();
        // Without the zh qualifier the search opens GoogleSeachAtivity; the zh test below expects
        // GaodeSeachAtivity instead.
        assertEquals(GoogleSeachAtivity.class.getName(), search.getComponent().getClassName());
        GoogleSeachAtivity seach = start(GoogleSeachAtivity.class, search);
        type(seach, R.id.seach_edit, "park");
        click(seach, R.id.seach_ok);
        // The search goes to the local server, so its reply has to reach the main thread before
        // the result list has rows.
        MoreSupport.awaitServer();
        RecyclerView places = seach.findViewById(R.id.seach_list);
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1920);
        click(places.getChildAt(0));
        // Picking a place is expected to set result code 6543 on the search screen.
        assertEquals(6543, shadowOf(seach).getResultCode());
        // receiveResult finds the request code by matching the very intent object that was
        // started, so the intent returned by next() must be passed here.
        shadowOf(add).receiveResult(search, 6543, shadowOf(seach).getResultIntent());

        type(add, R.id.et_sefa_area_name, "Walk");
        ((SeekBar) add.findViewById(R.id.area_seekbar)).setProgress(427);
        click(add, R.id.maparea_add_rt);
        ((CheckBox) add.findViewById(R.id.sefa_area_in)).setChecked(false);
        click(add, R.id.iv_share);
        assertTrue(add.isFinishing());
        UserAddress saved = UserAddressDaoManager.getUserByUidfortype(NetWorkUtil.getUserId()).get(0);
        assertEquals("Walk", saved.getTitlename());
        // The address title and latitude come from the place picked in the search, not from the
        // typed name.
        assertEquals("Lianhuashan Park", saved.getAddress_title());
        assertEquals(22.5537, saved.getLatitude(), 1e-6);
        assertEquals(450, saved.getSefakm());
        assertEquals(1, saved.getAreaTypePermissions());
        // The list screen is still alive and is expected to switch to its area list once the area
        // is saved.
        assertEquals(View.VISIBLE, list.findViewById(R.id.recyclerView_area).getVisibility());
    }

    // rule: the radius stays within 300–1000 m; the search in Chinese is the AMap one
    @Test
    @Config(qualifiers = "zh")
    public void safeAreaRadiusBounds() {
        Add_or_Setting_Are_Activity add = start(Add_or_Setting_Are_Activity.class);
        SeekBar seekBar = add.findViewById(R.id.area_seekbar);
        // Progress far above the range, then add, is expected to show the 1000 upper bound.
        seekBar.setProgress(5000);
        click(add, R.id.maparea_add_rt);
        assertEquals("1000", ((TextView) add.findViewById(R.id.km_area)).getText().toString());
        // Progress 0, then remove, is expected to show the 300 lower bound.
        seekBar.setProgress(0);
        click(add, R.id.maparea_remove_rt);
        assertEquals("300", ((TextView) add.findViewById(R.id.km_area)).getText().toString());
        click(add, R.id.seach_Rec);
        assertEquals(GaodeSeachAtivity.class.getName(), next().getComponent().getClassName());
    }

    // a listed safe area is edited, then deleted through DialogUtils2032.DeleteSefaArea
    @Test
    public void editThenDeleteSafeArea() {
        area("Home", 600);
        AreaList_test_Activity list = start(AreaList_test_Activity.class);
        RecyclerView areas = list.findViewById(R.id.recyclerView_area);
        areas.measure(0, 0);
        areas.layout(0, 0, 1080, 1920);
        // The row's edit button opens the same add screen, and the next check expects it to be
        // filled with the stored name.
        click(areas.getChildAt(0).findViewById(R.id.edit_2032_rt));
        Add_or_Setting_Are_Activity edit = start(Add_or_Setting_Are_Activity.class, next());
        assertEquals("Home", ((TextView) edit.findViewById(R.id.et_sefa_area_name)).getText().toString());
        type(edit, R.id.et_sefa_area_name, "Home2");
        // One press of remove takes the stored 600 down to the 550 checked below.
        click(edit, R.id.maparea_remove_rt);
        click(edit, R.id.iv_share);
        List<UserAddress> stored = UserAddressDaoManager.getUserByUidfortype(NetWorkUtil.getUserId());
        // Saving an edit is expected to update the row rather than add a second one.
        assertEquals(1, stored.size());
        assertEquals("Home2", stored.get(0).getTitlename());
        assertEquals(550, stored.get(0).getSefakm());

        // Started directly with TYPE 1 and the stored record rather than through the list, to
        // reach the delete button.
        edit = start(Add_or_Setting_Are_Activity.class, new Intent(app, Add_or_Setting_Are_Activity.class)
                .putExtra("zallelin_jchealthapp_new1TYPE", 1).putExtra("zallelin_jchealthapp_new1bindDeviceInfo", stored.get(0)));
        click(edit, R.id.button_delete);
        // Delete only asks first; the row goes away after the dialog's confirm button is pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_confim));
        assertTrue(edit.isFinishing());
        assertTrue(UserAddressDaoManager.getUserByUidfortype(NetWorkUtil.getUserId()).isEmpty());
        // After the last area is deleted, the list screen shows notmap_rt again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.notmap_rt).getVisibility());
    }

    // the phone button asks, then opens the dialler with the watch's number
    @Test
    public void dialTheWatch() {
        FragmentActivity home = start(Mian2032Activity.class);
        // The phone button opens a confirm dialog first; the dial intent is only fired after
        // confirm.
        click(home, R.id.phone_Rt);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_confim));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the one the test expects for the watch.
        assertEquals("tel:10000000000", dial.getDataString());
    }

    // each of the four measurements opens its instruction screen, then its test screen
    @Test
    public void remoteMeasurementScreens() {
        FragmentActivity home = start(Mian2032Activity.class);
        click(home, R.id.mian2032_test);
        // buttons and screens are matched by index: the button at i must lead to the screen at i.
        int[] buttons = {R.id.start_measuring_heart, R.id.start_measuring_xieya, R.id.start_measuring_xieyang, R.id.start_measuring_xindian};
        Class<?>[] screens = {Heart_test_Activity.class, Xieya_test_Activity.class, Xieyang_test_Activity.class, Xindian_test_Activity.class};
        for (int i = 0; i < 4; i++) {
            click(home, buttons[i]);
            Intent show = next();
            // The instruction screen receives the button's index as its Posion extra, which is how
            // it knows which test to open.
            assertEquals(i, show.getIntExtra("zallelin_jchealthapp_new1Posion", -1));
            AlltestShow instructions = start(AlltestShow.class, show);
            click(instructions, R.id.jixu);
            Intent test = next();
            assertEquals(screens[i].getName(), test.getComponent().getClassName());
            // The cast is needed because the array holds Class<?> while start takes an Activity
            // class.
            start((Class<? extends Activity>) screens[i], test);
        }
    }

    // the wearer profile, step and sleep history open from "me"; the profile takes an album
    // photo cropped in uCrop as the avatar (saved in the user's pictures), saves and closes
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for uCrop (PhotoSupport)
    public void profileAndHistoryScreens() throws Exception {
        FragmentActivity home = start(Mian2032Activity.class);
        click(home, R.id.mian2032_me);
        click(home, R.id.userinfo_rt);
        Intent profile = next();
        // The profile is opened with TYPE 0 from the me tab.
        assertEquals(0, profile.getIntExtra("zallelin_jchealthapp_new1TYPE", -1));
        Activity info = start(PersonalInformation_HXActivity.class, profile);
        click(info, R.id.Userimg_Rt);
        // Completes the album pick and crop that the avatar button started.
        PhotoSupport.cropAlbumPhoto(info);
        // The cropped avatar is expected as exactly one file under the app's external pictures
        // folder for this uid, with a name ending in def.png.
        File[] avatars = new File(info.getExternalFilesDir(null), "pictures/" + MoreSupport.UID).listFiles();
        assertEquals(1, avatars.length);
        assertTrue(avatars[0].getName().endsWith("def.png"));
        click(info, R.id.save);
        assertTrue(info.isFinishing());
        click(home, R.id.steps_rt);
        // With no data stored, each history screen is still expected to stay open after start.
        assertFalse(start(Steps_hostory_Activity.class, next()).isFinishing());
        click(home, R.id.sleep_rt);
        assertFalse(start(Sleep_hostory_Activity.class, next()).isFinishing());
    }

    // rule: the power-saving period must not start and end at the same time
    @Test
    public void powerSavingPeriodValidated() {
        Power_saving_period_Activity form = start(Power_saving_period_Activity.class);
        ((com.zyyoona7.wheel.WheelView<?>) form.findViewById(R.id.wheelView_end_hour)).setSelectedItemPosition(21);
        // With only the end hour moved, the test still expects sttting_time_error, so start and
        // end still match at that point.
        click(form, R.id.iv_share);
        assertEquals(form.getString(R.string.sttting_time_error), toast());
        assertFalse(form.isFinishing());
        ((com.zyyoona7.wheel.WheelView<?>) form.findViewById(R.id.wheelView_end_minter)).setSelectedItemPosition(30);
        // Moving the end minute too makes the period valid, and saving closes the form.
        click(form, R.id.iv_share);
        assertTrue(form.isFinishing());
    }

    // rule: the Wi-Fi form needs a name and a password
    @Test
    public void wifiFormValidated() {
        WifiSetting_Activity form = start(WifiSetting_Activity.class);
        // The name is checked first: an empty form toasts wifi_name_tips.
        click(form, R.id.iv_share);
        assertEquals(form.getString(R.string.wifi_name_tips), toast());
        type(form, R.id.EditText_wifi_name, "home");
        click(form, R.id.iv_share);
        // With a name but no password the toast changes to wifi_name_passtips and the form stays
        // open.
        assertEquals(form.getString(R.string.wifi_name_passtips), toast());
        assertFalse(form.isFinishing());
        type(form, R.id.EditText_wifi_pass, "secret");
        click(form, R.id.iv_share);
        // With both fields filled, saving closes the form.
        assertTrue(form.isFinishing());
    }

    // remote shutdown, find watch and unbind show their dialogs, whose buttons close them
    @Test
    public void adminDialogs() {
        FragmentActivity home = start(Mian2032Activity.class);
        click(home, R.id.mian2032_me);
        for (int row : new int[]{R.id.me_remote_shutdown_rt, R.id.findphone_rt, R.id.delete_watch_rt}) {
            click(home, row);
            // getLatestDialog returns the dialog that this row's click just showed, so each pass
            // checks its own dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Cancel is expected to dismiss the dialog without further effect.
            click(dialog.findViewById(R.id.button_cancel));
            assertFalse(dialog.isShowing());
        }
    }

    // more settings open the QR card and the SIM change; the kinship picked comes back (6544)
    @Test
    public void qrSimAndKinship() {
        More_Setting_2032Activity more = start(More_Setting_2032Activity.class);
        click(more, R.id.more_qrcode_rt);
        QRcode_2032Activity qr = start(QRcode_2032Activity.class, next());
        // The QR card is drawn into qr_img when the screen starts.
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.qr_img)).getDrawable());
        // sharing the card asks for storage, not location
        shadowOf(qr.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is denied just before this click so that sharing can only go on with the
        // storage permissions granted in login.
        click(qr, R.id.iv_share);
        MoreSupport.awaitServer();
        // Sharing ends in a chooser intent once the wait for the server has passed.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(more, R.id.more_sim_rt);
        ReplaceSIMCard_2032Activity sim = start(ReplaceSIMCard_2032Activity.class, next());
        click(sim, R.id.button_ok);
        // Confirming with no number is expected to toast input_phone_2032 and keep the SIM screen
        // open.
        assertEquals(sim.getString(R.string.input_phone_2032), toast());
        assertFalse(sim.isFinishing());

        click(more, R.id.more_relationship_rt);
        Intent pick = next();
        Relationship_Activity kinship = start(Relationship_Activity.class, pick);
        RecyclerView grid = kinship.findViewById(R.id.relationship_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The second cell is picked, so index 1 of relationship_array is expected back.
        click(grid.getChildAt(1).findViewById(R.id.Getname));
        // Picking a kinship is expected to set result code 6544 on the kinship screen.
        assertEquals(6544, shadowOf(kinship).getResultCode());
        // As with the search, the same pick intent must be passed so the request code matches.
        shadowOf(more).receiveResult(pick, 6544, shadowOf(kinship).getResultIntent());
        assertEquals(kinship.getResources().getStringArray(R.array.relationship_array)[1],
                ((TextView) more.findViewById(R.id.more_relationship_value)).getText().toString());
    }
}

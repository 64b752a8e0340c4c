/*
 * Drives the integrated-machine binding, sphygmomanometer, message centre, address book, help,
 * feedback and background-notification screens under Robolectric, with the app's network calls
 * answered by AppServer. The server is started once for the class, and each test logs in afresh
 * through MoreSupport.login. Tests that need a registered account call serverUser, which runs the
 * app's own SMS-code and register requests and then stores the returned uid locally. A screen's
 * launched intent is taken with next and passed to the following start, so each flow is followed
 * screen by screen. Results are read from the DAO managers, SharedPreferences, toasts,
 * notifications and AppServer's recorded state.
 */
package com.zalleren.jchealth.more;

import static com.zalleren.jchealth.more.MoreSupport.click;
import static com.zalleren.jchealth.more.MoreSupport.next;
import static com.zalleren.jchealth.more.MoreSupport.start;
import static com.zalleren.jchealth.more.MoreSupport.toast;
import static com.zalleren.jchealth.more.MoreSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.network.api.ZallelinApi;
import com.zalleren.jchealth.public_activity.LoginActivity;
import com.zalleren.jchealth.project.integrated_machine.MianIntegratedMachineActivity;
import com.zalleren.jchealth.project.sphygmomanometer.MianSphygmomanometerActivity;
import com.zalleren.jchealth.public_activity.BandphoneActivity;
import com.zalleren.jchealth.public_activity.HelpActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_activity.MsgCenterActivity;
import com.zalleren.jchealth.public_activity.MsgSettingActivity;
import com.zalleren.jchealth.public_activity.MyAddressActivity;
import com.zalleren.jchealth.public_activity.MyAddressAddActivity;
import com.zalleren.jchealth.public_activity.QuestionFeedbackActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;
import com.zalleren.stubserver.AppServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Integrated machine, sphygmomanometer, messages, addresses, help, feedback, background notice. */
@RunWith(RobolectricTestRunner.class)
public class MachineAndSupportTest {
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests, so every test in the class shares one server and its
        // accumulated users and feedback.
        MoreSupport.server();
    }

    @Before
    public void setUp() {
        app = MoreSupport.login();
    }

    /** A user on the server stand-in, signed in here with its uid. */
    static String serverUser(String phone) {
        // The code request must come first: register at 386 needs the code AppServer recorded for
        // this phone.
        Map<String, Object> code = new HashMap<>();
        code.put("phone", phone);
        code.put("reqType", "zc");
        // Each parameter map goes through NetWorkUtil.addSHA1 after its fields are filled, before
        // it is sent.
        NetWorkUtil.addSHA1(code);
        // blockingFirst makes the call synchronous, so sentCode at 384 already finds the code.
        NetWorkUtil.getInstance().getZallelinApi().getSmsCode(code).blockingFirst();
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        // The plain password is the same word machineBoundAtLogin types into the login screen, so
        // both must change together.
        user.put("userpwd", SHA1.md5Encoder("secret"));
        user.put("smsCode", AppServer.sentCode(phone));
        NetWorkUtil.addSHA1(user);
        // The register reply's data, read as a string, is the new uid.
        String uid = NetWorkUtil.getInstance().getZallelinApi().register(user).blockingFirst().getData().toString();
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", uid);
        // A local UserInfo row with the same uid is stored alongside the preference.
        UserInfo info = new UserInfo();
        info.setUserId(uid);
        UserInfoDaoManager.insertUser(info);
        return uid;
    }

    // phone + code with the scanned IMEI binds the machine; it shows in the device list
    @Test
    public void bindMachineByPhoneAndCode() {
        // The account key carries a prefix that the phone field at 402 does not get; sentCode at
        // 405 must use the prefixed form.
        serverUser("001-13900000011");
        MainUI ui = start(MainUI.class);
        // TYPE 1 with an IMEI extra opens the phone-binding screen for that machine.
        Intent bind = new Intent(app, BandphoneActivity.class)
                .putExtra("zallelin_jchealthapp_new1TYPE", 1).putExtra("zallelin_jchealthapp_new1IMEI", "860000000000011");
        BandphoneActivity phone = start(BandphoneActivity.class, bind);
        type(phone, R.id.et_findpassword_phonenumber, "13900000011");
        click(phone, R.id.bt_findpassword_get_Verification_Code);
        MoreSupport.awaitServer();
        type(phone, R.id.et_findpassword_Verification_Code, AppServer.sentCode("001-13900000011"));
        click(phone, R.id.button_ok);
        MoreSupport.awaitServer();
        // Finishing is the sign that the server accepted the code and the binding went through.
        assertTrue(phone.isFinishing());
        BindDeviceInfo machine = BindDeviceInfoDaoManager.queryData("Yitiji", NetWorkUtil.getUserId());
        assertEquals("860000000000011", machine.getImei());
        // Type 2 marks the machine, whereas DeviceSupport.bound stores BLE devices as type 0.
        assertEquals(2, machine.getDevicetype());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // its row opens the results page for its IMEI
        RecyclerView list = ui.findViewById(R.id.devices_Recy);
        // Measuring and laying out makes the RecyclerView create its row views; without it
        // getChildAt(0) has no child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.item_device_back));
        Intent results = next();
        assertEquals("860000000000011", results.getStringExtra("zallelin_jchealthapp_new1IMEI"));
        WebView page = start(MianIntegratedMachineActivity.class, results).findViewById(R.id.yitiji_webview);
        // The page URL is H5Urlsyitiji followed by imei= and the IMEI from the intent.
        assertEquals(ZallelinApi.H5Urlsyitiji + "imei=860000000000011", shadowOf(page).getLastLoadedUrl());
    }

    // at login, the machine the server has bound to the user's phone is added to the devices, with its IMEI
    @Test
    public void machineBoundAtLogin() {
        serverUser("001-5550000013");
        Map<String, Object> machine = new HashMap<>();
        machine.put("imei", "860000000000013");
        machine.put("state", "bind");
        machine.put("phone", "001-5550000013");
        // The server binds the machine to the phone before the app logs in, so the login flow must
        // pick the binding up from the server.
        NetWorkUtil.getInstance().getZallelinApi().BandYItiji(machine).blockingFirst();
        LoginActivity login = start(LoginActivity.class);
        // Switches the login screen to phone sign-in before the phone fields are filled.
        click(login, R.id.RadioButton_sign_phone);
        type(login, R.id.et_login_phonenumber, "5550000013");
        type(login, R.id.et_login_password, "secret");
        click(login, R.id.bt_login_login);
        // Three awaitServer rounds are run before the local database is read.
        for (int i = 0; i < 3; i++) MoreSupport.awaitServer();
        BindDeviceInfo bound = BindDeviceInfoDaoManager.queryData("Yitiji", NetWorkUtil.getUserId());
        assertEquals(2, bound.getDevicetype());
        assertEquals("860000000000013", bound.getImei()); // what its row opens the results page with
        // After login the next started screen is MainUI.
        assertEquals(MainUI.class.getName(), next().getComponent().getClassName());
    }

    // rule: a wrong code does not bind
    @Test
    public void bindingRefusesAWrongCode() {
        serverUser("001-13900000012");
        BandphoneActivity phone = start(BandphoneActivity.class, new Intent(app, BandphoneActivity.class)
                .putExtra("zallelin_jchealthapp_new1TYPE", 1).putExtra("zallelin_jchealthapp_new1IMEI", "860000000000012"));
        type(phone, R.id.et_findpassword_phonenumber, "13900000012");
        click(phone, R.id.bt_findpassword_get_Verification_Code);
        MoreSupport.awaitServer();
        String sent = AppServer.sentCode("001-13900000012");
        // The typed code always differs from the sent one: if AppServer sent 000000, 111111 is
        // typed, and otherwise 000000.
        type(phone, R.id.et_findpassword_Verification_Code, sent.equals("000000") ? "111111" : "000000");
        click(phone, R.id.button_ok);
        MoreSupport.awaitServer();
        // The screen stays open and no machine row is stored for the user.
        assertFalse(phone.isFinishing());
        assertNull(BindDeviceInfoDaoManager.queryData("Yitiji", NetWorkUtil.getUserId()));
    }

    // the sphygmomanometer screen opens
    @Test
    public void sphygmomanometerOpens() {
        // Only checks that the screen does not finish itself right after start.
        assertFalse(start(MianSphygmomanometerActivity.class).isFinishing());
    }

    // the message centre opens its settings; the new-message switch is stored
    @Test
    public void messageCentreAndSwitch() {
        MsgCenterActivity centre = start(MsgCenterActivity.class);
        // iv_share is the control that opens the message settings screen.
        click(centre, R.id.iv_share);
        MsgSettingActivity settings = start(MsgSettingActivity.class, next());
        click(settings, R.id.msgsetting_switch);
        // Each read uses the opposite of the expected value as its default, so it passes only when
        // the key was actually written: true after the first click, false after the second.
        assertTrue(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Msg_switch", false));
        click(settings, R.id.msgsetting_switch);
        assertFalse(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Msg_switch", true));
    }

    // an address is added (name and street required), listed, then edited
    @Test
    public void addressesAddedListedEdited() {
        MyAddressActivity list = start(MyAddressActivity.class);
        // With no addresses yet, the empty placeholder shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.not_dataRt).getVisibility());
        click(list, R.id.add_addresser);
        MyAddressAddActivity add = start(MyAddressAddActivity.class, next());
        // Saving with every field empty is refused with the name_input toast.
        click(add, R.id.address_save);
        assertEquals(add.getString(R.string.name_input), toast());
        type(add, R.id.address_name, "Home");
        type(add, R.id.address_title, "6030 Hongli Road");
        click(add, R.id.address_save);
        // A name and a street are enough for the save to close the add screen.
        assertTrue(add.isFinishing());
        List<UserAddress> stored = UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId());
        assertEquals(1, stored.size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.myaddress_Recy).getVisibility());

        RecyclerView rows = list.findViewById(R.id.myaddress_Recy);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Tapping the row opens the same add screen, filled with the stored address, for editing.
        click(rows.getChildAt(0));
        MyAddressAddActivity edit = start(MyAddressAddActivity.class, next());
        assertEquals("Home", ((TextView) edit.findViewById(R.id.address_name)).getText().toString());
        type(edit, R.id.address_details, "Flat 2");
        click(edit, R.id.address_save);
        stored = UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // Still one row after saving, so the edit replaced the address rather than adding a
        // second.
        assertEquals(1, stored.size());
        assertEquals("Flat 2", stored.get(0).getAddress_Details());
    }

    // help lists its questions; a tap shows the answer
    @Test
    public void helpShowsAnswers() {
        HelpActivity help = start(HelpActivity.class);
        RecyclerView rows = help.findViewById(R.id.help_edit_Recy);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // One row per entry of the help_question array.
        assertEquals(help.getResources().getStringArray(R.array.help_question).length, rows.getAdapter().getItemCount());
        // The answer view is taken before the tap so its visibility can be compared after it.
        View answer = rows.getChildAt(0).findViewById(android.R.id.text2);
        click(rows.getChildAt(0));
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    static Map<String, String> lastFeedback() throws Exception {
        // AppServer keeps received feedback in a private static list, read here by reflection; the
        // latest entry is returned, or null when the list is empty.
        java.lang.reflect.Field kept = AppServer.class.getDeclaredField("feedback");
        kept.setAccessible(true);
        List<Map<String, String>> all = (List<Map<String, String>>) kept.get(null);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    // rule: description, name and contact are required, the description is at most 500 characters; then it is sent
    @Test
    public void feedbackWithoutPhoto() throws Exception {
        QuestionFeedbackActivity feedback = start(QuestionFeedbackActivity.class);
        click(feedback, R.id.send);
        assertEquals(feedback.getString(R.string.describe_the_problem), toast());
        // 600 characters are typed (600 NUL chars turned into 'a'), and the field keeps only 500,
        // which shows the length limit.
        type(feedback, R.id.et_signin_phonenumber, new String(new char[600]).replace('\0', 'a'));
        assertEquals(500, ((TextView) feedback.findViewById(R.id.et_signin_phonenumber)).getText().length());
        // The three checks run in order: description first, then name, then contact; each send
        // stops at the first field missing.
        click(feedback, R.id.send);
        assertEquals(feedback.getString(R.string.name_input), toast());
        type(feedback, R.id.et_name, "Ann");
        click(feedback, R.id.send);
        assertEquals(feedback.getString(R.string.login_input_email_orphone), toast());
        type(feedback, R.id.et_emils, "ann@example.org");
        RecyclerView topics = feedback.findViewById(R.id.feedback_recyclerView);
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 1920);
        // Choosing the first topic puts the first entry of feed_data into the request.
        click(topics.getChildAt(0));
        click(feedback, R.id.send);
        MoreSupport.awaitServer();
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = lastFeedback();
        assertEquals("Ann", sent.get("name"));
        assertEquals(feedback.getResources().getStringArray(R.array.feed_data)[0], sent.get("topic"));
        // Without a photo, the request carries no logImg.
        assertNull(sent.get("logImg"));
    }

    // with a photo from the album, the server stores the picture
    @Test
    public void feedbackWithPhoto() throws Exception {
        // An 8 by 8 PNG in the cache dir serves as the album picture.
        File png = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QuestionFeedbackActivity feedback = start(QuestionFeedbackActivity.class);
        type(feedback, R.id.et_signin_phonenumber, "The app stops");
        type(feedback, R.id.et_name, "Bob");
        type(feedback, R.id.et_emils, "bob@example.org");
        click(feedback, R.id.addpic);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chose_pic));
        // The album pick is started for a result, and answering it with the file Uri attaches the
        // picture to the feedback.
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(feedback, R.id.send);
        MoreSupport.awaitServer();
        assertTrue(feedback.isFinishing());
        assertEquals("Bob", lastFeedback().get("name"));
        assertNotNull(lastFeedback().get("logImg"));
    }

    // going to the background posts notice 1; coming back clears it
    @Test
    public void backgroundNotice() {
        // Every sound is given a 1000 ms duration so Robolectric's MediaPlayer can prepare
        // whatever the app plays.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<HelpActivity> screen = Robolectric.buildActivity(HelpActivity.class).setup();
        NotificationManager notices = (NotificationManager) screen.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing and stopping the only screen puts the app in the background.
        screen.pause().stop();
        // The notice is posted from the io pool, so up to 20 idle rounds are run until
        // notification 1 appears.
        for (int i = 0; i < 20 && shadowOf(notices).getNotification(1) == null; i++) MoreSupport.idle(); // posted from the io pool
        assertNotNull(shadowOf(notices).getNotification(1));
        // Bringing the screen back to the foreground must remove notification 1.
        screen.start().resume();
        MoreSupport.idle();
        assertNull(shadowOf(notices).getNotification(1));
    }
}

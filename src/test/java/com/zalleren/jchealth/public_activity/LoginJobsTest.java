package com.zalleren.jchealth.public_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.devices.DeviceSupport;
import com.zalleren.stubdevice.BleDevice;
import com.zalleren.stubserver.AppServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen and what it opens, in the app's home locale unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class LoginJobsTest {
    private LoginActivity login;
    private final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AccountFlow.serve();
        login = open();
    }

    /** A new login screen; it is closed after the test, so its banner timer stops with the test. */
    private LoginActivity open() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(screen);
        return screen.get();
    }

    @After
    public void tearDown() throws Exception {
        opened.forEach(ActivityController::destroy);
        RxJavaPlugins.reset();
    }

    private static String local(String phone) {
        return phone.substring("0086-".length());
    }

    /** Makes an account on the sign-up screen the login screen opens, with that screen's defaults. */
    private static void signUp(LoginActivity login, String typed, String account, String password) throws Exception {
        AccountFlow.click(login, R.id.create_account);
        SignInActivity signIn = AccountFlow.follow(SignInActivity.class);
        AccountFlow.type(signIn, R.id.et_sign_phonenumber, typed);
        AccountFlow.click(signIn, R.id.bt_sign_get_Verification_Code);
        AccountFlow.type(signIn, R.id.et_sign_Verification_Code, AppServer.sentCode(account));
        AccountFlow.type(signIn, R.id.et_sign_password, password);
        AccountFlow.click(signIn, R.id.bt_sign_signin);
        assertTrue(signIn.isFinishing());
    }

    /** Types the account and password on the login screen as it stands and taps login. */
    private static void submit(LoginActivity login, String typed, String password) throws Exception {
        AccountFlow.type(login, R.id.et_login_phonenumber, typed);
        AccountFlow.type(login, R.id.et_login_password, password);
        touch(login, R.id.bt_login_login);
    }

    /** A finger's tap on the view where the screen shows it, once the screen is scrolled to it. */
    private static void touch(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AccountFlow.idle();
        Rect shown = new Rect();
        assertTrue(activity.getResources().getResourceEntryName(id) + " out of reach",
                view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        Utils.isFastClick(0);
        DeviceSupport.debounceOver();
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        AccountFlow.idle();
    }

    /** Logs in on the login screen as it stands; MainUI opens. */
    private static Intent logIn(LoginActivity login, String typed, String password) throws Exception {
        submit(login, typed, password);
        Intent next = AccountFlow.nextStarted();
        assertNotNull("no screen after login: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(MainUI.class.getName(), next.getComponent().getClassName());
        return next;
    }

    // phone and password → user row, uid, IM account and session, default health tabs → MainUI.
    @Test
    public void passwordLoginReachesMain() throws Exception {
        String phone = AccountFlow.newPhone();
        String uid = AccountFlow.register(phone, "secret");
        logIn(login, local(phone), "secret");
        assertEquals(uid, NetWorkUtil.getUserId());
        assertEquals(phone, UserInfoDaoManager.getUserByUid(uid).getPhone());
        assertEquals(10, HealthTabDaoManager.queryAllData(uid).size());
        assertEquals(uid + "jchealth_phone", EMClient.getInstance().getCurrentUser());
        assertTrue(SharedPreferenceUtils.getSpBoolean(AccountFlow.LOGGED_IN_KEY));
    }

    // a wrong password is shown as the server's error and nothing opens.
    @Test
    public void wrongPasswordIsShown() throws Exception {
        String phone = AccountFlow.newPhone();
        AccountFlow.register(phone, "secret");
        submit(login, local(phone), "wrong");
        assertEquals(NetWorkConast.getResult(1013, login), ShadowToast.getTextOfLatestToast());
        assertNull(AccountFlow.nextStarted());
    }

    // a login whose IM sign-in failed (the IM password changed) is retried on the same
    // screen and reaches MainUI once.
    @Test
    public void loginRetriedAfterImErrorCompletes() throws Exception {
        String phone = AccountFlow.newPhone();
        String uid = AccountFlow.register(phone, "secret");
        SharedPreferences accounts = AccountFlow.imStore("em_accounts");
        accounts.edit().putString(uid + "jchealth_phone", "changed").commit();
        submit(login, local(phone), "secret");
        assertNull(AccountFlow.nextStarted());
        accounts.edit().putString(uid + "jchealth_phone", "123456").commit();
        logIn(login, local(phone), "secret");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AccountFlow.nextStarted());
    }

    // the password is hidden until the eye is tapped.
    @Test
    public void passwordHiddenUntilEyeTapped() throws Exception {
        TextView password = login.findViewById(R.id.et_login_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        touch(login, R.id.isshow_pass);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        touch(login, R.id.isshow_pass);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // third-party sign-in isn't available here; the screen says so once, in its language, and
    // doesn't stay busy. Alipay's SDK refuses: the screen reports a failed login.
    @Test
    public void thirdPartySignInReportsUnavailable() throws Exception {
        assertTrue(login.findViewById(R.id.help_edit_Recy).getHeight() > 0); // the banner above them
        touch(login, R.id.longin_wechart);
        assertEquals(login.getString(R.string.login_loginfailedd), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        touch(login, R.id.longin_aiplay);
        assertEquals(login.getString(R.string.login_loginfailedd), ShadowToast.getTextOfLatestToast());
        assertNull(AccountFlow.nextStarted());
    }

    // an account made with the phone code logs in with the screen's defaults; its
    // profile opens and a bound 1963 gets it (sex, age, height, weight) and syncs its history.
    @Test
    public void createdAccountLogsInOpensProfileAndSyncs() throws Exception {
        DeviceSupport.signIn();
        String phone = AccountFlow.newPhone();
        signUp(login, local(phone), phone, "newpass");
        Intent main = logIn(login, local(phone), "newpass");
        String uid = NetWorkUtil.getUserId();

        AccountManagementActivity hub = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        AccountFlow.click(hub, R.id.account_personal);
        PersonalInformationActivity personal = AccountFlow.follow(PersonalInformationActivity.class);
        assertEquals("175" + personal.getString(R.string.cm), ((TextView) personal.findViewById(R.id.height_value)).getText().toString());
        AccountFlow.click(personal, R.id.birth_Rt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        BleDevice device = DeviceSupport.bound(BleDevice.Family.WATCH_1963, "C0:19:63:00:00:22", uid);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", "C0:19:63:00:00:22");
        RxJavaPlugins.reset();
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class, main).setup();
        assertTrue(DeviceSupport.until(() -> device.commands.stream().anyMatch(f -> (f[0] & 0xFF) == 0xB0), 300));
        byte[] info = device.commands.stream().filter(f -> f[0] == 0x02).findFirst().get();
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertArrayEquals(new int[]{1, age, 175, 75}, new int[]{info[1], info[2], info[3] & 0xFF, info[4]});
        controller.pause().stop().destroy();
    }

    // in English an e-mail account (the screen's default) and a phone account (+1) made on
    // the screens log in with the screen's defaults; in Chinese an e-mail account too.
    @Test
    @Config(qualifiers = "en")
    public void createdAccountsLogInWithDefaults() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        signUp(login, email, email, "newpass");
        logIn(login, email, "newpass");

        login = open();
        AccountFlow.click(login, R.id.RadioButton_sign_phone);
        String phone = local(AccountFlow.newPhone());
        signUp(login, phone, "001-" + phone, "newpass");
        logIn(login, phone, "newpass");
        // A returning user finds the tab of the last login, and that is the form that goes out.
        login = open();
        assertEquals(R.id.RadioButton_sign_phone, ((RadioGroup) login.findViewById(R.id.RadioGroup_loginAccount)).getCheckedRadioButtonId());
        logIn(login, phone, "newpass");

        RuntimeEnvironment.setQualifiers("zh");
        login = open();
        AccountFlow.click(login, R.id.RadioButton_sign_email);
        email = "v" + System.nanoTime() + "@example.com";
        signUp(login, email, email, "newpass");
        logIn(login, email, "newpass");
        login = open();
        assertEquals(R.id.RadioButton_sign_email, ((RadioGroup) login.findViewById(R.id.RadioGroup_loginAccount)).getCheckedRadioButtonId());
        logIn(login, email, "newpass");
    }
}

package com.zalleren.jchealth.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import androidx.appcompat.app.AlertDialog;

import com.hyphenate.easeim.DemoHelper;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubserver.AppServer;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account hub and what it does for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private String phone;
    /**
     * The user id the server returned when the account was made; user rows and server lookups are
     * keyed by it.
     */
    private String uid;
    private AccountManagementActivity hub;

    @Before
    public void setUp() throws Exception {
        // This has to run before signedIn, because registering calls the server and needs the io
        // scheduler to run in place.
        AccountFlow.serve();
        phone = AccountFlow.newPhone();
        // Each test gets its own account, so one test's password reset or phone binding doesn't
        // affect another.
        uid = AccountFlow.signedIn(phone);
        // The hub is built only after sign-in, so its setup already sees the stored uid and login
        // flag.
        hub = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Removes the trampoline io handler that serve installed, so it can't leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * Taps a view in the most recently shown dialog and then drains the main looper; it skips
     * AccountFlow.click's debounce reset.
     */
    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AccountFlow.idle();
    }

    // forgotten password: the phone's code is verified, the new password saved; EventMsg 4
    // closes both screens and the new password logs in.
    @Test
    public void resetForgottenPassword() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        AccountFlow.click(login, R.id.RadioButton_sign_phone);
        AccountFlow.click(login, R.id.tv_login_forgetpassword);
        ResetPasswordActivity reset = AccountFlow.follow(ResetPasswordActivity.class);
        // The field takes the local part only, while sentCode below is asked with the full "0086-"
        // number.
        AccountFlow.type(reset, R.id.et_findpassword_phonenumber, phone.substring("0086-".length()));
        AccountFlow.click(reset, R.id.bt_findpassword_get_Verification_Code);
        // The code button must be disabled right after the code is requested.
        assertFalse(reset.findViewById(R.id.bt_findpassword_get_Verification_Code).isEnabled());
        AccountFlow.type(reset, R.id.et_findpassword_Verification_Code, AppServer.sentCode(phone));
        AccountFlow.click(reset, R.id.bt_findpassword_findpassword);
        Reset_CompleteActivity complete = AccountFlow.follow(Reset_CompleteActivity.class);
        AccountFlow.type(complete, R.id.et_reset_password, "newpass");
        AccountFlow.type(complete, R.id.et_reset_password_again, "newpass");
        AccountFlow.click(complete, R.id.bt_reset_complete);
        assertTrue(complete.isFinishing());
        assertTrue(reset.isFinishing());
        // The login call returns the server's msgCode, and 1 is the value expected once the new
        // password works.
        assertEquals(1, AccountFlow.login(phone, "newpass"));
        controller.destroy(); // its banner timer stops with the test
    }

    // pick a new height, save: the user row and the server profile have it; the birthday
    // confirmed as its wheels open stays yyyy-MM-dd.
    @Test
    public void editProfileIsSaved() throws Exception {
        AccountFlow.click(hub, R.id.account_personal);
        PersonalInformationActivity personal = AccountFlow.follow(PersonalInformationActivity.class);
        AccountFlow.click(personal, R.id.height_Rt);
        // The wheel is typed by String because its items are text labels, so indexOf("180") finds
        // the height's position; if "180" were missing the position would be -1.
        WheelView<String> wheel = ShadowDialog.getLatestDialog().findViewById(R.id.minute_PickerScrollView);
        wheel.setSelectedItemPosition(wheel.getData().indexOf("180"));
        clickInDialog(R.id.time_ok);
        assertEquals("180" + personal.getString(R.string.cm), ((TextView) personal.findViewById(R.id.height_value)).getText().toString());
        AccountFlow.click(personal, R.id.birth_Rt);
        // The birth dialog is confirmed without moving its wheels, so only the preselected date
        // goes through.
        clickInDialog(R.id.time_ok);
        assertEquals("1990-05-01", UserInfoDaoManager.getUserByUid(uid).getBirthday());
        AccountFlow.click(personal, R.id.save);
        assertTrue(personal.isFinishing());
        assertEquals(180, UserInfoDaoManager.getUserByUid(uid).getHeight());
        // The server names the height "stature"; this check shows the save reached the server as
        // well as the local row.
        assertEquals(180, NetWorkUtil.getInstance().getZallelinApi().getUserInfo(uid).blockingFirst().getData().getStature());
    }

    // bind a phone with its SMS code: server, user row and the hub's header have it.
    @Test
    public void bindPhone() throws Exception {
        AccountFlow.click(hub, R.id.account_bandphone);
        BandphoneActivity bind = AccountFlow.follow(BandphoneActivity.class);
        // A fresh local number; the bound account is the screen's default country code followed by
        // this number.
        String phone = AccountFlow.newPhone().substring("0086-".length());
        String account = bind.getString(R.string.DefaultCountryCode) + phone;
        AccountFlow.type(bind, R.id.et_findpassword_phonenumber, phone);
        AccountFlow.click(bind, R.id.bt_findpassword_get_Verification_Code);
        // The SMS code is looked up under the full account string, not the typed digits.
        AccountFlow.type(bind, R.id.et_findpassword_Verification_Code, AppServer.sentCode(account));
        AccountFlow.click(bind, R.id.button_ok);
        assertTrue(bind.isFinishing());
        assertEquals(account, UserInfoDaoManager.getUserByUid(uid).getPhone());
        assertEquals(account, NetWorkUtil.getInstance().getZallelinApi().getUserInfo(uid).blockingFirst().getData().getPhone());
        // The hub created in setUp must show the new phone without being rebuilt.
        assertEquals(account, ((TextView) hub.findViewById(R.id.account_user_phone)).getText().toString());
    }

    // the QR card encodes the user id.
    @Test
    public void qrCardShowsUserId() throws Exception {
        AccountFlow.click(hub, R.id.account_qrcode);
        QRcodeActivity card = AccountFlow.follow(QRcodeActivity.class);
        // Reads the ARGB pixels back from the drawable that the card put in its ImageView.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the ARGB ints into luminance, and HybridBinarizer makes a black-and-white
        // image of it; if the decode finds no code it throws, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(uid, new QRCodeReader().decode(image).getText());

        // sharing it asks for storage alone
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage already granted, the share tap doesn't stop at a permission request.
        AccountFlow.click(card, R.id.share_rt);
        Intent share = AccountFlow.nextStarted();
        // Sharing has to start a chooser intent rather than a named screen.
        assertTrue(share != null && Intent.ACTION_CHOOSER.equals(share.getAction()));
    }

    // log out after confirming: IM session ended, flag cleared, back at login.
    @Test
    public void logOut() throws Exception {
        AccountFlow.click(hub, R.id.account_exit);
        // Confirms the dialog that the exit tap opened.
        clickInDialog(R.id.button_confim);
        // follow asserts that the next started screen is LoginActivity and starts it.
        AccountFlow.follow(LoginActivity.class);
        assertTrue(hub.isFinishing());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        assertFalse(SharedPreferenceUtils.getSpBoolean(AccountFlow.LOGGED_IN_KEY));
    }

    /** MainUI left for the login screen, the IM session and the login flag ended. */
    private static void assertBackAtLogin(MainUI main) {
        // Other screens, or intents with no component, may be started before login, so this loop
        // skips them until it reaches LoginActivity or runs out.
        Intent next;
        do {
            next = AccountFlow.nextStarted();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        // Being null here means the intents ran out and LoginActivity was never started.
        assertTrue(next != null);
        assertTrue(main.isFinishing());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        assertFalse(SharedPreferenceUtils.getSpBoolean(AccountFlow.LOGGED_IN_KEY));
    }

    // the IM service removes the account while MainUI is open: MainUI logs out and goes to login.
    @Test
    public void removedImAccountLogsOut() throws Exception {
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        // Lets MainUI's startup work on the main looper finish before the IM account is changed.
        AccountFlow.idle();
        AccountFlow.imStore("em_accounts").edit().remove(uid + "jchealth_phone").commit();
        AccountFlow.idle();
        assertBackAtLogin(controller.get());
        // Runs MainUI through the rest of its lifecycle so it doesn't outlive the test.
        controller.pause().stop().destroy();
    }

    // the account signs in on another device: MainUI says so, and OK logs out to login.
    @Test
    public void newerImSessionShowsConflict() throws Exception {
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        AccountFlow.idle();
        AccountFlow.imStore("em_logins").edit().putString(uid + "jchealth_phone", "another device").commit();
        AccountFlow.idle();
        // The cast expects the latest dialog to be an AppCompat AlertDialog; any other dialog
        // fails with a ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is checked through the standard android.R.id.message view, against the
        // string read from the hub's resources.
        assertEquals(hub.getString(R.string.base_account_conflict), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AccountFlow.idle();
        assertBackAtLogin(controller.get());
        controller.pause().stop().destroy();
    }
}

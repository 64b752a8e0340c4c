package com.zalleren.jchealth.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.stubserver.AppServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen and what it opens (A3-A5), with phone accounts as in the app's home locale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class LoginJobsTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        AccountFlow.serve();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
    }

    private static String local(String phone) {
        return phone.substring("0086-".length());
    }

    // A3: phone and password → user row, uid, IM account and session, default health tabs → MainUI.
    @Test
    public void passwordLoginReachesMain() throws Exception {
        String phone = AccountFlow.newPhone();
        String uid = AccountFlow.register(phone, "secret");
        AccountFlow.type(login, R.id.et_login_phonenumber, local(phone));
        AccountFlow.type(login, R.id.et_login_password, "secret");
        AccountFlow.click(login, R.id.bt_login_login);
        assertEquals(MainUI.class.getName(), AccountFlow.nextStarted().getComponent().getClassName());
        assertEquals(uid, NetWorkUtil.getUserId());
        assertEquals(phone, UserInfoDaoManager.getUserByUid(uid).getPhone());
        assertEquals(10, HealthTabDaoManager.queryAllData(uid).size());
        assertEquals(uid + "jchealth_phone", EMClient.getInstance().getCurrentUser());
        assertTrue(SharedPreferenceUtils.getSpBoolean(AccountFlow.LOGGED_IN_KEY));
    }

    // A3: a wrong password is shown as the server's error and nothing opens.
    @Test
    public void wrongPasswordIsShown() throws Exception {
        String phone = AccountFlow.newPhone();
        AccountFlow.register(phone, "secret");
        AccountFlow.type(login, R.id.et_login_phonenumber, local(phone));
        AccountFlow.type(login, R.id.et_login_password, "wrong");
        AccountFlow.click(login, R.id.bt_login_login);
        assertEquals(NetWorkConast.getResult(1013, login), ShadowToast.getTextOfLatestToast());
        assertNull(AccountFlow.nextStarted());
    }

    // A4: third-party sign-in isn't available here; the screen says so and doesn't stay busy.
    @Test
    public void thirdPartySignInReportsUnavailable() throws Exception {
        AccountFlow.click(login, R.id.longin_wechart);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AccountFlow.nextStarted());
    }

    // A5: create an account with the phone code; it can then log in.
    @Test
    public void createAccount() throws Exception {
        AccountFlow.click(login, R.id.create_account);
        SignInActivity signIn = AccountFlow.follow(SignInActivity.class);
        String phone = AccountFlow.newPhone();
        AccountFlow.type(signIn, R.id.et_sign_phonenumber, local(phone));
        AccountFlow.click(signIn, R.id.bt_sign_get_Verification_Code);
        AccountFlow.type(signIn, R.id.et_sign_Verification_Code, AppServer.sentCode(phone));
        AccountFlow.type(signIn, R.id.et_sign_password, "newpass");
        AccountFlow.click(signIn, R.id.bt_sign_signin);
        assertTrue(signIn.isFinishing());
        assertEquals(1, AccountFlow.login(phone, "newpass"));
    }
}

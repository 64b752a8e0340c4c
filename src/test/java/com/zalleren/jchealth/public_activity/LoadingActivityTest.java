package com.zalleren.jchealth.public_activity;

import static com.zalleren.jchealth.public_activity.AccountFlow.HX_KEY;
import static com.zalleren.jchealth.public_activity.AccountFlow.LOGGED_IN_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.hyphenate.easeim.DemoHelper;
import com.tencent.bugly.beta.Beta;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: consent, then the auto-login routing by login type, remember flag and network. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    /**
     * These preference keys are the ones the launcher reads: consent, the last login type, and the
     * remember flag.
     */
    private static final String AGREE = "zallelin_jchealthapp_new1Agree_Provicy";
    private static final String TYPE = "zallelin_jchealthapp_new1logintypea";
    private static final String REMEMBER = "zallelin_jchealthapp_new1Remember_user_name_and_password";

    @Before
    public void setUp() throws Exception {
        AccountFlow.serve();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
    }

    /**
     * Advancing the main looper's clock by two seconds runs everything the launcher posts within
     * that time; nextStarted then passes over permission requests.
     */
    private static Intent start() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return AccountFlow.nextStarted();
    }

    /** A user who logged in before and whose IM session is known. */
    private static void loggedInBefore(int loginType, boolean remember) throws Exception {
        // Gives a real server account, user row, uid, login flag and IM session for the launcher
        // to find.
        AccountFlow.signedIn(AccountFlow.newPhone());
        // With consent stored, the launcher skips the privacy screen and goes straight to routing.
        SharedPreferenceUtils.setSpBoolean(AGREE, true);
        SharedPreferenceUtils.setSpInteger(TYPE, loginType);
        SharedPreferenceUtils.setSpBoolean(REMEMBER, remember);
    }

    // first start shows the privacy screen; agreeing stores consent and goes on to login.
    @Test
    public void firstStartAgreeGoesToLogin() throws Exception {
        // The launcher is kept so that the privacy screen's result can be handed back to it.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ProvicyActivity privacy = AccountFlow.follow(ProvicyActivity.class);
        // Back is sent as a key event; the privacy screen must stay open.
        privacy.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(privacy.isFinishing());
        AccountFlow.click(privacy, R.id.bt_agree);
        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        assertTrue(SharedPreferenceUtils.getSpBoolean(AGREE));
        // Robolectric doesn't deliver a finished screen's result to its caller by itself, so it is
        // handed to the launcher here.
        shadowOf(loading).receiveResult(new Intent(loading, ProvicyActivity.class), Activity.RESULT_OK, null);
        AccountFlow.follow(LoginActivity.class);
    }

    // declining stores the refusal, shows the home screen and ends the process.
    @Test
    public void declineExits() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        ProvicyActivity privacy = AccountFlow.follow(ProvicyActivity.class);
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check but turns System.exit into a SecurityException that
        // carries the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            AccountFlow.click(privacy, R.id.bt_unagree);
            fail("the process should end");
        } catch (SecurityException e) {
            // The decline path must exit with status 1.
            assertEquals("exit 1", e.getMessage());
        } finally {
            // The original security manager is put back even if the tap fails, so later tests can
            // exit normally.
            System.setSecurityManager(before);
        }
        // The default of true means this passes only if false was actually stored, not if nothing
        // was.
        assertFalse(SharedPreferenceUtils.getBoolean(AGREE, true));
        assertTrue(AccountFlow.nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    // the next start logs in by itself (remembered password login) and reaches MainUI;
    // the upgrade check is set up to show over MainUI only and holds nothing up.
    @Test
    public void rememberedLoginStartsMain() throws Exception {
        loggedInBefore(0, true);
        Intent next = start();
        assertEquals(MainUI.class.getName(), next.getComponent().getClassName());
        // Together these three checks say that the upgrade check is switched on, uses the app's
        // own dialog layout, and is allowed over MainUI.
        assertTrue(Beta.autoCheckUpgrade);
        assertEquals(R.layout.layout_upgrade_dialog, Beta.upgradeDialogLayoutId);
        assertTrue(Beta.canShowUpgradeActs.contains(MainUI.class));
        assertTrue(DemoHelper.getInstance().isLoggedIn());
    }

    // password logins (types 0, 1) need the remember flag; third-party ones (type 2+) don't.
    @Test
    public void loginTypeDecidesWhetherRememberIsNeeded() throws Exception {
        loggedInBefore(0, false);
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        // The failed routing also clears the login flag that signedIn had set.
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGGED_IN_KEY));

        // A second, new account overwrites the same preferences, this time with type 2 and still
        // no remember flag.
        loggedInBefore(2, false);
        assertEquals(MainUI.class.getName(), start().getComponent().getClassName());
    }

    // offline, no IM login is tried: logged out and on to login.
    @Test
    public void offlineGoesToLogin() throws Exception {
        loggedInBefore(0, true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGGED_IN_KEY));
    }

    // an IM login that fails (unknown IM user) goes to login.
    @Test
    public void failedImLoginGoesToLogin() throws Exception {
        loggedInBefore(0, true);
        SharedPreferenceUtils.setSpString(HX_KEY, "nobodyjchealth_phone");
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGGED_IN_KEY));
    }

    // a user who never logged in goes to login.
    @Test
    public void noSessionGoesToLogin() throws Exception {
        // Only consent is stored; there is no uid or login flag.
        SharedPreferenceUtils.setSpBoolean(AGREE, true);
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        // Login must be the only screen started.
        assertNull(AccountFlow.nextStarted());
    }
}

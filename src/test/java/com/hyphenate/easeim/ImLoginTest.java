/*
 * Drives the IM sign-in through the app's view models: register, log in, keep the session over a
 * restart, log out, and turn edits of the stored accounts into account events. startApp repeats
 * the IM start steps. restartApp clears the two singletons and runs those steps again. result
 * idles the main looper before reading a LiveData value, so each check sees what the view model
 * posted.
 */
package com.hyphenate.easeim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.utils.PreferenceManager;
import com.hyphenate.easeim.section.login.viewmodels.LoginFragmentViewModel;
import com.hyphenate.easeim.section.login.viewmodels.LoginViewModel;
import com.hyphenate.easeim.section.login.viewmodels.SplashViewModel;
import com.hyphenate.easeui.model.EaseEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    private static final String USER = "7jchealth_phone";
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // The IM part of MyApplication.onCreate: initHx, then init.
        PreferenceManager.init(app);
        // With auto-login stored, init runs here as well as on the next line, in the application's
        // start order, so a restart after setAutoLogin(true) goes through both calls.
        if (DemoHelper.getInstance().getAutoLogin()) {
            DemoHelper.getInstance().init(app);
        }
        DemoHelper.getInstance().init(app);
    }

    /**
     * Setting each class's static instance field to null through reflection makes getInstance
     * build new objects, as after a process restart; the application and its shared preferences
     * stay, so only stored state carries over.
     */
    private void restartApp() throws Exception {
        for (Class<?> c : new Class<?>[]{DemoHelper.class, EMClient.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        startApp();
    }

    /**
     * Idling runs the tasks the view model posted to the main looper; the value read is null if
     * none was set.
     */
    private static <T> Resource<T> result(LiveData<Resource<T>> data) {
        ShadowLooper.idleMainLooper();
        return data.getValue();
    }

    private static Resource<?> login(String user, String pwd) {
        LoginFragmentViewModel model = new LoginFragmentViewModel();
        model.login(user, pwd, false);
        return result(model.getLoginObservable());
    }

    @Test
    public void loginLastsOverRestartUntilLogout() throws Exception {
        LoginViewModel register = new LoginViewModel();
        register.register(USER, "123456");
        assertEquals(Resource.Status.SUCCESS, result(register.getRegisterObservable()).status);
        register.register(USER, "123456");
        assertEquals(203, result(register.getRegisterObservable()).code);

        assertEquals(Resource.Status.SUCCESS, login(USER, "123456").status);
        DemoHelper.getInstance().setAutoLogin(true);

        // After the restart only stored state is left: the auto-login flag, and the splash check,
        // which must report the session with data true.
        restartApp();
        assertTrue(DemoHelper.getInstance().getAutoLogin());
        assertTrue(result(new SplashViewModel().getLoginData()).data);
        assertEquals(Resource.Status.SUCCESS, login(USER, "123456").status);

        DemoHelper.getInstance().logout(true, null);
        restartApp();
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        assertFalse(DemoHelper.getInstance().getAutoLogin());
    }

    // The sender of the IM account events: a change of the signed-in account in the IM store (a
    // newer session elsewhere, a new password, its removal) reaches LiveDataBus as the account event
    // MainUI acts on; a change of another account is none.
    @Test
    public void storeChangesOfSignedInAccountPostAccountEvents() {
        new LoginViewModel().register(USER, "123456");
        new LoginViewModel().register("8jchealth_phone", "123456");
        login(USER, "123456");
        List<String> events = new ArrayList<>();
        LiveDataBus.get().with("account_change", EaseEvent.class).observeForever(event -> events.add(event.event));
        // A LiveData observer gets the latest held value as soon as it subscribes, so anything the
        // bus already holds is dropped before the edits.
        events.clear();
        SharedPreferences accounts = app.getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
        // There are four edits in turn: the other account's password, which should give no event;
        // the signed-in account's login record set to another device; its password; and its
        // removal. The expected list holds one event for each of the last three, in that order.
        for (SharedPreferences.Editor change : Arrays.asList(accounts.edit().putString("8jchealth_phone", "654321"),
                app.getSharedPreferences("em_logins", Context.MODE_PRIVATE).edit().putString(USER, "another device"),
                accounts.edit().putString(USER, "654321"), accounts.edit().remove(USER))) {
            change.commit();
            // Idling after each commit delivers that edit's event before the next edit, so events
            // arrive in edit order.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("conflict", "kicked_by_change_password", "account_removed"), events);
    }

    @Test
    public void wrongPasswordOrUnknownUserFails() {
        new LoginViewModel().register(USER, "123456");
        assertEquals(202, login(USER, "654321").code);
        assertEquals(204, login("8jchealth_phone", "123456").code);
        assertFalse(DemoHelper.getInstance().isLoggedIn());
    }
}

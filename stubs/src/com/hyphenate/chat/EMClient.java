// Stand-in for com.hyphenate.chat.EMClient of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat),
// whose native library and server can't be had here. The server's accounts are kept in the app's
// SharedPreferences "em_accounts" (name -> password) and the session in "em_session", so a login
// lasts over a restart of the app until logout.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final String KEY_CURRENT_USER = "current_user";
    private static EMClient instance;
    private SharedPreferences accounts;
    private SharedPreferences session;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
        session = context.getApplicationContext().getSharedPreferences("em_session", Context.MODE_PRIVATE);
    }

    /**
     * Blocking, as on the server. Fails with USER_ALREADY_EXIST for a taken name.
     */
    public void createAccount(String username, String password) throws HyphenateException {
        if (accounts.contains(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.edit().putString(username, password).commit();
    }

    /**
     * Fails with USER_NOT_FOUND for an unknown name and USER_AUTHENTICATION_FAILED for a wrong
     * password; on success the session names this user.
     */
    public void login(String username, String password, EMCallBack callback) {
        String stored = accounts.getString(username, null);
        if (stored == null) {
            callback.onError(EMError.USER_NOT_FOUND, "User not found");
        } else if (!stored.equals(password)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Username or password is wrong");
        } else {
            session.edit().putString(KEY_CURRENT_USER, username).commit();
            callback.onSuccess();
        }
    }

    /**
     * Ends the session. There is no push service here, so unbindToken changes nothing.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        session.edit().remove(KEY_CURRENT_USER).commit();
        callback.onSuccess();
    }

    /**
     * True while a session from an earlier login has not been logged out, also after a restart.
     */
    public boolean isLoggedInBefore() {
        return session.contains(KEY_CURRENT_USER);
    }

    public String getCurrentUser() {
        return session.getString(KEY_CURRENT_USER, null);
    }
}

// Stand-in for com.hyphenate.chat.EMClient of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat),
// whose native library and server can't be had here. The server's accounts are kept in the app's
// SharedPreferences "em_accounts" (name -> password) and the session in "em_session", so a login
// lasts over a restart of the app until logout. "em_logins" holds each account's latest session;
// when the store removes the signed-in account, changes its password or gets a newer session of
// it, the connection listeners hear of a disconnect with the matching EMError.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_SESSION_ID = "session_id";
    private static EMClient instance;
    private SharedPreferences accounts;
    private SharedPreferences session;
    private SharedPreferences logins;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    // kept here: SharedPreferences holds its change listeners weakly
    private final SharedPreferences.OnSharedPreferenceChangeListener storeWatcher = (store, name) -> {
        if (name == null || !name.equals(getCurrentUser())) {
            return;
        }
        int error;
        if (store == accounts) {
            error = accounts.contains(name) ? EMError.USER_KICKED_BY_CHANGE_PASSWORD : EMError.USER_REMOVED;
        } else if (!String.valueOf(logins.getString(name, null)).equals(session.getString(KEY_SESSION_ID, null))) {
            error = EMError.USER_LOGIN_ANOTHER_DEVICE;
        } else {
            return;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    };

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
        session = context.getApplicationContext().getSharedPreferences("em_session", Context.MODE_PRIVATE);
        logins = context.getApplicationContext().getSharedPreferences("em_logins", Context.MODE_PRIVATE);
        accounts.registerOnSharedPreferenceChangeListener(storeWatcher);
        logins.registerOnSharedPreferenceChangeListener(storeWatcher);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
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
     * password; on success the session names this user and is the account's latest one.
     */
    public void login(String username, String password, EMCallBack callback) {
        String stored = accounts.getString(username, null);
        if (stored == null) {
            callback.onError(EMError.USER_NOT_FOUND, "User not found");
        } else if (!stored.equals(password)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Username or password is wrong");
        } else {
            String id = UUID.randomUUID().toString();
            session.edit().putString(KEY_CURRENT_USER, username).putString(KEY_SESSION_ID, id).commit();
            logins.edit().putString(username, id).commit();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callback.onSuccess();
        }
    }

    /**
     * Ends the session. There is no push service here, so unbindToken changes nothing.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        session.edit().remove(KEY_CURRENT_USER).remove(KEY_SESSION_ID).commit();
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

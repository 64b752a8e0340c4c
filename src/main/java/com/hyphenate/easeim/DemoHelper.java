package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.utils.PreferenceManager;

/**
 * Entry to the IM client: start-up, the auto-login setting, the session and logout.
 */
public class DemoHelper {
    private static DemoHelper instance;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    /**
     * Set after a successful login, cleared by logout; MyApplication starts the IM client early
     * when it is set.
     */
    public boolean getAutoLogin() {
        return PreferenceManager.getAutoLogin();
    }

    public void setAutoLogin(boolean autoLogin) {
        PreferenceManager.setAutoLogin(autoLogin);
    }

    /**
     * True while the session of an earlier login lasts, also after the app restarts.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Ends the session and turns auto-login off. callback may be null.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                setAutoLogin(false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}

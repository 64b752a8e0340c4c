package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.utils.PreferenceManager;
import com.hyphenate.easeui.model.EaseEvent;

/**
 * Entry to the IM client: start-up, the auto-login setting, the session and logout. A disconnect
 * that ends the account's session is posted as an EaseEvent on LiveDataBus "account_change",
 * where MainUI reacts to it.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            String event = null;
            if (error == EMError.USER_REMOVED) {
                event = "account_removed";
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                event = "conflict";
            } else if (error == EMError.SERVER_SERVICE_RESTRICTED) {
                event = "user_forbidden";
            } else if (error == EMError.USER_KICKED_BY_CHANGE_PASSWORD) {
                event = "kicked_by_change_password";
            } else if (error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
                event = "kicked_by_another_device";
            }
            if (event != null) {
                LiveDataBus.get().with("account_change", EaseEvent.class).postValue(new EaseEvent(event, true));
            }
        }
    };

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
        EMClient.getInstance().addConnectionListener(connectionListener);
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

// Stand-in for ShareSDK (not served): third-party sign-in is a service that is not reachable here,
// so a sign-in reports through the listener's onError, on the main thread, that it is unavailable;
// actions asked for while one is pending (showUser then authorize) share its one answer.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean pending;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    /** The platform's client is "present": requests go out and are answered with onError. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        unavailable(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        unavailable(ACTION_USER_INFOR);
    }

    private void unavailable(int action) {
        if (listener != null && !pending) {
            pending = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                pending = false;
                listener.onError(this, action, new UnsupportedOperationException(name + " sign-in is not available"));
            });
        }
    }
}

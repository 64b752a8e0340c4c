// Stand-in for ShareSDK (not served): third-party sign-in is a service that is not reachable here,
// so every sign-in action reports through the listener's onError that it is unavailable.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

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
        if (listener != null) {
            listener.onError(this, action, new UnsupportedOperationException(name + " sign-in is not available"));
        }
    }
}

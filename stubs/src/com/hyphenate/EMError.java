// Stand-in for com.hyphenate.EMError of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat):
// only the error codes the local account store reports and the disconnect reasons the app maps.
package com.hyphenate;

public class EMError {
    /** Wrong password; LoginActivity shows demo_error_user_authentication_failed for it. */
    public static final int USER_AUTHENTICATION_FAILED = 202;
    /** Registering a name that is taken; LoginActivity treats it as "already registered". */
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    /** Reasons of a disconnect (EMConnectionListener.onDisconnected). */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 216;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;
    public static final int SERVER_SERVICE_RESTRICTED = 305;
}

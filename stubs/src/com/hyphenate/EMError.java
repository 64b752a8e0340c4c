// Stand-in for com.hyphenate.EMError of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat):
// only the error codes the local account store reports.
package com.hyphenate;

public class EMError {
    /** Wrong password; LoginActivity shows demo_error_user_authentication_failed for it. */
    public static final int USER_AUTHENTICATION_FAILED = 202;
    /** Registering a name that is taken; LoginActivity treats it as "already registered". */
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
}

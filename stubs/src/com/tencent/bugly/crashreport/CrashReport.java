// Plain stand-in for Bugly's crash reporting (see com.tencent.bugly.Bugly): keeps the user id.
package com.tencent.bugly.crashreport;

public class CrashReport {
    public static String userId;

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}

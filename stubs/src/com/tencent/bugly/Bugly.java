// Plain stand-in for Tencent Bugly (crash reporting and in-app upgrade service): that service can't be
// had here and the real SDK reaches for its servers, so init only keeps the settings; no report is sent
// and the upgrade check finds no new version.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static String appId;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
    }
}

// Stand-in for MobSDK (not served): the app only initialises it; the stand-ins need no set-up.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}

// Stand-in for com.hyphenate.util.EMLog of the Hyphenate IM SDK (io.hyphenate:hyphenate-chat):
// writes to the Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

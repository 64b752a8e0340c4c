package com.hyphenate.easeim.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM layer's own settings. init must run before the getters, as MyApplication.initHx does.
 */
public class PreferenceManager {
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
    }

    public static boolean getAutoLogin() {
        return preferences.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        preferences.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }
}

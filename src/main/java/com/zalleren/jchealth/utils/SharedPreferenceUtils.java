/*
 * Wraps one private SharedPreferences file held in a static field. init must run before any other
 * method, because sp stays null until then. Every setter uses apply, which updates the in-memory
 * values at once and writes to disk in the background. Getters without a default return null for
 * strings and false for booleans.
 */
package com.zalleren.jchealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, opened once by MyApplication. Callers name every key in full (most start
 * with "zallelin_jchealthapp_new1"); a string that was never stored reads as null.
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "zallelin_jchealthapp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setSpString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getSpString(String key) {
        return sp.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setSpBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getSpBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void setSpInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInteger(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void setSpFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }
}

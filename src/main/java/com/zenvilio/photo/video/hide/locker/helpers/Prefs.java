package com.zenvilio.photo.video.hide.locker.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. Names that stand for the same setting share
 * one stored key. A string never written reads as "", a number as 0 and a flag as false.
 */
public class Prefs {
    public static final String PASSWORD = "passcode";
    public static final String PASSWORD_SET = "is_passcode_set";
    public static final String LAST_ACTIVE_TIME = "lock_start_time";
    public static final String LOCKOUT_END_TIME = "lock_end_time";
    public static final String FINGERPRINT_ENABLED = "fingerprint_enabled";
    public static final String SECURITY_QUESTION = "security_question";
    public static final String SECURITY_ANSWER = "security_answer";
    public static final String INTRO_DONE = "intro_done";
    public static final String KEY_VIEW_MODE = "view_mode";
    public static final String KEY_SORT_ORDER = "sort_order";
    public static final String KEY_SORT_BY = "sort_by";
    public static final String SORT_BY = KEY_SORT_BY;
    public static final String SORT_BY_KEY = KEY_SORT_BY;
    public static final String LOCKOUT_COUNT = "lockout_count";
    public static final String WRONG_ATTEMPTS = "wrong_attempts";
    public static final String SETUP_STEP = "setup_step";
    public static final String KEY_INFO_SHOWN = "info_shown";
    public static final String ICON_POSITION = "icon_position";
    public static final String SOUND_ENABLED = "sound_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}

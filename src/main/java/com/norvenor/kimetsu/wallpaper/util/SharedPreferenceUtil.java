/*
 * Wraps one private preference file, named after the package, behind a static instance; init must
 * run before getInstance is used. Writes go through apply, so reads see them at once while saving
 * to disk finishes later.
 */
package com.norvenor.kimetsu.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferenceUtil sInstance;

    private final SharedPreferences mPreferences;

    private SharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SharedPreferenceUtil(context);
    }

    /**
     * Null until init has run.
     */
    public static SharedPreferenceUtil getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}

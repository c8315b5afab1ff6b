/*
 * Passes a tag and message straight to the info log.
 */
package com.norvenor.kimetsu.wallpaper.util;

import android.util.Log;

public class LogDebug {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

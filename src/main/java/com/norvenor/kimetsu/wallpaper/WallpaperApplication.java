/*
 * Sets up the app-wide singletons at process start: it opens the preference store first, then
 * reads the whole bundled config resource as one token and loads it, so a malformed config fails
 * startup.
 */
package com.norvenor.kimetsu.wallpaper;

import android.app.Application;

import com.norvenor.kimetsu.wallpaper.config.ConfigManager;
import com.norvenor.kimetsu.wallpaper.util.SharedPreferenceUtil;

import java.util.Scanner;

import org.json.JSONException;

public class WallpaperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.config), "UTF-8")) {
            ConfigManager.getInstance().load(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException("Bad bundled config", e);
        }
    }
}

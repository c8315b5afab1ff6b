/*
 * Immutable entry of the more_app list: its name is shown in a dialog and its package builds a
 * store link.
 */
package com.norvenor.kimetsu.wallpaper.config.moreapp;

public class MoreApp {
    private final String mName;
    private final String mPackageName;

    public MoreApp(String name, String packageName) {
        mName = name;
        mPackageName = packageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}

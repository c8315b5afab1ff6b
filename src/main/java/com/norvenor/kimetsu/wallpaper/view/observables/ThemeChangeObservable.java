/*
 * One shared observable through which a display-mode change is broadcast; observers register on
 * the instance, and notifyChanged reaches all of them.
 */
package com.norvenor.kimetsu.wallpaper.view.observables;

import android.database.DataSetObservable;

/**
 * Tells registered observers that the stored display mode (light or dark theme) has changed.
 */
public class ThemeChangeObservable extends DataSetObservable {
    private static final ThemeChangeObservable sInstance = new ThemeChangeObservable();

    public static ThemeChangeObservable getInstance() {
        return sInstance;
    }
}

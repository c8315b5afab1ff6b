/*
 * Immutable enable flag of the update section, read by ConfigManager.load.
 */
package com.norvenor.kimetsu.wallpaper.config.update;

public class UpdateModel {
    private final boolean mEnable;

    public UpdateModel(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }
}

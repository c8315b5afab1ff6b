/*
 * Immutable pair of the fanpage section's enable flag and address, built by ConfigManager.load
 * from the fanpage object.
 */
package com.norvenor.kimetsu.wallpaper.config.fanpage;

public class Fanpage {
    private final boolean mEnable;
    private final String mUrl;

    public Fanpage(boolean enable, String url) {
        mEnable = enable;
        mUrl = url;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public String getUrl() {
        return mUrl;
    }
}

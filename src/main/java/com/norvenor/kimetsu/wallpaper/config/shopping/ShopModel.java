/*
 * Immutable pair of the shopping section's enable flag and address, built by ConfigManager.load
 * from the shopping object.
 */
package com.norvenor.kimetsu.wallpaper.config.shopping;

public class ShopModel {
    private final boolean mEnable;
    private final String mUrl;

    public ShopModel(boolean enable, String url) {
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

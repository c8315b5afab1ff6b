/*
 * Holds the feature settings parsed from one JSON document in a single shared instance that
 * screens read through getters. Each load replaces every section from the given text, and each
 * getter returns what the last load produced.
 */
package com.norvenor.kimetsu.wallpaper.config;

import com.norvenor.kimetsu.wallpaper.config.fanpage.Fanpage;
import com.norvenor.kimetsu.wallpaper.config.moreapp.MoreApp;
import com.norvenor.kimetsu.wallpaper.config.shopping.ShopModel;
import com.norvenor.kimetsu.wallpaper.config.update.UpdateModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote-tunable features of the app, read from a JSON config (the bundled res/raw/config.json
 * at start). A section that is absent leaves its feature off.
 */
public class ConfigManager {
    /**
     * Created eagerly, so getInstance never returns null, even before any load.
     */
    private static final ConfigManager sInstance = new ConfigManager();

    private UpdateModel mUpdate;
    private Fanpage mFanpage;
    private String mYoutubeUrl;
    private ShopModel mShopModel;
    private List<MoreApp> mMoreApp = new ArrayList<>();

    public static ConfigManager getInstance() {
        return sInstance;
    }

    /**
     * A section that is present but lacks a required key throws JSONException partway through. The
     * sections already assigned stay replaced and the later ones keep their old values. For
     * example, a fanpage object without url keeps the new update value but the old shopping one.
     */
    public void load(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        JSONObject update = config.optJSONObject("update");
        mUpdate = update == null ? null : new UpdateModel(update.getBoolean("enable"));
        JSONObject fanpage = config.optJSONObject("fanpage");
        mFanpage = fanpage == null ? null : new Fanpage(fanpage.getBoolean("enable"), fanpage.getString("url"));
        mYoutubeUrl = config.has("youtube_url") ? config.getString("youtube_url") : null;
        JSONObject shopping = config.optJSONObject("shopping");
        mShopModel = shopping == null ? null : new ShopModel(shopping.getBoolean("enable"), shopping.getString("url"));
        List<MoreApp> moreApp = new ArrayList<>();
        JSONArray apps = config.optJSONArray("more_app");
        // The null check in the condition makes an absent or non-array more_app yield an empty
        // list rather than null.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            moreApp.add(new MoreApp(app.getString("name"), app.getString("package")));
        }
        mMoreApp = moreApp;
    }

    public UpdateModel getUpdate() {
        return mUpdate;
    }

    public Fanpage getFanpage() {
        return mFanpage;
    }

    public String getYoutubeUrl() {
        return mYoutubeUrl;
    }

    public ShopModel getShopModel() {
        return mShopModel;
    }

    public List<MoreApp> getMoreApp() {
        return mMoreApp;
    }
}

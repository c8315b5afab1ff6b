/*
 * Shows the app's settings screen and keeps its switches and labels in step with
 * SharedPreferenceUtil and remote ConfigManager data. onCreateView inflates the layout, binds it
 * through ButterKnife and fills the version label. Each onResume then rereads stored flags and
 * config to set switch states, labels and which optional rows are visible, and it attaches the
 * switch listeners. Row clicks either flip a stored flag and update the switch, or hand off to
 * MenuUtil, an activity or a dialog. The preference keys "mute", "update_app_noti", "theme_dark"
 * and "vip" form the state shared by onResume, the listeners and the handlers.
 */
package com.norvenor.kimetsu.wallpaper.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvenor.kimetsu.wallpaper.R;
import com.norvenor.kimetsu.wallpaper.config.ConfigManager;
import com.norvenor.kimetsu.wallpaper.config.fanpage.Fanpage;
import com.norvenor.kimetsu.wallpaper.config.shopping.ShopModel;
import com.norvenor.kimetsu.wallpaper.config.update.UpdateModel;
import com.norvenor.kimetsu.wallpaper.util.AppInfoUtil;
import com.norvenor.kimetsu.wallpaper.util.LogDebug;
import com.norvenor.kimetsu.wallpaper.util.SharedPreferenceUtil;
import com.norvenor.kimetsu.wallpaper.util.menu.MenuUtil;
import com.norvenor.kimetsu.wallpaper.view.dialog.DisplayModeDialog;
import com.norvenor.kimetsu.wallpaper.view.observables.ThemeChangeObservable;
import com.norvenor.kimetsu.wallpaper.view.setting.EffectActivity;

public class SettingFragment extends Fragment {
    /**
     * getClass() makes a subclass log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach and used by the click handlers for MenuUtil and intents, so those handlers
     * assume the fragment is attached.
     */
    private Context mContext;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are non-private so the
     * binder can assign them directly.
     */
    @BindView(R.id.swt_notify)
    Switch mSwtNotifyUpdate;

    @BindView(R.id.row_setting_notify_update)
    LinearLayout mRowSettingNotifyUpdate;

    @BindView(R.id.row_setting_fb)
    LinearLayout mRowFacebook;

    @BindView(R.id.row_setting_ytb)
    LinearLayout mRowYtb;

    @BindView(R.id.row_setting_shopping)
    LinearLayout mRowShopping;

    @BindView(R.id.row_setting_moreapp)
    LinearLayout mRowMoreApp;

    @BindView(R.id.underline_moreapp)
    View mUnderlineMoreApp;

    @BindView(R.id.row_setting_premium)
    LinearLayout mRowSettingPremium;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.tv_audio_mode)
    TextView mTvAudioMode;

    @BindView(R.id.tv_display_mode)
    TextView mTvDisplayMode;

    /**
     * Checked means sound on, the inverse of the stored "mute" flag.
     */
    @BindView(R.id.swt_audio)
    SwitchCompat mSwtAudio;

    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must run before any bound field is touched, since it assigns every @BindView field from
        // the inflated view.
        ButterKnife.bind(this, view);
        // The label is the app_version string, a space, then the version name from AppInfoUtil.
        mTvVersion.setText(getString(R.string.app_version) + " " + AppInfoUtil.getVersionName(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //BUY PREMIUM
        if (SharedPreferenceUtil.getInstance().getBoolean("vip", false)) {
            // The row is only hidden here and never shown again by this code, so a non-VIP user
            // sees it as inflated.
            mRowSettingPremium.setVisibility(View.GONE);
        }

        //LIVE WALLPAPER SOUND
        if (SharedPreferenceUtil.getInstance().getBoolean("mute")) {
            // A stored "mute" of true shows Off with the switch unchecked; the else branch is the
            // reverse.
            LogDebug.i(TAG, "setting_mute_off");
            mTvAudioMode.setText(getString(R.string.off));
            mSwtAudio.setChecked(false);
        } else {
            LogDebug.i(TAG, "setting_mute_on");
            mTvAudioMode.setText(getString(R.string.on));
            mSwtAudio.setChecked(true);
        }

        // Attached after the initial setChecked, so the first setChecked does not fire this
        // listener; on later resumes the earlier listener is still attached, but it would only
        // rewrite the value already stored.
        mSwtAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogDebug.i(TAG, "setting_mute_on_check " + isChecked);
                // Stored inverted: checking the switch, sound on, writes mute=false.
                SharedPreferenceUtil.getInstance().putBoolean("mute", !isChecked);
                if (isChecked) {
                    LogDebug.i(TAG, "setting_mute_on_check");
                    mTvAudioMode.setText(getString(R.string.on));
                } else {
                    mTvAudioMode.setText(getString(R.string.off));
                }
            }
        });

        //NOTIFY UPDATE APP
        UpdateModel updateModel = ConfigManager.getInstance().getUpdate();
        // The row and its switch appear only when config has an enabled update entry; otherwise
        // the row is hidden.
        if (updateModel != null && updateModel.isEnable()) {
            mRowSettingNotifyUpdate.setVisibility(View.VISIBLE);
            // Notifications default to on when the key was never written.
            boolean checkNotify = SharedPreferenceUtil.getInstance().getBoolean("update_app_noti", true);
            mSwtNotifyUpdate.setChecked(checkNotify);
            mSwtNotifyUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferenceUtil.getInstance().putBoolean("update_app_noti", isChecked);
                }
            });
        } else {
            mRowSettingNotifyUpdate.setVisibility(View.GONE);
        }

        //ROW_SETTING_FB
        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        // The Facebook row needs a non-null, enabled fanpage entry.
        if (fanpage != null && fanpage.isEnable()) {
            mRowFacebook.setVisibility(View.VISIBLE);
        } else {
            mRowFacebook.setVisibility(View.GONE);
        }

        //ROW_SETTING_YTB
        if (ConfigManager.getInstance().getYoutubeUrl() != null) {
            mRowYtb.setVisibility(View.VISIBLE);
        } else {
            mRowYtb.setVisibility(View.GONE);
        }

        //ROW_SETTING_SHOPPING
        ShopModel shopModel = ConfigManager.getInstance().getShopModel();
        // The shopping row needs a non-null, enabled shop entry.
        if (shopModel != null && shopModel.isEnable()) {
            mRowShopping.setVisibility(View.VISIBLE);
        } else {
            mRowShopping.setVisibility(View.GONE);
        }

        //ROW_SETTING_MOREAPP
        if (ConfigManager.getInstance().getMoreApp().size() > 0) {
            // The row and its underline are toggled together so no stray divider remains when the
            // list is empty.
            mRowMoreApp.setVisibility(View.VISIBLE);
            mUnderlineMoreApp.setVisibility(View.VISIBLE);
        } else {
            mRowMoreApp.setVisibility(View.GONE);
            mUnderlineMoreApp.setVisibility(View.GONE);
        }

        // A missing "theme_dark" key reads as light in this check.
        if (SharedPreferenceUtil.getInstance().getBoolean("theme_dark")) {
            mTvDisplayMode.setText(getString(R.string.dark));
        } else {
            mTvDisplayMode.setText(getString(R.string.light));
        }
    }

    @OnClick(R.id.row_setting_premium)
    public void settingBuyPremium() {
        // Delegates to MenuUtil; the premium row is hidden on resume for VIP users.
        MenuUtil.getInstance(mContext).goToPremium(getContext());
    }

    @OnClick(R.id.row_setting_live_sound)
    public void settingLiveWallpaperSound() {
        // Example: stored mute=true becomes false, the switch is checked and the label reads On.
        // Checking the switch also fires its listener, which writes mute=false again, so the two
        // paths agree.
        boolean isMute = SharedPreferenceUtil.getInstance().getBoolean("mute");
        SharedPreferenceUtil.getInstance().putBoolean("mute", !isMute);
        // Switch checked means sound on, i.e. not muted
        mSwtAudio.setChecked(isMute);
        // isMute is the value before the toggle, so true now means sound was just turned on.
        if (isMute) {
            mTvAudioMode.setText(getString(R.string.on));
        } else {
            mTvAudioMode.setText(getString(R.string.off));
        }
    }

    @OnClick(R.id.row_setting_display)
    public void settingDisplayMode() {
        // The choice is applied only in the dialog callback, not when the dialog is shown.
        DisplayModeDialog displayModeDialog = new DisplayModeDialog(new DisplayModeDialog.Listener() {
            @Override
            public void OnDisplayMode(int value) {
                // Any value other than DARK_MODE is stored as light.
                if (value == DisplayModeDialog.DARK_MODE) {
                    LogDebug.i(TAG, "dark_mode");
                    SharedPreferenceUtil.getInstance().putBoolean("theme_dark", true);
                } else {
                    SharedPreferenceUtil.getInstance().putBoolean("theme_dark", false);
                }
                // Observers are told before the activity is recreated, so the new theme applies on
                // rebuild and onResume then rereads "theme_dark" for the label.
                ThemeChangeObservable.getInstance().notifyChanged();
                getActivity().recreate();
            }
        });
        displayModeDialog.show(getFragmentManager(), "display_mode");
    }

    @OnClick(R.id.row_setting_notify_update)
    public void settingNotifyUpdate() {
        // The default of true matches onResume, so the first tap turns notifications off.
        boolean isNotify = SharedPreferenceUtil.getInstance().getBoolean("update_app_noti", true);
        SharedPreferenceUtil.getInstance().putBoolean("update_app_noti", !isNotify);
        // setChecked fires the switch listener attached in onResume, which writes the same new
        // value again.
        mSwtNotifyUpdate.setChecked(!isNotify);
    }

    @OnClick(R.id.row_setting_parallax)
    public void settingParallaxEffect() {
        // An explicit intent for EffectActivity built from the attached context.
        Intent intent = new Intent(mContext, EffectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.row_setting_moreapp)
    public void settingMoreApp() {
        MenuUtil.getInstance(mContext).moreApp();
    }

    @OnClick(R.id.row_setting_fb)
    public void settingFb() {
        MenuUtil.getInstance(mContext).fb();
    }

    @OnClick(R.id.row_setting_feedback)
    public void settingFeedback() {
        MenuUtil.getInstance(mContext).feedback();
    }

    @OnClick(R.id.row_setting_rate)
    public void settingRating() {
        MenuUtil.getInstance(mContext).rate();
    }

    @OnClick(R.id.row_setting_share)
    public void settingSharing() {
        MenuUtil.getInstance(mContext).share();
    }

    @OnClick(R.id.row_setting_privacy)
    public void settingPrivacy() {
        MenuUtil.getInstance(mContext).privacyPolicy();
    }

    @OnClick(R.id.row_setting_disclaimer)
    public void settingDisclaimer() {
        // Unlike the other MenuUtil calls, the disclaimer also receives the hosting activity.
        MenuUtil.getInstance(mContext).disclaimer(getActivity());
    }

    @OnClick(R.id.row_setting_shopping)
    public void settingShopping() {
        MenuUtil.getInstance(mContext).shopping();
    }
}

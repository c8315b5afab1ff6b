/*
 * Drives the settings screen under Robolectric: each test builds MainActivity, reaches its
 * settings fragment and clicks rows by id. It then checks stored preferences, view state, dialogs,
 * toasts and started intents. After every click the main looper is idled, so posted dialogs,
 * recreation and billing callbacks run before the assertions.
 */
package com.norvenor.kimetsu.wallpaper.view.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvenor.kimetsu.wallpaper.R;
import com.norvenor.kimetsu.wallpaper.config.ConfigManager;
import com.norvenor.kimetsu.wallpaper.util.SharedPreferenceUtil;
import com.norvenor.kimetsu.wallpaper.view.main.MainActivity;
import com.norvenor.kimetsu.wallpaper.view.observables.ThemeChangeObservable;
import com.norvenor.kimetsu.wallpaper.view.setting.EffectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * The singleton set up by the application's init; tests preset state in it and read results
     * from it.
     */
    private final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
    /**
     * Replaced by each start; the helpers read the activity it currently holds, which is the new
     * one after a recreate.
     */
    private ActivityController<MainActivity> controller;

    private SettingFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return fragment();
    }

    /**
     * Looked up on each call, because a recreate replaces the fragment and a kept reference would
     * point at the old one.
     */
    private SettingFragment fragment() {
        return (SettingFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, or
     * null when none happened.
     */
    private Intent started(int id) {
        click(id);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Picks from the dialog shown last; positions follow its item order, e.g. 1 is Dark in the
     * display-mode list.
     */
    private AlertDialog pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startLaysOutEveryRow() {
        // The fragment root holds a single container whose children are the rows, and each row
        // must be shown with height.
        ViewGroup rows = (ViewGroup) ((ViewGroup) start().getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).isShown() && rows.getChildAt(i).getHeight() > 0);
        }
    }

    @Test
    public void resumeShowsStoredState() {
        prefs.putBoolean("vip", true);
        prefs.putBoolean("mute", true);
        prefs.putBoolean("theme_dark", true);
        SettingFragment fragment = start();
        // Expected text for version name 1.0; vip true hides the premium row.
        assertEquals("Version 1.0", fragment.mTvVersion.getText().toString());
        assertEquals(View.GONE, fragment.mRowSettingPremium.getVisibility());
        // A stored mute of true shows Off with an unchecked switch, and a stored theme_dark of
        // true shows Dark.
        assertEquals("Off", fragment.mTvAudioMode.getText().toString());
        assertFalse(fragment.mSwtAudio.isChecked());
        assertEquals("Dark", fragment.mTvDisplayMode.getText().toString());
    }

    @Test
    public void configTurnsRowsOff() throws Exception {
        // Loaded after the application read the bundled config, so this replaces it for the test.
        // With youtube_url and more_app absent, those rows hide too.
        ConfigManager.getInstance().load("{\"update\":{\"enable\":false},\"fanpage\":{\"enable\":false,\"url\":\"\"},"
                + "\"shopping\":{\"enable\":false,\"url\":\"\"}}");
        SettingFragment fragment = start();
        for (View row : new View[]{fragment.mRowSettingNotifyUpdate, fragment.mRowFacebook, fragment.mRowYtb,
                fragment.mRowShopping, fragment.mRowMoreApp, fragment.mUnderlineMoreApp}) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void liveSoundRowAndSwitchToggleMute() {
        SettingFragment fragment = start();
        // Mute defaults to false, so the first click stores true; the switch click then flips it
        // back.
        click(R.id.row_setting_live_sound);
        assertTrue(prefs.getBoolean("mute"));
        assertFalse(fragment.mSwtAudio.isChecked());
        assertEquals("Off", fragment.mTvAudioMode.getText().toString());
        fragment.mSwtAudio.performClick();
        assertFalse(prefs.getBoolean("mute"));
        assertEquals("On", fragment.mTvAudioMode.getText().toString());
    }

    @Test
    public void notifyRowAndSwitchToggleUpdateNotifications() {
        SettingFragment fragment = start();
        assertTrue(fragment.mSwtNotifyUpdate.isChecked());
        click(R.id.row_setting_notify_update);
        // Each read passes the opposite default, so the assertion proves that a value was actually
        // stored.
        assertFalse(prefs.getBoolean("update_app_noti", true));
        assertFalse(fragment.mSwtNotifyUpdate.isChecked());
        fragment.mSwtNotifyUpdate.performClick();
        assertTrue(prefs.getBoolean("update_app_noti", false));
    }

    @Test
    public void displayModeStoresNotifiesAndRecreatesInTheme() {
        start();
        // An array, so the anonymous observer can count into it.
        final int[] changes = {0};
        ThemeChangeObservable.getInstance().registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        click(R.id.row_setting_display);
        // Position 1 is dark: the pick stores theme_dark, notifies once and recreates the
        // activity.
        pick(1);
        assertTrue(prefs.getBoolean("theme_dark"));
        assertEquals(1, changes[0]);
        assertEquals(R.style.AppTheme_Dark, controller.get().getThemeResId());
        assertEquals("Dark", fragment().mTvDisplayMode.getText().toString());
        // One fragment shows that the settings fragment was not added twice after the recreate.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        click(R.id.row_setting_display);
        pick(0);
        assertFalse(prefs.getBoolean("theme_dark"));
        assertEquals(R.style.AppTheme, controller.get().getThemeResId());
        assertEquals("Light", fragment().mTvDisplayMode.getText().toString());
        // The observable is a static singleton, so the test observer is removed before it can
        // count changes in later tests.
        ThemeChangeObservable.getInstance().unregisterAll();
        // The rows act with the recreated activity.
        assertEquals("market://details?id=com.norvenor.kimetsu.wallpaper", started(R.id.row_setting_rate).getDataString());
    }

    @Test
    public void parallaxRowOpensEffectActivity() {
        start();
        Intent intent = started(R.id.row_setting_parallax);
        assertEquals(EffectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Parallax effect", Robolectric.buildActivity(EffectActivity.class, intent).setup().get().getTitle());
    }

    @Test
    public void premiumRowReportsBillingUnavailable() {
        start();
        click(R.id.row_setting_premium);
        // No billing service is available here, so setup fails and the toast shows the failure's
        // debug message; vip stays unset.
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("vip"));
    }

    @Test
    public void fanpageRowOpensTheConfigAddress() {
        start();
        // The url in the fanpage section of the config bundled for tests.
        assertEquals("https://example.com/fanpage", started(R.id.row_setting_fb).getDataString());
    }

    @Test
    public void shoppingRowOpensTheConfigAddress() {
        start();
        assertEquals("https://example.com/shop", started(R.id.row_setting_shopping).getDataString());
    }

    @Test
    public void rateRowOpensThisAppsStorePage() {
        start();
        assertEquals("market://details?id=com.norvenor.kimetsu.wallpaper", started(R.id.row_setting_rate).getDataString());
    }

    @Test
    public void privacyRowOpensThePolicy() {
        start();
        assertEquals("https://example.com/privacy", started(R.id.row_setting_privacy).getDataString());
    }

    @Test
    public void moreAppsListOpensThePickedStorePage() {
        start();
        click(R.id.row_setting_moreapp);
        // Position 0 is the first more_app entry, whose package builds the store address.
        pick(0);
        assertEquals("market://details?id=com.example.app", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackRowWritesAnEmail() {
        start();
        Intent intent = started(R.id.row_setting_feedback);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:feedback@example.com", intent.getDataString());
        assertEquals("Live Wallpaper 1.0", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareRowOffersTheStoreLink() {
        start();
        // The chooser wraps the send intent, so the text is read from the inner intent under
        // EXTRA_INTENT.
        Intent send = started(R.id.row_setting_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.norvenor.kimetsu.wallpaper",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void disclaimerRowShowsTheText() {
        start();
        click(R.id.row_setting_disclaimer);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(controller.get().getString(R.string.disclaimer_text), message.getText().toString());
    }

    @Test
    public void unbindClearsBindingsOnce() {
        SettingFragment fragment = start();
        // Binding again returns a fresh unbinder; unbinding it nulls the bound fields and removes
        // the row click listeners.
        Unbinder unbinder = ButterKnife.bind(fragment, fragment.getView());
        unbinder.unbind();
        assertNull(fragment.mTvVersion);
        assertFalse(controller.get().findViewById(R.id.row_setting_rate).hasOnClickListeners());
        // A second unbind on the same unbinder throws with this message.
        assertEquals("Bindings already cleared.", assertThrows(IllegalStateException.class, unbinder::unbind).getMessage());
    }
}

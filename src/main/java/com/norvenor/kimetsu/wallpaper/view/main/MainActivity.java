/*
 * Hosts the settings fragment and applies the stored light or dark theme each time the activity is
 * created.
 */
package com.norvenor.kimetsu.wallpaper.view.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvenor.kimetsu.wallpaper.R;
import com.norvenor.kimetsu.wallpaper.util.SharedPreferenceUtil;
import com.norvenor.kimetsu.wallpaper.view.main.fragment.SettingFragment;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before any view is made, so a recreate after a display-mode change shows the new theme.
        setTheme(SharedPreferenceUtil.getInstance().getBoolean("theme_dark") ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Runs only on first creation: after a recreate the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SettingFragment.newInstance())
                    .commit();
        }
    }
}

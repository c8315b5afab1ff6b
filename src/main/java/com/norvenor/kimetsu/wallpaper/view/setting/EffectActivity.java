package com.norvenor.kimetsu.wallpaper.view.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The parallax effect screen, titled in the manifest. Its settings are not part of this project.
 */
public class EffectActivity extends AppCompatActivity {
}

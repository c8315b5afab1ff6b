/*
 * Builds the main activity in a simulated device of the configured size, draws its decor view into
 * a bitmap and writes that bitmap as a PNG file.
 */
package com.norvenor.kimetsu.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvenor.kimetsu.wallpaper.view.main.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: runs MainActivity under Robolectric, its host here, and saves the window as
 * target/screen.png. Run with `mvn test -Dtest=StartApp`; surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        View window = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // The bitmap takes the laid-out window size, so the w400dp-h900dp qualifiers decide the
        // image dimensions.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; PNG is lossless, so quality 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

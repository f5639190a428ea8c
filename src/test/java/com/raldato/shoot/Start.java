/*
 * Launches the splash screen as a device would and waits in real time for it to start the menu. It
 * then builds the menu from that intent, lays out its window at 640 by 360 pixels and writes it as
 * a PNG under target/screens. The native graphics mode draws real pixels, and mdpi in the
 * qualifier makes one dp equal one pixel.
 */
package com.raldato.shoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program from its launcher, as a device would, and saves a picture of the menu.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Reports window focus to the splash as a device would once it is shown.
        splash.windowFocusChanged(true);
        // The splash hands over to the menu from its own timer, two seconds later.
        Intent menuIntent = null;
        // Polls every 50 ms for up to 100 tries, about 5 s, because the timer runs in real time.
        // If nothing starts, the loop ends with menuIntent null.
        for (int i = 0; i < 100 && menuIntent == null; i++) {
            Thread.sleep(50);
            menuIntent = shadowOf(splash.get()).getNextStartedActivity();
        }
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();

        View screen = menu.getWindow().getDecorView();
        // EXACTLY specs force the window to the picture's size, which matches the configured
        // screen at mdpi.
        screen.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 640, 360);
        Bitmap picture = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/menu.png");
        // Creates target/screens if it is missing; the stream below needs the directory to exist.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Menu picture: " + file.getAbsolutePath());
    }
}

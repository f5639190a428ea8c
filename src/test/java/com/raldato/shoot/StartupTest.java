/*
 * Robolectric tests drive startup. Creating the application records the version. Once focused, the
 * splash starts the menu after about two seconds, finishes, and stops spinning when destroyed. The
 * menu then shows its buttons. A second test checks that a freshly built menu posts its latest
 * main-looper task 20 seconds ahead and that the debug and test flags are off.
 */
package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;

import com.android.lib.LibUtil;
import com.android.lib.config.DebugConfig;
import com.raldato.activity.PayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void launcherSplashHandsOverToMenuWithItsButtons() throws Exception {
        // Static fields such as the screens' instances persist across tests, so clearing them lets
        // this run start from nothing.
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PayApplication);
        // The host ran it before the test; run it again over a cleared version to see it read SHOOT_VERSION.
        Config.version = null;
        app.onCreate();
        assertEquals(Config.SHOOT_VERSION.VER_SKYMOBI, Config.version);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        long focused = System.nanoTime();
        splash.windowFocusChanged(true);
        // Gaining focus starts nothing at once; the handover is delayed.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent menuIntent = null;
        // Polls in real time, up to 100 × 50 ms = 5 s, without advancing the main looper.
        for (int i = 0; i < 100 && menuIntent == null; i++) {
            Thread.sleep(50);
            menuIntent = shadowOf(app).getNextStartedActivity();
        }
        // Nanoseconds over 1,000,000 gives milliseconds, so at least 1900 ms passed between focus
        // and the menu start.
        assertTrue((System.nanoTime() - focused) / 1000000 >= 1900);
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Once the splash is gone it spins no more.
        splash.destroy();
        View spinner = splash.get().findViewById(R.id.splash);
        float angle = spinner.getRotation();
        // Advancing the looper 100 ms would move a running rotation; an unchanged angle shows the
        // spin stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(angle, spinner.getRotation(), 0);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        for (int id : new int[] {R.id.start, R.id.store, R.id.armory, R.id.options, R.id.exit, R.id.banner}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        assertFalse(menu.findViewById(R.id.like).isShown());
        assertNull(menu.findViewById(10002));
    }

    @Test
    public void shippedBuildCarriesNoTestMarkSoLicenceCheckEndsItAfter20s() throws Exception {
        long created = SystemClock.uptimeMillis();
        MenuActivity menu = TestSupport.menu();
        // The task time is uptime, so a menu built at 1000 ms must last schedule for 21000 ms.
        assertEquals(created + 20000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        assertTrue(Config.defaultBilling);
        assertFalse(DebugConfig.isDebugBuild(menu));
        assertFalse(LibUtil.isTest(LibUtil.getIndex(menu), 0));
    }
}

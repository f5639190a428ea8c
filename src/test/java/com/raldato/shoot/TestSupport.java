package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.payment.PaymentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps the program's static fields from one test to the next, while each test has a
 * new application. reset() forgets what earlier tests left: the payment provider (created once
 * per process by the first PayActivity) and the screens' static instances.
 */
final class TestSupport {
    static void reset() throws Exception {
        clear(PaymentManager.class, "provider");
        for (Class<?> screen : new Class<?>[] {MenuActivity.class, Store_0_Activity.class, Store_1_Activity.class,
                Armory_0_Activity.class, EndActivity.class, GameActivity.class}) {
            clear(screen, "instance");
        }
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The menu as the splash opens it; its payment provider is the one every offer goes through. */
    static MenuActivity menu() throws Exception {
        reset();
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** The view showing exactly this text (the layouts' onClick buttons and the bill screens' texts have no ids). */
    static View shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Builds the screen the program started last, after checking it is of the given class. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

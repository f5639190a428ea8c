/*
 * Drives the level-selection flow under Robolectric. The menu's start button opens one of three
 * level pages, chosen by the saved MAX_LVL. Each page enables the level buttons up to that maximum
 * and shows saved star drawables. A level click writes LEVEL and SUB_LEVEL to the default
 * preferences, then starts the tutorial, or the game when TUTORIAL_ON is false. Each test seeds
 * preferences before the click that builds the page, then checks the next start recorded by the
 * application shadow; prefs is package-visible and MenuTest imports it.
 */
package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menu start -> level page -> tutorial -> game. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Pops the oldest recorded start and returns its target class name, so each call consumes one
     * start. With nothing queued the intent is null and the chained getComponent call throws a
     * NullPointerException.
     */
    static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Dispatches only a back key-down, with no key-up, and requires the page to be finishing
     * afterwards.
     */
    private static void back(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /**
     * Both reads default to -1 so that a click that saved nothing fails, rather than matching a
     * stored 0 as in the level 0 case.
     */
    private static void assertLevel(Context context, int level, int subLevel) {
        assertEquals(level, prefs(context).getInt("LEVEL", -1));
        assertEquals(subLevel, prefs(context).getInt("SUB_LEVEL", -1));
    }

    @Test
    public void startOpensPageAndLevelGoesThroughTutorialToGame() throws Exception {
        MenuActivity menu = TestSupport.menu();
        // MAX_LVL 10 falls on the middle page, which covers 9 to 16 as startPicksPageByMaxLevel
        // shows. So level 10 is open, 11 is locked with its stars hidden, and LEVEL_10_STARS 2
        // selects the star_2 drawable.
        prefs(menu).edit().putInt("MAX_LVL", 10).putInt("LEVEL_10_STARS", 2).commit();
        menu.findViewById(R.id.start).performClick();
        Levels_1_Activity page = TestSupport.next(Levels_1_Activity.class);
        assertTrue(page.findViewById(R.id.level_10).isEnabled());
        assertFalse(page.findViewById(R.id.level_11).isEnabled());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.level_11_stars).getVisibility());
        assertEquals(R.drawable.star_2,
                shadowOf(page.findViewById(R.id.level_10_stars).getBackground()).getCreatedFromResId());

        page.findViewById(R.id.level_10).performClick();
        // Level 10 is saved as LEVEL 3, SUB_LEVEL 1. Together with 8 -> (2, 2) and 23 -> (7, 2)
        // below, this fits three sub-levels per level: 10 = 3*3+1.
        assertLevel(page, 3, 1);
        // The tutorial is on by default, so the level opens the tutorial first, and only its next
        // button starts the game.
        TestSupport.next(TutorialActivity.class).findViewById(R.id.next).performClick();
        assertEquals(GameActivity.class.getName(), started());
    }

    @Test
    public void startPicksPageByMaxLevel() throws Exception {
        MenuActivity menu = TestSupport.menu();
        // These are the page boundaries: 8 still opens the first page, 9 and 16 the middle one, 17
        // the last. Each pass consumes its own start, so the passes don't see each other's starts.
        int[] maxLevel = {8, 9, 16, 17};
        Class<?>[] page = {Levels_0_Activity.class, Levels_1_Activity.class, Levels_1_Activity.class,
                Levels_2_Activity.class};
        for (int i = 0; i < maxLevel.length; i++) {
            prefs(menu).edit().putInt("MAX_LVL", maxLevel[i]).commit();
            menu.findViewById(R.id.start).performClick();
            assertEquals(page[i].getName(), started());
        }
    }

    @Test
    public void withoutTutorialALevelStartsTheGame() throws Exception {
        MenuActivity menu = TestSupport.menu();
        // With a fresh save only level 0 is open. With the tutorial off, the level click goes
        // straight to the game.
        prefs(menu).edit().putBoolean("TUTORIAL_ON", false).commit();
        menu.findViewById(R.id.start).performClick();
        Levels_0_Activity page = TestSupport.next(Levels_0_Activity.class);
        assertFalse(page.findViewById(R.id.level_1).isEnabled());

        page.findViewById(R.id.level_0).performClick();
        assertLevel(page, 0, 0);
        assertEquals(GameActivity.class.getName(), started());
    }

    @Test
    public void openAllKeepsTheFirstPageOpenAndStartsNoLevel() throws Exception {
        MenuActivity menu = TestSupport.menu();
        menu.findViewById(R.id.start).performClick();
        Levels_0_Activity page = TestSupport.next(Levels_0_Activity.class);
        // Drops the starts queued so far, so the null check below sees only what open_all started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // open_all leads to the middle page and starts no level. Reopening from the menu then
        // finds level 8, the first page's last button, enabled, so the unlock is kept.
        page.findViewById(R.id.open_all).performClick();
        TestSupport.next(Levels_1_Activity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        menu.findViewById(R.id.start).performClick();
        assertTrue(TestSupport.next(Levels_0_Activity.class).findViewById(R.id.level_8).isEnabled());
    }

    @Test
    public void laterPagesLeadForwardAndBack() throws Exception {
        MenuActivity menu = TestSupport.menu();
        prefs(menu).edit().putInt("MAX_LVL", 23).commit();
        // The middle page is built directly, not through the menu, to test its next button;
        // MAX_LVL 23 leaves every level on the last page open.
        Robolectric.buildActivity(Levels_1_Activity.class).setup().get().findViewById(R.id.next).performClick();
        Levels_2_Activity last = TestSupport.next(Levels_2_Activity.class);
        assertTrue(last.findViewById(R.id.level_23).isEnabled());

        last.findViewById(R.id.level_23).performClick();
        // 23 = 7*3+2, so LEVEL 7, SUB_LEVEL 2, and the tutorial starts because it is still on.
        assertLevel(last, 7, 2);
        assertEquals(TutorialActivity.class.getName(), started());

        // Back from a later page opens the one before it, up to the first with every level open.
        prefs(menu).edit().putInt("MAX_LVL", 20).commit();
        // MAX_LVL 20 makes the menu open the last page. Back then leads to the middle page, and
        // back again leads to the first.
        menu.findViewById(R.id.start).performClick();
        back(TestSupport.next(Levels_2_Activity.class));
        back(TestSupport.next(Levels_1_Activity.class));
        Levels_0_Activity first = TestSupport.next(Levels_0_Activity.class);
        assertTrue(first.findViewById(R.id.level_8).isEnabled());
        first.findViewById(R.id.level_8).performClick();
        // 8 = 2*3+2, so LEVEL 2, SUB_LEVEL 2.
        assertLevel(first, 2, 2);
        assertEquals(TutorialActivity.class.getName(), started());
    }
}

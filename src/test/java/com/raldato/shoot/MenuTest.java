/*
 * Checks three flows reached from the menu under Robolectric: the newcomer gift opened from the
 * banner, the exit path, and the daily sign-up. The exit path runs through a bill offer to an exit
 * confirmation. The menu starts the sign-up itself when it is created. Screens opened for a result
 * are finished in the test, and their results are passed back to the menu through receiveResult.
 * Rewards are then read from the default preferences, and the sign-up day from the signupsave
 * file. Because the sign-up start is queued first, several tests clear or skip it before looking
 * for the screen they opened.
 */
package com.raldato.shoot;

import static com.raldato.shoot.LevelsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import api.plugin.business.PushActivity;
import api.plugin.business.SignUpActivity;

import com.payment.sdk.ui.activity.BillActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The menu's newcomer gift, exit screen and daily sign-up. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** Clicks the view that shows the given text (the layouts' onClick buttons have no id). */
    private static void press(Activity screen, int text) {
        // The label is looked up from resources, so the match uses the same string the layout
        // shows.
        TestSupport.shown(screen, screen.getString(text)).performClick();
    }

    /** Hands the answer of a screen opened for result back to the menu. */
    private static void answer(MenuActivity menu, Activity screen) {
        // The screen must have finished first. Its own intent is passed as the request so the
        // shadow can match it to the request code the menu used when starting it.
        assertTrue(screen.isFinishing());
        shadowOf(menu).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Returns null when nothing is queued, which the tests read as "nothing was opened".
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static NewerActivity openGift(MenuActivity menu) {
        menu.findViewById(R.id.banner).performClick();
        return TestSupport.next(NewerActivity.class);
    }

    @Test
    public void takenGiftIsGivenOnceAndChangesTheBanner() throws Exception {
        MenuActivity menu = TestSupport.menu();
        NewerActivity gift = openGift(menu);
        press(gift, R.string.take);
        answer(menu, gift);
        SharedPreferences prefs = prefs(menu);
        // The 0 defaults make a missing write fail: the gift must grant 8000 EXP and 2 of each of
        // items 0 to 2.
        assertEquals(8000, prefs.getLong("EXP", 0));
        for (int i = 0; i < 3; i++) {
            assertEquals(2, prefs.getInt("ITEM_" + i + "_COUNTER", 0));
        }
        assertTrue(prefs.getBoolean("BONUS_USED", false));

        // A fresh menu reads BONUS_USED when it is created, so its banner shows the used-gift
        // drawable. Clearing the queue first means the null below shows that the banner click
        // started nothing.
        View banner = TestSupport.menu().findViewById(R.id.banner);
        assertEquals(R.drawable.get_my_bonus_gun, shadowOf(banner.getBackground()).getCreatedFromResId());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        banner.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void closedGiftGivesNothing() throws Exception {
        MenuActivity menu = TestSupport.menu();
        NewerActivity gift = openGift(menu);
        press(gift, R.string.close);
        // Close finishes the gift with RESULT_CANCELED, and nothing is written.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gift).getResultCode());
        answer(menu, gift);
        assertEquals(0, prefs(menu).getLong("EXP", 0));
        assertFalse(prefs(menu).getBoolean("BONUS_USED", false));
    }

    /** Exit offers item 3 first; declining it opens the exit screen. */
    private static ExitActivity exitScreen(MenuActivity menu) {
        // The exit button starts the bill offer with Index "3". Cancelling that offer is what
        // leads on to ExitActivity.
        menu.findViewById(R.id.exit).performClick();
        BillActivity offer = TestSupport.next(BillActivity.class);
        assertEquals("3", offer.getIntent().getStringExtra("Index"));
        press(offer, R.string.cancel);
        return TestSupport.next(ExitActivity.class);
    }

    @Test
    public void exitScreenConfirmClosesTheMenuAndCancelKeepsIt() throws Exception {
        TestSupport.reset();
        // The menu is built here rather than through TestSupport.menu, so the controller is at
        // hand to destroy it below.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        ExitActivity ask = exitScreen(menu);
        // Opened from the menu, the exit screen shows exit_game; exitScreenOfALevel shows that
        // type 1 selects exit_level.
        assertEquals(menu.getString(R.string.exit_game), ((TextView) ask.findViewById(R.id.exit_text)).getText());
        press(ask, R.string.no);
        answer(menu, ask);
        assertFalse(menu.isFinishing());

        ask = exitScreen(menu);
        press(ask, R.string.yes);
        answer(menu, ask);
        assertTrue(menu.isFinishing());

        // The banner's blinking ends with the menu (the licence check, 20 s on, is not reached).
        View banner = menu.findViewById(R.id.banner);
        // Running the main looper for 300 ms lets the blink advance. After destroy, a further 300
        // ms must leave the alpha exactly unchanged, which shows the blink stopped with the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.destroy();
        float alpha = banner.getAlpha();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(alpha, banner.getAlpha(), 0);
    }

    @Test
    public void exitScreenOfALevel() throws Exception {
        TestSupport.reset();
        // The type extra 1 selects the level wording.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class).putExtra("type", 1);
        ExitActivity ask = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        assertEquals(ask.getString(R.string.exit_level), ((TextView) ask.findViewById(R.id.exit_text)).getText());
    }

    @Test
    public void signUpGivesTheDayRewardThenPush() throws Exception {
        MenuActivity menu = TestSupport.menu();
        // On the first day only day 1 is enabled, and its reward is 2000 EXP.
        SignUpActivity signUp = TestSupport.next(SignUpActivity.class);
        assertFalse(signUp.findViewById(R.id.signup_2).isEnabled());
        View day1 = signUp.findViewById(R.id.signup_1);
        assertTrue(day1.isEnabled());
        day1.performClick();
        assertEquals(2000, prefs(menu).getLong("EXP", 0));

        // Three seconds of looper time after the click, the sign-up finishes by itself and
        // PushActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(signUp.isFinishing());
        TestSupport.next(PushActivity.class);
    }

    @Test
    public void signUpOncePerDayAndTheNextDayGivesTheNextReward() throws Exception {
        TestSupport.menu();
        TestSupport.next(SignUpActivity.class);
        // A second menu on the same day queues no sign-up.
        MenuActivity menu = TestSupport.menu();
        assertNull(nextStarted());

        // A day later: the day the sign-up was saved moves one back.
        SharedPreferences save = menu.getSharedPreferences("signupsave", Activity.MODE_PRIVATE);
        // Lowering SIGNUP_TIME by 1 is enough to count as a new day, so the stored value is
        // compared in whole days.
        save.edit().putLong("SIGNUP_TIME", save.getLong("SIGNUP_TIME", 0) - 1).commit();
        TestSupport.menu();
        SignUpActivity signUp = TestSupport.next(SignUpActivity.class);
        assertTrue(signUp.findViewById(R.id.signup_2).isEnabled());
        press(signUp, R.string.ok);
        // The 0 default means a day-two reward that was never granted fails; after it, item 1's
        // counter reads 6.
        assertEquals(6, prefs(menu).getInt("ITEM_1_COUNTER", 0));
    }
}

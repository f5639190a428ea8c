/*
 * Follows the menu's exit offer through the bill screen to billing. When an answer is set, the
 * test checks the GameInterface log line, the coins and items in the default preferences, and the
 * UMGameAgent report line. With no answer set, the menu moves on to the exit screen and nothing is
 * reported. Both tests share confirmExitOffer, and lastLog reads the newest message logged under a
 * tag.
 */
package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.cmgame.billing.api.GameInterface;

import com.payment.sdk.ui.activity.BillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Test
    public void paidExitOfferGivesCoinsAndItemsAndIsReported() throws Exception {
        MenuActivity menu = confirmExitOffer(1);
        // The billing log ends with the answer 1 that was set, and the reward is 100000 coins plus
        // three of each of items 0 to 2.
        assertEquals("doBilling 11 -> 1", lastLog("GameInterface"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(menu);
        assertEquals(100000L, prefs.getLong("EXP", 0));
        // The default here is 1, not 0, so a counter that was never written reads 1 and fails.
        for (int i = 0; i < 3; i++) assertEquals(3, prefs.getInt("ITEM_" + i + "_COUNTER", 1));
        assertEquals("pay 8.0 limited_time_offer x1 80000.0 21", lastLog("UMGameAgent"));
    }

    @Test
    public void unpaidExitOfferOpensTheExitScreenAndGivesNothing() throws Exception {
        MenuActivity menu = confirmExitOffer(0);
        // With no answer set, billing logs 3 and the menu opens the exit screen with type 0.
        assertEquals("doBilling 11 -> 3", lastLog("GameInterface"));
        assertEquals(0, TestSupport.next(ExitActivity.class).getIntent().getIntExtra("type", -1));
        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(menu).getLong("EXP", 0));
        assertTrue(ShadowLog.getLogsForTag("UMGameAgent").isEmpty());
    }

    /** The menu's exit button offers item 3 (while hasUmengStats); confirm with the given answer set, 0 none. */
    private static MenuActivity confirmExitOffer(int result) throws Exception {
        MenuActivity menu = TestSupport.menu();
        // Removes that start from the queue before the exit click.
        shadowOf(menu).getNextStartedActivity(); // the daily sign-up
        menu.findViewById(R.id.exit).performClick();
        Activity bill = TestSupport.next(BillActivity.class);
        // The bill screen must show the offer's title and price texts before it is confirmed.
        TestSupport.shown(bill, "限时优惠");
        TestSupport.shown(bill, "8.00 元");
        // A result of 0 leaves the billing answer unset.
        if (result != 0) GameInterface.setNextResult(result);
        TestSupport.shown(bill, bill.getString(R.string.ok)).performClick();
        assertTrue(bill.isFinishing());
        return menu;
    }

    private static String lastLog(String tag) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // An empty log makes get(-1) throw, so this is only called where a line is expected.
        return logs.get(logs.size() - 1).msg;
    }
}

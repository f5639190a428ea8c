/*
 * Exercises the store, armory and options screens opened from the menu. It checks coins through
 * ExpStore, and flags and counters in the default preferences. Purchases are paid in coins, and
 * the hack button is clicked to fund them. When the balance is too low, the screen starts bill
 * offers in turn, item 5 then item 4. offer identifies each one by the ShopItem title it shows. A
 * bill confirmed after GameInterface.setNextResult(1) credits coins or unlocks an item on the
 * still-open screen. Options writes its toggles to preferences, and a rebuilt screen reads them
 * back.
 */
package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.payment.sdk.ui.activity.BillActivity;
import com.raldato.purchase.ShopItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gun store (Store_0/Store_1), armory and options, each reached from the menu's button. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        MenuActivity menu = TestSupport.menu();
        // Clearing first makes the lookup below return the screen this button opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the day's sign-up
        menu.findViewById(button).performClick();
        return TestSupport.next(screen);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text. */
    private static void press(Activity a, String text) {
        TestSupport.shown(a, text).performClick();
    }

    /** The offer the program opened next, checked to be the bill screen of this item. */
    private static BillActivity offer(int item) {
        // Runs queued main-looper work, so an offer started from a posted task is already
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        BillActivity bill = TestSupport.next(BillActivity.class);
        ArrayList<View> title = new ArrayList<>();
        // Exactly one view must show the item's title from ShopItem.ITEMS, which is what tells
        // offer 4, 5 and 9 apart.
        bill.getWindow().getDecorView().findViewsWithText(title, ShopItem.ITEMS[item].title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        return bill;
    }

    private static int drawn(View view) {
        // Returns the resource id the background drawable was loaded from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void storeBuysSlotWithCoinsAndChoosesIt() throws Exception {
        Store_0_Activity store = open(R.id.store, Store_0_Activity.class);
        // After hack, both the coin balance and level 2's score read 5000.
        click(store, R.id.hack);
        assertEquals(5000, ExpStore.get());
        assertEquals(5000, LevelLoader.getLevelScore(2));

        // Slot 2 costs the whole 5000, so the balance drops to 0, both lock views hide and the
        // slot shows slot_2.
        click(store, R.id.slot_2_lock);
        assertEquals(0, ExpStore.get());
        assertEquals("Coins: 0", text(store, R.id.exp_title));
        assertEquals(View.INVISIBLE, store.findViewById(R.id.slot_2_lock).getVisibility());
        assertEquals(View.INVISIBLE, store.findViewById(R.id.slot_2_unlock).getVisibility());
        assertEquals(R.drawable.slot_2, drawn(store.findViewById(R.id.slot_2)));

        // Clicking a bought slot saves it as GUN and closes the store.
        click(store, R.id.slot_2);
        assertEquals(2, prefs().getInt("GUN", 0));
        assertTrue(store.isFinishing());
    }

    @Test
    public void storePagesKeepBoughtSlotsAndUnboughtOnlySound() throws Exception {
        Store_0_Activity store = open(R.id.store, Store_0_Activity.class);
        click(store, R.id.hack);
        // Slot 1 costs 2500, so 5000 - 2500 leaves 2500.
        click(store, R.id.slot_1_lock);
        assertEquals(2500, ExpStore.get());

        // next closes page 0 and opens Store_1, and back there reopens Store_0. The new screen
        // must read the 2500 balance and the bought slot 1 from saved state.
        click(store, R.id.next);
        assertTrue(store.isFinishing());
        Store_1_Activity page1 = TestSupport.next(Store_1_Activity.class);
        click(page1, R.id.back);
        assertTrue(page1.isFinishing());

        Store_0_Activity again = TestSupport.next(Store_0_Activity.class);
        assertEquals("Coins: 2500", text(again, R.id.exp_title));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.slot_1_lock).getVisibility());
        assertEquals(R.drawable.slot_1, drawn(again.findViewById(R.id.slot_1)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.slot_2_lock).getVisibility());

        // Slot 2 is not bought, so its click keeps the store open. contains, unlike getInt, shows
        // that GUN was never written at all.
        click(again, R.id.slot_2);
        assertFalse(again.isFinishing());
        assertFalse(prefs().contains("GUN"));
        click(again, R.id.slot_1);
        assertEquals(1, prefs().getInt("GUN", 0));
    }

    @Test
    public void storeShortOfCoinsOffersItem5ThenItem4() throws Exception {
        Store_0_Activity store = open(R.id.store, Store_0_Activity.class);
        // With 0 coins the lock stays visible and SLOT_1_OPEN stays unset. The click goes on to
        // offer 5; cancelling it brings offer 4, and confirming that one credits 60000, which the
        // open store shows at once.
        click(store, R.id.slot_1_lock);
        assertEquals(View.VISIBLE, store.findViewById(R.id.slot_1_lock).getVisibility());
        assertFalse(prefs().getBoolean("SLOT_1_OPEN", false));

        press(offer(5), "Cancel");
        BillActivity bill = offer(4);
        GameInterface.setNextResult(1);
        press(bill, "OK");
        assertEquals(60000, ExpStore.get());
        assertEquals("Coins: 60000", text(store, R.id.exp_title));
    }

    @Test
    public void armoryBuysItemsAndUnlocksGun10() throws Exception {
        // The seeded balance is exactly item 0's price, so one purchase leaves 0. The counter
        // starts at 1 and becomes 2.
        prefs().edit().putLong("EXP", LevelLoader.getItemPrice(0)).commit();
        Armory_0_Activity armory = open(R.id.armory, Armory_0_Activity.class);
        assertEquals("1", text(armory, R.id.item_0));

        click(armory, R.id.item_0);
        assertEquals(0, ExpStore.get());
        assertEquals("2", text(armory, R.id.item_0));
        assertEquals(2, prefs().getInt("ITEM_0_COUNTER", 0));

        // With 0 coins, item 1 keeps its count and the offers follow, item 5 then item 4.
        click(armory, R.id.item_1);
        assertEquals("1", text(armory, R.id.item_1));
        press(offer(5), "Cancel");
        press(offer(4), "Cancel");

        // Item 3 is bought through bill 9, not with coins. Success opens it and sets GUN 10 while
        // the armory stays open, and a second click on the open item closes the armory and starts
        // nothing.
        click(armory, R.id.item_3);
        BillActivity bill = offer(9);
        GameInterface.setNextResult(1);
        press(bill, "OK");
        assertTrue(prefs().getBoolean("ITEM_3_OPEN", false));
        assertEquals(10, prefs().getInt("GUN", 0));
        assertEquals(R.drawable.item_3_open, drawn(armory.findViewById(R.id.item_3)));
        assertFalse(armory.isFinishing());

        click(armory, R.id.item_3);
        assertTrue(armory.isFinishing());
        assertNull(shadowOf(armory).getNextStartedActivity());
    }

    @Test
    public void optionsToggleRelabelSaveAndSoundOffReleasesLater() throws Exception {
        OptionsActivity options = open(R.id.options, OptionsActivity.class);
        // Each toggle relabels its button and writes false under its key.
        click(options, R.id.vibration);
        click(options, R.id.tutorial);
        assertEquals("Vibration: off", text(options, R.id.vibration));
        assertEquals("Tutorial: off", text(options, R.id.tutorial));
        assertFalse(prefs().getBoolean("VIBRO_ON", true));
        assertFalse(prefs().getBoolean("TUTORIAL_ON", true));

        // Turning sound off keeps soundManager at first. It is cleared later by work the loop
        // waits for in real time, up to 100 × 50 ms = 5 s, rather than in looper time.
        click(options, R.id.sound);
        assertEquals("Sound: off", text(options, R.id.sound));
        assertFalse(prefs().getBoolean("SOUND_ON", true));
        assertNotNull(options.soundManager);
        for (int i = 0; i < 100 && options.soundManager != null; i++) Thread.sleep(50);
        assertNull(options.soundManager);

        // Turning sound on sets soundManager again at once.
        click(options, R.id.sound);
        assertEquals("Sound: on", text(options, R.id.sound));
        assertTrue(prefs().getBoolean("SOUND_ON", false));
        assertNotNull(options.soundManager);

        // A rebuilt screen takes its labels from the saved preferences.
        OptionsActivity reopened = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertEquals("Vibration: off", text(reopened, R.id.vibration));
        assertEquals("Tutorial: off", text(reopened, R.id.tutorial));
    }
}

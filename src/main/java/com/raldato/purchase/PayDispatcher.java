/*
 * Static router that turns payment outcomes into game effects: each method switches on the shop
 * item index and calls into the game screen that owns that item. reportPurchase also records the
 * payment with the analytics agent after granting the reward.
 */
package com.raldato.purchase;

import com.android.lib.StringUtils;
import com.raldato.shoot.Armory_0_Activity;
import com.raldato.shoot.EndActivity;
import com.raldato.shoot.GameActivity;
import com.raldato.shoot.MenuActivity;
import com.raldato.shoot.Store_0_Activity;
import com.raldato.shoot.Store_1_Activity;
import com.umeng.analytics.game.UMGameAgent;

public class PayDispatcher {
	public static String[] keyNames = { "id" };

	public static void reportPurchase(int i) {
		// ShopItem.price is divided by 100 for the analytics amount, so 600 becomes 6.0.
		double price_YUAN = ShopItem.ITEMS[i].price / 100.0;
		double price_FEN = (ShopItem.ITEMS[i].price) * 100;

		String keyName = null;
		switch (i) {
		case 0:
			keyName = "like_gift";
			MenuActivity.grantReward(i);
			break;

		case 1:
			keyName = "introductory_package";
			MenuActivity.grantReward(i);
			break;

		case 2:
			keyName = "elite_package";
			EndActivity.grantBonus(i);
			break;

		case 3:
			keyName = "limited_time_offer";
			MenuActivity.grantReward(i);
			break;

		case 4:
			keyName = "add_coin";
			// Coin items go to the first live screen among the armory and the two stores. If none
			// is live, no reward is granted, but the payment is still recorded below.
			if (Armory_0_Activity.isActive()) {
				Armory_0_Activity.handleGameEvent(i);
			} else if (Store_0_Activity.isAlive()) {
				Store_0_Activity.grantReward(i);
			} else if(Store_1_Activity.isAlive()){
				Store_1_Activity.grantReward(i);
			}
			break;

		case 5:
			keyName = "double_preferential";
			if (Armory_0_Activity.isActive()) {
				Armory_0_Activity.handleGameEvent(i);
			} else if (Store_0_Activity.isAlive()) {
				Store_0_Activity.grantReward(i);
			} else if(Store_1_Activity.isAlive()){
				Store_1_Activity.grantReward(i);
			}
			break;

		case 6:
			keyName = "buy_heart_rate";
			GameActivity.dispatchEvent(i);
			break;

		case 7:
			keyName = "buy_bullet";
			GameActivity.dispatchEvent(i);
			break;

		case 8:
			keyName = "buy_snip";
			GameActivity.dispatchEvent(i);
			break;

		case 9:
			keyName = "buy_golden_eagle";
			// Called unconditionally; handleGameEvent does nothing when no armory instance exists.
			Armory_0_Activity.handleGameEvent(i);
			break;

		case 10:
			keyName = "go_on_small";
			GameActivity.dispatchEvent(i);
			break;

		case 11:
			keyName = "go_on_big";
			GameActivity.dispatchEvent(i);
			break;

		case 12:
		case 13:
		case 14:
			keyName = "small_gift";
			MenuActivity.grantReward(i);
			break;
		}

		// Ids outside 0 to 14 leave keyName null, so the payment is recorded without an item name.
		if (!StringUtils.isEmpty(keyName)) {
			UMGameAgent.pay(price_YUAN, keyName, 1, price_FEN, 21);
		} else {
			UMGameAgent.pay(price_YUAN, price_FEN, 21);
		}
	}

	public static void reportFailure(int i) {
		// Only items 0, 1, 3, 8, 10 and 11 react to a failure; other ids are ignored.
		switch (i) {
		case 0:
			MenuActivity.handleAction(i);
			break;

		case 1:
			MenuActivity.handleAction(i);
			break;
		
		case 3:
			MenuActivity.handleAction(i);
			break;

		case 8:
			GameActivity.armBonus(i);
			break;

		case 10:
		case 11:
			GameActivity.armBonus(i);
			break;
		}
	}

	public static void reportCancel(int i) {
		switch (i) {
		case 0:
			MenuActivity.handleAction(i);
			break;

		case 1:
			MenuActivity.handleAction(i);
			break;
		
		case 3:
			MenuActivity.handleAction(i);
			break;

		// A cancelled item 5 follows the same armory-then-store priority as its purchase.
		case 5:
			if (Armory_0_Activity.isActive()) {
				Armory_0_Activity.handleBonusEvent(i);
			} else if (Store_0_Activity.isAlive()) {
				Store_0_Activity.sendEvent(i);
			} else if (Store_1_Activity.isAlive()) {
				Store_1_Activity.sendEvent(i);
			}
			break;

		// Items 10 and 11 trigger a game bonus on cancel, whereas a failure arms it instead.
		case 10:
		case 11:
			GameActivity.triggerBonus(i);
			break;
		}
	}
}

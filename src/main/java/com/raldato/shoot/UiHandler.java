/*
 * Turns handler messages into payment screens, launched from the held game activity, for the shop
 * item indexed in the message.
 */
package com.raldato.shoot;

import android.os.Handler;
import android.os.Message;

import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;

class UiHandler extends Handler {

	final GameActivity activity;

	UiHandler(GameActivity activity) {
		// The no-argument constructor binds this handler to the looper of the creating thread, so
		// messages are handled there.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Code 0 pays for ShopItem.ITEMS[arg1]. Other codes are ignored.
		switch (message.what) {
			// arg1 must be a valid index into ShopItem.ITEMS, otherwise the array lookup throws.
			case 0: PayActivity.startPayment(activity, ShopItem.ITEMS[message.arg1]);
				break;
		}
	}

}

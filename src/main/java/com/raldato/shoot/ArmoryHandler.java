/*
 * Handles the single message code 0 by opening the payment flow for the shop item at index arg1,
 * launched from the stored armory activity.
 */
package com.raldato.shoot;

import android.os.Handler;
import android.os.Message;
import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;

class ArmoryHandler extends Handler{

	final Armory_0_Activity armory;
	
	ArmoryHandler(Armory_0_Activity activity){
		armory = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		
		switch( msg.what ){
			case 0:
				PayActivity.startPayment( armory, ShopItem.ITEMS[msg.arg1]);
			break;
		}
		
	}
}

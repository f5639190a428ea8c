/*
 * Activity that hosts the payment engine: it initialises PaymentManager with a listener on
 * creation and forwards resume, destroy and activity results to it. The static startPayment builds
 * an order from a ShopItem and starts payment. The engine's outcome comes back through
 * PayCallback, which hands the item id to PayDispatcher for purchase, failure or cancel handling.
 */
package com.raldato.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.android.lib.Logger;
import com.android.lib.config.DebugConfig;
import com.raldato.purchase.PayDispatcher;
import com.raldato.purchase.ShopItem;
import com.raldato.shoot.Config;
import com.payment.PaymentManager;
import com.payment.PaymentOrder;
import com.payment.PaymentProvider;

public class PayActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化支付引擎
		PaymentManager.init(this, new PayCallback());

	}

	@Override
	protected void onResume() {
		super.onResume();
		PaymentManager.onResume(this);
	}

	@Override
	protected void onDestroy() {
		Logger.debug("=====PayActivity::onDestroy() entry====");
		PaymentManager.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		PaymentManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void startPayment(Context context, ShopItem item) {
		PaymentOrder order = new PaymentOrder();
		order.itemId = item.itemId;
		order.price = item.price;
		order.channelCode = item.channelCode;
		order.title = item.title;
		order.description = item.description;

		// The item's available flag is passed to the engine separately from the order fields
		// copied above.
		PaymentManager.startPay(context, order, item.available);
	}

	// 支付回调接口实现类
	private class PayCallback implements PaymentProvider.PaymentListener {

		@Override
		public void onPaySuccess(PaymentOrder order) {
			// The reward is dispatched before any toast. The message is looked up by itemId, so
			// the id must be a valid index into ShopItem.ITEMS.
			PayDispatcher.reportPurchase(order.itemId);
			// Config.showToast is set true only by the CMGC branch of Config.readVersion.
			if (Config.showToast) {
				Toast.makeText(PayActivity.this,
						ShopItem.ITEMS[order.itemId].successMessage,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onPayCode(PaymentOrder order, int returnCode) {
			// In debug builds any returned code grants the purchase through reportPurchase; in
			// release builds it is reported as a failure.
			if (DebugConfig.isDebugBuild(PayActivity.this)) {
				PayDispatcher.reportPurchase(order.itemId);
				Toast.makeText(PayActivity.this, "Debug测试版本",
						Toast.LENGTH_SHORT).show();
			} else {
				PayDispatcher.reportFailure(order.itemId);
				if (DebugConfig.isDebugBuild(PayActivity.this)) {
					Toast toast = Toast.makeText(PayActivity.this, "支付失败，请重试!",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
							0, 0);
					toast.show();
				}
			}
		}

		@Override
		public void onPayFailed(PaymentOrder order) {
			// A failed payment is routed to the cancel handling rather than to reportFailure.
			PayDispatcher.reportCancel(order.itemId);
			if (DebugConfig.isDebugBuild(PayActivity.this)) {
				Toast toast = Toast.makeText(PayActivity.this, "支付取消!",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			}
		}
	}
}

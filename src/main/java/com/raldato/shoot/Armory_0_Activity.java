/*
 * Armory screen where item buttons are bought with experience, falling back to a paid purchase
 * when experience is short, and where a third gun can be unlocked by payment. The static instance
 * field lets PayDispatcher reach the live screen: handleGameEvent adds experience or unlocks the
 * gun after a purchase, and handleBonusEvent posts a message to the static handler. Item counters,
 * the gun-unlock flag and the equipped gun are persisted in default SharedPreferences, while
 * experience lives in ExpStore.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;
import com.payment.PaymentManager;

public class Armory_0_Activity extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while the screen exists,
	 * which is what isActive reports.
	 */
	static Armory_0_Activity instance = null;

	/**
	 * Cached copy of the ExpStore value, refreshed by addExp.
	 */
	private long exp;

	private SoundManager soundManager;
	private SharedPreferences prefs;
	/**
	 * Static, and replaced on each onCreate by createHandler; sendHandlerMessage relies on it
	 * being set.
	 */
	private static Handler messageHandler;
	private AdBanner adBanner;

	// 3号枪默认为关闭
	private boolean gunUnlocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.armory_0);

		instance = this;

		Typeface mFace = Typeface.createFromAsset(getAssets(),
				"fonts/octin.ttf");

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		soundManager = SoundManager.create(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		exp = ExpStore.get();

		Resources resources = getResources();
		createHandler();

		// 工具的箭数量
		String package_name = getPackageName();
		// Buttons item_0 to item_2 are looked up by resource name. Each shows its stored counter,
		// which defaults to 1 when no counter is saved.
		for (int i = 0; i < 3; i++) {
			String resName = "item_" + i;
			Button item = (Button) findViewById(resources.getIdentifier(
					resName, "id", package_name));
			item.setOnClickListener(this);
			int ammoCount = prefs.getInt("ITEM_" + i + "_COUNTER",
					getDefaultItemCount(i));
			item.setText(String.valueOf(ammoCount));
			item.setTypeface(mFace);
		}

		TextView expTxt = (TextView) findViewById(R.id.exp_title);
		expTxt.setText(getString(R.string.exp_title) + " " + exp);
		expTxt.setTypeface(mFace);

		// 返回菜单按钮
		findViewById(R.id.back).setOnClickListener(this);

		// 3号枪初始化
		if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
			// 移动版本不能打开3号枪
			findViewById(R.id.item_3).setVisibility(View.INVISIBLE);
		} else {
			// Outside the CMGC version, item_3 is clickable and its unlocked look is restored from
			// ITEM_3_OPEN; under CMGC it is hidden and has no listener.
			findViewById(R.id.item_3).setOnClickListener(this);
			boolean isOpen = prefs.getBoolean("ITEM_3_OPEN", false);
			if (isOpen) {
				findViewById(R.id.item_3).setBackgroundResource(
						R.drawable.item_3_open);
				gunUnlocked = true;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		PaymentManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (soundManager != null) {
			soundManager.release();
			soundManager = null;
		}

		if (adBanner != null) {
			adBanner.release();
			adBanner = null;
		}

		super.onDestroy();
		instance = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (soundManager != null)
				soundManager.playSound(0);
			finish();
			break;

		case R.id.item_0:
			int cash = LevelLoader.getItemPrice(0);
			// When experience covers the price, it is spent and the counter is raised. Otherwise
			// payment for ShopItem.ITEMS[5] starts, and that purchase adds 200000 experience
			// through handleGameEvent.
			if (exp >= cash) {
				if (soundManager != null)
					soundManager.playSound(5);
				addExp(-cash);
				refreshItemCount(0);
			} else {
				if (soundManager != null)
					soundManager.playSound(6);
				// 支付入口
				PayActivity.startPayment(this, ShopItem.ITEMS[5]);
			}
			break;

		case R.id.item_1:
			cash = LevelLoader.getItemPrice(1);
			if (exp >= cash) {
				if (soundManager != null)
					soundManager.playSound(5);
				addExp(-cash);
				refreshItemCount(1);
			} else {
				if (soundManager != null)
					soundManager.playSound(6);
				// 支付入口
				PayActivity.startPayment(this, ShopItem.ITEMS[5]);
			}
			break;

		case R.id.item_2:
			cash = LevelLoader.getItemPrice(2);
			if (exp >= cash) {
				if (soundManager != null)
					soundManager.playSound(5);
				addExp(-cash);
				refreshItemCount(2);
			} else {
				if (soundManager != null)
					soundManager.playSound(6);
				// 支付入口
				PayActivity.startPayment(this, ShopItem.ITEMS[5]);
			}
			break;

		case R.id.item_3:
			if (soundManager != null)
				soundManager.playSound(1);
			// Writing GUN as 10 equips the third gun before the screen closes.
			if (gunUnlocked) {
				SharedPreferences.Editor editor = prefs.edit();
				// 装备3号枪
				editor.putInt("GUN", 10);
				editor.commit();
				finish();
			} else {
				if (soundManager != null)
					soundManager.playSound(6);

				// 支付入口
				PayActivity.startPayment(this, ShopItem.ITEMS[9]);
			}
			break;
		}
	}

	// 依靠GameEvent事件解锁道具
	public static void handleGameEvent(int i) {
		// Purchases that arrive while no armory exists are dropped here, and ids other than 4, 5
		// and 9 are ignored.
		if (instance != null) {
			switch (i) {
			case 4:
				instance.addExp(60000L);
				break;
			case 5:
				instance.addExp(200000L);
				break;
			case 9:
				instance.unlockGun();
				break;

			}
		}
	}

	public static void handleBonusEvent(int i) {
		if (instance != null) {
			switch (i) {
			case 5:
				instance.sendHandlerMessage(4);
				break;
			}
		}
	}

	private void sendHandlerMessage(int value) {
		// The message carries what 0 with the value in arg1; messageHandler must already have been
		// created by onCreate.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = value;
		msg.obj = 0;
		messageHandler.sendMessage(msg);
	}

	private void refreshItemCount(int itemID) {
		int ammoCount = prefs.getInt("ITEM_" + itemID + "_COUNTER",
				getDefaultItemCount(itemID));
		// Each purchase adds one: a stored 3 becomes 4, and an unsaved counter goes from the
		// default 1 to 2.
		ammoCount++;

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ITEM_" + itemID + "_COUNTER", ammoCount);
		editor.commit();

		Resources resources = getResources();
		String package_name = getPackageName();
		String resName = "item_" + itemID;
		Button item = (Button) findViewById(resources.getIdentifier(resName,
				"id", package_name));
		item.setText(String.valueOf(ammoCount));
	}

	// 给英雄增加经验
	private void addExp(long plus) {
		// The new total is read back from ExpStore rather than computed locally, which keeps the
		// field and the label in step with storage.
		ExpStore.add(plus);
		exp = ExpStore.get();
		TextView expTxt = (TextView) findViewById(R.id.exp_title);
		expTxt.setText(getString(R.string.exp_title) + " " + exp);
	}

	// 3号枪购买成功后的配置
	private void unlockGun() {
		// Both the unlock flag and the equipped gun are committed, so the unlock survives restarts
		// and onCreate restores it.
		gunUnlocked = true;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ITEM_3_OPEN", true);
		// 解锁并装备3号枪
		editor.putInt("GUN", 10);
		editor.commit();

		findViewById(R.id.item_3).setBackgroundResource(R.drawable.item_3_open);

		if (soundManager != null)
			soundManager.playSound(5);
	}

	private int getDefaultItemCount(int item) {
		return 1;
	}

	public static boolean isActive() {
		return instance != null;
	}

	private void createHandler() {
		messageHandler = new ArmoryHandler(this);

	}
}

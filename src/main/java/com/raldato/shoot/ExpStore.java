package com.raldato.shoot;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldato.activity.BaseActivity;

/**
 * The player's coins ("EXP") and item counters ("ITEM_n_COUNTER", 1 until first saved, as the
 * level loader and the armory read them), kept in the default preferences of the app context.
 */
public class ExpStore {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(BaseActivity.getAppContext());
	}

	public static long get() {
		return prefs().getLong("EXP", 0);
	}

	public static void add(long exp) {
		SharedPreferences.Editor editor = prefs().edit();
		editor.putLong("EXP", get() + exp);
		editor.commit();
	}

	public static void addItemCount(int item, int count) {
		String key = "ITEM_" + item + "_COUNTER";
		SharedPreferences.Editor editor = prefs().edit();
		editor.putInt(key, prefs().getInt(key, 1) + count);
		editor.commit();
	}
}

/*
 * Shows a daily sign-up screen with seven slots, at most once per local day. showIfNewDay decides
 * whether to open it, records the day, and leaves prefs and the listener in static fields that
 * onCreate and the click handlers read later. onCreate advances a saved slot counter and leaves
 * only that slot enabled. Either click handler reports a day to the listener once, and three
 * seconds later the screen closes and the listener gets onDismissed.
 */
package api.plugin.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

public class SignUpActivity extends Activity {
	public static interface SignUpListener {
		public void onSignedUp(int day);
		public void onDismissed();
	}
	
	public static SignUpListener listener = null;

	// Shows the sign-up screen at most once per local calendar day.
	public static boolean showIfNewDay(Context context, SignUpListener signUpListener) {
		boolean show = false;
		if (context != null) {
			prefs = context.getSharedPreferences("signupsave", Activity.MODE_PRIVATE);
			Calendar cal = Calendar.getInstance();
			TimeZone zone = cal.getTimeZone();
			
			// Adding the raw offset turns UTC millis into local millis, ignoring daylight saving.
			// For example, 90,000,000 ms gives curdays 1 and curtime 3,600,000.
			long curTime = System.currentTimeMillis() + zone.getRawOffset();
			long curdays = curTime / (24*60*60*1000);
			long curtime = curTime % (24*60*60*1000);
			Log.d("_DEBUG_", "curdays:" + curdays +" and: " + curtime);
			
			long days = prefs.getLong("SIGNUP_TIME", 0);
			// A stored 0 means the screen was never shown. The day is saved before the screen
			// starts, so a second call on the same day returns false.
			if (days == 0 || curdays > days) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("SIGNUP_TIME", curdays);
				editor.commit();
				context.startActivity(new Intent(context, SignUpActivity.class));
				
				listener = signUpListener;
				show = true;
			}
		}
		
		return show;
	}

	private boolean submitted = false;
	private static SharedPreferences prefs;
	private static int selectedIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.getLayoutId(this, "c_ui_signup"));
		submitted = false;
		
		if (prefs != null) {
			// Cycles from 1 to 7: a stored 0 gives 1, 6 gives 7, and 7 gives 1 again. When prefs
			// is null the previous static value is kept.
			selectedIndex = (prefs.getInt("SIGNUP_INDEX", 0) % 7) + 1;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("SIGNUP_INDEX", selectedIndex);
			editor.commit();
			
		}
		
		int[] signUpItems = {
			ResourceIds.getId(this, "signup_1"), ResourceIds.getId(this, "signup_2"), ResourceIds.getId(this, "signup_3"),
			ResourceIds.getId(this, "signup_4"), ResourceIds.getId(this, "signup_5"), ResourceIds.getId(this, "signup_6"),
			ResourceIds.getId(this, "signup_7")
		};
		
		int id = 1;

		for (int item : signUpItems) {
			// id is 1-based and advances for every item, so only the view at position
			// selectedIndex stays enabled.
			if (id ++ != selectedIndex) {
				View view = findViewById(item);
				if (view != null) {
					view.setEnabled(false);
				}
			}
		}
	}

	public void onSignUpClick(View view) {
		if (!submitted) {
			submitted = true;
			// The view's tag must hold an integer string. submitted stops repeat taps from
			// reporting twice.
			listener.onSignedUp(Integer.valueOf(view.getTag().toString()));
			new Handler().postDelayed(new DelayedFinish(), 3000);
		}
	}
	
	public void onOkClick(View view) {
		if (!submitted) {
			submitted = true;
			listener.onSignedUp(selectedIndex);
			new Handler().postDelayed(new DelayedFinish(), 3000);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);	
	}
	
	public class DelayedFinish implements Runnable {

		@Override
		public void run() {
			finish();
			listener.onDismissed();
		}
		
	}
	
}

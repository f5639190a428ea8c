/*
 * When the timer fires, opens MenuActivity from the splash activity and then finishes the splash,
 * so it leaves the back stack.
 */
package com.raldato.shoot;

import android.content.Intent;

import java.util.TimerTask;

class SplashTask extends TimerTask {

	final SplashActivity activity;
	
	SplashTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), MenuActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

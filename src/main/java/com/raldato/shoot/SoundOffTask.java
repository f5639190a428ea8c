package com.raldato.shoot;

import java.util.TimerTask;

class SoundOffTask extends TimerTask {

	final OptionsActivity activity;

	SoundOffTask(OptionsActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Runs on the Timer's thread, after the click that turned sound off has played.
	 */
	@Override
	public void run() {
		if (activity.soundManager != null) {
			activity.soundManager.release();
			activity.soundManager = null;
		}
	}

}

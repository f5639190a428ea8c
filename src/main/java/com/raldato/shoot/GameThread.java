package com.raldato.shoot;

import android.view.SurfaceHolder;

// PLACEHOLDER: replaced by the engine branch.
public class GameThread extends Thread {
	public GameThread(SurfaceHolder holder, GameEngine engine) {
	}

	public void setRunning(boolean running) {
	}
}

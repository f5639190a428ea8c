package com.raldato.shoot;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the engine on the surface about 40 times a second until setRunning(false).
 */
public class GameThread extends Thread {
	private SurfaceHolder holder;
	private GameEngine engine;
	private volatile boolean running;
	
	public GameThread(SurfaceHolder holder, GameEngine engine) {
		this.holder = holder;
		this.engine = engine;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	@Override
	public void run() {
		while (running) {
			// lockCanvas gives null while the surface is not ready, so that frame is skipped.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				engine.draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			try {
				sleep(25);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * The frame comes from the time since start, so a slow drawing loop skips frames instead of
 * slowing the flash. A later start restarts it.
 */
package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

/**
 * Muzzle flash: start shows each frame once for 60 ms, centred on the given point.
 */
public class FlashEffect {
	private Bitmap[] frames;
	private int centerX;
	private int centerY;
	private long startTime;
	private boolean active;
	
	public FlashEffect(Bitmap[] frames) {
		this.frames = frames;
	}
	
	public void start(int x, int y) {
		centerX = x;
		centerY = y;
		startTime = SystemClock.uptimeMillis();
		active = true;
	}
	
	public void draw(Canvas c) {
		if (active) {
			// Elapsed ms over 60: at 130 ms after start this is frame 2.
			int frame = (int) ((SystemClock.uptimeMillis() - startTime) / 60);
			if (frame >= frames.length) {
				// Past the last frame the flash stays off until the next start.
				active = false;
				return;
			}
			c.drawBitmap(frames[frame], centerX - frames[frame].getWidth() / 2, centerY - frames[frame].getHeight() / 2, null);
		}
	}
	
	public void release() {
		for (Bitmap b : frames) {
			b.recycle();
		}
	}
}

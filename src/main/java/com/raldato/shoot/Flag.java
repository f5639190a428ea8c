package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

/**
 * The wind flag in the top corner. wind is -1 (left), 0 (calm) or 1 (right); a calm flag has one
 * frame and the rest of flagFrames are null.
 */
public class Flag {
	public Bitmap[] flagFrames;
	private int posX;
	private int posY;
	
	// Sideways push on the bullet in pixels: for example wind 1, coefficient 0.08 and a 480-high
	// screen push it 38 pixels right.
	int windOffset;
	
	public Flag(Bitmap[] frames, int x, int y, int wind, int screenHeight, float windCoef) {
		flagFrames = frames;
		posX = x;
		posY = y;
		windOffset = (int) (wind * windCoef * screenHeight);
	}
	
	public void draw(Canvas c) {
		// A windy flag waves through its four frames, 120 ms each.
		int frame = 0;
		if (flagFrames[1] != null) {
			frame = (int) (SystemClock.uptimeMillis() / 120 % flagFrames.length);
		}
		c.drawBitmap(flagFrames[frame], posX, posY, null);
	}
	
	public void release() {
		for (Bitmap b : flagFrames) {
			if (b != null) {
				b.recycle();
			}
		}
	}
}

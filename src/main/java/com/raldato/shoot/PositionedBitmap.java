/*
 * Static image drawn at a fixed position. release recycles the bitmap, so draw must not be called
 * afterwards.
 */
package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class PositionedBitmap {
	private Bitmap bitmap;
	private int posX;
	private int posY;
	
	public  PositionedBitmap(Bitmap bitmap, int x, int y) {	
		this.bitmap = bitmap;
		this.posX = x;
		this.posY = y;
	}
	
	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public void draw(Canvas c) {
		c.drawBitmap(bitmap, posX, posY, null);
	}
	
	public int getPosX() {
		return posX;
	}
	
	public int getPosY() {
		return posY;
	}

}

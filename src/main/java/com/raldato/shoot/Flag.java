package com.raldato.shoot;

import android.graphics.Bitmap;

// PLACEHOLDER: replaced by the engine branch.
public class Flag {
	public Bitmap[] flagFrames;

	public Flag(Bitmap[] frames, int x, int y, int wind, int screenHeight, float windCoef) {
		flagFrames = frames;
	}
}

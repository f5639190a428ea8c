package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.List;

// PLACEHOLDER: replaced by the engine branch.
public class Hud {
	public Hud(int textX, int textY, int iconX, int iconY, Typeface typeface, Bitmap icon, int textSize) {
	}

	public Hud(List<PositionedBitmap> icons) {
	}
}

package com.raldato.shoot;

import android.graphics.Bitmap;

// PLACEHOLDER: replaced by the engine branch.
public class FlashEffect {
	public FlashEffect(Bitmap[] frames) {
	}
}

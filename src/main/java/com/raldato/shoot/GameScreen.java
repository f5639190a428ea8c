package com.raldato.shoot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;

import java.util.HashMap;

// PLACEHOLDER: replaced by the engine branch.
public class GameScreen {
	public int bulletCount;
	public boolean pointerEnabled, flashEnabled;
	public SpriteButton item0Button, item1Button, item2Button;

	public GameScreen(HashMap<String, Bitmap> sprites, SoundManager soundManager, Vibrator vibrator, int shotStrength,
			int screenHeight, int screenWidth, HashMap<String, Object> settings, Bitmap[] flagFrames, Bitmap flash) {
	}

	public void init(Context context) {
	}
}

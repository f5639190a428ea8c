package com.raldato.shoot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

// PLACEHOLDER: replaced by the engine branch.
public class GameEngine {
	public static boolean bonusReady, bonusTriggered, timeFrozen;
	public Handler resultHandler;
	public boolean tutorialOn, readyDone, started, paused;
	public volatile boolean running, loaded;
	public int level;
	public int remainingLives, exp, totalHits, perfectHits, fineHits, goodHits, headshotHits, targetCount, targetTotal;
	public Flag flag;
	public List<AnimatedSprite> targets = new ArrayList<AnimatedSprite>();
	public Bitmap background, foreground, bulletHole, pointerBitmap;
	public int pointerOffset;
	public FlashEffect flashEffect;
	public Hud bulletHud, targetHud;
	public GameScreen screen;

	public GameEngine(Context context) {
	}

	public void handleTouch(MotionEvent event) {
	}

	public void draw(Canvas canvas) {
	}

	public void release() {
	}
}

package com.raldato.shoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One level in play. LevelLoader fills the public fields; the drawing thread calls draw and the UI
 * thread handleTouch, both holding the engine's lock, as release does.
 */
public class GameEngine {
	// Static so the payment callbacks can reach them without an engine: bonusReady while a
	// continue is offered, timeFrozen while input stops for it, bonusTriggered once both offers
	// are declined.
	public static boolean bonusReady, bonusTriggered, timeFrozen;
	
	// Coins for a hit in zone 1 (good), 2 (fine), 3 (perfect) and 4 (headshot).
	private static final int[] ZONE_COINS = {0, 200, 400, 600, 1000};
	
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
	
	private Context context;
	private boolean loading;
	private boolean ended;
	private boolean released;
	private List<Point> holes = new ArrayList<Point>();
	private long playedTime;
	private long lastFrameTime;
	private Paint textPaint;
	
	public GameEngine(Context context) {
		this.context = context;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		level = prefs.getInt("LEVEL", 0) * 3 + prefs.getInt("SUB_LEVEL", 0);
		
		// The flags outlive a game, so each new game starts them cleared.
		bonusReady = false;
		bonusTriggered = false;
		timeFrozen = false;
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Align.CENTER);
	}
	
	/**
	 * Input stops while the exit dialog is up, while a continue is offered and once the level ended.
	 */
	public void handleTouch(MotionEvent event) {
		if (paused || timeFrozen || ended) {
			return;
		}
		Point p = screen.touch(event);
		if (p != null) {
			shoot(p);
		}
	}
	
	private void shoot(Point p) {
		flashEffect.start(p.x, p.y);
		
		// The last target is drawn on top, so it takes the bullet first.
		int zone = 0;
		for (int i = targets.size() - 1; i >= 0 && zone == 0; i--) {
			zone = targets.get(i).checkHit(p.x, p.y);
		}
		switch (zone) {
			case 4: headshotHits++; break;
			case 3: perfectHits++; break;
			case 2: fineHits++; break;
			case 1: goodHits++; break;
			case 0: holes.add(p); break;
		}
		if (zone != 0) {
			totalHits++;
			remainingLives--;
			exp += ZONE_COINS[zone];
		}
		
		// Out of bullets, with none left to load from item 0, and targets standing: offer a
		// continue. Paying adds bullets and unfreezes (GameActivity.grantTimeLong); declining it
		// and then item 10 sets bonusTriggered.
		if (screen.bulletCount == 0 && screen.item0Button.count == 0 && remainingLives > 0) {
			bonusReady = true;
			timeFrozen = true;
			PayActivity.startPayment(context, ShopItem.ITEMS[11]);
		}
	}
	
	public synchronized void draw(Canvas canvas) {
		if (ended || released) {
			return;
		}
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		canvas.drawColor(Color.BLACK);
		textPaint.setTextSize(0.06F * h);
		
		// The first frame tells the surface size the level is built for.
		if (!loaded) {
			if (!loading) {
				loading = true;
				new LevelLoader(this, w, h, context).start();
			}
			canvas.drawText("Loading...", w / 2, h / 2, textPaint);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (!running) {
			remainingLives = targetTotal;
			screen.wind = flag.windOffset;
			running = true;
		}
		// The watch counts played time only.
		else if (started && !paused && !timeFrozen) {
			playedTime += now - lastFrameTime;
		}
		lastFrameTime = now;
		
		canvas.drawBitmap(background, 0, 0, null);
		for (AnimatedSprite target : targets) {
			target.draw(canvas);
		}
		canvas.drawBitmap(foreground, 0, h - foreground.getHeight(), null);
		flag.draw(canvas);
		for (Point p : holes) {
			canvas.drawBitmap(bulletHole, p.x - bulletHole.getWidth() / 2, p.y - bulletHole.getHeight() / 2, null);
		}
		flashEffect.draw(canvas);
		screen.draw(canvas, (int) (playedTime / 1000));
		if (screen.pointerEnabled) {
			Point p = screen.landing();
			canvas.drawBitmap(pointerBitmap, p.x - pointerOffset, p.y - pointerOffset, null);
		}
		// The target icons start where the bullet count's text runs, so the count goes on top.
		targetHud.draw(canvas, remainingLives);
		bulletHud.draw(canvas, screen.bulletCount);
		if (tutorialOn) {
			canvas.drawText("Drag to aim, press FIRE to shoot", w / 2, 0.12F * h, textPaint);
		}
		
		// All targets down is a win; bonusTriggered (both continues declined) a loss. ResultHandler
		// tells them apart by remainingLives.
		if (remainingLives == 0 || bonusTriggered) {
			ended = true;
			resultHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Called by ResultHandler on the UI thread. Holding the lock means no frame is being drawn, and
	 * released keeps later frames from touching the freed bitmaps.
	 */
	public synchronized void release() {
		released = true;
		running = false;
		background.recycle();
		foreground.recycle();
		bulletHole.recycle();
		if (pointerBitmap != null) {
			pointerBitmap.recycle();
		}
		for (AnimatedSprite target : targets) {
			target.release();
		}
		flag.release();
		flashEffect.release();
		bulletHud.release();
		targetHud.release();
		screen.release();
	}
}

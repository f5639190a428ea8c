package com.raldato.shoot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;

import java.util.HashMap;
import java.util.Random;

/**
 * The player's side of a level: the scope and where its bullet lands, the fire button, the
 * heartbeat, the watch and the three item buttons. Item 0 adds a bullet; item 1 (heart pill) and
 * item 2 (wind guard) work until the next shot.
 */
public class GameScreen {
	public int bulletCount;
	public boolean pointerEnabled, flashEnabled;
	public SpriteButton item0Button, item1Button, item2Button;
	
	// The shop item each button offers at count 0: bullets, heart pills, wind guards.
	private static final int[] OFFERS = {7, 6, 8};
	// One turn of the scope around the aim, in ms.
	private static final long BEAT_PERIOD = 1500;
	// How long gun_shot (and gun 10's flash) shows after a shot, in ms.
	private static final long KICK_TIME = 150;
	
	private HashMap<String,Bitmap> sprites;
	private SoundManager soundManager;
	private Vibrator vibrator;
	private int shotStrength;
	private int screenHeight;
	private int screenWidth;
	private Bitmap flash;
	private Context context;
	private Paint textPaint;
	private Paint windPaint;
	private final Random random = new Random();
	
	private int beatRadius;
	private int drop;
	private int scatterRange;
	private long gunReady;
	private boolean showWind;
	
	int fireX;
	int fireY;
	private int beatX;
	private int beatY;
	
	// The aim follows the drag; the scope circles around it by the heartbeat sway.
	int aimX;
	int aimY;
	private int swayX;
	private int swayY;
	// The next shot's scatter is rolled in advance, so the pointer shows the true landing point.
	private int scatterX;
	private int scatterY;
	// Set by the engine from the flag once the level is loaded.
	int wind;
	private boolean heartPill;
	private boolean windGuard;
	
	private long readyAt;
	// Far enough back that gun_shot does not show before the first shot.
	private long shotTime = -KICK_TIME;
	private boolean firePressed;
	private int firePointer = -1;
	private int dragPointer = -1;
	private float lastX;
	private float lastY;
	
	public GameScreen(HashMap<String,Bitmap> sprites, SoundManager soundManager, Vibrator vibrator, int shotStrength, int screenHeight, int screenWidth, HashMap<String,Object> settings, Bitmap[] flagFrames, Bitmap flash) {
		// flagFrames are drawn by the Flag itself; the wind arrives through the wind field.
		this.sprites = sprites;
		this.soundManager = soundManager;
		this.vibrator = vibrator;
		this.shotStrength = shotStrength;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.flash = flash;
		
		// Every offset is a fraction of the screen height, as the flag's wind is.
		beatRadius = (int) ((Float) settings.get("HEART_BEAT_COEF") * screenHeight);
		drop = (int) ((Float) settings.get("DIST_COEF") * screenHeight);
		scatterRange = (int) ((Float) settings.get("RAN_OFFSET_COEF") * screenHeight);
		gunReady = (Long) settings.get("GUN_READY");
		showWind = (Boolean) settings.get("SHOW_WIND");
		
		// The fire button sits at the lower right, the heartbeat beside the watch at the top left.
		Bitmap fire = sprites.get("fire_default");
		fireX = screenWidth - fire.getWidth() - (int) (0.03F * screenWidth);
		fireY = screenHeight - fire.getHeight() - (int) (0.1F * screenHeight);
		beatX = sprites.get("watch").getWidth();
		beatY = (int) (0.03F * screenHeight);
		
		aimX = screenWidth / 2;
		aimY = screenHeight / 2;
		rollScatter();
	}
	
	/**
	 * Keeps the context for the item offers and loads the font of the watch.
	 */
	public void init(Context context) {
		this.context = context;
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/octin.ttf"));
		textPaint.setTextSize(0.07F * screenHeight);
		
		windPaint = new Paint();
		windPaint.setAntiAlias(true);
		windPaint.setColor(Color.RED);
		windPaint.setStyle(Paint.Style.STROKE);
		windPaint.setStrokeWidth(2);
	}
	
	private void rollScatter() {
		scatterX = random.nextInt(2 * scatterRange + 1) - scatterRange;
		scatterY = random.nextInt(2 * scatterRange + 1) - scatterRange;
	}
	
	/**
	 * Where a shot fired now would land: the swaying scope centre, dropped, blown by the wind
	 * unless a wind guard works, and scattered.
	 */
	Point landing() {
		return new Point(aimX + swayX + scatterX + (windGuard ? 0 : wind), aimY + swayY + drop + scatterY);
	}
	
	/**
	 * Returns the landing point when the touch fires a shot, otherwise null.
	 */
	Point touch(MotionEvent event) {
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		float x = event.getX(index);
		float y = event.getY(index);
		
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				Bitmap fire = sprites.get("fire_default");
				if (x >= fireX && x <= fireX + fire.getWidth() && y >= fireY && y <= fireY + fire.getHeight()) {
					firePressed = true;
					firePointer = id;
					return fire();
				}
				SpriteButton[] items = {item0Button, item1Button, item2Button};
				for (int n = 0; n < items.length; n++) {
					if (items[n].contains(x, y)) {
						useItem(n, items[n], x, y);
						return null;
					}
				}
				// Any other finger drags the aim; the scope moves by the finger's movement.
				dragPointer = id;
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				int i = dragPointer < 0 ? -1 : event.findPointerIndex(dragPointer);
				if (i >= 0) {
					aimX = Math.max(0, Math.min(screenWidth, aimX + (int) (event.getX(i) - lastX)));
					aimY = Math.max(0, Math.min(screenHeight, aimY + (int) (event.getY(i) - lastY)));
					lastX = event.getX(i);
					lastY = event.getY(i);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				if (id == firePointer) {
					firePressed = false;
					firePointer = -1;
				}
				if (id == dragPointer) {
					dragPointer = -1;
				}
				break;
		}
		return null;
	}
	
	private Point fire() {
		long now = SystemClock.uptimeMillis();
		if (bulletCount == 0 || now < readyAt) {
			return null;
		}
		Point p = landing();
		bulletCount--;
		readyAt = now + gunReady;
		shotTime = now;
		
		// Sound keys 2, 7 and 8 are shot_0, shot_2 and shot_4, one for each shot strength.
		if (soundManager != null) {
			soundManager.playSound(shotStrength);
		}
		if (vibrator != null) {
			vibrator.vibrate(40);
		}
		// Recoil: the scope kicks up by shotStrength hundredths of the screen height.
		aimY = Math.max(0, aimY - shotStrength * screenHeight / 100);
		rollScatter();
		
		heartPill = false;
		windGuard = false;
		item1Button.pressed = item1Button.count == 0;
		item2Button.pressed = item2Button.count == 0;
		return p;
	}
	
	private void useItem(int n, SpriteButton button, float x, float y) {
		if (button.count == 0) {
			PayActivity.startPayment(context, ShopItem.ITEMS[OFFERS[n]]);
			return;
		}
		// A pill or guard already working lasts until the shot, so a second one is not spent.
		if ((n == 1 && heartPill) || (n == 2 && windGuard)) {
			return;
		}
		button.tap(x, y);
		ExpStore.addItemCount(n, -1);
		if (n == 0) {
			bulletCount++;
		} else if (n == 1) {
			heartPill = true;
			swayX = 0;
			swayY = 0;
		} else {
			windGuard = true;
		}
		// A working pill or guard shows the pressed face until the shot, as an empty button does.
		button.pressed = n != 0 || button.count == 0;
	}
	
	public void draw(Canvas c, int seconds) {
		long now = SystemClock.uptimeMillis();
		double phase = 2 * Math.PI * (now % BEAT_PERIOD) / BEAT_PERIOD;
		if (!heartPill) {
			swayX = (int) (beatRadius * Math.cos(phase));
			swayY = (int) (beatRadius * Math.sin(phase));
		}
		
		boolean kicked = now - shotTime < KICK_TIME;
		Bitmap scope = sprites.get(kicked ? "gun_shot" : "gun_default");
		int x = aimX + swayX;
		int y = aimY + swayY;
		c.drawBitmap(scope, x - scope.getWidth() / 2, y - scope.getHeight() / 2, null);
		if (flashEnabled && kicked) {
			c.drawBitmap(flash, x - flash.getWidth() / 2, y - flash.getHeight() / 2, null);
		}
		
		c.drawBitmap(sprites.get(firePressed ? "fire_pressed" : "fire_default"), fireX, fireY, null);
		
		// The inner heart beats twice a turn of the sway and rests while a pill works.
		Bitmap heart = sprites.get("static_beat");
		Bitmap beat = sprites.get("dynamic_beat");
		float scale = heartPill ? 0.6F : 0.6F + 0.4F * (float) Math.abs(Math.sin(2 * phase));
		int cx = beatX + heart.getWidth() / 2;
		int cy = beatY + heart.getHeight() / 2;
		int hw = (int) (scale * beat.getWidth() / 2);
		int hh = (int) (scale * beat.getHeight() / 2);
		c.drawBitmap(heart, beatX, beatY, null);
		c.drawBitmap(beat, null, new Rect(cx - hw, cy - hh, cx + hw, cy + hh), null);
		
		Bitmap watch = sprites.get("watch");
		c.drawBitmap(watch, 0, 0, null);
		c.drawText(String.valueOf(seconds), watch.getWidth() / 2, 0.65F * watch.getHeight(), textPaint);
		
		item0Button.draw(c);
		item1Button.draw(c);
		item2Button.draw(c);
		
		if (showWind) {
			Point p = landing();
			c.drawCircle(p.x, p.y, 0.02F * screenHeight, windPaint);
		}
	}
	
	public void release() {
		for (Bitmap b : sprites.values()) {
			b.recycle();
		}
		if (flash != null) {
			flash.recycle();
		}
		item0Button.release();
		item1Button.release();
		item2Button.release();
		if (soundManager != null) {
			soundManager.release();
		}
	}
}

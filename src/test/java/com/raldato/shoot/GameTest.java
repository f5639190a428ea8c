package com.raldato.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cn.cmgame.billing.api.GameInterface;

import com.payment.sdk.ui.activity.BillActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays levels through GameActivity as the program joins it. Robolectric never calls the
 * SurfaceView callbacks, so the test stands in for the display with a holder drawing into a
 * bitmap. The game thread and the level loader run in real time; the main looper's clock, which
 * the engine's gun timing reads, moves only when the test idles it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-mdpi")
public class GameTest {
	private static final int W = 640, H = 360;
	// x, y of the soldiers in level_0_0.xml, each 0.07 wide and 0.22 high.
	private static final float[][] LEVEL_0_0 = {{0.15f, 0.30f}, {0.44f, 0.45f}, {0.73f, 0.24f}};

	private GameActivity activity;
	private GameView view;
	private GameEngine engine;
	private SurfaceHolder holder;
	private Bitmap display;

	/** Opens the menu (payments, ExpStore), then the level as the level page does, and starts it. */
	private void play(int level, int subLevel) throws Exception {
		TestSupport.menu();
		prefs().edit().putInt("LEVEL", level).putInt("SUB_LEVEL", subLevel).commit();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		view = (GameView) activity.findViewById(R.id.gameFrame);
		engine = view.gameState;
		display = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(display)
						: method.getName().equals("getSurfaceFrame") ? new Rect(0, 0, W, H) : null);
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
		for (int i = 0; i < 400 && !engine.running; i++) {
			Thread.sleep(50);
		}
		assertTrue("level loaded", engine.running);
		touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);	// the first touch only starts the game
		touch(MotionEvent.ACTION_UP, W / 2, H / 2);
	}

	@After
	public void stopDisplay() {
		if (view != null) {
			view.surfaceDestroyed(holder);
		}
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private void touch(int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void tap(SpriteButton button) {
		tap(button.leftEdge + 5, button.topEdge + 5);
	}

	/** Drags the aim so the bullet lands on (x, y), fires, and lets the gun get ready again. */
	private void shootAt(int x, int y) {
		GameScreen screen = engine.screen;
		synchronized (engine) {	// no frame moves the heartbeat sway in between
			Point land = screen.landing();
			touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
			touch(MotionEvent.ACTION_MOVE, W / 2 + x - land.x, H / 2 + y - land.y);
			touch(MotionEvent.ACTION_UP, W / 2 + x - land.x, H / 2 + y - land.y);
			assertEquals(new Point(x, y), screen.landing());
			tap(screen.fireX + 5, screen.fireY + 5);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));	// GUN_READY of gun 0
	}

	/** The next activity started of the given class, waiting for the game thread's result. */
	private Intent started(Class<?> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (intent.getComponent().getClassName().equals(type.getName())) {
					return intent;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	private BillActivity offer(String item) throws Exception {
		Intent intent = started(BillActivity.class);
		assertEquals(item, intent.getStringExtra("Index"));
		return Robolectric.buildActivity(BillActivity.class, intent).setup().get();
	}

	@Test
	public void levelZeroIsWonWithHeadshots() throws Exception {
		play(0, 0);
		assertEquals(0, engine.level);
		assertEquals(3, engine.targetTotal);
		assertEquals(3, engine.remainingLives);
		assertEquals(18, engine.screen.bulletCount);
		assertTrue(engine.tutorialOn);	// the first touch posted the tutorial's ReadyTimer
		assertNotNull(engine.flag);

		Thread.sleep(200);
		File png = new File("target/screens/level.png");
		png.getParentFile().mkdirs();
		synchronized (engine) {	// a whole frame
			FileOutputStream out = new FileOutputStream(png);
			display.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		System.out.println("Level picture: " + png.getAbsolutePath());

		for (int i = 0; i < LEVEL_0_0.length; i++) {
			// AnimatedSprite's head box: 33% to 63% of the width, 3% to 23% of the height.
			int fw = (int) (0.07f * W), fh = (int) (0.22f * H);
			int left = (int) (LEVEL_0_0[i][0] * W) + (int) (0.33 * fw);
			int top = (int) (LEVEL_0_0[i][1] * H) + (int) (0.03 * fh);
			shootAt(left + (int) (0.3 * fw) / 2, top + (int) (0.2 * fh) / 2);
			assertEquals(i + 1, engine.headshotHits);
			assertEquals(i + 1, engine.totalHits);
			assertEquals(2 - i, engine.remainingLives);
		}
		assertEquals(15, engine.screen.bulletCount);

		Intent result = started(EndActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));	// the ReadyTimer finds the engine released
		GameActivity.dispatchEvent(7);	// so does an item bought too late
		assertTrue(result.getBooleanExtra("WIN", false));
		assertEquals(3000, result.getIntExtra("EXP", 0));
		assertEquals("3/3", result.getStringExtra("TOTAL"));
		assertEquals("3/3", result.getStringExtra("HEADSHOTS"));
		Robolectric.buildActivity(EndActivity.class, result).setup();
		assertEquals(1, prefs().getInt("MAX_LVL", 0));
		assertEquals(3, prefs().getInt("LEVEL_0_STARS", 0));
		assertEquals(3000, prefs().getLong("EXP", 0));
		assertEquals("[startLevel level-1, finishLevel level-1-1]", levelReports());
	}

	/** What the analytics stand-in was told of levels. */
	private static String levelReports() {
		StringBuilder reports = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			if (item.msg.contains("Level")) {
				reports.append(reports.length() == 0 ? "" : ", ").append(item.msg);
			}
		}
		return "[" + reports + "]";
	}

	@Test
	public void outOfBulletsOffersContinueThenLoses() throws Exception {
		play(4, 1);	// 4 bullets and one bullets item
		for (int shot = 0; shot < 4; shot++) {
			shootAt(W / 2, H - 40);	// the foreground band: a miss
		}
		assertFalse(GameEngine.bonusReady);	// no continue while the item can load a bullet
		tap(engine.screen.item0Button);
		shootAt(W / 2, H - 40);
		assertTrue(GameEngine.bonusReady && GameEngine.timeFrozen);
		GameInterface.setNextResult(1);
		offer("11").onOKClick(null);
		assertEquals(8, engine.screen.bulletCount);
		assertFalse(GameEngine.timeFrozen);

		for (int shot = 0; shot < 8; shot++) {
			shootAt(W / 2, H - 40);
		}
		offer("11").onCancelClick(null);
		offer("10").onCancelClick(null);
		assertTrue(GameEngine.bonusTriggered);
		Intent result = started(EndActivity.class);
		assertFalse(result.getBooleanExtra("WIN", true));
		Robolectric.buildActivity(EndActivity.class, result).setup();
		assertEquals("[startLevel level-14, failLevel level-5-2]", levelReports());
	}

	@Test
	public void heartbeatWindAndDropMoveTheLandingPointAndItemsAreUsed() throws Exception {
		play(2, 0);	// from level 2 on the wind always blows; gun 0
		GameScreen screen = engine.screen;
		synchronized (engine) {
			Point free = screen.landing();
			assertEquals((int) (0.08f * H), Math.abs(engine.flag.windOffset));

			tap(screen.item2Button);	// wind guard
			Point guarded = screen.landing();
			assertEquals(engine.flag.windOffset, free.x - guarded.x);
			assertEquals(free.y, guarded.y);
			assertEquals(0, prefs().getInt("ITEM_2_COUNTER", 1));

			tap(screen.item1Button);	// heart pill: the scope stops circling the aim
			Point still = screen.landing();
			double sway = Math.hypot(guarded.x - still.x, guarded.y - still.y);
			assertEquals(0.1 * H, sway, 1.5);
			assertEquals(0, prefs().getInt("ITEM_1_COUNTER", 1));

			// Left: drop (DIST_COEF 0.06) and scatter (RAN_OFFSET_COEF 0.025) of the height.
			assertEquals((int) (0.06f * H), still.y - screen.aimY, (int) (0.025f * H));
			assertEquals(0, still.x - screen.aimX, (int) (0.025f * H));

			tap(screen.item1Button);	// none left: heart pills are offered
		}
		offer("6");
	}
}

/*
 * Builds everything one level needs on a background thread and stores it on the shared GameEngine.
 * run reads the level, sub-level, gun and option flags from the default SharedPreferences. It
 * scales drawables to fractions of the screen size and renders them into bitmaps, then fills the
 * engine's background, foreground, HUDs, flag, targets and GameScreen. loadTargets walks the
 * level's XML resource and turns each target element's text into either the wind flag or an
 * animated target sprite. Per-level and per-gun values such as bullets, score and aim settings are
 * plain switch lookups. Setting the engine's loaded flag is the last real step, after which the
 * loader drops its engine and context references.
 */
package com.raldato.shoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * As a Thread, start() does the loading on a new thread, while calling run() directly does it on
 * the caller's thread.
 */
public class LevelLoader extends Thread{
	
	/**
	 * Receives every loaded asset and is set to null at the end of run.
	 */
	private GameEngine gameState;
	private Context context;
	/**
	 * Screen size in pixels; every sprite size and position below is a fraction of one of these.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Picks the flag variant in loadTargets.
	 */
	private final Random random = new Random();
	
	
	
	public LevelLoader(GameEngine gameState, int screenWidth, int screenHeight, Context context) {
		super();
		this.gameState = gameState;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.context = context;
	}


	

	
	/**
	 * Maps a combined stage index to the player's starting bullets. run passes subLevel + level*3,
	 * so level 2, sub-level 1 gives index 7 and 10 bullets. Any index not listed, including 0
	 * (level 0, sub-level 0), gets 18.
	 */
	private int getBulletCount(int level){
		switch (level) {
			case 2:  return 8;
			case 1:
			case 3:
			case 4:
			case 10: return 12;
			case 5:
			case 6:
			case 7:
			case 9:  return 10;
			case 8:  return 8;  
			case 11: return 6;
			case 13: return 4;
			case 12:
			case 15: return 8;   
			case 16:
			case 20: return 10;
			case 17: return 11;
			case 18: return 7;
			case 19: return 9;
			case 14: return 6;  
			case 23: return 13;
			case 22: return 10;
			case 21: return 8; 
			default: return 18;
		}
	}
	
	
	
	/**
	 * Starting count for an item that has no stored counter; it returns 1 whatever n is.
	 */
	private int getDefaultItemCount(int n){
		return 1;
	}
	
	/**
	 * Score tied to each level. Levels 3 and 12 share 20000, and any level not listed, such as 0,
	 * 10 or 13, falls through to 0.
	 */
	public static int getLevelScore(int level) {
		switch (level) {
			case 1 : return 2500;
			case 5 : return 7500;
			case 8 : return 15000;
			case 2 : return 5000;
			case 4 : return 10000;
			case 11: return 30000;
			case 6 : return 25000;
			case 12: 
			case 3: return 20000;  
			case 7 : return 50000;
			case 9 : return 150000; 
		}
		return 0;
	}
	
	/**
	 * The coins the armory asks for one of item 0, 1 or 2. The switch has no cases, so every item
	 * costs 2000.
	 */
	public static int getItemPrice(int item) {
		switch (item) {
		
		
		}
		return 2000;
	}
	
	
	/**
	 * Builds a fresh map on every call, always with the same six keys: four Float coefficients,
	 * GUN_READY as a Long and SHOW_WIND as a Boolean. Callers must cast values to those types, as
	 * run does with (Float) for WIND_COEF.
	 */
	private HashMap<String, Object> getLevelSettings(int gun){
		HashMap<String, Object> settings = new HashMap<String, Object>();
		
		switch (gun) {
		    case 1: {
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0.07f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.08f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    case 11: {
		    	settings.put("HEART_BEAT_COEF", 0f);
	    		settings.put("DIST_COEF", 0.05f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.05f);
	    		settings.put("GUN_READY", 500L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    // Gun 3 is the only type with SHOW_WIND set to true.
		    case 3: {
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0.03f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.03f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", true);
		    	break;	
		    }
		    case 6:{
		    	settings.put("HEART_BEAT_COEF", 0.08f);
	    		settings.put("DIST_COEF", 0.03f);
	    		settings.put("RAN_OFFSET_COEF", 0.02f);
	    		settings.put("WIND_COEF", 0.03f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    case 7: {
		    	settings.put("HEART_BEAT_COEF", 0.07f);
	    		settings.put("DIST_COEF", 0.02f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.02f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);
		    	break;	
		    }
		    case 8:{
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0.08f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.09f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    case 9:{
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0.09f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0.09f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);
		    	break;	
		    }
		    case 2: {
		    	settings.put("HEART_BEAT_COEF", 0.06f);
	    		settings.put("DIST_COEF", 0.05f);
	    		settings.put("RAN_OFFSET_COEF", 0.03f);
	    		settings.put("WIND_COEF", 0.05f);
	    		settings.put("GUN_READY", 500L);
	    		settings.put("SHOW_WIND", false);
		    	break;	
		    }
		    case 4: {
		    		settings.put("HEART_BEAT_COEF", 0.08f);
		    		settings.put("DIST_COEF", 0.05f);
		    		settings.put("RAN_OFFSET_COEF", 0.02f);
		    		settings.put("WIND_COEF", 0.05f);
		    		settings.put("GUN_READY", 500L);
		    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    // Gun 10 zeroes both DIST_COEF and WIND_COEF, so run passes a wind factor of 0 to its
		    // flag.
		    case 10: {
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0f);
	    		settings.put("RAN_OFFSET_COEF", 0.01f);
	    		settings.put("WIND_COEF", 0f);
	    		settings.put("GUN_READY", 500L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    case 5: {
		    	settings.put("HEART_BEAT_COEF", 0.1f);
	    		settings.put("DIST_COEF", 0.05f);
	    		settings.put("RAN_OFFSET_COEF", 0.03f);
	    		settings.put("WIND_COEF", 0.01f);
	    		settings.put("GUN_READY", 500L);
	    		settings.put("SHOW_WIND", false);
		    	break;
		    }
		    case 12: {
		    	settings.put("HEART_BEAT_COEF", 0.1f);
		    	settings.put("DIST_COEF", 0.04f);
		    	settings.put("RAN_OFFSET_COEF", 0.02f);
		    	settings.put("WIND_COEF", 0.04f);
		    	settings.put("GUN_READY", 800L);
		    	settings.put("SHOW_WIND", false);
		    	break;
		    }
			// Covers gun 0, which is the preference default, and any type without its own case.
			default:
				settings.put("HEART_BEAT_COEF", 0.1f);
				settings.put("DIST_COEF", 0.06f);
	    		settings.put("RAN_OFFSET_COEF", 0.025f);
	    		settings.put("WIND_COEF", 0.08f);
	    		settings.put("GUN_READY", 800L);
	    		settings.put("SHOW_WIND", false);	
		}
		return settings;
	}
	
	/**
	 * Renders a drawable at exactly w by h by stretching its bounds over the whole new bitmap; the
	 * drawable keeps those bounds after the call. RGB_565 has no alpha channel, and run uses it
	 * only for the background.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable, int w, int h, Config config) {
	    Bitmap bmp = Bitmap.createBitmap(w, h, config);
	    Canvas canvas = new Canvas(bmp);
	    drawable.setBounds(0, 0, w, h);
	    drawable.draw(canvas);
	    return bmp;
	}
	
	/**
	 * Each target start tag supplies five screen-fraction attributes by position (x, y, w, h, s),
	 * and the next text event names the sprite. Text of "flag" or "vane" builds the wind flag; any
	 * other text adds an AnimatedSprite and counts one target. Any exception is printed and ends
	 * parsing, which leaves targetCount unassigned and targets possibly partly filled.
	 */
	private void loadTargets(String levelTag, SoundManager shotSound, float windCoef, boolean hardLevel){
		// Holds the latest target's attributes until its text arrives; a text event before any
		// target tag uses zeros.
		float x=0,y=0, w=0,h=0,s=0;
		Resources resources = context.getResources();
		String package_name = context.getPackageName();
		
		int targetCount = 0;
		
		// getIdentifier returns 0 when no such xml resource exists, and getXml then throws
		// Resources.NotFoundException outside the try.
		int xmlFileId = resources.getIdentifier(levelTag, "xml", package_name);
		XmlResourceParser parser = resources.getXml(xmlFileId);
				
		try {
    		while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
    		 	if(parser.getEventType() == XmlResourceParser.START_TAG) {    
    		 		if(parser.getName().equals("target")){
    		 			// Attributes are read by index, not by name, so the XML must list them in
    		 			// the order x, y, w, h, s.
    		 			x = Float.parseFloat(parser.getAttributeValue(0));
    		 			y = Float.parseFloat(parser.getAttributeValue(1));
    		 			w = Float.parseFloat(parser.getAttributeValue(2));
    		 			h = Float.parseFloat(parser.getAttributeValue(3));
    		 			s = Float.parseFloat(parser.getAttributeValue(4));
    		 		}
    		 	} else if(parser.getEventType() == XmlResourceParser.END_TAG) {
    		 	} else if(parser.getEventType() == XmlResourceParser.TEXT) {
    		 		
    		 		// Every text event is treated as a sprite name sized from the latest target
    		 		// tag. For example, w = 0.1 on an 800-pixel-wide screen gives an 80-pixel
    		 		// frame; x and y become a pixel position, and s is scaled by the width.
    		 		int frameWidth  = (int) (w * screenWidth); 
    		 		int frameHeight = (int) (h * screenHeight);
    		 		int wx = (int) (screenWidth * x);
    		 		int wy = (int) (screenHeight * y);
    		 		int ws = (int) (screenWidth * s);

    		 		
    		 		if(parser.getText().equals("flag") || parser.getText().equals("vane")){
    		 			 Bitmap[] frames = new Bitmap[4];

    		 			 // Random variant 0, 1 or 2, then overridden by progress. Level 0,
    		 			 // sub-levels 0 and 1 force variant 1, and above level 1 a variant 1
    		 			 // becomes 0, so variant 1 can appear only on levels 0 and 1.
    		 			 int flagType = random.nextInt(3);
    		 			 
    		 			 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
						 int currentLevel = prefs.getInt("LEVEL", 0);
						 int currentSubLevel = prefs.getInt("SUB_LEVEL", 0);
    		 			 
    		 			 if(currentLevel == 0 && (currentSubLevel == 0 || currentSubLevel == 1)){
    		 				 flagType = 1;
    		 			 }
    		 			 
    		 			 if(currentLevel > 1 && flagType == 1){
    		 				flagType = 0;
    		 			 }
    		 			 
						 // Loads frames named text_variant_0i, drawn 1.5 times the target height.
						 // Variant 1 stops after frame 0, which leaves frames 1 to 3 null.
						 for (int i = 0; i < 4; i++) {
							
							Drawable drawable = resources.getDrawable(resources.getIdentifier(
									parser.getText()+"_"+flagType+"_0"+i, "drawable", package_name));
							
							frames[i] = drawableToBitmap(drawable, frameWidth, (int)(frameHeight*1.5F),  Config.ARGB_8888);
							if(flagType == 1){
								break;
							}
						 }
						 // Placed near the top-right corner, 89% across and 2% down; the variant
						 // minus one passes -1, 0 or 1. A later flag or vane text replaces an
						 // earlier flag.
						 gameState.flag = new Flag(frames, (int)(screenWidth*0.89F), (int)(screenHeight*0.02F), flagType-1, screenHeight, windCoef);
						
						 
    		 		}else{
    		 			
    		 			// A target needs all five frames, named text_0 to text_4.
    		 			Bitmap[] frames = new Bitmap[5];
    		 			
    		 			for (int i = 0; i < 5; i++) {
							Drawable drawable = resources.getDrawable(resources.getIdentifier(
									parser.getText()+"_"+i, "drawable", package_name));
							frames[i] = drawableToBitmap(drawable, frameWidth, frameHeight,  Config.ARGB_8888);
						}
						
						// All targets share the one SoundManager passed in, which is null when
						// sound is off.
						gameState.targets.add(new AnimatedSprite(frames, wx, wy, shotSound, ws, hardLevel));
						targetCount++;
    		 		}
    		 		
    			}
    			// Advances after each event, whatever its type, until END_DOCUMENT ends the loop.
    			parser.next();
    		}
    		 gameState.targetCount = targetCount;
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		// Closes the parser whether parsing finished or threw.
    		parser.close();
    	}
}
	
	/**
	 * Order matters here. loadTargets must run before the target HUD, because it sets targetCount.
	 * It must also run before GameScreen, which reads gameState.flag.flagFrames; the flag is set
	 * only when the XML has a flag or vane.
	 */
	@Override
	public void run() {
		Resources resources = context.getResources();
		String package_name = context.getPackageName();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults apply when nothing is stored: level 0, sub-level 0, gun 0 and vibration on.
		int currentLevel = prefs.getInt("LEVEL", 0);
		int currentSubLevel = prefs.getInt("SUB_LEVEL", 0);
		int gunType = prefs.getInt("GUN", 0);
		boolean vibroOn = prefs.getBoolean("VIBRO_ON",  true);
		
	    int bgWidth = screenWidth;
	    int bgHeight = screenHeight;
	    int fgWidth = screenWidth;
	    // The foreground defaults to 60% of the screen height. Level 1 shortens the background to
	    // 75.5% and uses a full-height foreground, and levels 2 to 7 also use a full-height
	    // foreground.
	    int fgHeight = (int) ( 0.60F * screenHeight);
		Drawable drawable = null; 
		Bitmap[] flashEffectFrames = new Bitmap[2];

		if(currentLevel == 1){
			bgHeight = (int) ( 0.755F * screenHeight);
			fgHeight = screenHeight;
		}else if(currentLevel == 2 || currentLevel == 3 || 
				 currentLevel == 4 || currentLevel == 5 ||
				 currentLevel == 6 || currentLevel == 7){
			fgHeight = screenHeight;
		}
		
		// Resource names come from the level, so level 3 loads level_3_b and level_3_f.
		drawable = resources.getDrawable( resources.getIdentifier("level_"+currentLevel+"_b", "drawable", package_name));
		gameState.background = drawableToBitmap(drawable, bgWidth, bgHeight,  Config.RGB_565);
		
		drawable = resources.getDrawable( resources.getIdentifier("level_"+currentLevel+"_f", "drawable", package_name));
		gameState.foreground = drawableToBitmap(drawable, fgWidth, fgHeight,  Config.ARGB_8888);
		
		for (int i = 0; i < flashEffectFrames.length; i++) {
			Drawable frame = resources.getDrawable(resources.getIdentifier("flash_"+i, "drawable", package_name));
			flashEffectFrames[i] = drawableToBitmap(frame,  (int) (0.11F * screenWidth), (int) (0.20F * screenHeight), Bitmap.Config.ARGB_8888);
		}
		gameState.flashEffect = new FlashEffect(flashEffectFrames);
		
		// One font is shared by the bullet HUD and the three item buttons.
		Typeface mFont = Typeface.createFromAsset(context.getAssets(), "fonts/octin.ttf");
		
		int bulletIconWidth  = (int)(0.110F * screenWidth);
		int bulletIconHeight = (int)(0.140F * screenHeight);
		int hudOffsetX = (int) (0.080F * screenWidth);
		int hudOffsetY = (int) (0.025F * screenHeight);
		int hudTextSize = (int)(0.1F * screenHeight);
		
		Bitmap bulletImage = drawableToBitmap( resources.getDrawable(R.drawable.bullets_icon), bulletIconWidth, bulletIconHeight,  Config.ARGB_8888);
		// The bullet count text sits hudOffsetY above the bottom edge, and the icon sits at the
		// left edge flush with the bottom.
		gameState.bulletHud = new Hud(hudOffsetX, (screenHeight - hudOffsetY), 0, (screenHeight - bulletIconHeight), mFont, bulletImage, hudTextSize);
		
		int bhSize = (int) (0.012F*screenHeight);
		gameState.bulletHole = drawableToBitmap(resources.getDrawable(R.drawable.bullet_hole), bhSize, bhSize, Config.ARGB_8888);		
				
		
		// One gun drawable is rendered at two sizes, the larger for the shot pose. On a
		// 480-pixel-tall screen these are 380 and 408 pixels.
		int gunSize = (int) (0.792F*screenHeight);
		int gunShotSize = (int) (0.850F*screenHeight);
		
		HashMap<String,Bitmap> spritesMap = new HashMap<String,Bitmap>();
		spritesMap.put("gun_default", drawableToBitmap(resources.getDrawable(resources.getIdentifier("gun_"+gunType, "drawable", package_name)), gunSize, gunSize, Config.ARGB_8888));
		spritesMap.put("gun_shot",    drawableToBitmap(resources.getDrawable(resources.getIdentifier("gun_"+gunType, "drawable", package_name)), gunShotSize, gunShotSize, Config.ARGB_8888));
		
		
		int fdw = (int) (0.117F*screenWidth);
		int fdh = (int) (0.346F*screenHeight);
		int hidw = (int) (0.140F*screenWidth);
		int hidh = (int) (0.140F*screenHeight);
		int hiddw = (int) (0.080F*screenWidth);
		int hiddh = (int) (0.130F*screenHeight);
		int wwidth = (int) (0.160F*screenWidth);
		int wheight = (int) (0.200F*screenHeight);
		
		spritesMap.put("fire_default", drawableToBitmap(resources.getDrawable(R.drawable.fire_default), fdw, fdh, Config.ARGB_8888));
		spritesMap.put("fire_pressed", drawableToBitmap(resources.getDrawable(R.drawable.fire_pressed), fdw, fdh, Config.ARGB_8888));
		spritesMap.put("static_beat", drawableToBitmap(resources.getDrawable(R.drawable.static_beat), hidw, hidh, Config.ARGB_8888));
		spritesMap.put("dynamic_beat", drawableToBitmap(resources.getDrawable(R.drawable.dynamic_beat), hiddw, hiddh, Config.ARGB_8888));
		spritesMap.put("watch", drawableToBitmap(resources.getDrawable(R.drawable.watch), wwidth, wheight, Config.ARGB_8888));
		
		
		
		// create returns null when SOUND_ON is false, so soundManager and confirmSound may be
		// null.
		SoundManager soundManager = SoundManager.create(context);
		
		SoundManager.create(context);
		SoundManager confirmSound = SoundManager.create(context);
		Vibrator vibro = null;
		if(vibroOn){
			vibro = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		
		// Shot strength is 7 for guns 2 and 5, 8 for guns 4 and 7, and 2 for every other gun.
		int shotStrength = 2;
		if(gunType == 2 || gunType == 5){
			shotStrength = 7;
		}else if(gunType == 4|| gunType == 7){
			shotStrength = 8;
		}
		
		// Levels 5 and up count as hard. The gun's WIND_COEF sets how far the flag's wind pushes
		// the bullet.
		loadTargets("level_"+currentLevel+"_"+currentSubLevel, SoundManager.create(context), (Float) getLevelSettings(gunType).get("WIND_COEF"), (currentLevel >= 5));
		
		Bitmap targetImage = drawableToBitmap(resources.getDrawable(resources.getIdentifier("target_bg", "drawable", package_name)),
								(int)( 0.050F*screenWidth), (int)( 0.083F*screenHeight), Config.ARGB_8888);
		
		List<PositionedBitmap> lst = new ArrayList<PositionedBitmap>();
		
		// Adds one target icon per loaded target. i counts down while x grows with i, so the first
		// icon added is the right-most; on an 800-pixel-wide screen, icon i sits at x = 96 +
		// 42.4*i, truncated.
		for (int i = gameState.targetCount-1; i >= 0; i--) {
			lst.add(new PositionedBitmap(targetImage, (int)( screenWidth*0.120F+screenWidth*0.053*i), (int)( 0.92F*screenHeight)));
		}
		gameState.targetHud = new Hud(lst);
		
		
		Bitmap f = null;
		// Only gun 10 gets a flash bitmap, at half the gun size; other guns pass null and have
		// flashEnabled false.
		if(gunType == 10){
			f = drawableToBitmap(resources.getDrawable(R.drawable.flash), gunSize/2, gunSize/2, Config.ARGB_8888 );
		}
		
		System.out.println("state.flag is :"+gameState.flag+"===");
		gameState.screen = new GameScreen(spritesMap, soundManager, vibro, shotStrength, screenHeight, screenWidth, getLevelSettings(gunType), gameState.flag.flagFrames, f);
		gameState.screen.init(context);
		
		// For example, level 4, sub-level 2 gives index 14, so the player starts with 6 bullets.
		gameState.screen.bulletCount = getBulletCount(currentSubLevel + (currentLevel*3));
		
		// Gun 9 turns on the pointer; the offset of half its size lets the pointer be centred on a
		// point.
		if(gunType == 9){
			int ptsz = (int) (0.048F*screenHeight);
			gameState.pointerOffset = ptsz/2;
			gameState.pointerBitmap = drawableToBitmap(resources.getDrawable(R.drawable.pointer), ptsz, ptsz, Config.ARGB_8888);
			gameState.screen.pointerEnabled = true;
		}
		
		int icongw = (int) (0.130F*screenHeight);
		
		// The three item buttons stack at 25%, 40% and 55% of the height from the top, with item 1
		// highest, then item 0, then item 2.
		SpriteButton item1Button = new SpriteButton(1, (screenHeight-(int)(0.75F*screenHeight)), mFont, 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_1_default), icongw, icongw, Config.ARGB_8888), 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_1_disabled), icongw, icongw, Config.ARGB_8888), confirmSound);
		// A stored counter overrides the default of 1.
		item1Button.count = prefs.getInt("ITEM_1_COUNTER", getDefaultItemCount(1));
		
 		// A button whose count is zero starts in the pressed state.
 		if(item1Button.count == 0){
			item1Button.pressed = true;
		}
		gameState.screen.item1Button = item1Button;
 		
		SpriteButton item0Button = new SpriteButton(1, (screenHeight-(int)(0.60F*screenHeight)), mFont, 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_0_default), icongw, icongw, Config.ARGB_8888), 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_0_disabled), icongw, icongw, Config.ARGB_8888), confirmSound);
		item0Button.count = prefs.getInt("ITEM_0_COUNTER", getDefaultItemCount(0));
		if(item0Button.count == 0){
			item0Button.pressed = true;
		}
		gameState.screen.item0Button = item0Button;
		
		SpriteButton item2Button = new SpriteButton(1, (screenHeight-(int)(0.45F*screenHeight)), mFont, 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_2_default), icongw, icongw, Config.ARGB_8888), 
				drawableToBitmap(resources.getDrawable(R.drawable.icon_2_disabled), icongw, icongw, Config.ARGB_8888), confirmSound);
		item2Button.count = prefs.getInt("ITEM_2_COUNTER", getDefaultItemCount(2));
		if(item2Button.count == 0){
			item2Button.pressed = true;
		}
		gameState.screen.item2Button = item2Button;
		
		gameState.screen.flashEnabled = (gunType == 10);
		// Unlike targetCount, which counts only targets added by this load, targetTotal is the
		// size of the whole list.
		gameState.targetTotal = gameState.targets.size();
		// Set only after every other engine field has been assigned.
		gameState.loaded = true;
		
		
		// Drops the references so the loader keeps no engine or context after loading.
		gameState  = null;
		context  = null;
		
		// The Thread was built with no Runnable, so super.run() does nothing.
		super.run();
	}
}

/*
 * Runs one level: hosts the GameView whose GameEngine does the play, passes its touches to the
 * engine and opens the exit dialog on back. When a message reaches ResultHandler, the hit counts
 * are packed into an intent for EndActivity and the engine is released. The static instance and
 * GameEngine's static flags bonusReady, bonusTriggered and timeFrozen let dispatchEvent, armBonus
 * and triggerBonus act on the game from outside. instance is cleared together with the engine, so
 * dispatchEvent does nothing after a level ends.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.game.UMGameAgent;

public class GameActivity extends Activity implements View.OnKeyListener, View.OnTouchListener {
    private Handler mainHandler;

    private GameEngine engine;

    private Handler uiHandler;
    
    Context context;
    
    /**
     * Set in onCreate and cleared with the engine. dispatchEvent and triggerBonus reach the running
     * game through it.
     */
    static GameActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
        setContentView(R.layout.game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        GameView gameFrame = (GameView) findViewById(R.id.gameFrame);

        gameFrame.setOnTouchListener(this);

        // The engine is built by the GameView constructor while setContentView inflates the
        // layout, so it already exists here.
        engine = gameFrame.gameState;
        // The Handler is created on the main thread, so its handleMessage runs on the main looper
        // no matter which thread sends the message.
        engine.resultHandler = new ResultHandler(new Intent(this, EndActivity.class));
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        context = this;
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The tutorial applies only at engine.level 0, and only while TUTORIAL_ON is unset or
        // true.
        engine.tutorialOn =
            engine.level == 0 && 
            prefs.getBoolean("TUTORIAL_ON", true);
        engine.readyDone = false;
        mainHandler = new Handler();
        initUiHandler();
        
        instance = this;
        
        // Unlike EndActivity's level-1-3 form, the start event uses the flat index plus one, so
        // LEVEL 1, SUB_LEVEL 2 reports as level-6.
        UMGameAgent.startLevel("level-" + 
        		(prefs.getInt("LEVEL", 0) * 
        		3 + 
        		prefs.getInt("SUB_LEVEL", 0) + 1));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean proceed = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before the first touch starts play, and while no bonus is triggered, back is not
            // consumed here and opens no dialog.
            if (!engine.started && !GameEngine.bonusTriggered) {
                return proceed;
            }
            
            if (engine != null) {
            	// Pauses the engine while ExitActivity is shown; onActivityResult then either
            	// resumes play or leaves.
            	engine.paused = true;
        	}
            showExitDialog();
            
        }
        else {
             proceed = super.onKeyDown(keyCode, event);
        }
        
        return proceed;
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from the exit dialog quits to the list that holds engine.level: up to 8 goes
		// to Levels_0, up to 16 to Levels_1, and anything beyond to Levels_2. Every request code
		// is treated the same way.
		if (resultCode == Activity.RESULT_OK) {
			finish();
			if (engine.level <= 8) {
	        	startActivity(new Intent(this, Levels_0_Activity.class));
	        }
	        else if (engine.level <= 16) {
	        	startActivity(new Intent(this, Levels_1_Activity.class));
	        }
	        else {
	        	startActivity(new Intent(this, Levels_2_Activity.class));
	        }
		}
		else if (resultCode == Activity.RESULT_CANCELED) {
			// A cancelled dialog, including back pressed on it, resumes play.
			if (engine != null) {
            	engine.paused = false;
        	}
		}
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            switch (view.getId()) {
                case R.id.gameFrame:
                    if (engine == null) {
                        // Touches that arrive with no engine are throttled by sleeping 32 ms on
                        // the thread delivering the touch.
                        Thread.sleep(32);
                        break;
                    }
                    
                    // Holds the engine's monitor while reading and changing its flags, so other
                    // code synchronized on the engine never sees them half updated.
                    synchronized (engine) {
                    
                    if (!engine.running) {
                        break;
                    }
                    
                    // In tutorial mode, each touch before play starts schedules a ReadyTimer that
                    // sets readyDone three seconds later. The first touch after that turns the
                    // tutorial off.
                    if (engine.tutorialOn && !engine.started) {
                        mainHandler.postDelayed(new ReadyTimer(), 3000);
                    }
                    if (engine.tutorialOn && engine.readyDone) {
                        engine.tutorialOn = false;
                    }
                    
                    // The first touch only sets started; touches are passed to handleTouch from
                    // the next one on.
                    if (engine.started) {
                        engine.handleTouch(event);
                    }
                    else {
                        engine.started = true;
                    }
                    }
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void showExitDialog() {
    	Intent i = new Intent();
		i.putExtra("type", 1);
		i.setClass(this, ExitActivity.class);
		
		startActivityForResult(i, 0);
    }

    private void initUiHandler() {
        uiHandler = new UiHandler(this);
    }

    class ResultHandler extends Handler {
        private Intent resultIntent;

        public ResultHandler(Intent resultIntent) {
            this.resultIntent = resultIntent;
        }

        @Override
        public void handleMessage(Message message) {
            // A win is recorded when remainingLives has reached 0.
            boolean win = engine.remainingLives == 0;
            resultIntent.putExtra("WIN", win);
            resultIntent.putExtra("EXP", engine.exp);
            // The display strings take the form count/total, for example 7/10. The _INT extras
            // below carry the raw counts for EndActivity's star rating.
            resultIntent.putExtra("TOTAL", engine.totalHits + "/" + engine.targetTotal);
            resultIntent.putExtra("PERFECT", engine.perfectHits + "/" + engine.totalHits);
            resultIntent.putExtra("FINE", engine.fineHits + "/" + engine.totalHits);
            resultIntent.putExtra("GOOD", engine.goodHits + "/" + engine.totalHits);
            resultIntent.putExtra("HEADSHOTS", engine.headshotHits + "/" + engine.totalHits);
            
            resultIntent.putExtra("HEADSHOTS_INT", engine.headshotHits);
            resultIntent.putExtra("PERFECT_INT", engine.perfectHits);
            resultIntent.putExtra("FINE_INT", engine.fineHits);
            resultIntent.putExtra("GOOD_INT", engine.goodHits);
            
            // Every counter is read above, before release. Clearing engine and instance stops
            // touches and dispatchEvent from reaching the released engine.
            engine.release();
            engine = null;
            instance = null;
            
            startActivity(resultIntent);
            // Finishing keeps back on the results screen from returning to a level whose engine is
            // released.
            finish();
            super.handleMessage(message);
        }
    }

    /**
     * Posted on mainHandler by onTouch, so run executes on the main thread.
     */
    public class ReadyTimer implements Runnable {
        @Override
        public void run() {
            // A quick win may have released the engine before the timer fires.
            if (engine != null) {
                engine.readyDone = true;
            }
        }
    }
    
    /**
     * Each boost adds 30 to item button 0, 1 or 2 of the running game and to its saved counter.
     */
    private void boostFirst() {
    	ExpStore.addItemCount(0, 30);
    	engine.screen.item0Button.count += 30;
    	engine.screen.item0Button.pressed = false;
    }
    
    private void boostSecond() {
    	ExpStore.addItemCount(1, 30);
    	engine.screen.item1Button.count += 30;
    	engine.screen.item1Button.pressed = false;
    }
    
    private void boostThird() {
    	ExpStore.addItemCount(2, 30);
    	engine.screen.item2Button.count += 30;
    	engine.screen.item2Button.pressed = false;
    }
    
    /**
     * Both continue grants add 8 bullets and clear bonusReady and timeFrozen. They differ only in
     * EXP: 40000 versus 100000.
     */
    private void grantTimeShort() {
    	engine.screen.bulletCount += 8;
    	ExpStore.add(40000L);
    	GameEngine.bonusReady = false;
    	GameEngine.timeFrozen = false;
    }
    
    private void grantTimeLong() {
    	engine.screen.bulletCount += 8;
    	ExpStore.add(100000L);
    	GameEngine.bonusReady = false;
    	GameEngine.timeFrozen = false;
    }
    
    /**
     * Ignored while no game screen exists. Event 6 (heart pills) boosts item 1, 7 (bullets) item 0
     * and 8 (wind guards) item 2.
     */
    public static void dispatchEvent(int event) {
    	if (instance == null) {
    		return;
    	}
    	
    	switch(event) {
		case 6:
			instance.boostSecond();
			break;
		case 7:
			instance.boostFirst();
			break;
		case 8:
			instance.boostThird();
			break;
		// Events 10 and 11 give the continue grants worth 40000 and 100000 EXP; any other number
		// is ignored.
		case 10:
			instance.grantTimeShort();
			break;
		case 11:
			instance.grantTimeLong();
			break;
    	}
    }
    
    /**
     * Events 10 and 11 set bonusTriggered only while bonusReady is true; anything else does
     * nothing. Only GameEngine's static flags are used, so no game screen is needed.
     */
    public static void armBonus(int event) {
    	switch(event) {
		case 10:
			if (GameEngine.bonusReady) {
				GameEngine.bonusTriggered = true;
			}
			break;
		case 11:
			if (GameEngine.bonusReady) {
				GameEngine.bonusTriggered = true;
			}
			break;
    	}
    }
    
    /**
     * Event 10 behaves as in armBonus. Event 11 instead sends action 10 through uiHandler, and
     * that path dereferences instance, so it needs a live game screen.
     */
    public static void triggerBonus(int event) {
    	switch(event) {
		case 10:
			if (GameEngine.bonusReady) {
				GameEngine.bonusTriggered = true;
			}
			break;
		case 11:
			if (GameEngine.bonusReady) {
				instance.sendAction(10);
			}
			break;
    	}
    }
    
    /**
     * The message carries what 0, arg1 set to the action and a boxed 0 as obj; what the action
     * does is up to UiHandler.
     */
    private void sendAction(int action) {
        Message message = new Message();
        message.what = 0;
        message.arg1 = action;
        message.obj = 0;
        uiHandler.sendMessage(message);
    }
}

/*
 * Level picker for the first nine levels, flat indices 0 to 8, meaning LEVEL 0 to 2 with SUB_LEVEL
 * 0 to 2. onCreate enables the buttons up to the saved MAX_LVL and shows each level's best stars.
 * Tapping a level saves its LEVEL and SUB_LEVEL, then starts the tutorial or the game. The next
 * and open_all buttons go to Levels_1_Activity instead, with open_all first raising MAX_LVL to at
 * least 8.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Levels_0_Activity extends Activity implements View.OnClickListener {
    
    private SoundManager soundManager;
    
    private AdBanner adBanner;
    
    @Override
    public void onClick(View v) {
        if (soundManager != null) {
            soundManager.playSound(1);
        }
        
        // proceed decides whether the edits are committed and a game is started; the next and
        // open_all branches clear it.
        boolean proceed = true;
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        
        switch (v.getId()) {
        	// Button level_i maps to LEVEL i / 3 and SUB_LEVEL i % 3, so level_5 is LEVEL 1,
        	// SUB_LEVEL 2.
        	case R.id.level_0:
        	    editor.putInt("LEVEL", 0);
        	    editor.putInt("SUB_LEVEL", 0);
        	    break;
        	// The star cases write nothing and leave proceed true, so the game would start with
        	// the LEVEL and SUB_LEVEL already saved.
        	case R.id.level_0_stars:
        	    break;
        	case R.id.level_1:
        	    editor.putInt("LEVEL", 0);
        	    editor.putInt("SUB_LEVEL", 1);
        	    break;
        	case R.id.level_1_stars:
        	    break;
        	case R.id.level_2:
        	    editor.putInt("LEVEL", 0);
        	    editor.putInt("SUB_LEVEL", 2);
        	    break;
        	case R.id.level_2_stars:
        	    break;
        	case R.id.level_3:
        	    editor.putInt("LEVEL", 1);
        	    editor.putInt("SUB_LEVEL", 0);
        	    break;
        	case R.id.level_3_stars:
        	    break;
        	case R.id.level_4:
        	    editor.putInt("LEVEL", 1);
        	    editor.putInt("SUB_LEVEL", 1);
        	    break;
        	case R.id.level_4_stars:
        	    break;
        	case R.id.level_5:
        	    editor.putInt("LEVEL", 1);
        	    editor.putInt("SUB_LEVEL", 2);
        	    break;
        	case R.id.level_5_stars:
        	    break;
        	case R.id.level_6:
        	    editor.putInt("LEVEL", 2);
        	    editor.putInt("SUB_LEVEL", 0);
        	    break;
        	case R.id.level_6_stars:
        	    break;
        	case R.id.level_7:
        	    editor.putInt("LEVEL", 2);
        	    editor.putInt("SUB_LEVEL", 1);
        	    break;
        	case R.id.level_7_stars:
        	    break;
        	case R.id.level_8:
        	    editor.putInt("LEVEL", 2);
        	    editor.putInt("SUB_LEVEL", 2);
        	    break;
        	case R.id.level_8_stars:
        	    break;
        	case R.id.next:
        	    startActivity(new Intent(this, Levels_1_Activity.class));
        	    finish();
        	    proceed = false;
        	    break;
        	case R.id.open_all:
        	    Resources res = getResources();
        	    String packageName = getPackageName();
                // Enabling the buttons changes only this screen, which is finished right after;
                // later screens read the saved MAX_LVL.
                for (int i = 0; i <= 8; i++) {
                    int id = res.getIdentifier(
                        "level_" + i,
                        "id",
                        packageName
                    );
                    Button levelBtn = (Button) findViewById(id);
                    levelBtn.setEnabled(true);
                }
                
                startActivity(new Intent(this, Levels_1_Activity.class));
                finish();
                int id = res.getIdentifier(
                    "level_" + 0,
                    "id",
                    packageName
                );
                Button levelBtn = (Button) findViewById(id);
                levelBtn.setEnabled(true);
                // Saves the levels opened here, and like next starts no game.
                editor.putInt("MAX_LVL", Math.max(prefs.getInt("MAX_LVL", 0), 8));
                editor.commit();
                proceed = false;
        	    break;
        }
        
        if (proceed) {
        	editor.commit();
	        
	        // TUTORIAL_ON defaults to true, so the tutorial comes first until the flag is saved as
	        // false.
	        if (!prefs.getBoolean("TUTORIAL_ON", true)) {
	            startActivity(new Intent(this, GameActivity.class));
	        }
	        else {
	            startActivity(new Intent(this, TutorialActivity.class));
	        }
	        finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.levels_0);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        soundManager = SoundManager.create(this);
        
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");
        TextView lvlTitle = (TextView) findViewById(R.id.lvl_title);
        lvlTitle.setTypeface(typeface);
        
        Resources res = getResources();
        String packageName = getPackageName();
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int maxLvl = prefs.getInt("MAX_LVL", 0);
        // Caps MAX_LVL at 8 for this page. With MAX_LVL 12 all nine buttons are enabled; with
        // MAX_LVL 4, buttons 5 to 8 are disabled.
        maxLvl = Math.min(maxLvl, 8);
        
        for (int i = 0; i <= 8; i++) {
            int id = res.getIdentifier("level_" + i, "id", packageName);
            Button levelBtn = (Button) findViewById(id);
            levelBtn.setTypeface(typeface);
            levelBtn.setOnClickListener(this);
            
            int imgId = res.getIdentifier(
            		"level_" + i + "_stars", 
            		"id", 
            		packageName
            );
            ImageView levelImg = (ImageView) findViewById(imgId);
            // A level with no saved stars key gets the star_0 drawable.
            levelImg.setBackgroundResource(res.getIdentifier("star_"
            		+ prefs.getInt("LEVEL_" + i + "_STARS", 0), 
                    "drawable", 
                    packageName)
            );
            
            // Locked levels keep a visible but disabled button, and their stars are set to
            // INVISIBLE, which keeps their space in the layout.
            if (i > maxLvl) {
                levelBtn.setEnabled(false);
                
                levelImg.setVisibility(View.INVISIBLE);
            }   
        }
        
        View openAllBtn = findViewById(R.id.open_all);
        openAllBtn.setOnClickListener(this);
        
        Button next = (Button) findViewById(R.id.next);
        next.setTypeface(typeface);
        next.setOnClickListener(this);
        
        // The banner loads here and is released in onDestroy.
        adBanner = new AdBanner(this, R.id.adContainer1);
        adBanner.load();
    }
    
    @Override
    protected void onDestroy() {
        // The sound manager and the banner are each nulled after release, before super.onDestroy
        // runs.
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
        if (adBanner != null) {
            adBanner.release();
        	adBanner = null;
        }
        super.onDestroy();
    }
}

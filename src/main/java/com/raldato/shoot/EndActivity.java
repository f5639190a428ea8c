/*
 * Shows the result of a finished level and updates saved progress from it. onCreate reads the
 * extras that GameActivity's ResultHandler puts in the intent and adds the reward to the saved
 * EXP. After a win it also raises MAX_LVL and the level's best star count, then fills the labels.
 * onClick either rewrites LEVEL and SUB_LEVEL in the default SharedPreferences and starts the
 * tutorial or the game, or returns to one of the three level lists. The static instance lets
 * grantBonus reach the live screen; it is set in onCreate and cleared in onDestroy.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;
import com.umeng.analytics.game.UMGameAgent;

public class EndActivity extends Activity implements View.OnClickListener {
    private SoundManager soundManager;
    private boolean win;
    /**
     * Flat index LEVEL * 3 + SUB_LEVEL of the level just played; for example, LEVEL 2 with
     * SUB_LEVEL 1 gives 7.
     */
    private long rewardExp;
    private int levelIndex;
    
    private static EndActivity instance = null;
    
    // Rates a won level from one to three stars by the quality of its hits
    private int computeStars(int headshots, int perfect, int fine, int good) {
        // Three stars when headshots plus perfect hits outnumber fine plus good hits, one star
        // when good hits are at least all the others combined, and two otherwise. For 2, 3, 1, 2
        // the first test is 5 > 3, so 3 stars. For 0, 1, 1, 3 it is 1 > 4, which fails, then 2 <=
        // 3, so 1 star. All zeros also give 1 star, since 0 > 0 fails and 0 <= 0 holds.
        return headshots + perfect > fine + good ? 3 : headshots + perfect + fine <= good ? 1 : 2;
    }
    
    @Override
    public void onClick(View v) {
        if (soundManager != null) {
            // Every button press plays sound 0 before its branch runs.
            soundManager.playSound(0);
        }
        
        switch (v.getId()) {
            case R.id.level_again: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                int level = prefs.getInt("LEVEL", 0);
                int subLevel = prefs.getInt("SUB_LEVEL", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // Writes back the values just read, so the replay starts the same level that just
                // ended.
                editor.putInt("LEVEL", level);
                editor.putInt("SUB_LEVEL", subLevel);
                editor.commit();
                // TUTORIAL_ON defaults to true, so the tutorial screen comes before the game until
                // the flag is saved as false.
                if (!prefs.getBoolean("TUTORIAL_ON", true)) {
                    startActivity(new Intent(this, GameActivity.class));
                }
                else {
                    startActivity(new Intent(this, TutorialActivity.class));
                }
                // Finishing here keeps the result screen from staying under the new game.
                finish();
                break;
            }
            case R.id.level_next: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                int level = prefs.getInt("LEVEL", 0);
                int subLevel = prefs.getInt("SUB_LEVEL", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // Each level has sub-levels 0 to 2, so the last one rolls over: LEVEL 1, SUB_LEVEL
                // 2 becomes LEVEL 2, SUB_LEVEL 0, while LEVEL 1, SUB_LEVEL 0 becomes SUB_LEVEL 1.
                if (subLevel == 2) {
                    editor.putInt("LEVEL", level+1);
                    editor.putInt("SUB_LEVEL", 0);
                }
                else {
                    editor.putInt("LEVEL", level);
                    editor.putInt("SUB_LEVEL", subLevel+1);
                }
                editor.commit();
                if (!prefs.getBoolean("TUTORIAL_ON", true)) {
                    startActivity(new Intent(this, GameActivity.class));
                }
                else {
                    startActivity(new Intent(this, TutorialActivity.class));
                }
                finish();
                break;
            }
            case R.id.back:
                finish();
                // The list screen is chosen by levelIndex, with bounds one lower after a win than
                // after a loss. Index 8 returns to Levels_0 after a loss but to Levels_1 after a
                // win, and index 16 likewise returns to Levels_1 or Levels_2.
                if (win) {
	                if (levelIndex <= 7) {
	                	startActivity(new Intent(this, Levels_0_Activity.class));
	                }
	                else if (levelIndex <= 15) {
	                	startActivity(new Intent(this, Levels_1_Activity.class));
	                }
	                else {
	                	startActivity(new Intent(this, Levels_2_Activity.class));
	                }
                }
                else {
	                if (levelIndex <= 8) {
	                	startActivity(new Intent(this, Levels_0_Activity.class));
	                }
	                else if (levelIndex <= 16) {
	                	startActivity(new Intent(this, Levels_1_Activity.class));
	                }
	                else {
	                	startActivity(new Intent(this, Levels_2_Activity.class));
	                }
                }
                
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        instance = this;
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.end);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = SoundManager.create(this);
        
        // Assumes the intent carries the extras that ResultHandler puts; in a non-null bundle a
        // missing WIN reads as false and a missing EXP as 0.
        Bundle extras = getIntent().getExtras();
        win = extras.getBoolean("WIN");
        
        rewardExp = extras.getInt("EXP");
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // exp is the total before this reward, and it is the value the my_exp label shows further
        // down.
        long exp = prefs.getLong("EXP", 0);
        levelIndex = prefs.getInt("LEVEL", 0) * 3 + prefs.getInt("SUB_LEVEL", 0);
        
        SharedPreferences.Editor editor = prefs.edit();
        // The reward is added whether the level was won or lost.
        editor.putLong("EXP", exp + rewardExp);
        
        if (win) {
            int i = prefs.getInt("MAX_LVL", 0);
            
            Log.d("Mylog", "############ i = " + (i));
            
            int j = prefs.getInt("LEVEL", 0) * 3 + prefs.getInt("SUB_LEVEL", 0);
            
            Log.d("Mylog", "############ j = " + (j));
            
            // MAX_LVL advances only when the level won is the highest one unlocked. With MAX_LVL
            // 4, winning index 4 stores 5, while winning index 2 leaves it at 4.
            if (j == i) {
                editor.putInt("MAX_LVL", i + 1);
            }
            int starCount = computeStars(
            		extras.getInt("HEADSHOTS_INT"), 
            		extras.getInt("PERFECT_INT"), 
            		extras.getInt("FINE_INT"), 
            		extras.getInt("GOOD_INT"));
            
            // The best star count per flat index is kept under a key such as LEVEL_7_STARS, and a
            // replay with fewer stars never lowers it.
            int bestStars = prefs.getInt("LEVEL_" + j + "_STARS", 0);
            if (starCount > bestStars) {
                editor.putInt("LEVEL_" + j + "_STARS", starCount);
            }
            
            ImageView stars = (ImageView) findViewById(R.id.stars);
            
            // Looks up the drawable named star_1, star_2 or star_3 by name at run time.
            stars.setBackgroundResource(getResources().getIdentifier("star_" + starCount, "drawable", getPackageName()));
            
            // Analytics names the level by one-based LEVEL and SUB_LEVEL, so LEVEL 0, SUB_LEVEL 2
            // reports as level-1-3.
            UMGameAgent
    		.finishLevel("level-" + 
    				(prefs.getInt("LEVEL", 0) + 1) + "-" +
    				(prefs.getInt("SUB_LEVEL", 0) + 1));
        }
        else {
        	UMGameAgent
    		.failLevel("level-" + 
    				(prefs.getInt("LEVEL", 0) + 1) + "-" +
    				(prefs.getInt("SUB_LEVEL", 0) + 1));
        }
        // One commit stores the EXP, MAX_LVL and star updates together.
        editor.commit();
        
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");
        
        TextView title = (TextView) findViewById(R.id.end_title);

        // Builds the same one-based label, for example 1-3, which is then followed by the win or
        // lose suffix.
        String txt = getString(R.string.end_title_start) + 
        		(prefs.getInt("LEVEL", 0) + 1) + "-" +
        		(prefs.getInt("SUB_LEVEL", 0) + 1);
        
        if (win) {
            title.setText(txt + getString(R.string.end_title_win));
        }
        else {
            title.setText(txt + getString(R.string.end_title_lose));
        }
        
        title.setTypeface(typeface);
        
        TextView myExp = (TextView) findViewById(R.id.my_exp);
        myExp.setText(getString(R.string.my_exp_title) + " " + exp);
        myExp.setTypeface(typeface);
        
        // This local TextView hides the rewardExp field, which is why the next line reads
        // this.rewardExp.
        TextView rewardExp = (TextView) findViewById(R.id.reward_exp);
        rewardExp.setText(getString(R.string.reward_exp_title) + " " + this.rewardExp);
        rewardExp.setTypeface(typeface);
        
        TextView perfectHits = (TextView) findViewById(R.id.end_pf_hits);
        // The hit labels show the preformatted count/total strings, while the star rating above
        // used the separate _INT integers.
        perfectHits.setText(getString(R.string.st_pf_hits) + " " + extras.getString("PERFECT"));
        perfectHits.setTypeface(typeface);
        
        TextView fineHits = (TextView) findViewById(R.id.end_fn_hits);
        fineHits.setText(getString(R.string.st_fn_hits) + " " + extras.getString("FINE"));
        fineHits.setTypeface(typeface);
        
        TextView goodHits = (TextView) findViewById(R.id.end_gd_hits);
        goodHits.setText(getString(R.string.st_gd_hits) + " " + extras.getString("GOOD"));
        goodHits.setTypeface(typeface);
        
        TextView totalHits = (TextView) findViewById(R.id.end_total_hits);
        totalHits.setText(getString(R.string.st_hits) + " " + extras.getString("TOTAL"));
        totalHits.setTypeface(typeface);
        
        TextView headshots = (TextView) findViewById(R.id.end_hs);
        headshots.setText(getString(R.string.st_hs) + " " + extras.getString("HEADSHOTS"));
        headshots.setTypeface(typeface);
        
        Button next = (Button) findViewById(R.id.level_next);
        Button again = (Button) findViewById(R.id.level_again);
        
        next.setOnClickListener(this);
        again.setOnClickListener(this);
        
        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(this);
        
        // Next is offered only after a win on a level other than flat index 23. Otherwise Next is
        // removed from the layout and the replay button is shown.
        if (win && levelIndex != 23) {
            next.setEnabled(true);
        }
        else {
            next.setEnabled(false);
            next.setVisibility(View.GONE);
            again.setVisibility(View.VISIBLE);
        }
    	
        if (win && Config.musicOn) {
        	PayActivity.startPayment(this, ShopItem.ITEMS[2]);
        }
    }

    @Override
    protected void onDestroy() {
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
        super.onDestroy();
        
    	// Clearing instance after teardown makes grantBonus do nothing once the screen is gone.
    	instance = null;
    }
    
    private void addExp(long newExp) {
    	// Adds to ExpStore, then overwrites rewardExp with ExpStore's total and shows that total
    	// in the my_exp label, replacing the pre-reward value set in onCreate.
    	ExpStore.add(newExp);
    	rewardExp = ExpStore.get();
    	
    	TextView myExp = (TextView) findViewById(R.id.my_exp);
        myExp.setText(getString(R.string.my_exp_title) + " " + rewardExp);
    }
    
    /**
     * Does nothing unless a result screen is alive. Only id 2 has an effect: 100000 EXP, plus
     * two of each item 0 to 2.
     */
    public static void grantBonus(int id) {
    	if (instance == null) {
    		return;
    	}
    	switch (id) {
		case 2:
			instance.addExp(100000L);
			for (int i = 0; i < 3; i++) {
				ExpStore.addItemCount(i, 2);
			}
			break;
		default:
			break;
		}
    }
}

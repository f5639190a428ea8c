/*
 * Builds a page of level buttons for the indices firstLevel to lastLevel, finding each button and
 * star image by resource name, and unlocks those up to the saved MAX_LVL. A tap stores the chosen
 * index in the default preferences and opens the tutorial or the game, which reads it back; next
 * and back swap pages. Each page finishes as it leaves, so only one page stays open. Sound and the
 * ad banner last from onCreate to onDestroy.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Second level page, covering flat indices 9 to 16, with a next button to the third page and back
 * to the first. Levels_2_Activity is the same page for 17 to 23. Each index has a button level_i
 * and a star image level_i_stars, as on Levels_0_Activity.
 */
public class Levels_1_Activity extends Activity implements View.OnClickListener {

    private SoundManager soundManager;

    private AdBanner adBanner;

    /**
     * Levels_2_Activity overwrites these four in its constructor, which runs before onCreate reads
     * them.
     */
    int firstLevel = 9;
    int lastLevel = 16;
    int layout = R.layout.levels_1;
    Class<?> previous = Levels_0_Activity.class;

    @Override
    public void onClick(View v) {
        // Null once onDestroy has released the manager.
        if (soundManager != null) {
            soundManager.playSound(1);
        }

        // This check must come before the tag read, since only level buttons get an Integer tag.
        if (v.getId() == R.id.next) {
            startActivity(new Intent(this, Levels_2_Activity.class));
            finish();
            return;
        }

        // The button's tag is its flat index i, stored as LEVEL i / 3 and SUB_LEVEL i % 3.
        int i = (Integer) v.getTag();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // Index 10 is stored as LEVEL 3 and SUB_LEVEL 1; GameEngine rebuilds 3 * 3 + 1 = 10.
        editor.putInt("LEVEL", i / 3);
        editor.putInt("SUB_LEVEL", i % 3);
        // commit writes at once, so the values are in place before the next activity reads them.
        editor.commit();

        // TUTORIAL_ON defaults to true, so the tutorial comes first until the preference is set
        // false.
        if (!prefs.getBoolean("TUTORIAL_ON", true)) {
            startActivity(new Intent(this, GameActivity.class));
        }
        else {
            startActivity(new Intent(this, TutorialActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the previous page, as next opens the following one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, previous));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, or the window refuses it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(layout);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundManager = SoundManager.create(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");
        TextView lvlTitle = (TextView) findViewById(R.id.lvl_title);
        lvlTitle.setTypeface(typeface);

        Resources res = getResources();
        String packageName = getPackageName();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With the default 0 only index 0 is unlocked, so every button on this page starts
        // disabled.
        int maxLvl = prefs.getInt("MAX_LVL", 0);

        for (int i = firstLevel; i <= lastLevel; i++) {
            // The layout must define level_i and level_i_stars for every index in the range.
            Button levelBtn = (Button) findViewById(res.getIdentifier("level_" + i, "id", packageName));
            levelBtn.setTypeface(typeface);
            // onClick reads this tag back as the index to store.
            levelBtn.setTag(i);
            levelBtn.setOnClickListener(this);

            ImageView levelImg = (ImageView) findViewById(res.getIdentifier("level_" + i + "_stars", "id", packageName));
            // The drawable star_n shows the saved star count n, with 0 for a level never scored; 3
            // stars give star_3.
            levelImg.setBackgroundResource(res.getIdentifier("star_"
                    + prefs.getInt("LEVEL_" + i + "_STARS", 0), "drawable", packageName));

            // Levels above MAX_LVL stay disabled with their stars hidden.
            if (i > maxLvl) {
                levelBtn.setEnabled(false);
                levelImg.setVisibility(View.INVISIBLE);
            }
        }

        // The last page has no next button.
        Button next = (Button) findViewById(R.id.next);
        if (next != null) {
            next.setTypeface(typeface);
            next.setOnClickListener(this);
        }

        // Both page layouts must hold adContainer1, as the same id serves each page.
        adBanner = new AdBanner(this, R.id.adContainer1);
        adBanner.load();
    }

    @Override
    protected void onDestroy() {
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

/*
 * Shows the settings screen. onCreate reads SOUND_ON, VIBRO_ON and TUTORIAL_ON from the default
 * SharedPreferences into fields, each defaulting to true, and relabels the buttons that are off.
 * Each toggle click flips one field, relabels its button and commits the new value, which other
 * screens such as MenuActivity read. Turning sound off schedules SoundOffTask on the Timer after
 * 500 ms, and onDestroy cancels that timer and releases the SoundManager.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Timer;

public class OptionsActivity extends Activity implements View.OnClickListener {

    SoundManager soundManager;
    /**
     * Runs SoundOffTask off the main thread. Cancelling it in onDestroy also discards a task that
     * is still pending.
     */
    private Timer timer = new Timer();
    private boolean soundOn;
    private boolean vibrationOn;
    private boolean tutorialOn;

    @Override
    public void onClick(View v) {
        // Every click, including back, first plays sound 0 whenever a SoundManager exists.
        if (soundManager != null)
            soundManager.playSound(0);

        Intent intent;
        // An editor is opened for every click, but only the three toggle cases commit it.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        switch (v.getId()) {
            case R.id.sound:
                if (soundOn == false) {
                    soundOn = true;
                } else {
                    soundOn = false;
                }

                Button soundBtn = (Button) findViewById(R.id.sound);
                if (soundOn) {
                    soundBtn.setText(getString(R.string.sound_on));

                    if (soundManager == null) {
                        // Turning sound on builds a SoundManager only when the field is null, and
                        // it uses the constructor rather than SoundManager.create.
                        soundManager = new SoundManager(this);
                    }
                } else {
                    soundBtn.setText(getString(R.string.sound_off));
                    // The field is left alone here; the off switch takes effect through
                    // SoundOffTask half a second later.
                    timer.schedule(new SoundOffTask(this), 500);
                }

                editor.putBoolean("SOUND_ON", soundOn);
                editor.commit();
                break;
            case R.id.vibration:
                if (vibrationOn == false) {
                    vibrationOn = true;
                } else {
                    vibrationOn = false;
                }

                Button vibrationBtn = (Button) findViewById(R.id.vibration);
                if (vibrationOn) {
                    vibrationBtn.setText(getString(R.string.vibration_on));
                } else {
                    vibrationBtn.setText(getString(R.string.vibration_off));
                }

                editor.putBoolean("VIBRO_ON", vibrationOn);
                editor.commit();
                break;
            case R.id.tutorial:
                if (tutorialOn == false) {
                    tutorialOn = true;
                } else {
                    tutorialOn = false;
                }

                Button tutorialBtn = (Button) findViewById(R.id.tutorial);
                if (tutorialOn) {
                    tutorialBtn.setText(getString(R.string.tutorial_on));
                } else {
                    tutorialBtn.setText(getString(R.string.tutorial_off));
                }

                editor.putBoolean("TUTORIAL_ON", tutorialOn);
                editor.commit();
                break;
            case R.id.back:
                finish();
                break;
            // The literal id matches the forum button that onCreate adds only for VER_UUCUN, and
            // it opens a browser view.
            case 10001:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://forum.example/"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.options);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundManager = SoundManager.create(this);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // All three default to true, which matches the SOUND_ON default that MenuActivity.onResume
        // uses.
        soundOn = pref.getBoolean("SOUND_ON", true);
        vibrationOn = pref.getBoolean("VIBRO_ON", true);
        tutorialOn = pref.getBoolean("TUTORIAL_ON", true);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");

        Button soundBtn = (Button) findViewById(R.id.sound);
        soundBtn.setOnClickListener(this);
        soundBtn.setTypeface(font);
        // Only the off labels are set here; buttons that are on keep the text given in the layout.
        if (!soundOn) {
            soundBtn.setText(getString(R.string.sound_off));
        }
        
        Button vibrationBtn = (Button) findViewById(R.id.vibration);
        vibrationBtn.setOnClickListener(this);
        vibrationBtn.setTypeface(font);
        if (!vibrationOn) {
            vibrationBtn.setText(getString(R.string.vibration_off));
        }

        Button tutorialBtn = (Button) findViewById(R.id.tutorial);
        tutorialBtn.setOnClickListener(this);
        tutorialBtn.setTypeface(font);
        if (!tutorialOn) {
            tutorialBtn.setText(getString(R.string.tutorial_off));
        }

        Button backBtn = (Button) findViewById(R.id.back);
        backBtn.setOnClickListener(this);

        if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) {
            Button forumBtn = new Button(this);
            forumBtn.setOnClickListener(this);
            forumBtn.setTypeface(font);
            forumBtn.setId(10001);

            // Zero height with weight 0.25 gives the button a weighted share of layout_btn's spare
            // space. It copies the tutorial button's text colors and has no background or padding.
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 0, 0.25f);
            lpBtn.setMargins(0, 0, 0, 10);
            forumBtn.setText(R.string.forum_on);
            forumBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
            forumBtn.setTextColor(tutorialBtn.getTextColors());
            forumBtn.setGravity(Gravity.LEFT);
            forumBtn.setBackgroundDrawable(null);
            forumBtn.setPadding(0, 0, 0, 0);

            LinearLayout layoutBtn = (LinearLayout) findViewById(R.id.layout_btn);
            layoutBtn.addView(forumBtn, lpBtn);
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
        
        super.onDestroy();
    }
}

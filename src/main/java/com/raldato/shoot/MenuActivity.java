/*
 * Runs the game's main menu. onCreate builds a fullscreen layout, wires the menu buttons to
 * onClick, and shows the banner, like, gift and extra "more" buttons according to Config flags and
 * the preference keys BONUS_USED, LIKE_USED and GIFTS1_USED to GIFTS3_USED. onClick sends presses
 * to the level, store, armory or options screens, or calls PayActivity.startPayment with a
 * ShopItem. The static grantReward and handleAction reach the activity through the static instance
 * field, which onCreate sets and onDestroy clears. A BannerBlinkTask on blinkHandler toggles
 * banner and like opacity every 300 ms and hides used gift buttons, while onResume starts looping
 * music and rebuilds the SoundManager unless the daily sign-up check takes over.
 */
package com.raldato.shoot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import api.plugin.business.PushActivity;
import api.plugin.business.SignUpActivity;

import com.android.lib.LibUtil;
import com.android.lib.config.DebugConfig;
import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;
import com.payment.PaymentManager;
import com.payment.PaymentProvider.ExitListener;
import com.umeng.UmengImpl;

@SuppressLint("NewApi")
public class MenuActivity extends PayActivity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Set in onCreate and cleared in onDestroy; the static grantReward, handleAction and
     * PaymentExitCallback, and openExitActivity, all act through it, so they need a live menu.
     */
    public static MenuActivity instance;

    /**
     * Read by BannerBlinkTask together with likeVisible: while either is true the task reposts
     * itself, and once both are false the blink loop ends.
     */
    private boolean bannerVisible;
    private boolean likeVisible;
    /**
     * Static so that grantReward can set it. The next dimmed phase of BannerBlinkTask then calls
     * hideGiftButtons, which clears it again.
     */
    private static boolean giftsPending;
    /**
     * Created in onResume only when SOUND_ON is true and released in onPause, so it is null while
     * paused or muted.
     */
    private MediaPlayer backgroundMusic;
    private SoundManager soundManager;

    private Handler blinkHandler;
    /**
     * Used once, to run LicenseCheckTask 20 seconds after onCreate.
     */
    private Handler licenseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, which comes a few lines
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.menu);
        // Hardware volume keys on this screen adjust the music stream that the background player
        // uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        soundManager = SoundManager.create(this);

        Button startBtn = (Button) findViewById(R.id.start);
        startBtn.setOnClickListener(this);

        Button storeBtn = (Button) findViewById(R.id.store);
        storeBtn.setOnClickListener(this);

        Button armoryBtn = (Button) findViewById(R.id.armory);
        armoryBtn.setOnClickListener(this);

        Button optionsBtn = (Button) findViewById(R.id.options);
        optionsBtn.setOnClickListener(this);

        Button exitBtn = (Button) findViewById(R.id.exit);
        exitBtn.setOnClickListener(this);

        Button bannerBtn = (Button) findViewById(R.id.banner);
        // Once the newcomer bonus has been claimed, the banner gets a different drawable, and its
        // click goes to payment instead of NewerActivity.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("BONUS_USED", false))
            bannerBtn.setBackgroundResource(R.drawable.get_my_bonus_gun);

        // likeVisible stays false unless the like button is shown below. bannerVisible starts
        // true, so the first BannerBlinkTask run blinks the banner.
        likeVisible = false;
        giftsPending = false;
        bannerVisible = true;
        bannerBtn.setOnClickListener(this);

        instance = this;

        blinkHandler = new Handler();
        // The first blink comes after 300 ms, and the task then reposts itself as long as
        // something is visible.
        blinkHandler.postDelayed(new BannerBlinkTask(), 300);
        licenseHandler = new Handler();
        licenseHandler.postDelayed(new LicenseCheckTask(), 20000);

        // Only these two versions get the extra "more" button. It is created in code at the top
        // right of layout_menu, and onClick matches its literal id 10002.
        if (Config.version == Config.SHOOT_VERSION.VER_UUCUN
                || Config.version == Config.SHOOT_VERSION.VER_CMGC) {
            Button moreBtn = new Button(this);
            moreBtn.setOnClickListener(this);
            moreBtn.setId(10002);
            moreBtn.setBackgroundResource(R.drawable.uucun_btn_more_style);

            RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            RelativeLayout layoutMenu = (RelativeLayout) findViewById(R.id.layout_menu);
            layoutMenu.addView(moreBtn, lpBtn);
        }

        // The like button appears only in cmgcMode while LIKE_USED is false, and setting
        // likeVisible makes the blink loop blink it too.
        if (Config.cmgcMode
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LIKE_USED",
                        false)) {
            Button like = (Button) findViewById(R.id.like);
            like.setVisibility(View.VISIBLE);
            like.setOnClickListener(this);
            likeVisible = true;
        }

        // Each of the three gift buttons is shown and wired only while its own GIFTSn_USED key is
        // false. grantReward sets that key when the matching item is granted.
        if (Config.needsSmsCharge) {
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS1_USED", false)) {
                Button gifts = (Button) findViewById(R.id.gifts1);
                gifts.setVisibility(View.VISIBLE);
                gifts.setOnClickListener(this);
            }

            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS2_USED", false)) {
                Button gifts = (Button) findViewById(R.id.gifts2);
                gifts.setVisibility(View.VISIBLE);
                gifts.setOnClickListener(this);
            }

            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS3_USED", false)) {
                Button gifts = (Button) findViewById(R.id.gifts3);
                gifts.setVisibility(View.VISIBLE);
                gifts.setOnClickListener(this);
            }
        }

        // For this version, the SOUND_ON preference is overwritten on every menu creation with
        // PaymentManager.isMusicEnabled(), and onResume then reads it.
        if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("SOUND_ON", PaymentManager.isMusicEnabled());
            editor.commit();
        }

        UmengImpl.update(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Stops the blink loop so that it no longer touches this activity's views after
        // destruction.
        blinkHandler.removeCallbacksAndMessages(null);

        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }

        super.onDestroy();

        instance = null;
    }

    @Override
    protected void onPause() {

        // The player is released rather than paused, and onResume creates a fresh one.
        if (backgroundMusic != null) {
            backgroundMusic.release();
            backgroundMusic = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // When showRank is false, the sign-up check is skipped. When it is true and showIfNewDay
        // returns true, this resume starts no music and does not rebuild sounds; otherwise
        // SOUND_ON, defaulting to true, decides whether a looping player is created.
        if (!Config.showRank || !SignUpActivity.showIfNewDay(this, new SignUpRewardListener())) {
            boolean soundOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    "SOUND_ON", true);

            // A player is created only if none exists. MediaPlayer.create returns null on failure,
            // and backgroundMusic stays null when sound is off; the null check covers both cases.
            if (backgroundMusic == null) {
                if (soundOn)
                    backgroundMusic = MediaPlayer.create(this, R.raw.back_music);

                if (backgroundMusic != null) {
                    backgroundMusic.setLooping(true);
                    backgroundMusic.start();
                }
            }

            // The SoundManager from onCreate or an earlier resume is released and built again, so
            // each resume works with a fresh one.
            if (soundManager != null) {
                soundManager.release();
                soundManager = null;
            }

            soundManager = SoundManager.create(this);
        }

        super.onResume();
    }

    /**
     * Receives the outcome of SignUpActivity.showIfNewDay. onDismissed may open PushActivity, and
     * onSignedUp grants the reward for the given day.
     */
    class SignUpRewardListener implements SignUpActivity.SignUpListener {
        @Override
        public void onDismissed() {
            if (Config.pushEnabled)
                PushActivity.launch(MenuActivity.this);
        }

        @Override
        public void onSignedUp(int days) {
            // Each day shows a toast and grants a fixed reward. Days 1, 3, 5 and 7 add 2000, 4000,
            // 8000 and 20000 to ExpStore, and days 2, 4 and 6 add 5 of items 1, 2 and 0. Day 0, or
            // any other value, grants nothing.
            switch (days) {
                case 0:
                    break;

                case 1: {
                    Toast.makeText(MenuActivity.this, "第一天登陆，奖励金币:2000", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.add(2000L);
                    break;
                }

                case 2: {
                    Toast.makeText(MenuActivity.this, "第二天登陆，奖励5瓶心率丸。", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.addItemCount(1, 5);
                    break;
                }

                case 3: {
                    Toast.makeText(MenuActivity.this, "第三天登陆，奖励金币:4000", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.add(4000L);
                    break;
                }

                case 4: {
                    Toast.makeText(MenuActivity.this, "第四天登陆，奖励5次子弹改良。", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.addItemCount(2, 5);
                    break;
                }

                case 5: {
                    Toast.makeText(MenuActivity.this, "第五天登陆，奖励金币:8000", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.add(8000L);
                    break;
                }

                case 6: {
                    Toast.makeText(MenuActivity.this, "第六天登陆，奖励5发普通子弹。", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.addItemCount(0, 5);
                    break;
                }

                case 7: {
                    Toast.makeText(MenuActivity.this, "第七天登陆，奖励金币:20000", Toast.LENGTH_LONG)
                            .show();
                    ExpStore.add(20000L);
                    break;
                }
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the ExitActivity started by openExitActivity, and RESULT_OK from it closes
        // the menu.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }

        // Request 1 is NewerActivity, launched from the banner. On RESULT_OK, EXP is raised by
        // 8000 directly in preferences (1500 becomes 9500), BONUS_USED switches the banner to its
        // paid path, and items 0, 1 and 2 each gain one.
        if (1 == requestCode && resultCode == RESULT_OK) {
            long experience = PreferenceManager.getDefaultSharedPreferences(this).getLong("EXP", 0);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putLong("EXP", experience + 8000);
            editor.putBoolean("BONUS_USED", true);
            editor.commit();

            for (int i = 0; i < 3; i++) {
                ExpStore.addItemCount(i, 1);
            }

            Toast.makeText(getApplicationContext(), "已增加8000金币、1发子弹、1个心率丸、1次子弹改良", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.start:
                if (soundManager != null)
                    soundManager.playSound(1);

                // Chooses the level-select page from the highest level reached: MAX_LVL of 8 or
                // less opens page 0, 9 to 16 opens page 1, and 17 or more opens page 2. For
                // example, 12 opens Levels_1_Activity.
                int maxLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                        "MAX_LVL", 0);
                if (maxLevel > 16) {
                    intent = new Intent(this, Levels_2_Activity.class);
                } else if (maxLevel > 8) {
                    intent = new Intent(this, Levels_1_Activity.class);
                } else {
                    intent = new Intent(this, Levels_0_Activity.class);
                }

                startActivity(intent);
                break;
            case R.id.store:
                if (soundManager != null)
                    soundManager.playSound(0);

                intent = new Intent(this, Store_0_Activity.class);
                startActivity(intent);
                break;
            case R.id.armory:
                if (soundManager != null)
                    soundManager.playSound(0);

                intent = new Intent(this, Armory_0_Activity.class);
                startActivity(intent);
                break;
            case R.id.options:
                if (soundManager != null)
                    soundManager.playSound(0);

                intent = new Intent(this, OptionsActivity.class);
                startActivity(intent);
                break;
            case R.id.exit:
                if (soundManager != null)
                    soundManager.playSound(0);

                // With hasUmengStats, the exit button starts payment for ITEMS[3] instead of the
                // exit screen; 3 also appears as a case in grantReward and handleAction.
                if (Config.hasUmengStats) {
                    PayActivity.startPayment(this, ShopItem.ITEMS[3]);
                } else {
                    openExitActivity();
                }
                break;
            case R.id.banner:
                if (soundManager != null)
                    soundManager.playSound(5);

                // Before the bonus is claimed, the banner opens NewerActivity under request 1.
                // Afterwards it starts payment for ITEMS[1] only in hardMode, and otherwise it
                // just hides itself.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("BONUS_USED",
                        false)) {
                    if (Config.hardMode)
                        PayActivity.startPayment(this, ShopItem.ITEMS[1]);
                } else {
                    intent = new Intent(this, NewerActivity.class);
                    startActivityForResult(intent, 1);
                }

                // In every case the banner is hidden and unwired. With bannerVisible false, the
                // blink loop stops reposting unless the like button is still visible, and
                // handleAction(1) can bring the banner back.
                bannerVisible = false;
                setBannerState(false, false);
                break;
            case R.id.like:
                if (soundManager != null)
                    soundManager.playSound(0);

                PayActivity.startPayment(this, ShopItem.ITEMS[0]);
                break;
            case R.id.gifts1:
                if (soundManager != null)
                    soundManager.playSound(0);

                PayActivity.startPayment(this, ShopItem.ITEMS[12]);
                break;
            case R.id.gifts2:
                if (soundManager != null)
                    soundManager.playSound(0);

                PayActivity.startPayment(this, ShopItem.ITEMS[13]);
                break;
            case R.id.gifts3:
                if (soundManager != null)
                    soundManager.playSound(0);

                PayActivity.startPayment(this, ShopItem.ITEMS[14]);
                break;
            // This is the runtime-added "more" button; what it does depends on which of the two
            // versions created it.
            case 10002:
                if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://more-games.example/"));
                    startActivity(intent);
                } else if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
                    PaymentManager.showMore(this);
                }
                break;
        }
    }

    /**
     * Applies a granted reward by type. Types 1 and 3 add 100000 to ExpStore and 2 each of items 0
     * to 2, and type 1 also hides the banner. Type 0 adds 1000 and, outside VER_CMGC, sets
     * LIKE_USED. Types 12 to 14 add 100, set GIFTS1_USED to GIFTS3_USED and raise giftsPending.
     * Every type except 3 uses instance.
     */
    public static void grantReward(int type) {
        SharedPreferences.Editor editor = null;
        switch (type) {
            case 1:
                ExpStore.add(100000L);

                for (int i = 0; i < 3; i++)
                    ExpStore.addItemCount(i, 2);

                instance.setBannerState(false, false);
                break;
            case 3:
                ExpStore.add(100000L);

                for (int i = 0; i < 3; i++)
                    ExpStore.addItemCount(i, 2);

                break;
            case 0:
                ExpStore.add(1000L);

                // Under VER_CMGC, LIKE_USED is not set, so the like button keeps blinking and can
                // be used again. Elsewhere, the next setLikeState call sees the key and removes
                // the button.
                if (Config.version != Config.SHOOT_VERSION.VER_CMGC) {
                    editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
                    editor.putBoolean("LIKE_USED", true);
                    editor.commit();
                }

                Toast.makeText(instance, "已增加1000金币!", Toast.LENGTH_LONG).show();
                break;
            case 12:
                ExpStore.add(100L);

                editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
                editor.putBoolean("GIFTS1_USED", true);
                editor.commit();

                Toast.makeText(instance, "已增加100金币!" , Toast.LENGTH_LONG).show();
                giftsPending = true;
                break;
            case 13:
                ExpStore.add(100L);

                editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
                editor.putBoolean("GIFTS2_USED", true);
                editor.commit();

                Toast.makeText(instance, "已增加100金币!" , Toast.LENGTH_LONG).show();
                giftsPending = true;
                break;
            case 14:
                ExpStore.add(100L);

                editor = PreferenceManager.getDefaultSharedPreferences(instance).edit();
                editor.putBoolean("GIFTS3_USED", true);
                editor.commit();

                Toast.makeText(instance, "已增加100金币!" , Toast.LENGTH_LONG).show();
                giftsPending = true;
                break;
        }
    }

    /**
     * Action 1 restarts the banner blink and action 3 opens the exit screen; other values are
     * ignored.
     */
    public static void handleAction(int action) {
        switch(action) {
            case 1:
                instance.showBanner();
                break;
            case 3:
                instance.openExitActivity();
                break;
        }
    }

    /**
     * Only the flag is set here. The banner actually becomes visible and clickable when the new
     * task runs setBannerState with enabled true.
     */
    private void showBanner() {
        bannerVisible = true;
        // A new task is posted because the old one stops reposting once nothing is visible; one
        // still blinking is removed first.
        blinkHandler.removeCallbacksAndMessages(null);
        blinkHandler.postDelayed(new BannerBlinkTask(), 300);
    }

    /**
     * state chooses full or half opacity for the blink phase. When enabled is false, the banner
     * turns INVISIBLE, keeping its layout space, and loses its listener. Alpha is applied only
     * above SDK 10 because View.setAlpha arrived in API 11, so older devices show no dimming.
     */
    private void setBannerState(Boolean state, Boolean enabled) {
        Button bannerBtn = (Button) findViewById(R.id.banner);

        if (enabled) {
            bannerBtn.setOnClickListener(this);
            bannerBtn.setVisibility(View.VISIBLE);
            if (Integer.parseInt(Build.VERSION.SDK) > 10) {
                if (state)
                    bannerBtn.setAlpha(1.0f);
                else
                    bannerBtn.setAlpha(0.5f);
            }
        } else {
            bannerBtn.setOnClickListener(null);
            bannerBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A set LIKE_USED overrides both arguments: the button becomes GONE and likeVisible is
     * cleared, which lets the blink loop stop. Otherwise it behaves like setBannerState, but dims
     * to 0.8.
     */
    private void setLikeState(Boolean state, Boolean enabled) {
        Button likeBtn = (Button) findViewById(R.id.like);

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LIKE_USED", false)) {
            likeVisible = false;
            likeBtn.setVisibility(View.GONE);
        } else {
            if (enabled) {
                likeBtn.setOnClickListener(this);
                likeBtn.setVisibility(View.VISIBLE);
                if (Integer.parseInt(Build.VERSION.SDK) > 10) {
                    if (state)
                        likeBtn.setAlpha(1.0f);
                    else
                        likeBtn.setAlpha(0.8f);
                }
            } else {
                likeBtn.setOnClickListener(null);
                likeBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only the gift buttons whose GIFTSn_USED key is set are removed; unused ones stay. Clearing
     * giftsPending makes this run once per grant.
     */
    private void hideGiftButtons() {
        giftsPending = false;

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS1_USED", false)) {
            Button gifts1Btn = (Button) instance.findViewById(R.id.gifts1);
            gifts1Btn.setVisibility(View.GONE);
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS2_USED", false)) {
            Button gifts2Btn = (Button) instance.findViewById(R.id.gifts2);
            gifts2Btn.setVisibility(View.GONE);
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GIFTS3_USED", false)) {
            Button gifts3Btn = (Button) instance.findViewById(R.id.gifts3);
            gifts3Btn.setVisibility(View.GONE);
        }
    }

    /**
     * Starts ExitActivity with extra type 0 under request code 0, and onActivityResult finishes
     * the menu on RESULT_OK. Going through instance lets the static handleAction reach it.
     */
    private void openExitActivity() {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.setClass(instance, ExitActivity.class);
        instance.startActivityForResult(intent, 0);
    }

    // Blinks the banner and like buttons every 300 ms while either is shown.
    public class BannerBlinkTask implements Runnable {

        /**
         * Phase flag: true means the next run shows full opacity. Gift hiding happens only in the
         * dimmed phase, so it follows a grant by at most two 300 ms ticks while the loop is
         * running.
         */
        boolean blinkOn = true;

        @Override
        public void run() {
            // When nothing is visible the task does not repost, which ends the loop; showBanner
            // has to post a new one.
            if (bannerVisible || likeVisible) {
                if (blinkOn) {
                    blinkOn = false;

                    if (bannerVisible)
                        setBannerState(true, true);

                    if (likeVisible)
                        setLikeState(true, true);
                } else {
                    blinkOn = true;

                    if (bannerVisible)
                        setBannerState(false, true);

                    if (likeVisible)
                        setLikeState(false, true);

                    if (giftsPending)
                        hideGiftButtons();
                }

                blinkHandler.postDelayed(this, 300);
            }
        }
    }

    /**
     * Passed to PaymentManager.exit on VER_CMGC. Confirming finishes the menu through instance,
     * and cancelling leaves it open.
     */
    public static class PaymentExitCallback implements ExitListener {

        @Override
        public void onConfirmExit() {
            instance.finish();
        }

        @Override
        public void onCancelExit() {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;

        // Back never reaches the default finish. It starts payment for ITEMS[3], opens the
        // PaymentManager exit dialog, or opens ExitActivity, in that order of Config checks, and
        // reports the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Config.hasUmengStats) {
                PayActivity.startPayment(this, ShopItem.ITEMS[3]);
            } else if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
                PaymentManager.exit(this, new PaymentExitCallback());
            } else {
                openExitActivity();
            }

            processed = true;
        } else {
            processed = super.onKeyDown(keyCode, event);
        }

        return processed;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Runs once, 20 seconds after onCreate. When Config.defaultBilling is set, it ends the process
     * with System.exit(0) unless DebugConfig reports a debug build or LibUtil.isTest accepts the
     * app's index with 0.
     */
    public class LicenseCheckTask implements Runnable {
        @Override
        public void run() {
            if (Config.defaultBilling) {
                if (!DebugConfig.isDebugBuild(MenuActivity.this.getApplicationContext())
                        && !LibUtil.isTest(LibUtil.getIndex(MenuActivity.this.getApplicationContext()), 0))
                    System.exit(0);
            }
        }
    }
}

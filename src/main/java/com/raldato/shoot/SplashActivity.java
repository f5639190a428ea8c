/*
 * Shows the splash screen. The first window focus change schedules SplashTask on a Timer 2000 ms
 * later. On SDK above 10, a SplashRotateTask on the main-thread Handler turns two images every 20
 * ms while the splash image is visible, and onDestroy stops both.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;

public class SplashActivity extends Activity {

    private Timer timer = new Timer();
    private ImageView splashImage;
    private ImageView spinnerImage;
    private Handler handler;
    /**
     * Guards the scheduling, because onWindowFocusChanged can fire more than once.
     */
    private boolean scheduled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
    
        splashImage = (ImageView) findViewById(R.id.splash);
        spinnerImage = (ImageView) findViewById(R.id.splash_c);

        handler = new Handler();
        // Rotation uses View.setRotation, which exists only from API 11, so older devices show
        // still images.
        if (Integer.parseInt(Build.VERSION.SDK) > 10)
            handler.postDelayed(new SplashRotateTask(), 20);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!scheduled) {
            scheduled = true;
            timer.schedule(new SplashTask(this), 2000);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // The spinning ends with the splash, and so does the timer's thread.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onDestroy();
    }

    public class SplashRotateTask implements Runnable {

        float splashAngle = 0.0f;
        float spinnerAngle = 0.0f;

        @Override
        public void run() {
            if (splashImage != null && splashImage.getVisibility() == View.VISIBLE) {
                // Each tick turns the splash 8 degrees forward and the spinner 5 degrees back. At
                // 50 ticks a second that is about 400 and -250 degrees per second.
                splashImage.setRotation(splashAngle += 8);
                spinnerImage.setRotation(spinnerAngle -= 5);
                handler.postDelayed(this, 20);
            }
        }

    }

}

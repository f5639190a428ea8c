/*
 * Drawing surface for a level. Its constructor builds the GameEngine that GameActivity takes from
 * gameState, and a GameThread runs that engine for as long as the surface exists.
 */
package com.raldato.shoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    private GameThread thread;
    
    public GameEngine gameState;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gameState = new GameEngine(context);
        
        getHolder().addCallback(this);
    }   

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        thread = new GameThread(holder, gameState);
        thread.setRunning(true);
        thread.start();
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // join blocks until the thread has stopped, so it does not run on after the surface is
            // gone. A finished Java thread cannot be restarted, so the reference is dropped and
            // surfaceCreated builds a new one.
            thread.setRunning(false);
            thread.join();
            thread = null;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
}

/*
 * Wraps one SoundPool holding eleven effects under integer indexes 0 to 10. The constructor starts
 * loading all of them. create returns an instance only when the SOUND_ON preference is true, which
 * is its default, and returns null otherwise. release frees the pool, and playSound needs an
 * instance that has not been released.
 */
package com.raldato.shoot;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.util.HashMap;

public class SoundManager {
		
	private SoundPool         soundPool;
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	
	public SoundManager(Context context) {
		// With one stream, only one effect plays at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// The keys are the indexes playSound takes. SoundPool loads asynchronously, so a sound
		// played right after construction may not be ready yet.
		soundIds.put(1,  soundPool.load(context, R.raw.reload, 1));
		soundIds.put(0,  soundPool.load(context, R.raw.click,  1));
		soundIds.put(2,  soundPool.load(context, R.raw.shot_0, 1));
		soundIds.put(3,  soundPool.load(context, R.raw.beat,   1));
		soundIds.put(4,  soundPool.load(context, R.raw.hit,    1));
		soundIds.put(5,  soundPool.load(context, R.raw.cash,   1));
		soundIds.put(6,  soundPool.load(context, R.raw.lock,   1));
		soundIds.put(7,  soundPool.load(context, R.raw.shot_2, 1));
		soundIds.put(8,  soundPool.load(context, R.raw.shot_4, 1));
		soundIds.put(9,  soundPool.load(context, R.raw.good,   1));
		soundIds.put(10, soundPool.load(context, R.raw.headshot,1));
	}
	
	
	public static SoundManager create(Context context){
		if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SOUND_ON", true)){
			return new SoundManager(context);
		}
		return null;
	}
	
	
	/**
	 * A second call does nothing, because soundPool is null after the first.
	 */
	public void release(){
		if(soundPool != null){
			soundPool.release();
			soundPool = null;
			soundIds  = null;
		}
	}
	
	public void playSound(int index) {
		// Plays at full volume on both channels with priority 1, no loop and normal rate; index
		// must be 0 to 10.
		soundPool.play(soundIds.get(index), 1, 1, 1, 0, 1.0f);
	}

}

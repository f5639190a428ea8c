/*
 * Shows the tutorial layout and plays sound 0 when the next button is tapped, then starts
 * GameActivity and finishes, so the tutorial is not kept behind the game.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

public class TutorialActivity extends Activity implements OnClickListener {
	
	private SoundManager soundManager;
		
	@Override
	public void onClick(View view)
	{
		// The sound manager is created after the listener is attached, so it is checked for null.
		if( soundManager != null ){
			soundManager.playSound( 0 );
		}

		startActivity( new Intent(this, GameActivity.class) );			//Play
		finish();

		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.tutorial);

		setVolumeControlStream( AudioManager.STREAM_MUSIC );

		findViewById(R.id.next).setOnClickListener( this );

		this.soundManager = SoundManager.create(this);
	}


	
	@Override
	protected void onDestroy()
	{
		
		// Released and nulled before super.onDestroy; the null check keeps a second call harmless.
		if( soundManager != null ){
			soundManager.release();
			soundManager=null;
		}
		
		super.onDestroy();
	}

}

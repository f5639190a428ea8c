/*
 * Runs the first weapon-shop page. Slot 0 can always be chosen, and slots 1 to 4 and 11 are
 * unlocked by spending experience. Each slot's unlocked state lives in slotUnlocked and is kept in
 * shared preferences as SLOT_n_OPEN, so onCreate can restore it. The experience total is read from
 * ExpStore and written back through it. Choosing an unlocked slot stores its number under GUN and
 * closes the screen. A static instance lets outside code add experience through grantReward, or
 * post to the handler through sendEvent, while the screen is alive.
 */
package com.raldato.shoot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import com.raldato.activity.PayActivity;
import com.raldato.purchase.ShopItem;
import com.payment.PaymentManager;

public class Store_0_Activity extends Activity implements OnClickListener
{
	/**
	 * Set at the end of onCreate and cleared in onDestroy. The static methods do nothing while it
	 * is null.
	 */
	static Store_0_Activity instance = null;

	private long 		experience;
	private AdBanner 	adHolder;
	/**
	 * Static, and replaced with a new Store0Handler on each onCreate.
	 */
	private static Handler 	handler;

	/**
	 * Indices 0 to 3 hold slots 1 to 4, and index 4 holds slot 11.
	 */
	private boolean[] slotUnlocked = new boolean[5];
	private SharedPreferences prefs;
	private SoundManager soundManager;
	
	/**
	 * The amount may be negative, as when spending. Reading the total back from ExpStore keeps
	 * this field equal to the stored value, and the lock icons are refreshed because what can be
	 * afforded may have changed.
	 */
	private void addExperience(long exp)
	{
		ExpStore.add(exp);
		experience = ExpStore.get();

		TextView expTitle = (TextView)findViewById(R.id.exp_title);
		expTitle.setText(getString(R.string.exp_title) + " " + experience);

		refreshLockIcons();
	}
	
	private void unlockSlot(int slot)
	{
		// Maps a slot number to its index; for example, slot 3 gives 2 and slot 11 gives 4.
		slotUnlocked[ slot == 11 ? 4 : slot - 1 ] = true;

		Resources r = getResources();
		String pkg = getPackageName();
		// Views are found by building their resource names, so the layout must define slot_N_lock,
		// slot_N_unlock and slot_N.
		findViewById( r.getIdentifier("slot_"+slot+"_lock", "id", pkg) ).setVisibility( View.INVISIBLE );
		findViewById( r.getIdentifier("slot_"+slot+"_unlock", "id",pkg) ).setVisibility( View.INVISIBLE );

		Button slotButton = (Button)findViewById( r.getIdentifier("slot_"+slot, "id", pkg) );
		slotButton.setBackgroundResource( r.getIdentifier("slot_"+slot, "drawable", pkg) );

		Editor confs = prefs.edit();
			// The key uses the slot number, not the array index, for example SLOT_11_OPEN;
			// onCreate reads the same key.
			confs.putBoolean( "SLOT_"+slot+"_OPEN", true);
		confs.commit();	
	}

	private void refreshLockIcons()
	{
		Resources r = getResources();
		String pkg = getPackageName();
		for( int i = 1; i <= 5; i++){

			// The loop counter 1 to 5 maps to slots 1 to 4 and 11. Only visible lock icons, which
			// belong to still-locked slots, get the lock drawable when affordable and lock_default
			// otherwise.
			Button lockIconButton = (Button)findViewById( r.getIdentifier("slot_"+(i == 5 ? 11 : i)+"_lock","id",pkg) );
			if(lockIconButton.getVisibility() == View.VISIBLE) {
				if( experience >= LevelLoader.getLevelScore( i == 5 ? 11 : i) ){
					lockIconButton.setBackgroundResource( R.drawable.lock );
				}else
					lockIconButton.setBackgroundResource( R.drawable.lock_default  );
			}
		}		
	}

	private void saveGun(int ix)
	{
		Editor confs = prefs.edit();
			// Stores the slot number (0 to 4 or 11), not the array index.
			confs.putInt( "GUN", ix );
		confs.commit();	
	}
	
	@Override
	public void onClick(View view)
	{
		// The costs are looked up again on every click, from each slot's level score.
		int exp1  = LevelLoader.getLevelScore( 1 );
		int exp2  = LevelLoader.getLevelScore( 2 );
		int exp3  = LevelLoader.getLevelScore( 3 );
		int exp4  = LevelLoader.getLevelScore( 4 );
		int exp11 = LevelLoader.getLevelScore( 11 );

		switch( view.getId() ){
			case R.id.slot_0:

				if(soundManager!=null)soundManager.playSound( 1 );

				// Slot 0 has no lock, so it is saved without any check.
				saveGun( 0 );

				finish();
			break;
			case R.id.slot_1:

				// Tapping a locked slot only plays sound 6; the purchase happens on the lock icon.
				if( slotUnlocked [ 0 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 1 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_1_lock:
				// A cost equal to the current experience is enough. On success the cost is
				// subtracted before the slot is unlocked.
				if(exp1 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );

					addExperience( -exp1 ); 
					unlockSlot( 1 );
					// Runs after unlockSlot has hidden this slot's lock, so that icon is now
					// skipped and the others reflect the reduced total.
					refreshLockIcons();		
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						// When the player cannot afford the slot and Config.showAds is set, the
						// payment flow opens for ShopItem.ITEMS[5].
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_2:

				if( slotUnlocked [ 1 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 2 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_2_lock:				
				if(exp2 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );

					addExperience( -exp2 );
					unlockSlot( 2 );
					refreshLockIcons();		
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_3:

				if( slotUnlocked [ 2 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 3 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_3_lock:
				if(exp3 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );

					addExperience( -exp3 );
					unlockSlot( 3 );
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){	
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_4:

				if( slotUnlocked [ 3 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 4 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_4_lock:			
				if(exp4 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );

					addExperience( -exp4 );
					unlockSlot( 4 );
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_11:

				if( slotUnlocked [ 4 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 11 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_11_lock:
				if(exp11 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );

					addExperience( -exp11 );
					unlockSlot( 11 );
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.hack:
				if(soundManager!=null)soundManager.playSound( 5 );
				// Adds a fixed 5000 experience through the same path as the rewards.
				addExperience(5000);
			break;
			case R.id.back:
				if(soundManager!=null)soundManager.playSound( 0 );
				finish();
			break;
			case R.id.next:
				if(soundManager!=null)soundManager.playSound( 0 );

					// The next button is disabled so it cannot fire again before finish takes
					// effect.
					startActivity( new Intent(this, Store_1_Activity.class) );
					findViewById( R.id.next ).setEnabled(false);

				finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because the window features are fixed once content
		// is set.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.store_0);

		Typeface octonTypeFace = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");

		setVolumeControlStream( AudioManager.STREAM_MUSIC );

		soundManager = SoundManager.create( this);
		prefs = PreferenceManager.getDefaultSharedPreferences( this );
		// Loaded before the slot loop and refreshLockIcons, which compare the costs against it.
		experience = ExpStore.get();

		Resources r = getResources();
		// The handler is created before instance is published, so sendEvent never reaches this
		// instance without a handler.
		initHandler();

		String pkg = getPackageName();
		for( int i = 1; i <= 5; i++){

			// A slot with no stored key defaults to locked.
			slotUnlocked[ i - 1 ] = prefs.getBoolean( "SLOT_"+(i==5?11:i)+"_OPEN", false );

			TextView slotUnlockText = (TextView)findViewById( r.getIdentifier("slot_"+(i==5?11:i)+"_unlock", "id",pkg) );
			slotUnlockText.setTypeface(octonTypeFace);

			Button itemButton 		= (Button)findViewById( r.getIdentifier("slot_"+(i==5?11:i),"id",pkg) );
			Button lockIconButton 	= (Button)findViewById( r.getIdentifier("slot_"+(i==5?11:i)+"_lock","id",pkg) );

			// An unlocked slot shows its own drawable and hides both the lock and the unlock
			// label. Listeners are attached whether or not the slot is unlocked.
			if( slotUnlocked[ i - 1 ] ){
				
				lockIconButton.setVisibility( View.INVISIBLE );
				itemButton.setBackgroundResource( r.getIdentifier("slot_"+(i==5?11:i), "drawable", pkg) );
				slotUnlockText.setVisibility( View.INVISIBLE );
				
			}
			itemButton.setOnClickListener( this );
			lockIconButton.setOnClickListener( this );
		}

		TextView expTitle = (TextView)findViewById(R.id.exp_title);
		expTitle.setText(getString(R.string.exp_title) + " " + experience);
		expTitle.setTypeface(octonTypeFace);

		findViewById(R.id.back).setOnClickListener( this );
		findViewById(R.id.next).setOnClickListener( this );
		findViewById(R.id.slot_0).setOnClickListener( this );

		// Runs after the loop has hidden the locks of unlocked slots, so only locked slots are
		// recolored.
		refreshLockIcons();

		findViewById(R.id.hack).setOnClickListener( this );

		adHolder = new AdBanner( this, R.id.adContainer1);
		adHolder.show();

		// Published last, once the views and handler are ready for grantReward and sendEvent.
		instance = this;
	}

	@Override
	protected void onDestroy()
	{
		if( soundManager != null ){
			soundManager.release();
			soundManager=null;
		}
		if(adHolder!=null){
			adHolder.destroy();
			adHolder=null;
		}
		
		super.onDestroy();
		instance = null;
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		super.onActivityResult( requestCode, resultCode, data );
		// Every result is also passed to PaymentManager.
		PaymentManager.onActivityResult( requestCode, resultCode, data );
   	}
	
	/**
	 * pickUp 4 adds 60000 and 5 adds 200000; other values, or no live screen, change nothing.
	 */
	public static void grantReward( int pickUp )
	{
		if( instance != null ){
			switch( pickUp ){
				case 4:
					instance.addExperience( 60000 );
				break;
				case 5:
					instance.addExperience( 200000 );
				break;
			}
		}
	}
	
	/**
	 * Only event 5 is handled, and it posts effect 4.
	 */
	public static void sendEvent( int what )
	{
		if( instance != null ){
			switch( what ){
				case 5:
					instance.sendEffect( 4 );
				break;
			}
		}
	}
	private void sendEffect(int effect)
	{
		// The message is sent with what set to 0 and the effect in arg1 to the static handler, on
		// the thread that created it.
		Message msg = new Message();
		  msg.what = 0;
		  msg.arg1 = effect;
		  msg.obj = 0;
		handler.sendMessage( msg );
	}
	
	/**
	 * True from the end of onCreate until onDestroy.
	 */
	public static boolean isAlive(){
		return instance != null;
	}
	
	private void initHandler()
	{
		handler = new Store0Handler(this);
	}
}

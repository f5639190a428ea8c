/*
 * Runs the second weapon-shop page, for slots 5 to 9 and 12, using the same rules as the first
 * page. Experience comes from ExpStore, and a lock icon spends a slot's level score to unlock it.
 * Unlocked state is kept under SLOT_n_OPEN in shared preferences, and choosing a slot stores its
 * number under GUN. The back button opens a new first page and closes this one. A static instance
 * routes grantReward and sendEvent from outside to this screen while it is alive.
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

public class Store_1_Activity extends Activity implements OnClickListener {
	
	/**
	 * Assigned as the last step of onCreate and reset in onDestroy; the static entry points check
	 * it for null.
	 */
	static Store_1_Activity instance = null;
	
	private AdBanner adHolder;
	/**
	 * Static, and replaced with a new Store1Handler on each onCreate.
	 */
	private static Handler handler;
	
	private long 	experience;
	/**
	 * Indices 0 to 4 hold slots 5 to 9, and index 5 holds slot 12.
	 */
	private boolean[] slotUnlocked = new boolean[6];

	private SoundManager soundManager;
	private SharedPreferences prefs;
	
	/**
	 * Takes an int, unlike the first page's long. The total is reread from ExpStore, then the
	 * title and the lock icons are updated.
	 */
	private void addExperience(int exp){
		
		ExpStore.add(exp);
		experience = ExpStore.get();

		TextView expTitle = (TextView)findViewById(R.id.exp_title);
		expTitle.setText(getString(R.string.exp_title) + " " + experience);

		refreshLockIcons();
	}
	
	private void unlockSlot(int slot){

		// For example, slot 7 gives index 2 and slot 12 gives index 5.
		slotUnlocked[ slot == 12 ? 5 : slot - 5 ] = true;
		
		Resources r = getResources();
		String pkg = getPackageName();
		// Resource names are built from the slot number, so the layout must define slot_N_lock,
		// slot_N_unlock and slot_N for each slot.
		findViewById( r.getIdentifier("slot_"+slot+"_lock", "id", pkg) ).setVisibility( View.INVISIBLE );
		findViewById( r.getIdentifier("slot_"+slot+"_unlock", "id",pkg) ).setVisibility( View.INVISIBLE );
		
		Button slotButton = (Button)findViewById( r.getIdentifier("slot_"+slot, "id", pkg) );
		slotButton.setBackgroundResource( r.getIdentifier("slot_"+slot, "drawable", pkg) );
				
		Editor confs = prefs.edit();
			// The key is written with the slot number, for example SLOT_12_OPEN, which onCreate
			// reads back.
			confs.putBoolean( "SLOT_"+slot+"_OPEN", true);
		confs.commit();
	}
	
	private void refreshLockIcons(){

		Resources r = getResources();
		String pkg = getPackageName();

		for(int i = 1; i <= 6; i++){

			// The loop counter i maps to slot i+4, and 6 maps to 12; for example, i = 1 gives slot
			// 5 and i = 5 gives slot 9. Hidden locks (unlocked slots) are left as they are.
			Button lockIconButton = (Button)findViewById( r.getIdentifier("slot_"+(i==6?12:i+4)+"_lock","id",pkg) );
			if(lockIconButton.getVisibility() == View.VISIBLE){
				if( experience >= LevelLoader.getLevelScore( i == 6 ? 12 : i + 4 ) ){
					lockIconButton.setBackgroundResource( R.drawable.lock );
				}else
					lockIconButton.setBackgroundResource( R.drawable.lock_default  );
			}
		}		
	}

	private void saveGun(int ix)
	{
		Editor confs = prefs.edit();
			// Stores the slot number (5 to 9 or 12), not the array index.
			confs.putInt( "GUN", ix );
		confs.commit();	
	}
	
	@Override
	public void onClick(View view)
	{
		// The cost of each slot is its level score, fetched on every click.
		int exp5  = LevelLoader.getLevelScore( 5 );
		int exp6  = LevelLoader.getLevelScore( 6 );
		int exp7  = LevelLoader.getLevelScore( 7 );
		int exp8  = LevelLoader.getLevelScore( 8 );
		int exp9  = LevelLoader.getLevelScore( 9 );
		int exp12 = LevelLoader.getLevelScore( 12 );

		switch( view.getId() ){
	
			case R.id.slot_5:
				// An unlocked slot is chosen and the screen closes; a locked one only plays sound
				// 6.
				if( slotUnlocked [ 0 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 5 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}
			break;
			case R.id.slot_5_lock:
				
				// Buying needs experience at least equal to the cost; the cost is deducted before
				// the slot opens.
				if(exp5 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp5 ); 
					unlockSlot( 5 );
					// By now the bought slot's lock is hidden, so this pass recolors only the
					// slots still locked, against the new total.
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					
					if(Config.showAds){
						// When the player falls short and Config.showAds is set, the payment flow
						// opens for ShopItem.ITEMS[5].
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_6:
				if( slotUnlocked [ 1 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 6 );
					finish();
					}else{
						if(soundManager!=null)soundManager.playSound( 6 );
					}
			break;
			case R.id.slot_6_lock:

				if(exp6 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp6 );
					unlockSlot( 6 );
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_7:
				if( slotUnlocked [ 2 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 7 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_7_lock:
				if(exp7 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp7 );
					unlockSlot( 7 );
					refreshLockIcons();		
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_8:
				if( slotUnlocked [ 3 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 8 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}

			break;
			case R.id.slot_8_lock:			
				if(exp8 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp8 );
					unlockSlot( 8 );
					refreshLockIcons();		
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);}
				}
			break;
			case R.id.slot_9:
				if( slotUnlocked [ 4 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 9 );
					finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}
			break;
			case R.id.slot_9_lock:
				if(exp9 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp9 );
					unlockSlot( 9 );
					refreshLockIcons();		
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.slot_12:
				if( slotUnlocked [ 5 ] ){
					if(soundManager!=null)soundManager.playSound( 1 );
					saveGun( 12 );
	 				finish();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
				}
			break;
			case R.id.slot_12_lock:
				if(exp12 <= experience){
					if(soundManager!=null)soundManager.playSound( 5 );
					addExperience( -exp12 );
					unlockSlot( 12 );
					refreshLockIcons();
				}else{
					if(soundManager!=null)soundManager.playSound( 6 );
					if(Config.showAds){
						PayActivity.startPayment(this, ShopItem.ITEMS[ 5 ]);
					}
				}
			break;
			case R.id.back:
				if(soundManager!=null)soundManager.playSound( 0 );
		
				// Goes back by starting a fresh first page instead of returning to an earlier one.
				startActivity( new Intent(this, Store_0_Activity.class) );
				// Disabling back stops repeated taps from starting more pages before finish.
				findViewById( R.id.back ).setEnabled(false);

				finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must precede setContentView for the title bar to be removed.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.store_1);

		Typeface octonTypeFace = Typeface.createFromAsset(getAssets(), "fonts/octin.ttf");

		setVolumeControlStream( AudioManager.STREAM_MUSIC );

		soundManager = SoundManager.create( this );
		prefs = PreferenceManager.getDefaultSharedPreferences( this );
		// Read before the lock icons are compared against it.
		experience = ExpStore.get();

		Resources r = getResources();
		initHandler();

		String pkg = getPackageName();
		for(int i = 1; i <= 6; i++){

			// Restores each slot from its SLOT_n_OPEN key, which is false when the key is missing.
			slotUnlocked[ i - 1 ] = prefs.getBoolean( "SLOT_"+(i==6? 12 : i+4)+"_OPEN", false );

			TextView slotUnlockText = (TextView)findViewById( r.getIdentifier( "slot_"+(i==6? 12 : i+4)+"_unlock", "id", pkg) );
			slotUnlockText.setTypeface(octonTypeFace);

			Button itemButton 		= (Button)findViewById( r.getIdentifier("slot_"+(i==6? 12 : i+4),"id",pkg) );
			Button lockIconButton 	= (Button)findViewById( r.getIdentifier("slot_"+(i==6? 12 : i+4)+"_lock","id",pkg) );

			// An unlocked slot gets its own drawable, and its lock and label are hidden; both
			// buttons get the listener in every case.
			if( slotUnlocked[ i - 1 ] ){
				
				lockIconButton.setVisibility( View.INVISIBLE );
				itemButton.setBackgroundResource( r.getIdentifier("slot_"+(i==6? 12 : i+4), "drawable", pkg) );
				slotUnlockText.setVisibility( View.INVISIBLE );
			}
			itemButton.setOnClickListener( this );
			lockIconButton.setOnClickListener( this );
		}

		TextView expTitle = (TextView)findViewById(R.id.exp_title);
		expTitle.setText( getString(R.string.exp_title) + " " + experience);
		expTitle.setTypeface(octonTypeFace);

		findViewById(R.id.back).setOnClickListener( this );

		// Runs only after the restore loop, so it touches just the lock icons that are still
		// visible.
		refreshLockIcons();

		adHolder = new AdBanner( this, R.id.adContainer1);
		adHolder.show();

		// Published after setup so that outside callers see a ready screen.
		instance = this;
	}

	@Override
	protected void onDestroy()
	{
		if( soundManager != null ){
			soundManager.release();
			soundManager=null;
		}

		if(adHolder != null){
			adHolder.destroy();
			adHolder = null;
		}

		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		super.onActivityResult( requestCode, resultCode, data );	
		// Each result also goes to PaymentManager.
		PaymentManager.onActivityResult( requestCode, resultCode, data );
   	}
	
	/**
	 * pickUp 4 grants 60000 and 5 grants 200000; any other value, or a null instance, does
	 * nothing.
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
	 * Only event 5 is acted on, and it sends effect 4.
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
		// Posts a message with what 0 and the effect in arg1 to the static handler set in
		// initHandler.
		Message msg = new Message();
		  msg.what = 0;
		  msg.arg1 = effect;
		  msg.obj = 0;
		handler.sendMessage( msg );
	}
	
	/**
	 * True only while a created, not yet destroyed, page is registered.
	 */
	public static boolean isAlive(){
		return instance != null;
	}
	
	private void initHandler(){
		handler = new Store1Handler(this);
	}
}

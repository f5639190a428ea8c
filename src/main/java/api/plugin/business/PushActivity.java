/*
 * Shows a blocking notice screen whose layout is found by name through ResourceIds. launch starts
 * it from any non-null context, the back key is swallowed, and only onOkClick closes it.
 */
package api.plugin.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class PushActivity extends Activity {
	
	public static boolean launch(Context context) {
		if (context == null) return false;
		
		Intent intent = new Intent(context, PushActivity.class);
		context.startActivity(intent);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.getLayoutId(this, "c_ui_push"));
	}

	public void onOkClick(View view) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back here keeps the screen open until the OK handler calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);	
	}

}

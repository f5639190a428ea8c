package com.raldato.shoot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Asks before leaving: extra "type" 0 leaves the game (menu), 1 leaves the level. Confirm answers
 * RESULT_OK; cancel and back answer RESULT_CANCELED.
 */
public class ExitActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		TextView text = (TextView) findViewById(R.id.exit_text);
		text.setText(getIntent().getIntExtra("type", 0) == 1 ? R.string.exit_level : R.string.exit_game);
	}

	public void onYesClick(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void onNoClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}

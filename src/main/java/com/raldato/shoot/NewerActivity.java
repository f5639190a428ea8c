package com.raldato.shoot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The newcomer gift. Take answers RESULT_OK and the menu gives the gift; close and back answer
 * RESULT_CANCELED.
 */
public class NewerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newer);
	}

	public void onTakeClick(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void onCloseClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
}

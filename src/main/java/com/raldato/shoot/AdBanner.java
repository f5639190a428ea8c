package com.raldato.shoot;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner, which is not part of this project: it fills the container
 * with a plain placeholder and empties it again. Nothing is fetched or shown from a network.
 */
public class AdBanner {
	private final ViewGroup container;

	public AdBanner(Activity activity, int containerId) {
		container = (ViewGroup) activity.findViewById(containerId);
	}

	public void show() {
		container.removeAllViews();
		TextView placeholder = new TextView(container.getContext());
		placeholder.setText(R.string.ad);
		container.addView(placeholder);
	}

	public void load() {
		show();
	}

	public void destroy() {
		container.removeAllViews();
	}

	public void release() {
		destroy();
	}
}

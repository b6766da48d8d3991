// Stand-in for the ad service's banner AdView: an empty View in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE); // no ad loads, so the banner takes no room
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Does nothing, while the real loadAd fetches an ad into the banner, so here the view stays
	 * empty and hidden.
	 */
	public void loadAd(AdRequest request) {
	}
}

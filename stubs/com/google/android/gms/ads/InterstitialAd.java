// Stand-in for the Google Mobile Ads SDK: reaches no ad server, holds only what Main_Activity calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdRequest loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = adRequest;
	}

	public boolean isLoaded() {
		return loaded != null;
	}

	/** Shows the loaded ad and uses it up: the next one needs another loadAd. */
	public void show() {
		loaded = null;
	}
}

// Stand-in for the ad service's full-screen ad: no ad is ever served here, so none is loaded or
// shown, and the splash screen ends by its own timeout.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing here, whereas the real InterstitialAd fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	// Whether an ad is loaded: never, here.
	public boolean a() {
		return false;
	}

	// Shows the loaded ad.
	public void b() {
	}
}

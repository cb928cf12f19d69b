// Stand-in for the ad service's listener: the app overrides these callbacks, and no ad is ever
// served here, so nothing calls them.
package com.google.android.gms.ads;

public class AdListener {

	// The ad was closed.
	public void a() {
	}

	// An ad was loaded.
	public void b() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

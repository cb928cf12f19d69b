// Stand-in for the ad service's request: no ad service is reached from this build.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		// Names a test device; the stand-in has no use for it.
		public Builder b(String deviceId) {
			return this;
		}

		// Builds the request.
		public AdRequest a() {
			return new AdRequest();
		}
	}
}

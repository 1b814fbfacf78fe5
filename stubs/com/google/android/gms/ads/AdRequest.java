// Stand-in for the Google Mobile Ads SDK: reaches no ad server, holds only what Main_Activity calls.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

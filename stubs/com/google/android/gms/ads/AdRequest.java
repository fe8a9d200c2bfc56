// Stand-in for the AdMob SDK's AdRequest: there is no ad service, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

// Stand-in for the AdMob SDK's InterstitialAd: no ad service, so none is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void loadAd(final AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

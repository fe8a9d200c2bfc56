// Stand-in for the AdMob SDK's AdView: a plain view for the banner; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context context) {
		super(context);
	}

	public void setAdSize(final AdSize adSize) {
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void loadAd(final AdRequest adRequest) {
	}
}

// Stand-in for the StartApp SDK's StartAppAd: no ad service, so nothing is loaded or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(final Context context) {
	}

	public static void init(final Context context, final String developerId, final String appId) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}

// Plain stand-in for an ad service (not rebuilt): the StartApp interstitial; it has no network here.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public enum AdMode {
		AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public boolean isNetworkAvailable() {
		return false;
	}

	public void loadAd(AdMode mode) {
	}

	public void showAd() {
	}
}

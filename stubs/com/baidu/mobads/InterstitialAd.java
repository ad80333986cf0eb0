// Plain stand-in for an ad service (not rebuilt): the Baidu interstitial. loadAd answers at once:
// ready when the app sid and sec are non-empty, failed when one is empty.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (AdView.appSid.isEmpty() || AdView.appSec.isEmpty()) {
			listener.onAdFailed("empty app sid");
		} else {
			listener.onAdReady();
		}
	}

	public void showAd(Activity activity) {
	}

	public void destroy() {
	}
}

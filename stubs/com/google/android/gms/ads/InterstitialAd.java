// Plain stand-in for an ad service (not rebuilt): the Google Mobile Ads interstitial. loadAd answers at once:
// loaded when the ad unit id is non-empty, failed when it is empty.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId = "";
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId.isEmpty()) {
			listener.onAdFailedToLoad(1);
		} else {
			listener.onAdLoaded();
		}
	}

	public void show() {
	}
}

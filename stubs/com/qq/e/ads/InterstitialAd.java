// Plain stand-in for an ad service (not rebuilt): the QQ interstitial. loadAd answers at once:
// received when the app id and position id are non-empty, failed when one is empty.
package com.qq.e.ads;

import android.app.Activity;

public class InterstitialAd {
	private final String appId;
	private final String posId;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		this.appId = appId;
		this.posId = posId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (appId.isEmpty() || posId.isEmpty()) {
			listener.onFail();
		} else {
			listener.onAdReceive();
		}
	}

	public void showAsPopupWindown() {
	}

	public void closePopupWindow() {
	}
}

// Plain stand-in for an ad service (not rebuilt): the Baidu interstitial listener.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdFailed(String msg);

	void onAdDismissed();

	void onAdClick(InterstitialAd ad);
}

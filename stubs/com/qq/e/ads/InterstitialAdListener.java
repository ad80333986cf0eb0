// Plain stand-in for an ad service (not rebuilt): the QQ interstitial listener.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onBack();

	void onExposure();

	void onAdReceive();

	void onFail();

	void onClicked();
}

// Plain stand-in for an ad service (not rebuilt): the legacy AdMob ad listener.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onDismissScreen(Ad ad);

	void onPresentScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}

/*
 * Receives AdMob load results for AdShow1_admob. On success it shows the stored dialog and reports
 * "1" under event code "AD" through AneX.context. On failure it toasts the error code and reports
 * "-1". The remaining callbacks do nothing.
 */
package com.pelvaro.x.ad;

import android.app.Activity;
import android.widget.Toast;

import com.pelvaro.x.AneX;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class AdShow1_admobListener implements AdListener {
	private final Activity	act;

	AdShow1_admobListener(Activity act) {
		this.act = act;
	}

	public void onReceiveAd(com.google.ads.Ad ad) {
		// Relies on AdShow1_admob.show having assigned _dialog before it called loadAd.
		AdShow1_admob._dialog.show();
		AneX.context.dispatchStatusEventAsync("AD", "1");
	}

	public void onFailedToReceiveAd(com.google.ads.Ad ad, AdRequest.ErrorCode errorCode) {
		Toast.makeText(act, "AD-FAIL-1:" + errorCode, Toast.LENGTH_LONG).show();
		AneX.context.dispatchStatusEventAsync("AD", "-1");
	}

	public void onDismissScreen(com.google.ads.Ad ad) {
	}

	public void onPresentScreen(com.google.ads.Ad ad) {
	}

	public void onLeaveApplication(com.google.ads.Ad ad) {
	}
}

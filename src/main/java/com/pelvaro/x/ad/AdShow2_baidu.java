package com.pelvaro.x.ad;

import android.app.Activity;
import android.widget.Toast;

import com.pelvaro.x.AneX;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class AdShow2_baidu {
	private static InterstitialAd	interstitial	= null;

	public static void show(final int modifier, final Activity act) {
		try {
			int flags = AneX.flags;
			String pid = Ad.platform.getString(1);
			if ((flags & 1) == 1) {
				Toast.makeText(act, "AD:" + modifier + "," + pid,
						Toast.LENGTH_LONG).show();
			}
			AdView.setAppSid(act.getApplicationContext(), pid);
			AdView.setAppSec(act.getApplicationContext(), pid);
			interstitial = new InterstitialAd(act);
			interstitial.setListener(new InterstitialAdListener() {
				public void onAdReady() {
					interstitial.showAd(act);
					AneX.context.dispatchStatusEventAsync("AD", "1");
				}

				public void onAdPresent() {
				}

				public void onAdFailed(String msg) {
					Toast.makeText(act, "AD-FAIL-2:" + msg, Toast.LENGTH_LONG)
							.show();
					AneX.context.dispatchStatusEventAsync("AD", "-1");
				}

				public void onAdDismissed() {
				}

				public void onAdClick(InterstitialAd arg0) {
					interstitial.destroy();
				}
			});
			interstitial.loadAd();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

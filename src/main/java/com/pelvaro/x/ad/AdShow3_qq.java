package com.pelvaro.x.ad;

import android.app.Activity;
import android.widget.Toast;

import com.pelvaro.x.AneX;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;

public class AdShow3_qq {
	private static InterstitialAd	interstitial	= null;

	public static void show(final int modifier, final Activity act) {
		try {
			int flags = AneX.flags;
			String appid = Ad.platform.getString(1);
			String posid = Ad.platform.getString(2);
			if ((flags & 1) == 1) {
				Toast.makeText(act, "AD:" + modifier + "," + appid + "," + posid,
						Toast.LENGTH_LONG).show();
			}
			interstitial = new InterstitialAd(act, appid, posid);
			interstitial.setAdListener(new InterstitialAdListener() {
				public void onBack() {
				}

				public void onExposure() {
				}

				public void onAdReceive() {
					interstitial.showAsPopupWindown();
					AneX.context.dispatchStatusEventAsync("AD", "1");
				}

				public void onFail() {
					Toast.makeText(act, "AD-FAIL-3", Toast.LENGTH_LONG).show();
					AneX.context.dispatchStatusEventAsync("AD", "-1");
				}

				public void onClicked() {
					interstitial.closePopupWindow();
				}
			});
			interstitial.loadAd();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

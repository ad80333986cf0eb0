package com.pelvaro.x.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdShow1_admob {
	static AlertDialog	_dialog	= null;

	public static void show(int flags, Activity act) {
		try {
			String unitid = Ad.platform.getString(1);
			if ((flags & 1) == 1) {
				Toast.makeText(act, "AD:" + flags + "," + unitid,
						Toast.LENGTH_LONG).show();
			}
			AdView adView = new AdView(act, AdSize.IAB_MRECT, unitid);
			adView.setAdListener(new AdShow1_admobListener(act));
			_dialog = new AlertDialog.Builder(act).setView(adView).create();
			adView.loadAd(new AdRequest());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

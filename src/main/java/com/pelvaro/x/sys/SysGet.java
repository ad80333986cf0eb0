/*
 * Answers named queries from the runtime. "networkType", "chan" and "packageName" each return an
 * FREObject. Any other name, or any exception, returns null.
 */
package com.pelvaro.x.sys;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SysGet implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Activity act = context.getActivity();
			String name = args[0].getAsString();
			if (name.equals("networkType")) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					// Adding 1 reserves 0 for "no usable network". For example, TYPE_MOBILE (0)
					// returns 1 and TYPE_WIFI (1) returns 2.
					return FREObject.newObject(info.getType() + 1);
				}
				return FREObject.newObject(0);
			} else if (name.equals("chan")) {
				// GET_META_DATA is required for metaData to be filled. The value comes from the
				// "channel" meta-data entry of the application's manifest.
				ApplicationInfo info = act.getPackageManager().getApplicationInfo(
						act.getPackageName(), PackageManager.GET_META_DATA);
				String chan = info.metaData.getString("channel");
				return FREObject.newObject(chan);
			} else if (name.equals("packageName")) {
				return FREObject.newObject(act.getPackageName());
			}
		} catch (Exception ignore) {
		}
		return null;
	}
}

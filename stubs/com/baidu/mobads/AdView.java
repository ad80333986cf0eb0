// Plain stand-in for an ad service (not rebuilt): the Baidu ad SDK's app id settings.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
	static String appSid = "";
	static String appSec = "";

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}
}

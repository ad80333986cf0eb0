package com.pelvaro.x.ad;

import android.app.Activity;
import android.app.AlertDialog;

public class AdShow1_admob {
	static AlertDialog	_dialog	= null;

	public static void show(int flags, Activity act) {
	}
}

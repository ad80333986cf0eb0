// Plain stand-in for an ad service (not rebuilt): the StartApp SDK's internal singleton.
package com.startapp.android.publish;

public class f_2 {
	private static final f_2 INSTANCE = new f_2();

	public static f_2 a() {
		return INSTANCE;
	}
}

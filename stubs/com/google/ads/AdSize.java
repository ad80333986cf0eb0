// Plain stand-in for an ad service (not rebuilt): the legacy AdMob ad sizes.
package com.google.ads;

public class AdSize {
	public static final AdSize IAB_MRECT = new AdSize();
}

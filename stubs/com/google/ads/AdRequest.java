// Plain stand-in for an ad service (not rebuilt): the legacy AdMob ad request.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST
	}
}

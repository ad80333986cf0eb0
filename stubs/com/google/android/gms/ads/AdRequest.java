// Plain stand-in for an ad service (not rebuilt): the Google Mobile Ads request.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addKeyword(String keyword) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

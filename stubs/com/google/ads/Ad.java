// Plain stand-in for an ad service (not rebuilt): the legacy AdMob ad.
package com.google.ads;

public interface Ad {
}

// Plain stand-in for an ad service (not rebuilt): the StartApp SDK's ad preferences.
package com.startapp.android.publish;

public class SDKAdPreferences {
}

// Plain stand-in for an ad service (not rebuilt): the StartApp SDK's bundled JSON field-name annotation.
package com.startapp.android.publish.gson.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {
	String value();
}

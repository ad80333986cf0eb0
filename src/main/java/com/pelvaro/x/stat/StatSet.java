/*
 * Runtime-callable function that parses its first argument as a JSON array, then reads the second
 * argument and the first two array elements. The reads act as checks: a malformed array, a missing
 * argument or fewer than two elements throws and is shown in a toast. It returns null in every
 * case.
 */
package com.pelvaro.x.stat;

import android.app.Activity;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONArray;

public class StatSet implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		Activity act = context.getActivity();
		try {
			JSONArray param = new JSONArray(args[0].getAsString());
			args[1].getAsString();
			param.getString(0);
			param.getString(1);
		} catch (Throwable ex) {
			ex.printStackTrace();
			Toast.makeText(act, ex.toString(), Toast.LENGTH_LONG).show();
		}
		return null;
	}
}

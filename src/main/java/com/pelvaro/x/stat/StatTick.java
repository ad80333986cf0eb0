/*
 * Runtime-callable function that reads an event id from its first argument and returns null. An
 * exception, such as a missing argument, is only printed.
 */
package com.pelvaro.x.stat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StatTick implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			context.getActivity();
			String eventid = args[0].getAsString();
			if (eventid.equals("playStart") || eventid.equals("playEnd")) {
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}

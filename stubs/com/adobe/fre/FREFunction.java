// Stand-in for the Adobe AIR runtime's extension API (the host, not rebuilt): a function the host calls.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}

/*
 * Holds one static string, built at class load through String.format with manufacturer, model and
 * SDK level.
 */
package com.tradplus.ads;

import android.os.Build;

public abstract class DeviceInfo {

	public static final String deviceInfo = String.format("",
	                                                                 Build.MANUFACTURER, Build.MODEL,
	                                                                 Build.VERSION.SDK_INT);

}

/*
 * Reports whether the device has any connected network.
 */
package com.dlnu.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConnect {

	/**
	 * True while a network is connected, whatever its kind.
	 */
	public static boolean isWifiEnabled(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, the case the home screen test forces with
		// setActiveNetworkInfo(null).
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

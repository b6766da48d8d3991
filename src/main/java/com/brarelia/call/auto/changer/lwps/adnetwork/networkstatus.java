/*
 * Reports whether the device has an active network that is connected, through one lazily created
 * shared instance; no active network at all counts as offline.
 */
package com.brarelia.call.auto.changer.lwps.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class networkstatus {
	private static networkstatus instance;

	public static networkstatus getInstance(Context context) {
		if (instance == null)
			instance = new networkstatus();
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

package com.lorlerel.lorlerel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and tells the observers of the single
 * NetworkStateObservable, which then read the connection state themselves.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

	public static NetworkStateObservable getObservable() {
		return NetworkStateObservable.getInstance();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		getObservable().notifyChanged();
	}
}

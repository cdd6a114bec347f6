// Plain stand-in for Google Play services, used only so the app runs under Robolectric (it draws no map).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {
	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** The stand-in never carries a resolution intent. */
	public boolean hasResolution() {
		return false;
	}

	/** Nothing to start, since there is never a resolution. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}

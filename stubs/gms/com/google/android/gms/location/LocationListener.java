// Plain stand-in for Google Play services, used only so the app runs under Robolectric (it draws no map).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}

// Plain stand-in for Google Play services, used only so the app runs under Robolectric (it draws no map).
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker kept in its map's list; nothing is drawn. */
public final class Marker {
	private final List<Marker> owner;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private boolean infoWindowShown;

	/** Called by GoogleMap.addMarker; owner is the map's marker list. */
	public Marker(MarkerOptions options, List<Marker> owner) {
		this.owner = owner;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	/** Takes the marker off its map. */
	public void remove() {
		infoWindowShown = false;
		owner.remove(this);
	}
}

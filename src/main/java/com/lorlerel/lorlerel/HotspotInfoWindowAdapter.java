/*
 * Builds the custom map info window for hotspot markers and reuses one inflated view for every
 * marker. A marker titled "default" gets an empty, transparent window. Any other title is parsed
 * as an index into the activity's hotspot list, and that item supplies the name, a distance label
 * and a thumbnail. When the thumbnail load ends, MarkerImageLoadingListener calls getInfoContents,
 * which hides and reshows the window so the map redraws it with the image.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

class HotspotInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	/**
	 * Inflated once in the constructor; each getInfoWindow call overwrites its child views, so the
	 * view only ever holds the content of the window being drawn.
	 */
	private final View infoView;
	final NearbyHotspotActivity activity;
	
	HotspotInfoWindowAdapter(NearbyHotspotActivity nearbyhotspotactivity){
		super();
		activity = nearbyhotspotactivity;
		infoView = activity.getLayoutInflater().inflate(R.layout.map_infowindow, null);
	}

	public View getInfoContents(Marker marker){
		// The hide and show pair only forces a redraw of a window that is already open; returning
		// null keeps the view built by getInfoWindow.
		if(marker != null && marker.isInfoWindowShown()){
			marker.hideInfoWindow();
			marker.showInfoWindow();
		}
		return null;  
	}

	public View getInfoWindow(Marker marker){
		// the marker title holds the item's index in the list
		ImageView imageView = (ImageView) infoView.findViewById(R.id.imgHotspot);
		TextView hotspotName = (TextView) infoView.findViewById(R.id.tvHotspotName);
		TextView hotspotDistance = (TextView) infoView.findViewById(R.id.tvHotspotDistance);
		RelativeLayout lytInfoWindow = (RelativeLayout) infoView.findViewById(R.id.lytInfoWindow);
		
		if (marker.getTitle().equals("default")){
			imageView.setImageBitmap(null);
	    	hotspotName.setText("");
	    	hotspotDistance.setText("");
	    	lytInfoWindow.setBackgroundColor(activity.getResources().getColor(R.color.fully_transparent));
		}else{
			lytInfoWindow.setBackgroundColor(activity.getResources().getColor(R.color.white));
			int indexOnList = Integer.parseInt(marker.getTitle());
			HotspotItem item = (HotspotItem) activity.hotspotList.get(indexOnList);
			hotspotName.setText(item.name);
	        // item.distance is in metres. For example, 2500 gives 2.5 and the km label, while 640
	        // gives 0.64, which is below 1, so the metre label shows 640.
	        double distance = item.distance/1000.0; //km
	    	if(distance >= 1){
				String distanceStr = String.format(Locale.ENGLISH, activity.getString(R.string._km_away), distance);
				hotspotDistance.setText(distanceStr);
			}else{
				String distanceStr = String.format(Locale.ENGLISH, activity.getString(R.string._m_away), (int)item.distance);
				hotspotDistance.setText(distanceStr);
			}

	        String thumbUrl = "http://travel-guide.example/app/img/hotspot/" + item.imageFileName;
	        activity.imageLoader.displayImage(thumbUrl, imageView, new MarkerImageLoadingListener(this, imageView, marker));
		}

		return infoView;
	}
}

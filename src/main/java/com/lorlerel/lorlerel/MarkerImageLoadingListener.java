/*
 * Image-loading callback for a marker's info-window thumbnail. When the image finishes loading, or
 * fails and is replaced with a default picture, it calls the adapter's getInfoContents. That call
 * hides and reshows the open window so it picks up the new image.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class MarkerImageLoadingListener extends SimpleImageLoadingListener{
	final HotspotInfoWindowAdapter adapter;
	final ImageView imageView;
	final Marker marker;
		
    MarkerImageLoadingListener(HotspotInfoWindowAdapter infowindowadapter, ImageView imageview, Marker marker1){
		super();
		adapter = infowindowadapter;
		imageView = imageview;
		marker = marker1;
	}
	
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
        super.onLoadingComplete(imageUri, view, loadedImage);
        adapter.getInfoContents(marker);
    }

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		imageView.setImageResource((R.drawable.default_image_wide));
        adapter.getInfoContents(marker);
	}

	/**
	 * Nothing needs to change when loading begins.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}

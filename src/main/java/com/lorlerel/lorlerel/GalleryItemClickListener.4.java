package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full-screen gallery; the three arrays are passed whole and are read by the same index.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final EventDetailsActivity activity;
	final String[] imageUrls;
	final String[] names;
	final String[] descriptions;
	
	GalleryItemClickListener(EventDetailsActivity activity, String[] imageUrls, String[] names, String[] descriptions) { 
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.names = names;
		this.descriptions = descriptions;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, GalleryViewPagerActivity.class);
		intent.putExtra("galleryimageurls", imageUrls);
		intent.putExtra("gallerynames", names);
		intent.putExtra("gallerydescriptions", descriptions);
		// The tapped position becomes the starting image.
		intent.putExtra("galleryimageposition", position);
		activity.startActivity(intent);		
	}
}

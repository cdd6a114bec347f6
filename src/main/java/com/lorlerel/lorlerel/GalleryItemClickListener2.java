/*
 * Opens the full-screen gallery viewer at the tapped grid position and passes the gallery's image
 * URLs, names and descriptions as intent extras.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// GalleryItemClickListener for viewpager
class GalleryItemClickListener2 implements AdapterView.OnItemClickListener {
	final AccommodationDetailTask task;
	final String[] names;
	final String[] imageUrls;
	final String[] descriptions;
	
	GalleryItemClickListener2(AccommodationDetailTask task, String[] imageUrls, String[] names, String[] descriptions){
		this.task = task;
		this.imageUrls = imageUrls;
		this.names = names;
		this.descriptions = descriptions;
	}
	
	@Override
 	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The arrays are index-aligned with the grid's adapter, so the position passed as
		// galleryimageposition selects the tapped image in each array.
		Intent intent = new Intent(task.activity.context, GalleryViewPagerActivity.class);
 		intent.putExtra("galleryimageurls", imageUrls);
 		intent.putExtra("gallerynames", names);
 		intent.putExtra("gallerydescriptions", descriptions);
 		intent.putExtra("galleryimageposition", position);
 		task.activity.startActivity(intent);
 	}
}

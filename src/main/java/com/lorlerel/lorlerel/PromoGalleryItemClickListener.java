/*
 * Opens the full-screen gallery viewer at the tapped promotion image and passes URLs, names and
 * descriptions as intent extras. It can be built from the accommodation detail task or from
 * LoadFoodHitCountTask. Both constructors keep only the task's activity, so onClick works the same
 * for either caller.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// OnItemClickListener for promotion image viewpager
class PromoGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;
	final String[] names;
	final String[] imageUrls;
	final String[] descriptions;
	
	PromoGalleryItemClickListener(AccommodationDetailTask task, String[] imageUrls, String[] names, String[] descriptions){
		this.activity = task.activity;
		this.imageUrls = imageUrls;
		this.names = names;
		this.descriptions = descriptions;
	}

	PromoGalleryItemClickListener(LoadFoodHitCountTask task, String[] imageUrls, String[] imageNames, String[] imageDescriptions) {
		this.activity = task.activity;
		this.imageUrls = imageUrls;
		this.names = imageNames;
		this.descriptions = imageDescriptions;
	}
	
	@Override
 	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Uses the same extra keys as the regular gallery listener, so one viewer serves both; the
		// arrays must line up with the grid's items by position.
		Intent intent = new Intent(activity, GalleryViewPagerActivity.class);
 		intent.putExtra("galleryimageurls", imageUrls);
 		intent.putExtra("gallerynames", names);
 		intent.putExtra("gallerydescriptions", descriptions);
 		intent.putExtra("galleryimageposition", position);
 		activity.startActivity(intent);
 	}
}

package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// OnItemClickListener for promotion image viewpager
class PromoGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;
	final String[] ids;
	final String[] imageUrls;
	final String[] descriptions;
	
	PromoGalleryItemClickListener(AccommodationDetailTask task, String[] imageUrls, String[] ids, String[] descriptions){
		this.activity = task.activity;
		this.imageUrls = imageUrls;
		this.ids = ids;
		this.descriptions = descriptions;
	}

	PromoGalleryItemClickListener(LoadFoodHitCountTask task, String[] imageUrls, String[] imageNames, String[] imageDescriptions) {
		this.activity = task.activity;
		this.imageUrls = imageUrls;
		this.ids = imageNames;
		this.descriptions = imageDescriptions;
	}
	
	@Override
 	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(activity, GalleryViewPagerActivity.class);
 		intent.putExtra("galleryimageurls", imageUrls);
 		intent.putExtra("gallerynames", ids);
 		intent.putExtra("gallerydescriptions", descriptions);
 		intent.putExtra("galleryimageposition", position);
 		activity.startActivity(intent);
 	}
}

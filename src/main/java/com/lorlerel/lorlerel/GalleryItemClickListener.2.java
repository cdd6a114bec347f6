package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final FetchFoodDetailsTask task;
	final String[] imageUrls;
	final String[] imageNames;
	final String[] imageDescriptions;

	GalleryItemClickListener(FetchFoodDetailsTask task, String[] imageUrls, String[] imageNames, String[] imageDescriptions) {
		this.task = task;
		this.imageUrls = imageUrls;
		this.imageNames = imageNames;
		this.imageDescriptions = imageDescriptions;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(task.activity.context, GalleryViewPagerActivity.class);
		intent.putExtra("galleryimageurls", imageUrls);
		intent.putExtra("gallerynames", imageNames);
		intent.putExtra("gallerydescriptions", imageDescriptions);
		intent.putExtra("galleryimageposition", position);
		task.activity.startActivity(intent);
	}
}

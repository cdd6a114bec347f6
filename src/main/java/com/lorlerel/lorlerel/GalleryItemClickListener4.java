package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener4 implements AdapterView.OnItemClickListener {

	final LoadFoodDetailsTask detailsTask;
	final String[] imageUrls;
	final String[] imageNames;
	final String[] imageDescriptions;
	
	GalleryItemClickListener4(LoadFoodDetailsTask task, String[] galleryImageUrls, 
		String[] galleryNames, String[] galleryDescriptions) 
	{
		detailsTask = task;
		imageUrls = galleryImageUrls;
		imageNames = galleryNames;
		imageDescriptions = galleryDescriptions;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// On selecting single image from gallery
		Intent i = new Intent(detailsTask.activity.context, GalleryViewPagerActivity.class);
		// Send all image urls
		i.putExtra("galleryimageurls", imageUrls);
		// Send all image names
		i.putExtra("gallerynames", imageNames);
		// Send all image descriptions
		i.putExtra("gallerydescriptions", imageDescriptions);
		// Passing position of the selected image
		i.putExtra("galleryimageposition", position);
		// Open Image Gallery View Pager.
		detailsTask.activity.startActivity(i);
	}
	
}

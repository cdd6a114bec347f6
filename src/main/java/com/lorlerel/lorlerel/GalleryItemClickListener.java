/*
 * Opens the full-screen gallery pager when a thumbnail is tapped. It hands the pager three
 * parallel arrays of image URLs, names and descriptions, plus the tapped position. The
 * constructors differ only in where they take the launching activity from, and each ends up
 * holding the same four references that onItemClick reads.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final Activity activity;

	final String[] imageUrls;
	final String[] galleryNames;
	final String[] galleryDescriptions;

	GalleryItemClickListener(HotspotDetailsLoadTask owner,
							 String[] imageUrls,
							 String[] galleryNames,
							 String[] galleryDescriptions) {
		this.activity = owner.activity;
		this.imageUrls = imageUrls;
		this.galleryNames = galleryNames;
		this.galleryDescriptions = galleryDescriptions;
	}

	GalleryItemClickListener(FetchFoodDetailsTask task, String[] imageUrls, String[] imageNames, String[] imageDescriptions) {
		this(task.activity, imageUrls, imageNames, imageDescriptions);
	}

	GalleryItemClickListener(ShopDetailTask owner, String[] imageUrls, String[] names, String[] descriptions) {
		this(owner.activity, imageUrls, names, descriptions);
	}

	// Also taken by EventDetailsActivity, which passes itself.
	GalleryItemClickListener(Activity activity, String[] imageUrls, String[] names, String[] descriptions) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.galleryNames = names;
		this.galleryDescriptions = descriptions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(this.activity, GalleryViewPagerActivity.class);

		i.putExtra("galleryimageurls", imageUrls);
		i.putExtra("gallerynames", galleryNames);
		i.putExtra("gallerydescriptions", galleryDescriptions);
		// The position is passed as-is as an index into all three arrays, so they have to follow
		// the adapter's item order and share its length for the pager to open at the tapped image.
		i.putExtra("galleryimageposition", position);
		this.activity.startActivity(i);
	}

}

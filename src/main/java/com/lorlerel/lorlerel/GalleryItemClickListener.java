package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final HotspotDetailsLoadTask owner;

	final String[] imageUrls;
	final String[] galleryNames;
	final String[] galleryDescriptions;

	GalleryItemClickListener(HotspotDetailsLoadTask owner,
							 String[] imageUrls,
							 String[] galleryNames,
							 String[] galleryDescriptions) {
		this.owner = owner;
		this.imageUrls = imageUrls;
		this.galleryNames = galleryNames;
		this.galleryDescriptions = galleryDescriptions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(this.owner.activity.context, GalleryViewPagerActivity.class);

		i.putExtra("galleryimageurls", imageUrls);
		i.putExtra("gallerynames", galleryNames);
		i.putExtra("gallerydescriptions", galleryDescriptions);
		i.putExtra("galleryimageposition", position);
		this.owner.activity.startActivity(i);
	}

}

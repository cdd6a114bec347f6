/*
 * Opens the full-screen gallery pager when a grid cell is tapped. It passes along the URL, name
 * and description arrays built by AccommodationDetailsLoadTask, together with the tapped position.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener3 implements AdapterView.OnItemClickListener {

    final AccommodationDetailsLoadTask detailsTask;
    final String[] imageUrls;
    final String[] imageNames;
    final String[] imageDescriptions;

    GalleryItemClickListener3(AccommodationDetailsLoadTask detailsTask, String[] imageUrls, String[] imageNames, String[] imageDescriptions) {

        this.detailsTask = detailsTask;
        this.imageUrls = imageUrls;
        this.imageNames = imageNames;
        this.imageDescriptions = imageDescriptions;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The task reference is used only to reach the activity for the context and startActivity.
        Intent intent = new Intent(detailsTask.activity.context, GalleryViewPagerActivity.class);

        intent.putExtra("galleryimageurls", imageUrls);
        intent.putExtra("gallerynames", imageNames);
        intent.putExtra("gallerydescriptions", imageDescriptions);
        // The position indexes all three arrays, which follow the order of the galleries list, so
        // the pager can open on the tapped image.
        intent.putExtra("galleryimageposition", position);

        detailsTask.activity.startActivity(intent);

    }

}

/*
 * Starts the full-screen gallery viewer on the tapped item, using the URL, name and description
 * arrays passed in at construction.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PromoGalleryItemClickListener2 implements AdapterView.OnItemClickListener {
    final EntertainmentDetailTask owner;
    final String[] imageUrls;
    final String[] names;
    final String[] descriptions;

    PromoGalleryItemClickListener2(EntertainmentDetailTask owner, String[] imageUrls, String[] names, String[] descriptions) {
        this.owner = owner;
        this.imageUrls = imageUrls;
        this.names = names;
        this.descriptions = descriptions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.activity.context, GalleryViewPagerActivity.class);
        intent.putExtra("galleryimageurls", imageUrls);
        intent.putExtra("gallerynames", names);
        intent.putExtra("gallerydescriptions", descriptions);
        // The tapped position indexes all three parallel arrays, so the viewer opens on that item;
        // the arrays must match the gallery adapter's order.
        intent.putExtra("galleryimageposition", position);
        owner.activity.startActivity(intent);
    }
}

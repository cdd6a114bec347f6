/*
 * Binds a list of InfoRecord items to grid cells, each showing a thumbnail that the activity's
 * imageLoader fetches asynchronously with a per-cell progress bar. Recycled cells reuse their
 * GalleryViewHolder2 through the view tag. A GalleryImageListener toggles that cell's spinner and
 * sets a fallback image on failure.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Grid adapter for gallery thumbnails. Each image URL is built from the entertainment's
 * galleryFolder plus the record's fileName.
 */
public class GalleryAdapter2 extends ArrayAdapter<InfoRecord> {

    public final List<InfoRecord> items;
    public final Context context;
    final DiscoverEntertainmentDetailsActivity activity;

    public GalleryAdapter2(DiscoverEntertainmentDetailsActivity activity, Context context, List<InfoRecord> items) {
        super(context, R.layout.list_hotspot_gallery_item, items);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GalleryViewHolder2 holder;
        // The link reads activity.entertainment at bind time, so galleryFolder must already be
        // computed when the grid first draws.
        final String thumbnailLink =
                "http://travel-guide.example/guide/img/discover/entertainment/gallery/" + activity.entertainment.galleryFolder + "/" + items.get(position).fileName;
        // A cell is inflated and its child views looked up only when no recycled view is offered;
        // otherwise the holder comes from the tag.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.list_hotspot_gallery_item, parent, false);
            holder = new GalleryViewHolder2();
            holder.imageView = (ImageView) view.findViewById(R.id.imgGallery);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(holder);
        } else {
            holder = (GalleryViewHolder2) view.getTag();
        }
        // Clearing the bitmap keeps a recycled cell from showing the previous item's image until
        // the new one arrives.
        holder.imageView.setImageBitmap(null);
        final ProgressBar progressBar = holder.progressBar;
        final ImageView image = holder.imageView;
        activity.imageLoader.displayImage(thumbnailLink, holder.imageView, new GalleryImageListener(this, progressBar, image));
        return view;
    }

}

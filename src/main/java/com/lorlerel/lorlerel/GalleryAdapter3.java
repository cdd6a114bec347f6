/*
 * Supplies the rows of the food gallery list, one per InfoRecord in items. getView reuses recycled
 * rows through the GalleryViewHolder3 stored in each row's tag. It builds an image URL from the
 * activity's food gallery folder and the record's file name, then asks the activity's image loader
 * to display it. GalleryImageLoadingListener4 controls the row's progress bar while the image
 * loads.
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

public class GalleryAdapter3 extends ArrayAdapter {

    public final Context context;
    public final List items;
    final DiscoverFoodDetailsActivity activity;

    public GalleryAdapter3(DiscoverFoodDetailsActivity activity, Context context, List items) {
        super(context, R.layout.list_hotspot_gallery_item, items);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The path is the gallery base URL plus the food's galleryFolder plus the record's
        // fileName; the item must be an InfoRecord, or the cast fails.
        String imageSrcPath = "http://travel-app.example/app/img/discover/food/gallery/" + activity.food.galleryFolder + "/"
                + ((InfoRecord) items.get(position)).fileName;
        GalleryViewHolder3 holder;
        // A new row is inflated only when there is no recycled view; its views are looked up once
        // and kept in the holder tag.
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_hotspot_gallery_item, parent, false);
            holder= new GalleryViewHolder3();
            holder.imageView = (ImageView) view.findViewById(R.id.imgGallery);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag( holder );
        } else {
            // A recycled row already carries its holder as its tag, so no findViewById calls are
            // needed.
            view = convertView;
            holder = (GalleryViewHolder3) view.getTag();
        }
        // Clears the old bitmap first, so a recycled row does not show the previous item's image
        // while the new one loads.
        holder.imageView.setImageBitmap(null);
        // Copies the holder's views into final locals for the listener, so later changes to the
        // holder do not change what the listener updates.
        final ProgressBar progressBar = holder.progressBar;
        final ImageView imageView = holder.imageView;
        activity.imageLoader.displayImage(imageSrcPath, holder.imageView, new GalleryImageLoadingListener4(this,progressBar,imageView));
        return view;
    }

}

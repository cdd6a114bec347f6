/*
 * Adapter for the hotspot gallery: each cell reuses a recycled view when one is offered, with its
 * ImageView and ProgressBar cached in an ImageViewHolder tag, and asks the activity's image loader
 * for that item's picture. The URL is built from the activity's current hotspot, so that field
 * must be set before the list is drawn.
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

public class HotspotGalleryAdapter extends ArrayAdapter
{

    final HotspotDetailsActivity activity;
    public final Context context;
    /**
     * The same list the adapter was built with; getView reads each item's fileName from it by
     * position.
     */
    public final List items;

    public HotspotGalleryAdapter(HotspotDetailsActivity hotspotdetailsactivity, Context context1, List list)
    {
        super(context1, R.layout.list_hotspot_gallery_item, list);
        activity = hotspotdetailsactivity;
        context = context1;
        items = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ImageViewHolder imageviewholder;
        // Must match the URL built for the gallery click handler in HotspotDetailsLoadTask. Both
        // use galleryFolder plus the item's fileName.
        String s = (new StringBuilder()).append("http://travelguide.example/app/img/hotspot/gallery/").append(activity.hotspot.galleryFolder).append("/").append(((InfoRecord)items.get(i)).fileName).toString();
        if (view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutinflater.inflate(R.layout.list_hotspot_gallery_item, viewgroup, false);
            imageviewholder = new ImageViewHolder();
            imageviewholder.image = (ImageView)view.findViewById(R.id.imgGallery);
            imageviewholder.progress = (ProgressBar)view.findViewById(R.id.progressBar);
            // The holder is stored as the tag so later reuses skip findViewById.
            view.setTag(imageviewholder);
        } else
        {
            imageviewholder = (ImageViewHolder)view.getTag();
        }
        // Clears a recycled view's old picture so the previous item's image is not shown while the
        // new one loads.
        imageviewholder.image.setImageBitmap(null);
        ProgressBar progressbar = imageviewholder.progress;
        ImageView imageview = imageviewholder.image;
        activity.imageLoader.displayImage(s, imageviewholder.image, new GalleryImageLoadingListener2(this, progressbar, imageview));
        return view;
    }
}

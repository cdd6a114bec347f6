/*
 * Supplies hotspot rows to a list: each row shows the item's name and a remote image fetched by
 * the shared image loader, sized from dimensions the fragment measured. The fragment's
 * visibleCount caps how many rows the list sees, and its itemsEnabled flag decides whether rows
 * respond to clicks. Row views are recycled through a holder kept as the view tag, and
 * HotspotImageLoadListener drives each row's spinner while the download runs.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotspotAdapter extends ArrayAdapter<HotspotItem> {
    final HotspotFragment fragment;
    private final Context context;
    private final List<HotspotItem> hotspots;

    public HotspotAdapter(HotspotFragment fragment, Context context, List<HotspotItem> hotspots) {
        super(context, R.layout.list_hotspot_item, hotspots);
        this.fragment = fragment;
        this.context = context;
        this.hotspots = hotspots;
    }

    @Override
    public int getCount() {
        // Returns the smaller of the list size and visibleCount, e.g. 25 items with visibleCount
        // 20 gives 20 rows, so a visibleCount above the size never asks for a row past the list.
        return this.hotspots.size() < this.fragment.visibleCount ? this.hotspots.size() : this.fragment.visibleCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemViews listItemView;
        View rowView = convertView;
        String imageFileName = "http://travelapp.example/app/img/hotspot/" + this.hotspots.get(position).imageFileName;
        // A new row inflates the layout and caches its three child views in a holder tag, so
        // recycled rows skip the findViewById lookups.
        if (rowView == null) {
            rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_hotspot_item, parent, false);
            listItemView = new ListItemViews();
            listItemView.nameView = (TextView) rowView.findViewById(R.id.tvTitle);
            listItemView.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
            listItemView.logoView = (ImageView) rowView.findViewById(R.id.imgHotspot);
            rowView.setTag(listItemView);
        } else {
            listItemView = (ListItemViews) rowView.getTag();
        }
        listItemView.nameView.setText(this.hotspots.get(position).name);
        listItemView.logoView.getLayoutParams().height = this.fragment.imageHeight;
        listItemView.logoView.getLayoutParams().width = this.fragment.imageWidth;
        // Clearing the bitmap first stops a recycled row from showing the previous hotspot's image
        // while the new one loads.
        listItemView.logoView.setImageBitmap(null);
        this.fragment.imageLoader = ImageLoader.getInstance();
        this.fragment.imageLoader.displayImage(imageFileName, listItemView.logoView, new HotspotImageLoadListener(this, listItemView.progressBar, listItemView.logoView));
        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (this.fragment.itemsEnabled || this.fragment.itemsEnabled) {
            return true;
        }
        return false;
    }
}

/*
 * Binds EntertainmentInfo entries to rows of the discover list, storing a view holder as each
 * row's tag so recycled rows skip inflation and view lookups. Each getView call sets the voucher
 * logo's visibility, sizes the main image from the activity's layoutWidth and imageHeight, sets
 * the title and asks the activity's image loader for the entry's picture. An ImageLoadingListener2
 * created per bind drives that row's progress bar while the picture loads.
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

import java.util.List;

/**
 * Data array adapter for the entertainment listview
 *
 */
public class EntertainmentListAdapter extends ArrayAdapter<EntertainmentInfo> {
    public final Context context;

    /**
     * Raw list shared with the ArrayAdapter superclass; getView casts each element to
     * EntertainmentInfo.
     */
    public final List items;
    final DiscoverEntertainmentActivity activity;
    
    public EntertainmentListAdapter(DiscoverEntertainmentActivity activity, Context context, List items) {
        super(context, R.layout.list_discover_item, items);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuse views if there is, for efficient performance
        View rowView = convertView;
        EntertainmentViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder built once; otherwise the holder saved in the tag is reused.
        if (rowView == null) {
            // Inflate the layout if there is no reusable view
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_discover_item, parent, false);

            // Create the view holder
            holder = new EntertainmentViewHolder();

            // Find the components from the View
            holder.title = (TextView)rowView.findViewById(R.id.tvTitle);
            holder.progressBar = (ProgressBar)rowView.findViewById(R.id.progressBar);
            holder.badge = (ImageView)rowView.findViewById(R.id.imgDiscover);
            holder.thumbnail = (ImageView)rowView.findViewById(R.id.imgVoucherLogo);
            holder.icon = (ImageView)rowView.findViewById(R.id.imgDiscoverLogo);
            // The icon is the same for every row, so it is set only when a row is first created.
            holder.icon.setImageResource(R.drawable.discover_entertainment);  // Set entertainment icon
            rowView.setTag(holder);
        } else {
            // Get holder back
            holder = (EntertainmentViewHolder)rowView.getTag();
        }
        
        // Only the exact string "1" shows the voucher logo; any other value hides it with GONE,
        // freeing its space. Both branches are needed because a recycled row may still carry the
        // previous entry's visibility.
        if (((EntertainmentInfo) items.get(position)).voucherEnabled.equals("1")) {
        	holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
        	holder.thumbnail.setVisibility(View.GONE);
        }
        
        // The image size is reapplied on every bind so recycled rows pick up the activity's
        // current width and height.
        holder.badge.getLayoutParams().height = activity.imageHeight;
        holder.badge.getLayoutParams().width = activity.layoutWidth;

        holder.title.setText(((EntertainmentInfo) items.get(position)).name);

        // The URL is the fixed discover path plus the entry's imageFileName, e.g. a file name
        // x.jpg gives .../entertainment/x.jpg.
        final String imgUrl = "http://portal.example/app/img/discover/entertainment/" + ((EntertainmentInfo) items.get(position)).imageFileName;
        final ImageView image = holder.badge;
        final ProgressBar progress = holder.progressBar;
        // The listener captures this row's image and progress views so the loading callbacks
        // update this row.
        activity.imageLoader.displayImage(imgUrl, holder.badge, new ImageLoadingListener2(this, image, progress));
        
        return rowView;
    }
}

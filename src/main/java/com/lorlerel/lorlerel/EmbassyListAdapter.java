/*
 * List adapter for EmbassyInfo rows. Each row shows the name in a custom font and a country flag.
 * The flag is loaded by activity.imageLoader from a URL built from countryCode, with a
 * ProgressImageListener tied to the row's image and progress views. Rows use the holder pattern:
 * view references are stored once in an ImageHolder tag and reused when a row is recycled.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class EmbassyListAdapter extends ArrayAdapter {

    final InformationEmbassyActivity activity;
    public final Context context;
    public final List items;

    public EmbassyListAdapter(InformationEmbassyActivity activity,
                              Context context,
                              List objects) {
        super(context, R.layout.list_information_embassy_item, objects);

        this.activity = activity;
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ImageHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_information_embassy_item, parent, false);

            holder = new ImageHolder();
            holder.title = (TextView) rowView.findViewById(R.id.tvEmbassyName);
            holder.image = (ImageView) rowView.findViewById(R.id.imgFlag);
            holder.progress = (ProgressBar) rowView.findViewById(R.id.progressBar);

            // Loaded from assets only when a new row is inflated; recycled rows keep the typeface
            // they already have.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura_condensed-extrabold.ttf");
            holder.title.setTypeface(tf);

            rowView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no findViewById calls are repeated.
            holder = (ImageHolder) rowView.getTag();
        }

        // display the info
        holder.title.setText(((EmbassyInfo) items.get(position)).name);

        // The file name is countryflag_ followed by countryCode and .png, so a code of MY gives
        // countryflag_MY.png.
        String url = "http://app-server.example/app/img/countryflag/countryflag_"+ ((EmbassyInfo) items.get(position)).countryCode +".png";
        ImageView imageView = holder.image;
        ProgressBar progressBar = holder.progress;

        // Called on every bind, recycled rows included, so each row requests the flag for its
        // current position with a new listener for that row's views.
        activity.imageLoader.displayImage(url, holder.image, new ProgressImageListener(this, imageView, progressBar));

        return rowView;
    }
}

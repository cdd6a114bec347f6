package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/** 
 * This class is for Bus Search Station Adapter
 */
public class BusSearchPlaceStationAdapter extends ArrayAdapter {
    final BusSearchPlaceActivity activity;
    public final Context context;
    public final List stations;

    public BusSearchPlaceStationAdapter(BusSearchPlaceActivity activity, Context context, List stations) {
        super(context, R.layout.list_bus_search_station_item, stations);
        this.activity = activity;
        this.context = context;
        this.stations = stations;
    }

    /** Getting the view */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a reused view brings its holder through the tag, so both fields must
        // be set on every call.
        BusSearchPlaceViewHolder holder;

        // Convert view, if null
        // If its used, retrieve the data from it without having extra work
        if (convertView == null) {

            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_bus_search_station_item, parent, false);

            // Initiate BusSearchPlaceViewHolder
            holder = new BusSearchPlaceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvItem);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);

            convertView.setTag(holder);
        } else {

            // Retrieve it instead
            // Any changes made to it will be rewrite in the original one
            // Which this view is shared from
            holder = (BusSearchPlaceViewHolder) convertView.getTag();
        }

        // Retrieve the station name from the object
        holder.nameView.setText(((BusStationObject) stations.get(position)).stationName);

        // Retrieve the distance from the object
        double tempDistance = ((BusStationObject) stations.get(position)).distance;
        // Distance arrives in meters. 2500 becomes 2.5 and uses the km format; 750 becomes 0.75
        // and is scaled back to 750 m.
        tempDistance = tempDistance / 1000;
        String distance = null;

        // If distance value is at least 1, put as km away
        if (tempDistance >= 1) {
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device language.
            distance = String.format(Locale.ENGLISH, activity.getString(R.string._km_away), tempDistance);
        }
        // Else if distance value smaller than 1, times by 1000 and put as m away
        else {
            tempDistance = tempDistance * 1000;
            // The cast drops the fraction, so 999.9 m shows as 999.
            distance = String.format(Locale.ENGLISH, activity.getString(R.string._m_away), (int) tempDistance);
        }

        holder.distanceView.setText(distance);

        return convertView;
    }

}

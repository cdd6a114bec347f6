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
 * This class is for Adapter array and Bus Station View
 */
public class BusSearchStationAdapter extends ArrayAdapter {
    final BusSearchStationActivity activity;
    public final Context context;
    public final List stations;

    public BusSearchStationAdapter(BusSearchStationActivity activity, Context context, List stations) {
        super(context, R.layout.list_bus_search_station_item, stations);
        this.activity = activity;
        this.context = context;
        this.stations = stations;
    }

    /** Getting the view */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled through the view tag, so name and distance must be set on every call.
        BusSearchStationViewHolder holder;

        // Convert view, if null
        // If its used, retrieve the data from it without having extra work
        if (convertView == null) {

            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_bus_search_station_item, parent, false);

            // Initiate BusSearchStationViewHolder
            holder = new BusSearchStationViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvItem);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);

            convertView.setTag(holder);
        } else {

            // Retrieve it instead
            // Any changes made to it will be rewrite in the original one
            // Which this view is shared from
            holder = (BusSearchStationViewHolder) convertView.getTag();
        }

        // Retrieve the station name from the object
        holder.nameView.setText(((BusStationObject) stations.get(position)).stationName);

        //Retrieve the distance from the object, checking if bus station have distance value
        if (((BusStationObject) stations.get(position)).distance != -1) {
            // A distance of -1 hides the label. Meters switch to km from 1000 up: 1500 is shown
            // with the km format as 1.5, and 640 as 640 m.
            double tempDistance = ((BusStationObject) stations.get(position)).distance;
            tempDistance = tempDistance / 1000;
            String distance = null;

            // If distance value is at least 1, put as km away
            if (tempDistance >= 1) {
                // Locale.ENGLISH keeps a dot as the decimal separator on every device.
                distance = String.format(Locale.ENGLISH, activity.getString(R.string._km_away), tempDistance);
            }
            // Else if distance value smaller than 1, times by 1000 and put as m away
            else {
                tempDistance = tempDistance * 1000;
                // The int cast drops the fraction, so 640.7 m shows as 640.
                distance = String.format(Locale.ENGLISH, activity.getString(R.string._m_away), (int) tempDistance);
            }

            holder.distanceView.setText(distance);
            holder.distanceView.setVisibility(View.VISIBLE);
        } else {
            holder.distanceView.setVisibility(View.GONE);

        }

        // This check runs last, so the distance label ends up shown only when location service
        // is on and the station has a distance value.
        if (activity.locationService.equals("1")) {

            holder.distanceView.setVisibility(((BusStationObject) stations.get(position)).distance != -1 ? View.VISIBLE : View.GONE);
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }

        return convertView;
    }

}

/*
 * Renders each BusStationItem of a planned bus trip as one row of a vertical route diagram in a
 * ListView. getView inflates the row layout only when it gets no view to reuse, caches the row's
 * child views in a BusJourneyViewHolder stored as the view's tag, and then fills the row from the
 * item at that position. The first row shows the starting bus icon and service number with only
 * the line below drawn. The last row shows the destination icon with only the line above. Middle
 * rows pick a transfer, bound-change or plain stop marker from the item's transit and
 * switchBoundDirection strings.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class BusJourneyAdapter extends ArrayAdapter {

    /**
     * The same list passed to the superclass; getView reads rows from it directly and uses its
     * size to find the last row.
     */
    public final List items;
    public final Context context;
    final BusTripPlannerActivity activity;

    public BusJourneyAdapter(BusTripPlannerActivity activity, Context context, List items) {
        super(context, R.layout.list_bus_journey_item, items);
        this.activity = activity;

        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BusJourneyViewHolder holder;
        // The ListView reuses row views: a null convertView means a fresh row must be inflated and
        // its children looked up once, otherwise the holder saved in the tag skips every
        // findViewById call.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false lets the layout's own parameters apply
            // while leaving the ListView to attach the row itself.
            convertView = inflater.inflate(R.layout.list_bus_journey_item, parent, false);
            holder = new BusJourneyViewHolder(activity);
            holder.title = ((TextView) convertView.findViewById(R.id.tvItem));
            holder.busName = ((TextView) convertView.findViewById(R.id.tvBusName));
            holder.busIcon = ((ImageView) convertView.findViewById(R.id.imgBus));
            holder.pointIcon = ((ImageView) convertView.findViewById(R.id.imgPoint));
            holder.downLine = ((RelativeLayout) convertView.findViewById(R.id.lytDownLine));
            holder.upLine = ((RelativeLayout) convertView.findViewById(R.id.lytUpLine));
            holder.tripLayout = ((LinearLayout) convertView.findViewById(R.id.lytBusTrip));


            convertView.setTag(holder);
        } else {
            holder = (BusJourneyViewHolder) convertView.getTag();
        }

        final BusStationItem item = (BusStationItem) items.get(position);
        holder.title.setText(item.name);
        // Index of the last row; with three stops, positions 0, 1 and 2 give size 2, so position 2
        // takes the destination branch. With one stop, position 0 equals size 0, but the first-row
        // branch is tested first and wins.
        int size = items.size() - 1;
        // Example: backgroundColor 1 gives bus_list_color, backgroundColor 0 gives white.
        if (item.backgroundColor == 0) {
            holder.tripLayout.setBackgroundResource(R.color.white);
        } else if (item.backgroundColor == 1) {
            holder.tripLayout.setBackgroundResource(R.color.bus_list_color);
        }

        // Each branch sets both icons, the name text and both line visibilities, because a reused
        // row still carries the state of the item it showed before.
        if (position == 0) {
            holder.busIcon.setImageResource(R.drawable.bus_number_logo);
            holder.pointIcon.setImageBitmap(null);
            holder.busName.setText(item.busServiceNumber);
            holder.upLine.setVisibility(View.INVISIBLE);
            holder.downLine.setVisibility(View.VISIBLE);
        } else if (position == size) {
            holder.busIcon.setImageResource(R.drawable.bus_destination_number_logo);
            holder.pointIcon.setImageBitmap(null);
            holder.busName.setText("");
            holder.upLine.setVisibility(View.VISIBLE);
            holder.downLine.setVisibility(View.INVISIBLE);
        } else if (position != 0) {
            BusStationItem temp = (BusStationItem) items.get(position);
            // Transit is compared as a string, and "1" shows the service number with both
            // connecting lines drawn. A value other than "1" or "0" sets nothing, so a reused row
            // keeps its previous icons and text.
            if (temp.transit.equals("1")) {
                holder.busIcon.setImageResource(R.drawable.bus_switch_number_logo);
                holder.pointIcon.setImageBitmap(null);
                holder.busName.setText(item.busServiceNumber);
                holder.upLine.setVisibility(View.VISIBLE);
                holder.downLine.setVisibility(View.VISIBLE);
            } else if (temp.transit.equals("0")) {
                // For a stop with transit "0", switchBoundDirection "1" puts the bound-change
                // marker in the small point icon and any other value puts the plain marker there;
                // both cases clear the large bus icon and the name.
                if (temp.switchBoundDirection.equals("1")) {
                    holder.busIcon.setImageBitmap(null);
                    holder.pointIcon.setImageResource(R.drawable.bus_changebound_logo);
                    holder.busName.setText("");
                    holder.upLine.setVisibility(View.VISIBLE);
                    holder.downLine.setVisibility(View.VISIBLE);
                } else {
                    holder.busIcon.setImageBitmap(null);
                    holder.pointIcon.setImageResource(R.drawable.bus_number_logo);
                    holder.busName.setText("");
                    holder.upLine.setVisibility(View.VISIBLE);
                    holder.downLine.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }
}

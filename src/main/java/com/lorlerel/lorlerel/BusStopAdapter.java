/*
 * Binds a list of StateOption stops to rows of list_bus_no_detail_item. Each row shows the stop's
 * label, with line segments above and below it so the stops form one connected route. getView
 * reuses recycled rows through a view holder kept in the row's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class BusStopAdapter extends ArrayAdapter {

    final BusNoDetailsActivity activity;
    public final Context context;
    /**
     * Held as a raw List, but getView casts each element to StateOption, so any other element type
     * throws there.
     */
    public final List items;

    ///////////////
    //Constructor//
    ///////////////

    public BusStopAdapter(BusNoDetailsActivity passedActivity, Context context, List items) {
        super(context, R.layout.list_bus_no_detail_item, items);
        this.activity = passedActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;
        BusStationViewHolder2 viewHolder = null;

        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_bus_no_detail_item, parent, false);

            viewHolder = new BusStationViewHolder2();
            viewHolder.nameText = (TextView) rowView.findViewById(R.id.tvItem);
            viewHolder.secondRow = (RelativeLayout) rowView.findViewById(R.id.lytDownLine);
            viewHolder.firstRow = (RelativeLayout) rowView.findViewById(R.id.lytUpLine);
            rowView.setTag(viewHolder);
        }
        else {
            viewHolder = (BusStationViewHolder2) rowView.getTag();
        }
        viewHolder.nameText.setText(((StateOption) items.get(position)).label);

        int lastPosition = items.size() - 1;

        // Every branch sets both segments, because a recycled row keeps its old visibility. With 4
        // stops, position 0 hides the upper segment, position 3 hides the lower one, and positions
        // 1 and 2 show both. With a single stop, position 0 is also the last, but this first
        // branch wins, so the lower segment stays visible.
        if (position == 0) {
            viewHolder.firstRow.setVisibility(View.INVISIBLE);
            viewHolder.secondRow.setVisibility(View.VISIBLE);
        }
        else if (position == lastPosition) {
            viewHolder.firstRow.setVisibility(View.VISIBLE);
            viewHolder.secondRow.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.firstRow.setVisibility(View.VISIBLE);
            viewHolder.secondRow.setVisibility(View.VISIBLE);
        }
        return rowView;
    }
}

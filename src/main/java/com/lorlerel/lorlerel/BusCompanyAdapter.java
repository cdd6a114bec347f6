/*
 * Supplies the rows of the bus company dialog, inflating one title row per position and reusing
 * recycled rows through a tagged holder. The row count comes from the array given to the
 * constructor, but the text comes from the fragment's busNames, so the two must have the same
 * length for each position to find its name.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class BusCompanyAdapter extends ArrayAdapter<String> {
    BusCompanyAdapter(PublicTransportFragment fragment, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) fragment.activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_dialog_bus_item, null);
            holder = new BusCompanyViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else
            holder = (BusCompanyViewHolder) convertView.getTag();
        // If busNames is still null, the row is returned with whatever title it already had.
        if(fragment.busNames != null)
            holder.titleView.setText(fragment.busNames[position]);
        return convertView;
    }
    BusCompanyViewHolder holder;
    final PublicTransportFragment fragment;
}

/*
 * Supplies the rows of the train dialog, inflating the same item layout the bus list uses and
 * reusing recycled rows through a tagged holder. The row count comes from the constructor's array
 * while titles come from the fragment's trainNames, which must be non-null and at least as long.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class TrainOptionAdapter extends ArrayAdapter<String> {
    TrainOptionAdapter(PublicTransportFragment fragment, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on every call, even when a recycled row is reused.
        LayoutInflater mInflater = (LayoutInflater) fragment.getActivity().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_dialog_bus_item, null);
            holder = new TrainOptionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else
            holder = (TrainOptionViewHolder) convertView.getTag();
        holder.titleView.setText(fragment.trainNames[position]);
        return convertView;
    }
    TrainOptionViewHolder holder;
    final PublicTransportFragment fragment;
}

/*
 * Serves the activity's search suggestions as list items. The count and the items are read
 * straight from activity.results rather than from the adapter's own storage, and getFilter hands
 * out a BusSearchPlaceFilter that refills that list and then notifies this adapter.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

/** 
 * This class is for Bus Search Adapter
*/
class BusSearchPlaceAdapter extends ArrayAdapter implements Filterable {
    final BusSearchPlaceActivity activity;

    public BusSearchPlaceAdapter(BusSearchPlaceActivity activity, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.activity = activity;
    }

    /** Get Suggestion */
    public String getSuggestion(int position) {
        // Casts each entry to String, so the results list must hold only strings.
        return (String) activity.results.get(position);
    }

    /** Get count */
    @Override
    public int getCount() {
        // Reads the activity's list on every call, so a list swapped in by the filter is counted
        // at once.
        return activity.results.size();
    }

    /** Get filter */
    @Override
    public Filter getFilter() {
        new Handler();
        return new BusSearchPlaceFilter(this);
    }

    /** Get item */
    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }
}

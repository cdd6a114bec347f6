package com.lorlerel.lorlerel;

import android.widget.Filter;

/** 
 * This class is for Bus Search Filter
 */
class BusSearchPlaceFilter extends Filter {

    final BusSearchPlaceAdapter adapter;

    BusSearchPlaceFilter(BusSearchPlaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /** Perform filtering */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();
        // Runs on the filter's worker thread. With searching off or no text, the results stay
        // empty and the list is invalidated.
        if (adapter.activity.searching && constraint != null) {

            // Retrieve the place results for the typed text
            adapter.activity.results = adapter.activity.fetchPredictions(constraint.toString());

            // Assign the data to the FilterResults
            filterResults.values = adapter.activity.results;
            filterResults.count = adapter.activity.results.size();
        }
        return filterResults;
    }

    /** Publish the result */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. Zero results, or none at all, invalidate the data instead of
        // refreshing it.
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}

package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 
 * This is the event that happen when user taps on the item of interest in the result
 */
class StationSearchItemClickListener implements AdapterView.OnItemClickListener {
    final StationSearchTask task;

    StationSearchItemClickListener(StationSearchTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {

        // Retrieve data for station details activity
        Intent intent = new Intent(task.activity.context, BusStationDetailsActivity.class);
        // position indexes activity.stations, the list the adapter was built from, so the row and
        // the station match.
        intent.putExtra("BusStationID", ((BusStationObject) task.activity.stations.get(position)).stationId);
        intent.putExtra("BusStationName", ((BusStationObject) task.activity.stations.get(position)).stationName);
        // Distance goes in meters as a string, e.g. 1250.0 becomes "1250.0".
        intent.putExtra("BusStationDistance", ((BusStationObject) task.activity.stations.get(position)).distance.toString());
        intent.putExtra("ComeFromWhere", "BusSearchStation");

        System.out.println(((BusStationObject) task.activity.stations.get(position)).distance.toString()+ "in search actity");

        task.activity.startActivity(intent);

    }
}

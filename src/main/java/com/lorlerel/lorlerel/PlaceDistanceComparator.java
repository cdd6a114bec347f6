package com.lorlerel.lorlerel;

import java.util.Comparator;

/** 
 * This class is for checking the distance 
 */
class PlaceDistanceComparator implements Comparator<BusStationObject> {
    final PlaceDetailsTask task;

    PlaceDistanceComparator(PlaceDetailsTask task) {
        this.task = task;
    }

    /** Comparing place values*/ 
    public int compareDistance(BusStationObject x, BusStationObject y) {
        // Retrieve the distance in meters
        double a = x.distance;
        double b = y.distance;

        // Return distance in value of either 1, 0, -1
        // For sorting distance later
        if (a < b) {
            // Ascending order puts nearer stations first. Equal distances, and NaN, compare as 0.
            return -1;
        } else if (a > b) {
            return 1;
        } else {
            return 0;
        }
    }

    /** Comparing distance values inside sorting*/
    @Override
    public int compare(BusStationObject x, BusStationObject y) {
        // Sorting looks only at distance.
        return compareDistance(x, y);
    }
}

package com.lorlerel.lorlerel;

import java.util.Comparator;

/** 
 * This class is for checking the distance
 */
class StationDistanceComparator2 implements Comparator<BusStationObject> {
    final StationSearchTask task;

    StationDistanceComparator2(StationSearchTask task) {
        this.task = task;
    }

    /** Comparing the distance */
    public int compareDistance(BusStationObject x, BusStationObject y) {
        // Retrieve the distance in meters
        double a = x.distance;
        double b = y.distance;

        // Return distance in value of either 1, 0, -1
        if (a < b) {
            // Ascending, so the nearest station sorts first. Equal distances, and NaN, return 0
            // and keep their order, since Collections.sort is stable.
            return -1;
        } else if (a > b) {
            return 1;
        } else {
            return 0;
        }
    }

    /** Comparing the values inside the sorting */ 
    @Override
    public int compare(BusStationObject x, BusStationObject y) {
        return compareDistance(x, y);
    }
}

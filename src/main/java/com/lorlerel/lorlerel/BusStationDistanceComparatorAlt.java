/*
 * Orders stations by distance, nearest first, with the same logic as BusStationDistanceComparator;
 * BusStationLoadTask sorts selectedStations with it. For distances 120.5 and 80.0, compare returns
 * 1, so the 80.0 station goes first.
 */
package com.lorlerel.lorlerel;

import java.util.Comparator;

class BusStationDistanceComparatorAlt implements Comparator<BusStationObject> {

    final BusStationLoadTask parent;

    BusStationDistanceComparatorAlt(BusStationLoadTask passed) {
        this.parent = passed;
    }

    public int compareDistance(BusStationObject s1, BusStationObject s2) {
        double s1Distance = s1.distance;
        double s2Distance = s2.distance;

        if(s1Distance < s2Distance) {
            return -1;
        }
        else if(s1Distance > s2Distance) {
            return 1;
        }
        else {
            return 0;
        }
    }

    @Override
    public int compare(BusStationObject object1, BusStationObject object2) {
        return compareDistance(object1, object2);
    }
}

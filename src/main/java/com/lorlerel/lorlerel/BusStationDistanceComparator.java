package com.lorlerel.lorlerel;

import java.util.Comparator;

/**
 * Orders stations by the distance field, nearest first. Equal values give 0, so the sort
 * keeps their order.
 */
class BusStationDistanceComparator implements Comparator<BusStationObject> {

    final BusStationLoadTask parent;

    BusStationDistanceComparator(BusStationLoadTask passed) {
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
        return  compareDistance(object1, object2);
    }
}

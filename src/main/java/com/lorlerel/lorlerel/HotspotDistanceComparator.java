/*
 * Orders HotspotItems by ascending distance; compare casts both arguments, so any other element
 * type throws ClassCastException.
 */
package com.lorlerel.lorlerel;

import java.util.Comparator;

class HotspotDistanceComparator implements Comparator {
	final LocalHotspotLoadTask task;
	
	HotspotDistanceComparator(LocalHotspotLoadTask task) {
		this.task = task;
	}
	

	/**
	 * Distances of 120 and 450 give -1; equal distances or a NaN give 0.
	 */
	public int compareDistance(HotspotItem a, HotspotItem b) {
		double f = a.distance;
		double g = b.distance;
		if (f < g) {
			return -1;
		}
		if (f > g) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareDistance((HotspotItem) a, (HotspotItem) b);
	}
}

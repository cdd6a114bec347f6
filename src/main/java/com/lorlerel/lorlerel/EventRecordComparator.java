package com.lorlerel.lorlerel;

import java.util.Comparator;

/**
 * Orders records by ascending date. The raw Comparator casts, so any non-Event element
 * throws ClassCastException.
 */
final class EventRecordComparator implements Comparator {
	public int compareRecords (Event e1, Event e2) {
		return e1.date.compareTo(e2.date);	 // sort by date
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareRecords((Event)arg0,(Event)arg1);
	}
}

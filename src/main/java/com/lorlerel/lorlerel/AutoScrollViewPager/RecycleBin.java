/*
 * Keeps detached page views grouped by view type and keyed by the position they last showed, so an
 * adapter can reuse them. Views enter through addScrapView or scrapActiveViews and leave through
 * getScrapView, which prefers a view from the same position. setViewTypeCount must run before any
 * other method, because it creates the per-type maps and the single-type shortcut scrapHeap.
 */
package com.lorlerel.lorlerel.AutoScrollViewPager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
	private SparseArray scrapHeap;
	private int viewTypeCount;
	private SparseArray[] scrapViews;

	private View[] activeViews = new View[0];
	private int[] activeViewTypes = new int[0];

	/**
	 * Returns the view stored under this position if there is one, otherwise removes and returns
	 * the entry with the largest key, and returns null when the map is empty; e.g. keys {2,5} with
	 * position 3 yield the view at 5.
	 */
	static View retrieveFromScrap(SparseArray scrapViews, int position) {
		int size = scrapViews.size();
		if (size > 0) {
			
			// See if we still have a view for this position.
			for (int i=0; i<size; i++) {
				int fromPosition = scrapViews.keyAt(i);
				View view = (View) scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}
			
			// Otherwise just pull off the last one.
			int index = size-1;
			View r = (View) scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return r;
		} else {
			return null;
		}
	}

	/**
	 * Each type's scrap is cut down to the length of activeViews by removing the largest keys
	 * first; e.g. three scraps and one active slot drop the two highest keys.
	 */
	private void trimScrap() {
		int numActiveViews = activeViews.length;
		int scrapViewCount = viewTypeCount;
		SparseArray[] scrapViews = this.scrapViews;
		
		for (int i=0; i<scrapViewCount; ++i) {
			SparseArray scrap = scrapViews[i];
			int scrapCount = scrap.size();
			int excess = scrapCount - numActiveViews;
			int position = scrapCount-1;
			for (int j=0; j<excess; ++j) {
				scrap.remove(scrap.keyAt(position));
				position--;
			}
		}
	}
	
    View getScrapView(int position, int type) {
		// With one type, scrapHeap is scrapViews[0]; a type outside the array yields null instead
		// of an exception.
		if (viewTypeCount == 1) {
			return retrieveFromScrap(scrapHeap, position);
		} else {
			if (type >= 0 && type < scrapViews.length) {
				return retrieveFromScrap(scrapViews[type], position);
			} else {
				return null;
			}
		}
    }

    void scrapActiveViews() {
		View[] activeViews = this.activeViews;
		int[] activeViewTypes = this.activeViewTypes;
		boolean multipleTypes = viewTypeCount > 1;
		SparseArray scrapViews = scrapHeap;

		for (int i = activeViews.length-1; i>=0 ; i--) {
			View victim = activeViews[i];
			// Each non-null active slot is emptied and, if its type is non-negative, filed under
			// its slot index as the position key.
			if (victim != null) {
				int whichType = activeViewTypes[i];
				activeViews[i] = null;
				activeViewTypes[i] = -1;

				if (isValidViewType(whichType)) {
					if (multipleTypes) {
						scrapViews = this.scrapViews[whichType];
					}

					scrapViews.put(i, victim);

					if (Build.VERSION.SDK_INT >= 14) {
						victim.setAccessibilityDelegate(null);
					}

				}
			}
		}
		
		trimScrap();
    }
    
    public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
		    throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		SparseArray[] scrapViews = new SparseArray[viewTypeCount];
		for (int i=0; i<viewTypeCount; i++) {
			scrapViews[i] = new SparseArray();
		}
		this.viewTypeCount = viewTypeCount;
		scrapHeap = scrapViews[0];
		this.scrapViews = scrapViews;
    }

	void addScrapView(View victim, int position, int viewType) {
		if (viewTypeCount == 1) {
			scrapHeap.put(position, victim);
		} else {
			scrapViews[viewType].put(position, victim);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			victim.setAccessibilityDelegate(null);
		}
    }

	protected boolean isValidViewType(int viewType) {
		return viewType >= 0;
	}

}

/*
 * Records the layout's width and an image height derived from it on the activity after a layout
 * pass, when getWidth returns a real size.
 */
package com.lorlerel.lorlerel;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DiscoverEntertainmentActivity activity;
	final LinearLayout layout;
	
	LayoutWidthListener(DiscoverEntertainmentActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
    public void onGlobalLayout() {
        // Removed first so it runs only once; later layout passes do not recompute the sizes.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.layoutWidth = layout.getWidth();
        activity.imageHeight = AppUtils.scaleDimension(activity.layoutWidth);
    }
}

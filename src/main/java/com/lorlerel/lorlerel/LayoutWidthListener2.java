/*
 * Waits for a layout's first measure, then stores its width and a height scaled from that width on
 * the activity.
 */
package com.lorlerel.lorlerel;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class LayoutWidthListener2 implements ViewTreeObserver.OnGlobalLayoutListener
{
	final DiscoverShopActivity activity;

	final LinearLayout layout;

	LayoutWidthListener2(DiscoverShopActivity activity, LinearLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	public void onGlobalLayout()
	{
		// Removed first so the sizes are read only once. Before layout the width would be 0, which
		// is why this waits for a layout pass.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.imageWidth = layout.getWidth();
		activity.imageHeight = AppUtils.scaleDimension(activity.imageWidth);
	}
}

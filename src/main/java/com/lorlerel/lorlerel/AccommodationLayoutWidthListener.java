/*
 * Measures the given layout once, after its first global layout pass. It stores the width in
 * currentPage and AppUtils.scaleDimension of that width in totalPages.
 */
package com.lorlerel.lorlerel;

import android.widget.LinearLayout;

class AccommodationLayoutWidthListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final DiscoverAccommodationActivity activity;
    final LinearLayout layout;

    AccommodationLayoutWidthListener(DiscoverAccommodationActivity discoveraccommodationactivity, LinearLayout linearlayout)
    {
        activity = discoveraccommodationactivity;
        layout = linearlayout;
    }

    @Override
	@SuppressWarnings("deprecation")
    public void onGlobalLayout()
    {
        // Removing itself first makes this run only once, so later layout passes leave both fields
        // untouched.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.currentPage = layout.getWidth();
        activity.totalPages = AppUtils.scaleDimension(activity.currentPage);
    }
}

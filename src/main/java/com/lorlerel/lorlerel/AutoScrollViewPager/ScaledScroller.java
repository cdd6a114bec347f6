/*
 * Scroller whose scroll durations are multiplied by an adjustable factor, defaulting to 1, so
 * callers can slow down or speed up programmatic page changes.
 */
package com.lorlerel.lorlerel.AutoScrollViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scaleFactor = 1;

    public ScaledScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(final double factor) {
        scaleFactor = factor;
    }

    @Override
    public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
        // The factor is read at each start, e.g. 250 ms times 2.5 gives 625 ms, and the product is
        // truncated to an int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}

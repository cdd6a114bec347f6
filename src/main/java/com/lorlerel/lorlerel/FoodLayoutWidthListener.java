/*
 * One-shot layout listener that, after the layout is measured, stores the layout's width as the
 * activity's image width and derives the image height from that width with
 * AppUtils.scaleDimension.
 */
package com.lorlerel.lorlerel;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class FoodLayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DiscoverFoodActivity activity;
    final LinearLayout layout;

    FoodLayoutWidthListener(DiscoverFoodActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the size is taken on the first global layout pass only, rather than
        // rewritten on every later pass.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.imageWidth = layout.getWidth();
        activity.imageHeight = AppUtils.scaleDimension(activity.imageWidth);
    }
}

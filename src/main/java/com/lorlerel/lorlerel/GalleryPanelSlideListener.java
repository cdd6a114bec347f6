/*
 * Forwards sliding-panel movement to a gallery activity. On every slide callback, it reads the
 * layout's current parallax offset and passes it to the activity's moveContentViews. The collapse,
 * expand, anchor and hide callbacks do nothing.
 */
package com.lorlerel.lorlerel;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class GalleryPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

	final GalleryViewPagerActivity activity;

	GalleryPanelSlideListener(GalleryViewPagerActivity galleryViewPagerActivity) {
		activity = galleryViewPagerActivity;
	}

	@Override
    public void onPanelSlide(View panel, float slideOffset) {
		activity.moveContentViews(activity.slidingLayout.getCurrentParalaxOffset());
    }

	@Override
	public void onPanelCollapsed(View panel) {

	}

	@Override
	public void onPanelExpanded(View panel) {

	}

	@Override
	public void onPanelAnchored(View panel) {

	}

	public void onPanelHidden(View panel) {

	}
}

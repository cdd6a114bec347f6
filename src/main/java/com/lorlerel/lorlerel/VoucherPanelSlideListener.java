package com.lorlerel.lorlerel;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;

/**
 * Drives the voucher screen's parallax while its sliding panel moves. The other callbacks are
 * required by the interface and do nothing.
 */
class VoucherPanelSlideListener implements PanelSlideListener {

    final VoucherViewPagerActivity activity;

    VoucherPanelSlideListener(VoucherViewPagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The slideOffset argument is ignored; the offset is read from the layout's own parallax value
     * instead.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // region || Move Content Views in a parallax at different speeds ||

        activity.moveContentViews(activity.slidingLayout.getCurrentParalaxOffset());

        // endregion
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
    }

    @Override
    public void onPanelExpanded(View panel) {
    }

    // Not part of the listener interface of this sliding panel version, so nothing calls it.
    public void onPanelHidden(View panel) {
    }
}

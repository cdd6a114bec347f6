/*
 * Drives the pager's automatic paging from the message queue: each scroll message advances the
 * pager once and then schedules the next one, so paging repeats on its own. The pager is held
 * weakly, so once it is collected no further message is sent.
 */
package com.lorlerel.lorlerel.AutoScrollViewPager;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler {

    private final static int SCROLL_WHAT = 0;

    private final WeakReference pagerRef;

    public AutoScrollHandler(final AutoScrollViewPager pager) {
        pagerRef = new WeakReference(pager);
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SCROLL_WHAT:
                final AutoScrollViewPager pager = (AutoScrollViewPager) pagerRef.get();
                if (pager != null) {
                    pager.scroller.setScaleFactor(pager.autoScrollFactor);
                    pager.scrollOnce();
                    pager.scroller.setScaleFactor(pager.swipeScrollFactor);
                    // Adding the scroll duration to the interval makes the pause begin after the
                    // animation instead of overlapping it.
                    final long duration = pager.scroller.getDuration();
                    pager.sendScrollMessage(pager.interval + duration);
                }
            default:
                break;
        }
    }
}

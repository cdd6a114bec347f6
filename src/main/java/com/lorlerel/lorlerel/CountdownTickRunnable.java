package com.lorlerel.lorlerel;

import android.view.View;

/**
 * Takes 1000 ms off endMillis per run. The display tracks real time only if the timer fires once a
 * second.
 */
class CountdownTickRunnable implements Runnable {
    final CountdownTimerTask parent;

    CountdownTickRunnable(CountdownTimerTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Count down one second and show the remaining time
        parent.activity.endMillis -= 1000L;
        parent.activity.voucherStatus = VoucherDetailActivity.formatDuration(parent.activity.endMillis);
        parent.activity.tvRedeemTime.setText(parent.activity.voucherStatus);

        // Check if timer has expired. If so - cancel timer and show the draw layout.
        if (parent.activity.endMillis <= 0) {
            // If countdownTimer is null, endMillis keeps falling below zero on later ticks and the
            // layouts stay unchanged.
            if (parent.activity.countdownTimer != null) {
                parent.activity.countdownTimer.cancel();
                parent.activity.tvRedeemTime.setText("");

                parent.activity.lytVoucherDetail.setVisibility(View.GONE);
                parent.activity.lytVoucherDraw.setVisibility(View.VISIBLE);
            }
        }
    }
}

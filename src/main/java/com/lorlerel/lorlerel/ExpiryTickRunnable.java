package com.lorlerel.lorlerel;

import android.view.View;

/**
 * Takes 1000 ms off startMillis per run. The display tracks real time only if the timer fires once
 * a second.
 */
class ExpiryTickRunnable implements Runnable {
    final ExpiryTimerTask parent;

    ExpiryTickRunnable(ExpiryTimerTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Count down one second and show the remaining time
        parent.activity.startMillis -= 1000L;
        parent.activity.voucherDate = VoucherDetailActivity.formatDuration(parent.activity.startMillis);
        parent.activity.tvTime.setText(parent.activity.voucherDate);

        // Check if timer has expired. If so - cancel timer and show the draw layout.
        if (parent.activity.startMillis <= 0) {
            // It cancels the countdownTimer field, the same one CountdownTickRunnable cancels. If
            // that field is null, nothing changes.
            if (parent.activity.countdownTimer != null) {
                parent.activity.countdownTimer.cancel();
                parent.activity.tvTime.setText("");

                parent.activity.lytVoucherRedeemed.setVisibility(View.GONE);
                parent.activity.lytVoucherDraw.setVisibility(View.VISIBLE);
            }
        }
    }
}

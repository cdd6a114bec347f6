/*
 * Timer callback that posts an ExpiryTickRunnable to the UI thread on each run, because the tick
 * updates views.
 */
package com.lorlerel.lorlerel;

import java.util.TimerTask;

class ExpiryTimerTask extends TimerTask {
    final VoucherDetailActivity activity;

    ExpiryTimerTask(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ExpiryTickRunnable(ExpiryTimerTask.this));
    }
}

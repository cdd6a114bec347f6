/*
 * Runs on the Timer's background thread and posts one CountdownTickRunnable to the UI thread on
 * each run, because that tick changes views.
 */
package com.lorlerel.lorlerel;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final VoucherDetailActivity activity;

    CountdownTimerTask(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(CountdownTimerTask.this));
    }
}

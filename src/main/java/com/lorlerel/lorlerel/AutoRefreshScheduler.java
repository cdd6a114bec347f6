package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

/**
 * Reloads the list while the user types in the search box. Each change drops the pending reload
 * and schedules a new AutoRefreshTask,
 * so the list reloads once typing pauses for DELAY milliseconds.
 */
class AutoRefreshScheduler implements TextWatcher {
    final DiscoverShopActivity activity;
    private Timer timer = new Timer();
    private final long DELAY = 1000;

    AutoRefreshScheduler(DiscoverShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new AutoRefreshTask(this), DELAY);
    }
}

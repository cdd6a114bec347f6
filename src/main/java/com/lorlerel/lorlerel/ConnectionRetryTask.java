/*
 * Timer task that, on each run, restarts the food list load on the UI thread through the owning
 * scheduler's activity. In offline mode it starts a FoodSearchTask. In online mode it replaces any
 * running load with a fresh FoodLoadTask, but only when the network is available.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.TimerTask;

class ConnectionRetryTask extends TimerTask {
    final FoodTimerScheduler owner;

    ConnectionRetryTask(FoodTimerScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Timer threads have no looper; AsyncTasks are started on the UI thread.
        owner.activity.runOnUiThread(new Runnable() {
        public void run() {
        if (owner.activity.onlineMode.equals("off")) {
            owner.activity.resetList = true;
            new FoodSearchTask(owner.activity).execute();
        } else {
            // When online mode is on and no network is available, the run does nothing.
            if (owner.activity.isNetworkAvailable()) {
                // A running load is cancelled first so that activity.loadTask ends up referring to
                // the only load in progress.
                if (owner.activity.loadTask != null && owner.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    owner.activity.loadTask.cancel(true);
                }
                owner.activity.resetList = true;
                owner.activity.loadTask = new FoodLoadTask(owner.activity).execute();
            }
        }
        }
        });
    }
}

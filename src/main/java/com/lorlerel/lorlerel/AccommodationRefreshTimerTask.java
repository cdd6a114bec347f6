package com.lorlerel.lorlerel;

import java.util.TimerTask;

/**
 * Timer tick that reloads the list. It runs on the Timer's thread and hands the reload to the UI
 * thread.
 */
class AccommodationRefreshTimerTask extends TimerTask
{

    final AccommodationRefreshController scheduler;

    AccommodationRefreshTimerTask(AccommodationRefreshController accommodationrefreshcontroller)
    {
        scheduler = accommodationrefreshcontroller;
    }

    @Override
	public void run()
    {
        // Timer threads have no looper; AsyncTasks are started on the UI thread.
        scheduler.activity.runOnUiThread(new Runnable() {
        public void run() {
        // Offline setting reloads local data on every tick, with no network check.
        if(scheduler.activity.databaseSetting.equals("off"))
        {
            scheduler.activity.isOfflineMode = true;
            (new LocalAccommodationLoadTask(scheduler.activity)).execute(new Void[0]);
        } else
        if(scheduler.activity.databaseSetting.equals("off"))
        {
            scheduler.activity.isOfflineMode = true;
            (new LocalAccommodationLoadTask(scheduler.activity)).execute(new Void[0]);
        } else
        if(scheduler.activity.isNetworkAvailable())
        {
            // A running online load is cancelled so only the new one is tracked.
            if(scheduler.activity.loadTask != null && scheduler.activity.loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
                scheduler.activity.loadTask.cancel(true);
            scheduler.activity.isOfflineMode = true;
            scheduler.activity.loadTask = (new AccommodationLoadTask(scheduler.activity)).execute(new Void[0]);
            return;
        }
        }
        });
    }
}

/*
 * Watches the "InternetConnection" preference for the redemption history screen. Losing the
 * connection shows the failure layout. Regaining it hides the layout and restarts the history load
 * when the last load ended with no records and shouldLoad is false.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

class VoucherRecordPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    final VoucherRecordActivity activity;
    
    VoucherRecordPreferenceListener(VoucherRecordActivity a) {
        activity = a;
    }
    
    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                    String key) {
        if (key.equals("InternetConnection")) {

            if (sharedPreferences.getBoolean("InternetConnection", false)) {

                activity.lytConnectionFailed.setVisibility(View.GONE);

                // A still-running history task is cancelled before a new VoucherHistoryTask
                // replaces loadTask, so at most one load from here runs at a time.
                if(activity.noRecords && !activity.shouldLoad) {

                    if(activity.loadTask != null
                            && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
                        activity.loadTask.cancel(true);
                    // Executed on its own type, so the task gets the Void[] its doInBackground takes.
                    activity.loadTask = new VoucherHistoryTask(activity).execute();

                }


            } else {

                activity.lytConnectionFailed.setVisibility(View.VISIBLE);

            }
        }
    }
    
}

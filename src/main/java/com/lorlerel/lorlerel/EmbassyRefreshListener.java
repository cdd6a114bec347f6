/*
 * Handles pull-to-refresh on the embassy list. When databaseMode is "off", it sets offlineMode and
 * reloads from EmbassyPageTask. Otherwise, if online, it cancels any running currentTask, sets
 * offlineMode and starts a new EmbassyListTask as currentTask. If not online, it shows a notice
 * whose OK handler completes the refresh.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class EmbassyRefreshListener implements OnRefreshListener<android.widget.ListView> {

    final InformationEmbassyActivity activity;

    EmbassyRefreshListener(InformationEmbassyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        if (activity.databaseMode.equals("off")) {

            // get from offline database
            activity.offlineMode = true;

            // The progress bar shows only while the activity is active.
            if (activity.isActive) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            new EmbassyPageTask(activity).execute();

        } else {

            if (activity.isOnline()) {
                // currentTask is null until the first online load has started.
                if (activity.currentTask != null) {
                    // Only a running task is cancelled. With cancel(true), AsyncTask calls
                    // onCancelled instead of onPostExecute for that task.
                    if (activity.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
                        activity.currentTask.cancel(true);
                    }
                }

                // offlineMode is set on the online path as well, before the new task starts.
                activity.offlineMode = true;

                if (activity.isActive) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.currentTask = new EmbassyListTask(activity).execute();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
                // The dialog cannot be cancelled, so the user must press OK, and that handler runs
                // embassyListView.onRefreshComplete().
                dialog.setCancelable(false);
                dialog.setMessage(activity.getString(R.string.internet_notice));
                dialog.setButton(activity.getString(R.string.ok), new EmbassyRefreshDialogClickListener(this));
                dialog.show();
            }
        }
    }
}

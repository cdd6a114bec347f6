/*
 * Starts loading the next embassy page when the list's last item becomes visible. loadingMore
 * blocks a second start while a load runs. The load comes from EmbassyPageTask or, when online,
 * from an EmbassyListTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class EmbassyLoadMoreListener implements OnLastItemVisibleListener {

    final InformationEmbassyActivity activity;

    EmbassyLoadMoreListener(InformationEmbassyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // loadingMore guards against starting a second load while one is still running.
        if (!activity.loadingMore) {
            // Only the value "off" takes the database path; any other databaseMode takes the
            // online path.
            if (activity.databaseMode.equals("off")) {

                if (!activity.loadFinished) {
                    // continue load from offline database
                    activity.loadingMore = true;
                    new EmbassyPageTask(activity).execute();
                } else {
                    activity.loadingMore = false;
                }

            } else {
                if (!activity.loadFinished) {
                    if (activity.isOnline()) {
                        activity.loadingMore = true;
                        // Stored in currentTask so a later pull-to-refresh can cancel it.
                        activity.currentTask = new EmbassyListTask(activity).execute();
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
                        dialog.setMessage(activity.getString(R.string.internet_notice));
                        dialog.setButton(activity.getString(R.string.ok), new EmbassyLoadMoreDialogClickListener(this));
                        dialog.show();

                        // loadingMore stays false here, so scrolling to the end again retries the
                        // check.
                        activity.footerView.setVisibility(View.GONE);
                    }
                } else {
                    activity.loadingMore = false;
                }
            }
        }
    }
}

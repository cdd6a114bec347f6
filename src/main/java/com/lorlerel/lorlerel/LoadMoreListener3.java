/*
 * Loads the next page when the pull-to-refresh list reports that its last item is visible. Two
 * activity flags gate this: nothing happens while isLoadingMore is set, and once loadFinished is
 * set the call only clears isLoadingMore. Offline mode starts a FoodSearchTask. Online mode needs
 * the network; without it, the listener shows a notice and hides the loading view.
 */
package com.lorlerel.lorlerel;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener3 implements PullToRefreshBase.OnLastItemVisibleListener {
    final DiscoverFoodActivity activity;

    LoadMoreListener3(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // isLoadingMore is set true before each task starts, so repeated last-item callbacks
        // during a load start no second task.
        if (!activity.isLoadingMore) {

            if (activity.onlineMode.equals("off")) {
                if (!activity.loadFinished) {
                    activity.isLoadingMore = true;
                    new FoodSearchTask(activity).execute();
                } else {
                    activity.isLoadingMore = false;
                }
            } else {
                if (!activity.loadFinished) {
                    if (activity.isNetworkAvailable()) {
                        activity.isLoadingMore = true;
                        activity.loadTask = new FoodLoadTask(activity).execute();
                    } else {
                        // isLoadingMore stays false on this path, so the next last-item callback
                        // tries the load again.
                        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(activity.context).create();
                        alertDialog.setMessage(activity.getString(R.string.internet_notice));
                        alertDialog.setButton(activity.getString(R.string.ok),
                                new LoadMoreDialogListener2(this));
                        alertDialog.show();
                        activity.loadingView.setVisibility(View.GONE);
                    }
                } else {
                    activity.isLoadingMore = false;
                }
            }
        }
    }
}

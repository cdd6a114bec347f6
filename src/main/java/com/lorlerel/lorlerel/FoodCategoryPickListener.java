/*
 * Handles a pick in the category choice dialog: it records the chosen entry's name, id and index
 * on the activity, restarts the food list with the new choice and closes the dialog. Offline mode
 * uses a FoodSearchTask; every other mode uses a FoodLoadTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

class FoodCategoryPickListener implements DialogInterface.OnClickListener {
    final DiscoverFoodActivity activity;

    FoodCategoryPickListener(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemNo) {
        // itemNo indexes activity.categories, whose entries are cast to State; the name fills the
        // label and the id becomes stateCode.
        activity.categoryText.setText(((State) activity.categories.get(itemNo)).name);
        activity.stateCode = ((State) activity.categories.get(itemNo)).id;
        activity.selectedCategoryIndex = itemNo;

        // Stopping a running load first keeps activity.loadTask pointing at the only active load.
        if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.loadTask.cancel(true);
        }
        // resetList is raised before either task starts, as every listener here that restarts the
        // list does.
        activity.resetList = true;
        if (activity.showProgress) {
            activity.progressView.setVisibility(View.VISIBLE);
        }
        if (activity.onlineMode.equals("off")) {
            // The offline FoodSearchTask is not stored in loadTask, so the running-load check
            // above never cancels it.
            new FoodSearchTask(activity).execute();
        } else {
            activity.loadTask = new FoodLoadTask(activity).execute();
        }

        dialogInterface.cancel();
    }
}

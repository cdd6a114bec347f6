/*
 * On any toggle change, reloads the food list according to activity.onlineMode rather than the
 * checked flag b. Exactly "off" restarts the FoodSearchTask. Any other value restarts the network
 * load when the network is available, cancelling a running load first, and otherwise shows a
 * notice. Both reload paths raise resetList and show progress when showProgress is set.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;

class OnlineToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DiscoverFoodActivity activity;

    OnlineToggleListener(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only exact "off" runs the offline search; any other value, not only "on", takes the
        // network path.
        if (activity.onlineMode.equals("off")) {
            activity.resetList = true;
            if (activity.showProgress) {
                activity.progressView.setVisibility(View.VISIBLE);
            }
            new FoodSearchTask(activity).execute();
        } else {
            if (activity.isNetworkAvailable()) {
                // cancel(true) interrupts the running load before a replacement is stored in
                // loadTask.
                if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    activity.loadTask.cancel(true);
                }
                activity.resetList = true;
                if (activity.showProgress) {
                    activity.progressView.setVisibility(View.VISIBLE);
                }
                activity.loadTask = new FoodLoadTask(activity).execute();
            } else {
                // Without a network the list and progress view are left unchanged and only the
                // notice appears.
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.internet_notice));
                alertDialog.setButton(activity.getString(R.string.ok),
                        new OnlineToggleDialogListener(this));
                alertDialog.show();
            }
        }
    }
}

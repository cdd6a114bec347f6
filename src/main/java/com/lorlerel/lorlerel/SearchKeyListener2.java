/*
 * Runs a food search when Enter is pressed in the search field. Offline mode restarts the
 * FoodSearchTask. Online mode with a network cancels any running load, starts a new FoodLoadTask
 * and hides the soft keyboard. Online mode without a network shows a notice instead. Only online
 * Enter presses are consumed; offline presses and all other key events are passed on.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener2 implements View.OnKeyListener {
    final DiscoverFoodActivity activity;

    SearchKeyListener2(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of Enter matches, so the matching ACTION_UP falls through to return
        // false and one press starts one search.
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (i == KeyEvent.KEYCODE_ENTER)) {
            if (activity.onlineMode.equals("off")) {
                activity.resetList = true;
                if (activity.showProgress) {
                    activity.progressView.setVisibility(View.VISIBLE);
                }
                new FoodSearchTask(activity).execute();
                // In offline mode the key event is not consumed
                return false;
            } else {
                if (activity.isNetworkAvailable()) {
                    // If internet exists, restart loading with the search keyword
                    if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                        // cancel(true) interrupts the running load before its replacement is
                        // stored in loadTask.
                        activity.loadTask.cancel(true);
                    }
                    activity.resetList = true;
                    if (activity.showProgress) {
                        activity.progressView.setVisibility(View.VISIBLE);
                    }
                    activity.loadTask = new FoodLoadTask(activity).execute();
                    // If the user search for the keyword, hide that virtual keyboard
                    InputMethodManager imm = (InputMethodManager) activity.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The focused view's window token tells the input method which window's
                    // keyboard to hide; flag 0 adds no extra conditions.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } else {
                    // If internet is down, show the alert dialog
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(activity.context).create();
                    alertDialog.setMessage(activity.getString(R.string.internet_notice));
                    alertDialog.setButton(activity.getString(R.string.ok),
                            new SearchDialogListener(this));
                    alertDialog.show();
                }
            }
            // Online Enter presses are consumed whether or not a network was found, so the view's
            // own Enter handling does not also run.
            return true;
        } else {
            // Other keys, and every key-up event, go on to the view's normal handling.
            return false;
        }
    }
}

package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 
 * This is the event that happen when user press the enter button in the keyboard
 */
class BusSearchStationKeyListener implements View.OnKeyListener {
    final BusSearchStationActivity activity;

    BusSearchStationKeyListener(BusSearchStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press starts one search rather than two.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {

            // Store the searched query
            activity.searchQuery = activity.searchBox.getText().toString();

            // Check internet for safety
            if (!activity.isNetworkAvailable())
            // No internet connection, display an internet notice
            {
                // Show the internet unavailable dialog
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                // Not cancelable, so the user must tap OK to leave it.
                alertDialog.setCancelable(false);
                alertDialog.setMessage(activity.getString(R.string.internet_notice));
                alertDialog.setButton(activity.getString(R.string.ok), new BusSearchStationInternetListener(this));
                alertDialog.show();
            } else {
                // searchQuery was stored before this because the task reads it from the activity.
                StationSearchTask stationSearchTask = new StationSearchTask(activity);
                stationSearchTask.execute();
            }

            // hide keyboard
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            // Returning true consumes Enter, so the box gets no new line; all other keys pass
            // through. The keyboard is hidden whether or not a search started.
            return true;
        }
        return false;
    }
}

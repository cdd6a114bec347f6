/*
 * Reloads the place list whenever the spinner selection changes, by starting a new LoadPlacesTask
 * that reads the newly selected state from the activity's spinner.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

class HalalSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    final InformationHalalActivity activity;

    HalalSelectionListener(InformationHalalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent,
            View view,
            int position,
            long rowId) {

        // A new task is built on every selection because an AsyncTask instance can be executed
        // only once.
        LoadPlacesTask task = new LoadPlacesTask(activity);
        task.execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        ;
    }
}

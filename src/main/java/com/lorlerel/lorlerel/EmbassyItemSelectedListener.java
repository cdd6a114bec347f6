/*
 * Spinner selection handler that ignores the first callback and reloads the embassy list for each
 * later selection.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

class EmbassyItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final InformationEmbassyActivity activity;

    EmbassyItemSelectedListener(InformationEmbassyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // check for the case where it is the first time to use the activity
        if (activity.initialSelection) {
            // A Spinner reports its initial selection once after layout. That call only clears the
            // flag, so it does not trigger a reload.
            activity.initialSelection = false;
        } else {
            // offlineMode is set before EmbassyPageTask starts. The progress bar shows only while
            // the activity is active.
            activity.offlineMode = true;
            if (activity.isActive) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            new EmbassyPageTask(activity).execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nth
    }
}

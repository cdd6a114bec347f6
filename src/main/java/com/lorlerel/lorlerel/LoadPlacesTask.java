/*
 * Loads the halal places for the state selected in the activity's spinner on a background thread,
 * then installs a new HalalPlaceAdapter on the UI thread. Results pass through activity fields:
 * modalList is written in doInBackground and read in onPostExecute.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

public class LoadPlacesTask extends AsyncTask<Void, Void, Void> {
    final InformationHalalActivity activity;

    public LoadPlacesTask(InformationHalalActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void loadPlaces(Void... params) {
        activity.repository = LorlerelDatabase.getInstance(activity.context);

        State state = (State) activity.locationSpinner.getSelectedItem();

        // State ids are strings; a non-numeric id throws NumberFormatException inside
        // doInBackground.
        activity.modalList = activity.repository.getHalalList(Integer.parseInt(state.id));

        return null;
    }

    protected void showPlaces(Void result) {
        super.onPostExecute(result);

        // A fresh adapter is built on every load instead of updating the previous adapter's list.
        activity.adapter = new HalalPlaceAdapter(activity, activity.context, activity.modalList);
        activity.halalListView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadPlaces(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPlaces(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

/*
 * Loads the state list from the local database in the background. It then marks as selected the
 * state matching the stored SelectedStateID, which falls back to 35. Finally it binds a
 * LocationAdapter and a click listener to the list and hides the progress view that onPreExecute
 * showed.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

public class StateLoadTask extends AsyncTask {
	final LocationActivity activity;

	public StateLoadTask(LocationActivity locationactivity) {
		super();
		activity = locationactivity;
	}

	protected Void loadStates(Void... params) {
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		activity.stateList = activity.repository.getStateList(activity.context);
		return null;
	}

	protected void showStates(Void result) {
		super.onPostExecute(result);
		String mStateId = String.valueOf(activity.preferences.getInt("SelectedStateID", 35));
		for (int i = 0; i < activity.stateList.size(); i++){
			if (((State) activity.stateList.get(i)).id.equals(mStateId)){
				((State) activity.stateList.get(i)).selected = true;
				// Only the first state with a matching id is marked.
				break;
			}
		}
		activity.adapter = new LocationAdapter(activity, activity.context, activity.stateList);
		activity.listView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setOnItemClickListener(new StateItemClickListener(this));
		activity.progressView.setVisibility(View.GONE);
	}

	protected Object doInBackground(Object[] params) {
		// A raw execute() hands an Object[], which cannot be cast to a typed array.
		return loadStates();
	}

	protected void onPostExecute(Object result) {
		showStates((Void) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressView.setVisibility(View.VISIBLE);
	}
}

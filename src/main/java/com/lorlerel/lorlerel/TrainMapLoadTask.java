/*
 * Decodes the train map chosen by the fragment's trainService ("1" or "2") off the UI thread and
 * scales it to the fragment's screen size. It then shows the result in the fragment's ImageView,
 * keeping the progress bar visible until then.
 */
package com.lorlerel.lorlerel;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ProgressBar;

public class TrainMapLoadTask extends AsyncTask<Void, Void, Void> {
	
	final TrainMapFragment fragment;
	/**
	 * Read from the activity in onPreExecute on the UI thread, so the background decode does not
	 * touch the fragment's activity.
	 */
	private Resources resources;
	
	public TrainMapLoadTask(TrainMapFragment fragment) {
		this.fragment = fragment;
	}

	protected Void decodeMap(Void... params) {
		// For any other trainService value, mapBitmap keeps whatever it held before, and that
		// bitmap is what gets scaled.
		if (fragment.trainService.equals("1")) {
			fragment.mapBitmap = BitmapFactory.decodeResource(resources, R.drawable.train_ktm_map);	
		} else if (fragment.trainService.equals("2")) {
			fragment.mapBitmap = BitmapFactory.decodeResource(resources, R.drawable.train_lrt_map);
		}
		fragment.scaledBitmap = fragment.scaleBitmap(fragment.mapBitmap, fragment.screenWidth, fragment.screenHeight);
		return null;
	}
	
	protected void showMap(Void result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(ProgressBar.GONE);
        fragment.imageView.setImageBitmap(fragment.scaledBitmap);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressBar.setVisibility(ProgressBar.VISIBLE);
		resources = fragment.getActivity().getResources();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return decodeMap(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
        showMap(result);
	}
	
}

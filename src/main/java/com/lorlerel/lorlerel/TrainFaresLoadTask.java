/*
 * Loads TrainFaresFragment's chart in the background. The spinner shows, the drawable for the
 * service is decoded and scaled to the screen size, then the spinner hides and the chart is shown.
 */
package com.lorlerel.lorlerel;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

public class TrainFaresLoadTask extends AsyncTask<Void, Void, Void>{
	final TrainFaresFragment fragment;
	private Resources resources;
	
	public TrainFaresLoadTask(TrainFaresFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	  fragment.progressBar.setVisibility(View.VISIBLE);
	  // Captured on the UI thread while the fragment is attached, for use by the background
	  // decode.
	  resources = fragment.getActivity().getResources();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadFares(params);
	}
	
	@Override
  protected void onPostExecute(Void result) {
		showFares(result);
  }
	
	protected Void loadFares(Void... params){
		// Service "1" selects train_ktm_fares and "2" selects train_lrt_fares; any other value
		// decodes nothing.
		if(fragment.trainService.equals("1")){
			fragment.faresBitmap = BitmapFactory.decodeResource(resources, R.drawable.train_ktm_fares);
		}else if(fragment.trainService.equals("2")){
			fragment.faresBitmap = BitmapFactory.decodeResource(resources, R.drawable.train_lrt_fares);
		}
		
		// The unscaled faresBitmap is recycled inside scaleBitmap whenever a new bitmap is made.
		fragment.scaledBitmap = fragment.scaleBitmap(fragment.faresBitmap, fragment.screenWidth, fragment.screenHeight);
		
		return null;
	}
	
	protected void showFares(Void result){
		super.onPostExecute(result);
  	
  	fragment.progressBar.setVisibility(View.GONE);
  	fragment.imageView.setImageBitmap(fragment.scaledBitmap);
	}
}

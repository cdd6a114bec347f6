/*
 * Background loader for TaxiDetailsFragment. It shows the spinner, decodes and scales the chosen
 * drawable off the UI thread, then hides the spinner and shows the result.
 */
package com.lorlerel.lorlerel;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

public class TaxiDetailsLoadTask extends AsyncTask<Void, Void, Void>{
	final TaxiDetailsFragment fragment;
	private Resources resources;
	
	public TaxiDetailsLoadTask(TaxiDetailsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	  fragment.progressBar.setVisibility(View.VISIBLE);
	  // Resources are fetched on the UI thread while the fragment is attached, for use by the
	  // background step.
	  resources = fragment.getActivity().getResources();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadImage(params);
	}
	
	@Override
  protected void onPostExecute(Void result) {
		showImage(result);
  }
	
	protected Void loadImage(Void... params){
		// Service "1" has images for pages "1" and "2"; service "2" has one only for page "1".
		// Other combinations decode nothing.
		if(fragment.taxiService.equals("1")){
			if(fragment.pageOfFragment.equals("1")){
				fragment.infoBitmap = BitmapFactory.decodeResource(resources, R.drawable.taxi_1_info);
			}else if(fragment.pageOfFragment.equals("2")){
				fragment.infoBitmap = BitmapFactory.decodeResource(resources, R.drawable.taxi_2_info);
			}
		}else if(fragment.taxiService.equals("2")){
			if(fragment.pageOfFragment.equals("1")){
				fragment.infoBitmap = BitmapFactory.decodeResource(resources, R.drawable.taxi_limo_info);
			}
		}
		
		// scaleBitmap recycles infoBitmap whenever it makes a new bitmap, so only scaledBitmap may
		// be drawn afterward.
		fragment.scaledBitmap = fragment.scaleBitmap(fragment.infoBitmap, fragment.screenWidth, fragment.screenHeight);
		
		return null;
	}
	
	protected void showImage(Void result){
		super.onPostExecute(result);
  	
  	fragment.progressBar.setVisibility(View.GONE);
  	fragment.imageView.setImageBitmap(fragment.scaledBitmap);
	}
}

/*
 * Shows a train map image in a zoomable view, scaled to the screen size. onCreateView reads the
 * TrainService argument, records the screen width and height, decodes a placeholder bitmap and
 * starts TrainMapLoadTask with this fragment. showImages later redisplays scaledBitmap once it is
 * set.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;

public class TrainMapFragment extends SherlockFragment {
	ZoomableImageView imageView;
	ProgressBar progressBar;
	Bitmap placeholder;
	Bitmap mapBitmap = null;
	/**
	 * Starts as null, so showImages does nothing until it is assigned.
	 */
	Bitmap scaledBitmap;
	int screenWidth;
	int screenHeight;
	String trainService;

	/**
	 * Each axis gets its own factor, so the result is sized to about newWidth by newHeight and may
	 * be distorted: fitting 600x600 into 480x800 gives 0.8 and about 1.333.
	 */
	public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
 		int width = bm.getWidth();
 		int height = bm.getHeight();
 		float scaleWidth = ((float) newWidth) / width;
 		float scaleHeight = ((float) newHeight) / height;
 		// create a matrix for the manipulation
 		Matrix matrix = new Matrix();
 		
 		// resize the bitmap
 		matrix.postScale(scaleWidth, scaleHeight);
 		
 		// recreate the new Bitmap
 		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
 		// The source is recycled here unless it is returned as is, so callers must not draw or reuse it afterward.
 		if (resizedBitmap != bm) {
 			bm.recycle();
 		}
 		return resizedBitmap;
  }
	
	/**
	 * Sets the placeholder and then scaledBitmap, so the map is what the view ends up showing.
	 */
	public void showImages(){
		if(scaledBitmap != null){
			imageView.setImageBitmap(placeholder);
	    imageView.setImageBitmap(scaledBitmap);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	  Bundle savedInstanceState) {
	  View view = inflater.inflate(R.layout.fragment_train_map, container,
	    false);
	  
	  // The arguments bundle must exist and carry TrainService.
	  Bundle args = getArguments();
	  trainService = args.getString("TrainService");
	  
	  imageView = (ZoomableImageView)view.findViewById(R.id.imageMap);
	  progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
	  
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	  
	  placeholder = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.currency_converter_arrow);
	  
	  new TrainMapLoadTask(this).execute();

	  return view;
	}
}

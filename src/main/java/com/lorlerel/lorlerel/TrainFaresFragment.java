/*
 * Shows a train fare chart, stretched to the screen size, in a zoomable view. onCreateView reads
 * the TrainService argument, decodes the arrow bitmap, records the screen size and starts
 * TrainFaresLoadTask. That task decodes and scales the chart through scaleBitmap and stores it in
 * scaledBitmap. showImages redraws that bitmap when called later.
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

public class TrainFaresFragment extends SherlockFragment {
	ZoomableImageView imageView;
	ProgressBar progressBar;
	Bitmap arrowBitmap;
	Bitmap faresBitmap = null;
	Bitmap scaledBitmap = null;
	int screenWidth;
	int screenHeight;
	String trainService;

	/**
	 * Scale factors are computed per axis, so the chart is stretched to fill the target: fitting
	 * 1000x500 into 720x1280 gives 0.72 and 2.56.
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
	 * Skipped while the load task has not yet produced scaledBitmap. Otherwise the arrow is set
	 * first and then replaced by the chart.
	 */
	public void showImages(){
		if(scaledBitmap != null){
			imageView.setImageBitmap(arrowBitmap);
	    imageView.setImageBitmap(scaledBitmap);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  View view = inflater.inflate(R.layout.fragment_train_fares, container, false);
	  
	  Bundle args = getArguments();
	  // The bundle must carry TrainService, since the load task calls equals on it.
	  trainService = args.getString("TrainService");
	  
	  arrowBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.currency_converter_arrow);
	  imageView = (ZoomableImageView)view.findViewById(R.id.imageFares);
	  progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
	  
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	  
	  new TrainFaresLoadTask(this).execute();

	  return view;
	}
}

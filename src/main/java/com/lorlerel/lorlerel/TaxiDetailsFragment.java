/*
 * Shows one taxi information image, stretched to the screen size, in a zoomable view. onCreateView
 * reads the service and page arguments, records the screen size and starts TaxiDetailsLoadTask.
 * That task decodes the image, scales it with scaleBitmap off the UI thread and sets scaledBitmap.
 * showImages redisplays that bitmap later, as TaxiPageChangeListener does on page changes.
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

public class TaxiDetailsFragment extends SherlockFragment {
	ZoomableImageView imageView;
	ProgressBar progressBar;
	Bitmap placeholder;
	Bitmap infoBitmap = null;
	Bitmap scaledBitmap = null;
	int screenWidth;
	int screenHeight;
	String taxiService;
	String pageOfFragment;

	/**
	 * Width and height are scaled independently, so the aspect ratio is not kept: scaling 800x1200
	 * to 480x800 gives factors 0.6 and about 0.667.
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
	 * Does nothing until the load task has set scaledBitmap. After that it sets the placeholder
	 * and then the scaled bitmap, which is what stays shown.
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
	  View view = inflater.inflate(R.layout.fragment_taxi_details, container,
	    false);
	  
	  // The arguments must hold TaxiService and PageOfFragment, since the load task calls equals
	  // on both.
	  Bundle args = getArguments();
	  taxiService = args.getString("TaxiService");
	  pageOfFragment = args.getString("PageOfFragment");
	  
	  imageView = (ZoomableImageView)view.findViewById(R.id.imageDetail);
	  progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
	  
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	  
	  placeholder = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.currency_converter_arrow);
	  
	  new TaxiDetailsLoadTask(this).execute();

	  return view;
	}
}

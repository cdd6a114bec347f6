/*
 * Plain holder for a list row's image, progress bar and title views.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// holder for listview
public class ImageHolder {
	
	// attribute
	
	ImageView image;
	ProgressBar progress;
	TextView title;
	
}

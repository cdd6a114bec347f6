/*
 * Caches the thumbnail, progress bar, title, icon and badge views of one entertainment list row.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EntertainmentViewHolder {
	
	ImageView thumbnail;
	ProgressBar progressBar;
	TextView title;
	ImageView icon;
	ImageView badge;
	
}

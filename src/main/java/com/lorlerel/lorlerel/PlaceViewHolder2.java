/*
 * Bundles the text, image and progress views of one place result row.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PlaceViewHolder2 {
	TextView title;
	TextView address;
	TextView distance;
	ImageView image;
	ProgressBar progressBar;
}

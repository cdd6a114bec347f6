/*
 * Caches one list row's views so getView skips repeated findViewById lookups.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class HotspotViewHolder {
	TextView nameText;
	TextView distanceText;
	ImageView image;
	ProgressBar progressBar;
	
	
}

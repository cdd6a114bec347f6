/*
 * Holds a row's name label, logo image and progress bar together.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ListItemViews {
	TextView nameView;
	ImageView logoView;
	ProgressBar progressBar;
}

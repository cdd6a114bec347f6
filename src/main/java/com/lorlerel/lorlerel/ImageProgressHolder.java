/*
 * Pairs an image view with a progress bar so the two can be stored and passed as one object.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageProgressHolder
{
	ImageView image;

	ProgressBar progress;
}

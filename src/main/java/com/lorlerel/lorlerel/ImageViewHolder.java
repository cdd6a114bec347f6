/*
 * Holds the image and progress bar views of one list row, so they do not have to be looked up
 * again when the row is reused.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class ImageViewHolder {
    ImageView image;
    ProgressBar progress;
}

/*
 * Caches a gallery cell's image and progress views so recycled cells skip findViewById.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class GalleryViewHolder4 {
	ImageView imageView;
	ProgressBar progressBar;
}

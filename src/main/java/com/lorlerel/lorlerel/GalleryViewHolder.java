/*
 * Caches a gallery row's image view and progress bar so recycled rows skip findViewById.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

// View holder pattern
public class GalleryViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
}

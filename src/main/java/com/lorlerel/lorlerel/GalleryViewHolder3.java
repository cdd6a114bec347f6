/*
 * Holds one gallery row's views, cached in the row's tag by GalleryAdapter3 to avoid repeated
 * lookups.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class GalleryViewHolder3 {
    ImageView imageView;
    ProgressBar progressBar;
}

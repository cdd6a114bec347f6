/*
 * Holds a gallery cell's image and progress views for reuse across recycled cells.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class GalleryViewHolder2 {

    ImageView imageView;
    ProgressBar progressBar;

}

/*
 * Caches one place row's views; HalalPlaceAdapter fills it when a row is inflated and reads it
 * back from the row tag when the row is recycled.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PlaceViewHolder {
    TextView nameView;
    TextView addressView;
    TextView contactView;
    ImageView logoView;
    ImageButton navigateButton;
    ImageButton contactButton;
    ProgressBar progressBar;
}

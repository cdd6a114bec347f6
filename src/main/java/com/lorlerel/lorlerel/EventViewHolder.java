/*
 * Caches a list row's child views so getView looks them up only once per inflated row.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class EventViewHolder {
  ImageView image;
  TextView title;
  TextView venue;
  ProgressBar progressBar;
}

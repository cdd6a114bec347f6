/*
 * Caches one category row's child views so recycled rows skip repeated findViewById lookups.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {
    ImageView icon;
    TextView nameView;
    TextView descriptionView;
    ImageView arrowIcon;
}

package com.lorlerel.lorlerel;

import android.widget.TextView;

/**
 * Holds the two text views of a review row so a recycled row needs no findViewById calls.
 */
public class ReviewViewHolder4 {
    TextView date;
    TextView text;
}

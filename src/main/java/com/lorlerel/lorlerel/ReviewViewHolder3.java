/*
 * Caches the review text and date views of one list row so that a reused row skips the view
 * lookups.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class ReviewViewHolder3 {
	TextView reviewText;
	TextView dateText;
}

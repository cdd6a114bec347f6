/*
 * Caches a review row's text and date views; HotspotReviewAdapter stores it as the row's tag.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class ReviewViewHolder {

	TextView reviewText;
	TextView dateText;
}
